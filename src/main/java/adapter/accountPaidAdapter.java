/*
 * Shows a patient's payments in a RecyclerView, one row per patientAccountPaidModel. Each row
 * shows the payment type, date, amount paid and receiver, each written after a fixed label. A null
 * list counts as empty, following the same pattern as the debt adapter.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talnenex.minadental.R;

import java.util.List;

import model.patientAccountPaidModel;

public class accountPaidAdapter extends RecyclerView.Adapter<accountPaidAdapter.MyHolder> {
    List<patientAccountPaidModel> patientAccountPaidModelList;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.accountpaidlayout,parent,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        patientAccountPaidModel accountPaidModel = patientAccountPaidModelList.get(position);
       // Values are concatenated onto the labels, so a null getter result appears as the text
       // null.
       holder.PaymentType.setText("نوع پرداخت: "+ accountPaidModel.getPaymentType());
       holder.date.setText("تاریخ: "+ accountPaidModel.getDate());
       holder.price.setText("پرداخت شده: "+ accountPaidModel.getAmountPaid());
       holder.Receiver.setText("دریافت کننده: "+ accountPaidModel.getReceiver());

    }

    @Override
    public int getItemCount() {
        // Reporting 0 for a null list means onBindViewHolder is never called, so it needs no null
        // check of its own.
        if(patientAccountPaidModelList!=null)
        {
            return patientAccountPaidModelList.size();
        }
        else
        {
            return 0;
        }
    }
    public accountPaidAdapter(List<patientAccountPaidModel> patientAccountPaidModelList){
        this.patientAccountPaidModelList = patientAccountPaidModelList;
    }
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView date;
        TextView price;
        TextView Receiver;
        TextView PaymentType;

        /**
         * The four TextViews are found once here and reused whenever the row is rebound.
         */
        public MyHolder(View itemView) {
            super(itemView);

            date = (TextView) itemView.findViewById(R.id.date);
            price = (TextView) itemView.findViewById(R.id.price);
            Receiver = (TextView) itemView.findViewById(R.id.Receiver);
            PaymentType = (TextView) itemView.findViewById(R.id.PaymentType);
        }
    }
}
