/*
 * Shows a patient's debt entries in a RecyclerView, one row per patientAccountDebtModel. Each row
 * has seven text fields, and each field is a fixed label followed by the value of one of the
 * model's getters. A null list is treated as empty.
 */
package adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talnenex.minadental.R;

import java.util.List;

import model.patientAccountDebtModel;

public class accountHarhAdapter extends RecyclerView.Adapter<accountHarhAdapter.MyHolder>{
    /**
     * Held by reference from the constructor. It may be null, in which case getItemCount reports 0
     * and no row is bound.
     */
    List<patientAccountDebtModel> patientAccountDebtModelList;
    @Override
    public MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.sharhaccountlayout, parent ,false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(MyHolder holder, int position) {
        patientAccountDebtModel accountDebtModel = patientAccountDebtModelList.get(position);
      // Each label is joined to its value by string concatenation, so a null getter result shows
      // as the text null and numbers appear in their default toString form.
      holder.sharh.setText("شرح: "+ accountDebtModel.getServiceDetail());
      holder.sharhdarman.setText("سرفصل درمان: "+ accountDebtModel.getService());
      holder.dentname.setText("نام دندان: "+ accountDebtModel.getDentisKey());
      holder.date.setText("تاریخ: "+ accountDebtModel.getDate());
      holder.price.setText("هزینه: "+ accountDebtModel.getDebtPrice());
      holder.docname.setText("نام دکتر: "+ accountDebtModel.getDentistName());
      holder.comment.setText("توضیحات: "+ accountDebtModel.getComment());

    }

    @Override
    public int getItemCount() {
        // Returning 0 for a null list keeps RecyclerView from calling onBindViewHolder, which
        // would otherwise throw on the null list.
        if(patientAccountDebtModelList!=null)
        {
            return patientAccountDebtModelList.size();
        }
        else
        {
            return 0;
        }
    }
    public accountHarhAdapter(List<patientAccountDebtModel> patientAccountDebtModelList){
        this.patientAccountDebtModelList = patientAccountDebtModelList;
    }
    /**
     * Looks up the seven TextViews once per inflated row, so binding does no view searches.
     */
    public class MyHolder extends RecyclerView.ViewHolder {
        TextView sharh;
        TextView dentname;
        TextView date;
        TextView price;
        TextView sharhdarman;
        TextView docname;
        TextView comment;

        public MyHolder(View itemView) {
            super(itemView);
            sharh = (TextView) itemView.findViewById(R.id.sharh);
            dentname = (TextView) itemView.findViewById(R.id.dentname);
            date = (TextView) itemView.findViewById(R.id.date);
            price = (TextView) itemView.findViewById(R.id.price);
            sharhdarman = (TextView) itemView.findViewById(R.id.sharhdarman);
            docname = (TextView) itemView.findViewById(R.id.docname);
            comment = (TextView) itemView.findViewById(R.id.comment);
        }
    }
}
