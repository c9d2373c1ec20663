/*
 * Backs a list of Visit rows, each showing a title, a date converted by
 * DateConverter.civilToPersian, a start-end time and a background color. Each row also has a
 * remove button that hands the visit id to VisitsActivity.remove. setVisit replaces the whole list
 * and refreshes the view. Rows reuse convertView through a ViewHolder stored as its tag.
 */
package adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import ir.talnenex.minadental.R;
import ir.talnenex.minadental.VisitsActivity;

import java.util.ArrayList;
import java.util.List;

import model.Visit;

import util.CivilDate;
import util.DateConverter;
import util.PersianDate1;

import widget.DataUtil;
import widget.Utils;

public class VisitListAdapter extends BaseAdapter {
    private List<Visit> visits = new ArrayList<>();
    private Context context;


    public VisitListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return visits.size();
    }

    @Override
    public Object getItem(int i) {
        return visits.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Ids come from the visit's hashCode rather than from its position.
        return getItem(i).hashCode();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {

        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_visit, viewGroup, false);
            holder = new ViewHolder();
            holder.title = (TextView) convertView.findViewById(android.support.v4.R.id.title);
            holder.Time = (TextView) convertView.findViewById(android.support.v4.R.id.time);
            holder.Date = (TextView) convertView.findViewById(R.id.date);
            holder.Container = convertView.findViewById(android.support.design.R.id.container);
            holder.remove = (ImageView) convertView.findViewById(R.id.remove);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final Visit visit = (Visit) getItem(position);
        holder.title.setText(visit.getTitle());
        String StrDate = context.getString(R.string.visit_date);
        if (visit.getDate() != null && !visit.getDate().isEmpty()) {
            // The date string is parsed by DataUtil.ParseDate, wrapped as a CivilDate, converted
            // by civilToPersian and appended after the visit_date label. A null or empty date
            // leaves only the label.
            PersianDate1 p = DateConverter.civilToPersian(new CivilDate(DataUtil.ParseDate(visit.getDate())));
            StrDate = StrDate + p.ToDateFormat();

        }
        holder.Date.setText(StrDate);

        String StrTime = context.getString(R.string.visit_time);
        // Each part is added only when present. Start 10:00 and end 11:00 give the label plus
        // "10:00 - 11:00", while only an end gives the label plus " - 11:00".
        if (visit.getStarttime() != null) {
            StrTime = StrTime + visit.getStarttime();
        }
        if (visit.getEndtime() != null) {
            StrTime = StrTime + " - " + visit.getEndtime();
        }
        holder.Time.setText(StrTime);
        // The context must be a VisitsActivity; otherwise the cast throws ClassCastException when
        // the button is clicked.
        holder.remove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ((VisitsActivity) context).remove(visit.getId());
            }
        });
        switch (Integer.valueOf(visit.getColor())) {

            default:
                // The background comes from Utils.GetVisitsColorMap for the visit's color value.
                holder.Container.setBackgroundResource(Utils.GetVisitsColorMap(visit.getColor()));
        }

        return convertView;

    }

    /**
     * Clears before copying, so passing an empty list empties the adapter. A null list throws on
     * size after the clear has already happened.
     */
    public void setVisit(List<Visit> lst) {
        visits.clear();
        if (lst.size() > 0)
            visits.addAll(lst);
        notifyDataSetChanged();
    }

    class ViewHolder {
        View Container;
        TextView Time;
        TextView title;
        TextView Date;
        ImageView remove;
    }
}
