/*
 * Holds the album in photoList, read from saved state after a recreation and otherwise from the
 * intent, and shows it in a ViewPager of ImageViews that Picasso loads without cache. The caption
 * TextView follows the current page. Edit and caption open other screens for a result, and the
 * returned photo replaces the current entry; delete asks the server and then removes the entry
 * locally. Every change calls notifyDataSetChanged, and because getItemPosition returns
 * POSITION_NONE the pager rebuilds all its pages from the current list.
 */
package ir.talnenex.minadental;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import java.io.Serializable;
import java.util.ArrayList;

import model.Photo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAdapter;

import widget.Utils;

/**
 * Pages through the album given as "PhotoList", starting at the photo whose id is "Position". The
 * shown photo can be drawn on, captioned or deleted; the album reloads itself when this closes.
 */
public class PhotoSliderActivity extends BaseActivity {
    /**
     * These request codes let onActivityResult tell which screen answered and which extra key to
     * read.
     */
    private static final int EDIT_REQUEST = 9395;
    private static final int CAPTION_REQUEST = 9396;

    ArrayList<Photo> photoList;
    ViewPager pager;
    TextView content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_slider);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Saved state is checked first, so a recreated screen keeps the deletions and edits made
        // here instead of going back to the intent's list.
        photoList = (savedInstanceState != null ? savedInstanceState : getIntent().getExtras())
                .getParcelableArrayList("PhotoList");
        content = (TextView) findViewById(R.id.photo_content);
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return photoList.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Each page's key object is its ImageView, returned by instantiateItem.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(PhotoSliderActivity.this);
                // Both memory and network cache are skipped, so a photo redrawn under the same URL
                // shows its new image. A spinner shows while the image loads and the launcher icon
                // replaces it on error.
                Picasso.with(PhotoSliderActivity.this).load(photoList.get(position).getPath())
                        .memoryPolicy(MemoryPolicy.NO_CACHE).networkPolicy(NetworkPolicy.NO_CACHE)
                        .placeholder(R.drawable.circular_progress_bar).error(R.drawable.ic_launcher).into(image);
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // Every page counts as gone on notifyDataSetChanged, so pages are rebuilt after a
                // delete shifts the positions or an edit swaps a photo.
                return POSITION_NONE;
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showContent();
            }
        });
        // The starting page is chosen only on first creation. With ids [4, 7, 9] and Position 7
        // the loop stops on i = 1. If nothing matches the pager stays on page 0, and if ids repeat
        // the last match wins.
        if (savedInstanceState == null) {
            int id = getIntent().getIntExtra("Position", 0);
            for (int i = 0; i < photoList.size(); i++)
                if (photoList.get(i).getId() == id)
                    pager.setCurrentItem(i, false);
        }
        // Fills the caption for the starting page, including page 0, where no page change happens.
        showContent();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saving the list keeps local deletions and replaced photos across a recreation.
        outState.putParcelableArrayList("PhotoList", photoList);
    }

    private Photo current() {
        // Valid only while photoList is not empty.
        return photoList.get(pager.getCurrentItem());
    }

    private void showContent() {
        // An empty list gives an empty caption instead of calling current().
        content.setText(photoList.isEmpty() ? "" : current().getContent());
    }

    public void onEdit(View v) {
        Intent intent = new Intent(this, PhotoDrawActivity.class);
        intent.putExtra(PhotoDrawActivity.ARG_PHOTO, (Serializable) current());
        // The editor gets the current photo, and its result replaces that entry in
        // onActivityResult.
        startActivityForResult(intent, EDIT_REQUEST);
    }

    public void onCaption(View v) {
        Intent intent = new Intent(this, PhotoTextActivity.class);
        intent.putExtra(PhotoDrawActivity.ARG_PHOTO, (Serializable) current());
        startActivityForResult(intent, CAPTION_REQUEST);
    }

    public void onDelete(View v) {
        Utils.MakeDialog(this, getString(R.string.photo_delete), getString(R.string.photo_delete_confirm),
                getString(R.string.ok), getString(R.string.cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress).DeletePhoto(current().getId(), new Callback<Photo>() {
                            @Override
                            public void success(Photo photo, Response response) {
                                // When the server flags an error its message is shown and the list
                                // stays as it is.
                                if (photo.getError()) {
                                    Toast.makeText(PhotoSliderActivity.this, photo.getMessage(), Toast.LENGTH_LONG).show();
                                    return;
                                }
                                Toast.makeText(PhotoSliderActivity.this, R.string.Successful, Toast.LENGTH_SHORT).show();
                                // Removes the entry at the current index. When the last photo
                                // goes, the screen closes and the album reloads on resume.
                                photoList.remove(pager.getCurrentItem());
                                if (photoList.isEmpty()) {
                                    finish();
                                    return;
                                }
                                // Rebuilds the pages for the shortened list and updates the
                                // caption for the page now shown.
                                pager.getAdapter().notifyDataSetChanged();
                                showContent();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                Toast.makeText(PhotoSliderActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                            }
                        });
                    }
                }).show();
    }

    /** The editor answers with "ARG_PHOTO_ITEM", the caption screen with "Photo": the changed photo. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen or a result without data changes nothing.
        if (resultCode != RESULT_OK || data == null) return;
        // EDIT_REQUEST reads "ARG_PHOTO_ITEM"; any other request code reads the ARG_PHOTO key.
        Photo photo = (Photo) data.getSerializableExtra(requestCode == EDIT_REQUEST ? "ARG_PHOTO_ITEM" : PhotoDrawActivity.ARG_PHOTO);
        if (photo != null) {
            // The returned photo replaces the entry at the page now showing, and the pages are
            // rebuilt so they load its new image.
            photoList.set(pager.getCurrentItem(), photo);
            pager.getAdapter().notifyDataSetChanged();
            showContent();
        }
    }
}
