/*
 * Binds a list of Doctor objects to RecyclerView rows that show each doctor's full name. Row
 * clicks go to an optional onClickCallback with the doctor, the clicked view and its position. The
 * list is held by reference, so callers that change it must notify the adapter themselves. All
 * rows share one view type.
 */
package adapter;

import Interface.onClickCallback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import ir.talnenex.minadental.R;

import java.util.List;

import model.Doctor;

public class DoctorListAdapter extends RecyclerView.Adapter<DoctorListAdapter.DoctorViewHolder> {
    private onClickCallback ItemClickCallback;
    List<Doctor> doctorList;

    /**
     * May be set or replaced at any time. Clicks check the field for null only when they happen,
     * so rows bound earlier also use the new callback.
     */
    public void setItemClickCallback(onClickCallback clickCallback) {
        this.ItemClickCallback = clickCallback;
    }

    private Context context;

    public DoctorListAdapter(Context context, List<Doctor> doctors) {
        this.context = context;
        this.doctorList = doctors;
    }

    @Override
    public int getItemCount() {
        return doctorList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public DoctorViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeView) {
        //This method will Have all the UI Setting and return the View to which data should be Bind
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_doctor, viewGroup, false);
        return new DoctorViewHolder(v);
    }

    @Override
    public void onBindViewHolder(DoctorViewHolder holder, final int position) {
        // This method will bind the data on the given position on the UI which is in the Viewholder

        Doctor doctor = doctorList.get(position);
        holder.title.setText(doctor.getFullName());

        // The position is the one captured at bind time; the doctor is looked up again from the
        // list when the click happens.
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ItemClickCallback != null) {
                    ItemClickCallback.onItemClick(doctorList.get(position), v, position);

                }
            }
        };

        holder.itemView.setOnClickListener(clickListener);

    }


    public static class DoctorViewHolder extends RecyclerView.ViewHolder {
        public TextView title;

        public DoctorViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(android.support.v4.R.id.title);
        }
    }
}
