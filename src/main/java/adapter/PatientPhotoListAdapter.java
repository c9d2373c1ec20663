/*
 * Shows a list of Photo objects in a RecyclerView. Each row shows the photo's id as text and its
 * image loaded by Picasso from the photo's path. The imageTakeType flag given at construction
 * picks the loading mode for every row. A row click passes the photo and its view to an optional
 * two-argument onClickCallback.
 */
package adapter;

import Listener.onClickCallback;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import ir.talnenex.minadental.R;

import java.util.List;

import model.Photo;

public class PatientPhotoListAdapter extends RecyclerView.Adapter<PatientPhotoListAdapter.PatientPhotoViewHolder> {

    private onClickCallback ItemClickCallback;
    List<Photo> photoList;
    /**
     * 0 loads with Picasso's default caching and 1 bypasses the caches. The flag is unboxed when
     * compared, so a null flag throws once a row with a path is bound.
     */
    private Integer flag;

    public void setItemClickCallback(onClickCallback clickCallback) {
        this.ItemClickCallback = clickCallback;
    }

    private Context context;

    public PatientPhotoListAdapter(Context context, List<Photo> photos, Integer imageTakeType) {
        this.context = context;
        this.photoList = photos;
        this.flag = imageTakeType;
    }

    @Override
    public int getItemCount() {
        return photoList.size();
    }

    /**
     * True only for position 0; getItemViewType does not consult it, so all rows still share one
     * view type.
     */
    public boolean isHeader(int i) {
        return i == 0;
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

    @Override
    public PatientPhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int typeView) {
        //This method will Have all the UI Setting and return the View to which data should be Bind
        View v = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_photo, viewGroup, false);
        return new PatientPhotoViewHolder(v);
    }

    @Override
    public void onBindViewHolder(PatientPhotoViewHolder holder, final int position) {
        // This method will bind the data on the given position on the UI which is in the Viewholder
        Photo photo = photoList.get(position);

        holder.tv.setText(String.valueOf(photo.getId()));

        // A null or blank path shows the launcher icon instead of starting a load; a path made
        // only of spaces counts as blank.
        if (photo.getPath() != null && !photo.getPath().trim().isEmpty()) {
            // With any flag other than 0 or 1, no load starts and no image is set, so a recycled
            // row keeps its previous picture.
            if (flag == 0) {
                String url = photo.getPath();
                Picasso.with(context).load(url).
                        fit().placeholder(R.drawable.circular_progress_bar).error(R.drawable.ic_launcher).into(holder.photo);
            } else if (flag == 1) {

                String url = photo.getPath();
                // NO_CACHE on both the memory and network policy makes Picasso skip its memory
                // cache and HTTP cache. A file replaced under the same path is therefore fetched
                // again on each bind.
                Picasso.with(context).load(url).fit().
                        memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE).placeholder(R.drawable.circular_progress_bar).error(R.drawable.ic_launcher).into(holder.photo);
            }
        } else {
            holder.photo.setImageResource(R.drawable.ic_launcher);
        }
        View.OnClickListener clickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (ItemClickCallback != null) {
                    ItemClickCallback.onItemClick(photoList.get(position), v);
                }
            }
        };
        holder.itemView.setOnClickListener(clickListener);
    }

    class PatientPhotoViewHolder extends RecyclerView.ViewHolder {
        public TextView tv;
        public ImageView photo;

        public PatientPhotoViewHolder(View itemView) {
            super(itemView);
            tv = (TextView) itemView.findViewById(R.id.image_name);
            photo = (ImageView) itemView.findViewById(android.support.design.R.id.image);
        }
    }
}
