/*
 * Shows a list of SMS records as recycler rows, each with a name, a mobile number and either a
 * title or a message with its status, depending on the kind value given to the constructor. Each
 * row's two buttons call back into the hosting SmsActivity with the row position and an action
 * code, so the context must be that activity. Holders look up their child views once, and binding
 * fills them in for each row.
 */
package adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import ir.talnenex.minadental.R;
import ir.talnenex.minadental.SmsActivity;

import java.util.List;

import model.smsModel;

public class smsAdapter extends RecyclerView.Adapter<smsAdapter.MyHolder> {

    /**
     * May be null, in which case getItemCount reports zero rows.
     */
    List<smsModel> smsModelList;
    Context context;
    /**
     * Kind 3 shows the message with a colored status and relabels the send button; any other value
     * shows the title and collapses the status view.
     */
    int kind;

    @Override
    public smsAdapter.MyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.smslayout,  parent, false);
        return new MyHolder(v);
    }

    @Override
    public void onBindViewHolder(smsAdapter.MyHolder holder, final int position) {

        final smsModel smsMo = smsModelList.get(position);
        if (kind !=3){
            holder.title.setText(smsMo.getTitle());
            // Only kind 3 has a status to show, so the view is squeezed to zero height here.
            holder.status.setHeight(0);
        }else {

            holder.title.setText(smsMo.getMessage());
            holder.status.setText("وضعیت: "+smsMo.getStatus());
            // A status equal to this fixed text is drawn in dark red; any other status is drawn in
            // green.
            if (smsMo.getStatus().equals("لیست غیر مجاز")){
                holder.status.setTextColor(context.getResources().getColor(R.color.red_primary_dark));
            }else {
                holder.status.setTextColor(context.getResources().getColor(R.color.green_accent));
            }

        }

        if (kind== 3){
            holder.sendsms.setText("ارسال مجدد");
        }

        holder.name.setText("نام: "+smsMo.getName());
        holder.tell.setText("موبایل: "+smsMo.getMobile());

        // The null check runs first, so equals is never called on a null mobile. The else branch
        // re-enables the button because holders are recycled and may still be disabled from an
        // earlier row.
        if(smsMo.getMobile() == null || smsMo.getMobile().equals("")){
            holder.sendsms.setEnabled(false);
        }else {
            holder.sendsms.setEnabled(true);
        }

        // The position is captured at bind time. Code 1 is used for sending and code 2 for
        // sharing, both through SmsActivity.sendSMS.
        holder.sendsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SmsActivity)context).sendSMS(position,1);

            }
        });
        holder.share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((SmsActivity)context).sendSMS(position,2);
            }
        });
    }


    @Override
    public int getItemCount() {
        if (smsModelList != null){
            return smsModelList.size();
        }else {
            return 0;
        }

    }

    public smsAdapter(List<smsModel> smsModelList, Context context, int kind) {
        this.smsModelList = smsModelList;
        this.context = context;
        this.kind = kind;
    }

    public class MyHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView name;
        TextView tell;
        Button sendsms;
        Button share;
        TextView status;

        public MyHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(android.support.v4.R.id.title);
            name = (TextView) itemView.findViewById(R.id.name);
            tell = (TextView) itemView.findViewById(R.id.tell);
            sendsms = (Button) itemView.findViewById(R.id.sendsms);
            share = (Button) itemView.findViewById(R.id.share);
            status = (TextView) itemView.findViewById(R.id.status);

        }

    }

}
