/*
 * Feeds Patient rows to a paging list view through PagingBaseAdapter, whose items list holds the
 * loaded patients. Each row shows a photo or a gender icon, the full name, a code line and a
 * last-inspection line. Item ids are simply positions.
 */
package adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.paging.listview.PagingBaseAdapter;
import com.squareup.picasso.Picasso;

import ir.talnenex.minadental.R;

import java.text.SimpleDateFormat;
import java.util.Locale;

import model.Patient;

public class PatientsListAdapter extends PagingBaseAdapter<Patient> {
    private SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
    private Context context;

    public PatientsListAdapter(Context context, int layoutResource) {
        this.context = context;
    }

    /**
     * Empties items without notifying the list, so the caller must refresh the list afterwards.
     */
    public void Clear() {
        items.clear();

    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The passed convertView is replaced by a freshly inflated row on each call, and the new
        // holder is stored as its tag.
        convertView = LayoutInflater.from(context).inflate(R.layout.item_patient, parent, false);
        holder = new ViewHolder();
        holder.icon = (ImageView) convertView.findViewById(android.support.v4.R.id.icon);
        holder.title = (TextView) convertView.findViewById(android.support.v4.R.id.title);
        holder.info = (TextView) convertView.findViewById(android.support.v4.R.id.info);
        holder.code = (TextView) convertView.findViewById(R.id.code);
        convertView.setTag(holder);

        final Patient patient = items.get(position);
        // A missing or empty photo URL picks user_male or user_female by comparing getPicture with
        // Patient.MALE, then tints the icon with the PatientDefault color.
        if (patient.getPhotoUrl() == null || patient.getPhotoUrl().isEmpty()) {
            holder.icon.setImageResource(patient.getPicture() == Patient.MALE ? R.drawable.user_male : R.drawable.user_female);
            holder.icon.setColorFilter(context.getResources().getColor(R.color.PatientDefault));
        } else {
            // Tagging the request with the context lets Picasso pause, resume or cancel all loads
            // under that tag together.
            Picasso.with(context).load(patient.getPhotoUrl()).fit()
                    .placeholder(R.drawable.user_male)
                    .error(R.drawable.user_male)
                    .tag(context)
                    .into(holder.icon);
        }

        holder.title.setText(patient.getFullname());
        // The code line is the codeLable string followed directly by docno, with no separator
        // added here.
        String code = context.getString(R.string.codeLable) + patient.getDocno();
        holder.code.setText(code);
        // main_last_edit is a format string whose placeholder receives the inspection date as
        // returned by getDateOfInspection.
        holder.info.setText(String.format(context.getString(R.string.main_last_edit),
                patient.getDateOfInspection()));
        Log.w("sick IDS", patient.getDiseasesIds());
        return convertView;
    }

    private static class ViewHolder {
        View last;
        TextView title;
        TextView info;
        TextView code;
        View first;
        ImageView icon;
    }
}
