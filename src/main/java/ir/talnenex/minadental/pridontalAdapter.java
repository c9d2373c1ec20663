package ir.talnenex.minadental;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

import model.peridontal;

import util.CivilDate;
import util.DateConverter;

/**
 * Rows of the periodontal exam's date chooser: one stored exam date each, shown in the Persian
 * calendar. Taps are handled by the chooser's RecyclerItemClickListener.
 */
public class pridontalAdapter extends RecyclerView.Adapter<pridontalAdapter.ViewHolder> {
    private List<peridontal> peridontalList;
    private Context context;

    public pridontalAdapter(List<peridontal> peridontalList, Context context) {
        this.peridontalList = peridontalList;
        this.context = context;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.peridontal_list_item, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // stored dates are "y-m-d", possibly followed by a time
        String[] separated = peridontalList.get(position).getDate().split(" ")[0].split("-");
        holder.date.setText(DateConverter.civilToPersian(new CivilDate(Integer.valueOf(separated[0]),
                Integer.valueOf(separated[1]), Integer.valueOf(separated[2]))).ToDateFormat());
    }

    @Override
    public int getItemCount() {
        return peridontalList.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        TextView date;

        ViewHolder(View view) {
            super(view);
            date = (TextView) view.findViewById(R.id.peri_date);
        }
    }
}
