/*
 * Lists Siknesses entries as rows with a name and a checkbox, and tracks which entries are checked
 * by id. The ids passed to the constructor seed that set, and onBindViewHolder sets each checkbox
 * from it. Checkbox changes update the set and are reported through the three-argument
 * onClickCallback. A separate trashed list can be handed in through AdapterTrashIncome.
 */
package adapter;

import Interface.onClickCallback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import ir.talnenex.minadental.R;

import java.util.ArrayList;
import java.util.List;

import model.Siknesses;

public class SiknessListAdapter extends RecyclerView.Adapter<SiknessListAdapter.SiknessViewHolder> {
    private onClickCallback ItemClickCallback;
    /**
     * Ids of checked entries, matched with String.equals. This is the adapter's own list, so
     * toggling does not change the caller's list.
     */
    private ArrayList<String> checkedsiknesses = new ArrayList<>();
    List<Siknesses> siknessList;
    ArrayList<Siknesses> TrashedSiknesses = new ArrayList<>();

    public void setItemClickCallback(onClickCallback clickCallback) {
        this.ItemClickCallback = clickCallback;
    }

    private Context context;

    /**
     * checkedIds must not be null because size is called on it; an empty list leaves every row
     * unchecked at first.
     */
    public SiknessListAdapter(Context context, List<Siknesses> siknesses, ArrayList<String> checkedIds) {
        this.context = context;
        this.siknessList = siknesses;
        if (checkedIds.size() > 0) {

            for (String id : checkedIds) {
                checkedsiknesses.add(id);
            }
        }
    }

    @Override
    public int getItemCount() {
        return siknessList.size();
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    /**
     * Keeps the given list by reference and logs it. Exceptions, such as one from a null list, are
     * printed rather than thrown.
     */
    public void AdapterTrashIncome(ArrayList<Siknesses> items, Context context) {
        try {
            this.TrashedSiknesses = items;
            Log.w("AdapterTrashIncome", TrashedSiknesses.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public SiknessViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeView) {
        //This method will Have all the UI Setting and return the View to which data should be Bind
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.list_item_sikness, viewGroup, false);
        return new SiknessViewHolder(v);
    }

    @Override
    public void onBindViewHolder(SiknessViewHolder holder, final int position) {
        // This method will bind the data on the given position on the UI which is in the Viewholder

        Siknesses sikness = siknessList.get(position);
        // The old listener is removed before setChecked. Otherwise, restoring a recycled row's
        // state would fire the previous row's listener and change the set for the wrong entry.
        holder.checked.setOnCheckedChangeListener(null);


        holder.title.setText(sikness.getName());

        if (checkedsiknesses.contains(sikness.getId())) {
            holder.checked.setChecked(true);
        } else {
            holder.checked.setChecked(false);
        }
        CheckBox.OnCheckedChangeListener checkedListener=new CheckBox.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {


                if (ItemClickCallback != null) {

                    // The callback is told first, and the id is added or removed only after it
                    // returns, so the callback sees the set before the change. With no callback
                    // set, the set is not updated.
                    ItemClickCallback.onItemClick(siknessList.get(position), buttonView, position);
                    if (isChecked) {
                        checkedsiknesses.add(siknessList.get(position).getId());
                    } else {
                        checkedsiknesses.remove(siknessList.get(position).getId());
                    }

                }
            }
        };
        holder.checked.setOnCheckedChangeListener(checkedListener);

    }


    public static class SiknessViewHolder extends RecyclerView.ViewHolder {
        public TextView title;
        public CheckBox checked;


        public SiknessViewHolder(View itemView) {
            super(itemView);
            title = (TextView) itemView.findViewById(R.id.siknesstitle);
            checked = (CheckBox) itemView.findViewById(R.id.siknessCheck);
        }
    }
}
