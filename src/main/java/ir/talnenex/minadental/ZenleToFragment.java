/*
 * Fragment that inflates the fragment_chart layout and holds 64 numbered pairs of fields, each a
 * static ImageView and an instance Bitmap. cacheToothBitmaps copies the bitmap out of each
 * ImageView's drawable into the Bitmap field with the same number, so all 64 views must be set
 * before it runs. The ImageView fields are static and are therefore shared by every instance of
 * the class, while each instance keeps its own Bitmap references.
 */
package ir.talnenex.minadental;

import android.app.Fragment;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

public class ZenleToFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The superclass result is discarded; only the inflated view is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        // With attachToRoot false, the container only supplies layout parameters, and the fragment
        // framework adds the returned view to it.
        View view = inflater.inflate(R.layout.fragment_chart,
                container, false);
        return view;
    }

    /**
     * Returns what the base Fragment.onCreateView gives, which for android.app.Fragment is null,
     * without inflating a layout. It is a plain method rather than a lifecycle override, so it
     * runs only when called directly.
     */
    public View onCreateView2(LayoutInflater inflater, ViewGroup container,
                              Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    /**
     * Being static, a view stored here outlives the fragment instance and is seen by every
     * instance; each paired Bitmap field belongs to one instance.
     */
    static ImageView toothImage1;
    /**
     * Holds the bitmap taken from toothImage1 by cacheToothBitmaps and is null until that method
     * runs; every later toothBitmapN pairs with toothImageN in the same way.
     */
    Bitmap toothBitmap1;
    static ImageView toothImage2;
    Bitmap toothBitmap2;
    static ImageView toothImage3;
    Bitmap toothBitmap3;
    static ImageView toothImage4;
    Bitmap toothBitmap4;
    static ImageView toothImage5;
    Bitmap toothBitmap5;
    static ImageView toothImage6;
    Bitmap toothBitmap6;
    static ImageView toothImage7;
    Bitmap toothBitmap7;
    static ImageView toothImage8;
    Bitmap toothBitmap8;
    static ImageView toothImage9;
    Bitmap toothBitmap9;
    static ImageView toothImage10;
    Bitmap toothBitmap10;
    static ImageView toothImage11;
    Bitmap toothBitmap11;
    static ImageView toothImage12;
    Bitmap toothBitmap12;
    static ImageView toothImage13;
    Bitmap toothBitmap13;
    static ImageView toothImage14;
    Bitmap toothBitmap14;

    static ImageView toothImage15;
    Bitmap toothBitmap15;
    static ImageView toothImage16;
    Bitmap toothBitmap16;
    static ImageView toothImage17;
    Bitmap toothBitmap17;
    static ImageView toothImage18;
    Bitmap toothBitmap18;
    static ImageView toothImage19;
    Bitmap toothBitmap19;
    static ImageView toothImage20;
    Bitmap toothBitmap20;
    static ImageView toothImage21;
    Bitmap toothBitmap21;
    static ImageView toothImage22;
    Bitmap toothBitmap22;
    static ImageView toothImage23;
    Bitmap toothBitmap23;
    static ImageView toothImage24;
    Bitmap toothBitmap24;
    static ImageView toothImage25;
    Bitmap toothBitmap25;

    static ImageView toothImage26;
    Bitmap toothBitmap26;
    static ImageView toothImage27;
    Bitmap toothBitmap27;
    static ImageView toothImage28;
    Bitmap toothBitmap28;
    static ImageView toothImage29;
    Bitmap toothBitmap29;
    static ImageView toothImage30;
    Bitmap toothBitmap30;
    static ImageView toothImage31;
    Bitmap toothBitmap31;
    static ImageView toothImage32;
    Bitmap toothBitmap32;
    static ImageView toothImage33;
    Bitmap toothBitmap33;
    static ImageView toothImage34;
    Bitmap toothBitmap34;
    static ImageView toothImage35;
    Bitmap toothBitmap35;
    static ImageView toothImage36;
    Bitmap toothBitmap36;
    static ImageView toothImage37;
    Bitmap toothBitmap37;
    static ImageView toothImage38;
    Bitmap toothBitmap38;

    static ImageView toothImage39;
    Bitmap toothBitmap39;
    static ImageView toothImage40;
    Bitmap toothBitmap40;
    static ImageView toothImage41;
    Bitmap toothBitmap41;
    static ImageView toothImage42;
    Bitmap toothBitmap42;
    static ImageView toothImage43;
    Bitmap toothBitmap43;
    static ImageView toothImage44;
    Bitmap toothBitmap44;
    static ImageView toothImage45;
    Bitmap toothBitmap45;
    static ImageView toothImage46;
    Bitmap toothBitmap46;
    static ImageView toothImage47;
    Bitmap toothBitmap47;
    static ImageView toothImage48;
    Bitmap toothBitmap48;
    static ImageView toothImage49;
    Bitmap toothBitmap49;
    static ImageView toothImage50;
    Bitmap toothBitmap50;
    static ImageView toothImage51;
    Bitmap toothBitmap51;

    static ImageView toothImage52;
    Bitmap toothBitmap52;
    static ImageView toothImage53;
    Bitmap toothBitmap53;
    static ImageView toothImage54;
    Bitmap toothBitmap54;
    static ImageView toothImage55;
    Bitmap toothBitmap55;
    static ImageView toothImage56;
    Bitmap toothBitmap56;
    static ImageView toothImage57;
    Bitmap toothBitmap57;
    static ImageView toothImage58;
    Bitmap toothBitmap58;
    static ImageView toothImage59;
    Bitmap toothBitmap59;
    static ImageView toothImage60;
    Bitmap toothBitmap60;

    static ImageView toothImage61;
    Bitmap toothBitmap61;
    static ImageView toothImage62;
    Bitmap toothBitmap62;
    static ImageView toothImage63;
    Bitmap toothBitmap63;
    static ImageView toothImage64;
    Bitmap toothBitmap64;

    /**
     * For each n from 1 to 64 in order, reads toothImageN's drawable, casts it to BitmapDrawable
     * and stores its Bitmap in toothBitmapN. The stored reference is the drawable's own bitmap, so
     * changes to that bitmap also show in the view. A null ImageView or a view with no drawable
     * throws NullPointerException, and a drawable of another type throws ClassCastException.
     * Either one ends the method early.
     */
    public void cacheToothBitmaps(Bundle instanceState) {
        // Example: if toothImage1 shows a BitmapDrawable, toothBitmap1 now points to that
        // drawable's Bitmap; the following lines repeat this step for 2 to 64.
        toothBitmap1 = ((BitmapDrawable) toothImage1.getDrawable()).getBitmap();
        toothBitmap2 = ((BitmapDrawable) toothImage2.getDrawable()).getBitmap();
        toothBitmap3 = ((BitmapDrawable) toothImage3.getDrawable()).getBitmap();
        toothBitmap4 = ((BitmapDrawable) toothImage4.getDrawable()).getBitmap();
        toothBitmap5 = ((BitmapDrawable) toothImage5.getDrawable()).getBitmap();
        toothBitmap6 = ((BitmapDrawable) toothImage6.getDrawable()).getBitmap();
        toothBitmap7 = ((BitmapDrawable) toothImage7.getDrawable()).getBitmap();
        toothBitmap8 = ((BitmapDrawable) toothImage8.getDrawable()).getBitmap();
        toothBitmap9 = ((BitmapDrawable) toothImage9.getDrawable()).getBitmap();
        toothBitmap10 = ((BitmapDrawable) toothImage10.getDrawable()).getBitmap();
        toothBitmap11 = ((BitmapDrawable) toothImage11.getDrawable()).getBitmap();
        toothBitmap12 = ((BitmapDrawable) toothImage12.getDrawable()).getBitmap();
        toothBitmap13 = ((BitmapDrawable) toothImage13.getDrawable()).getBitmap();
        toothBitmap14 = ((BitmapDrawable) toothImage14.getDrawable()).getBitmap();

        // The steps run in sequence, so a failure at 20 leaves fields 1 to 19 with their new
        // values and fields 20 to 64 unchanged.
        toothBitmap15 = ((BitmapDrawable) toothImage15.getDrawable()).getBitmap();
        toothBitmap16 = ((BitmapDrawable) toothImage16.getDrawable()).getBitmap();
        toothBitmap17 = ((BitmapDrawable) toothImage17.getDrawable()).getBitmap();
        toothBitmap18 = ((BitmapDrawable) toothImage18.getDrawable()).getBitmap();
        toothBitmap19 = ((BitmapDrawable) toothImage19.getDrawable()).getBitmap();
        toothBitmap20 = ((BitmapDrawable) toothImage20.getDrawable()).getBitmap();
        toothBitmap21 = ((BitmapDrawable) toothImage21.getDrawable()).getBitmap();
        toothBitmap22 = ((BitmapDrawable) toothImage22.getDrawable()).getBitmap();
        toothBitmap23 = ((BitmapDrawable) toothImage23.getDrawable()).getBitmap();
        toothBitmap24 = ((BitmapDrawable) toothImage24.getDrawable()).getBitmap();
        toothBitmap25 = ((BitmapDrawable) toothImage25.getDrawable()).getBitmap();

        toothBitmap26 = ((BitmapDrawable) toothImage26.getDrawable()).getBitmap();
        toothBitmap27 = ((BitmapDrawable) toothImage27.getDrawable()).getBitmap();
        toothBitmap28 = ((BitmapDrawable) toothImage28.getDrawable()).getBitmap();
        toothBitmap29 = ((BitmapDrawable) toothImage29.getDrawable()).getBitmap();
        toothBitmap30 = ((BitmapDrawable) toothImage30.getDrawable()).getBitmap();
        toothBitmap31 = ((BitmapDrawable) toothImage31.getDrawable()).getBitmap();
        toothBitmap32 = ((BitmapDrawable) toothImage32.getDrawable()).getBitmap();
        toothBitmap33 = ((BitmapDrawable) toothImage33.getDrawable()).getBitmap();
        toothBitmap34 = ((BitmapDrawable) toothImage34.getDrawable()).getBitmap();
        toothBitmap35 = ((BitmapDrawable) toothImage35.getDrawable()).getBitmap();
        toothBitmap36 = ((BitmapDrawable) toothImage36.getDrawable()).getBitmap();
        toothBitmap37 = ((BitmapDrawable) toothImage37.getDrawable()).getBitmap();
        toothBitmap38 = ((BitmapDrawable) toothImage38.getDrawable()).getBitmap();

        toothBitmap39 = ((BitmapDrawable) toothImage39.getDrawable()).getBitmap();
        toothBitmap40 = ((BitmapDrawable) toothImage40.getDrawable()).getBitmap();
        toothBitmap41 = ((BitmapDrawable) toothImage41.getDrawable()).getBitmap();
        toothBitmap42 = ((BitmapDrawable) toothImage42.getDrawable()).getBitmap();
        toothBitmap43 = ((BitmapDrawable) toothImage43.getDrawable()).getBitmap();
        toothBitmap44 = ((BitmapDrawable) toothImage44.getDrawable()).getBitmap();
        toothBitmap45 = ((BitmapDrawable) toothImage45.getDrawable()).getBitmap();
        toothBitmap46 = ((BitmapDrawable) toothImage46.getDrawable()).getBitmap();
        toothBitmap47 = ((BitmapDrawable) toothImage47.getDrawable()).getBitmap();
        toothBitmap48 = ((BitmapDrawable) toothImage48.getDrawable()).getBitmap();
        toothBitmap49 = ((BitmapDrawable) toothImage49.getDrawable()).getBitmap();
        toothBitmap50 = ((BitmapDrawable) toothImage50.getDrawable()).getBitmap();
        toothBitmap51 = ((BitmapDrawable) toothImage51.getDrawable()).getBitmap();

        toothBitmap52 = ((BitmapDrawable) toothImage52.getDrawable()).getBitmap();
        toothBitmap53 = ((BitmapDrawable) toothImage53.getDrawable()).getBitmap();
        toothBitmap54 = ((BitmapDrawable) toothImage54.getDrawable()).getBitmap();
        toothBitmap55 = ((BitmapDrawable) toothImage55.getDrawable()).getBitmap();
        toothBitmap56 = ((BitmapDrawable) toothImage56.getDrawable()).getBitmap();
        toothBitmap57 = ((BitmapDrawable) toothImage57.getDrawable()).getBitmap();
        toothBitmap58 = ((BitmapDrawable) toothImage58.getDrawable()).getBitmap();
        toothBitmap59 = ((BitmapDrawable) toothImage59.getDrawable()).getBitmap();
        toothBitmap60 = ((BitmapDrawable) toothImage60.getDrawable()).getBitmap();

        toothBitmap61 = ((BitmapDrawable) toothImage61.getDrawable()).getBitmap();
        toothBitmap62 = ((BitmapDrawable) toothImage62.getDrawable()).getBitmap();
        toothBitmap63 = ((BitmapDrawable) toothImage63.getDrawable()).getBitmap();
        // Only after this last pair are all 64 Bitmap fields filled from the current views.
        toothBitmap64 = ((BitmapDrawable) toothImage64.getDrawable()).getBitmap();

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState)

    {
        // Only forwards to the superclass; no field of this class is read or set here.
        super.onActivityCreated(savedInstanceState);
    }

}
