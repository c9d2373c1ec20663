package ir.talnenex.minadental;

import android.app.Application;
import android.content.Context;

import com.squareup.picasso.Picasso;

public class DentalApplication extends Application {

    /** Drops url from Picasso's memory cache so a changed image loads again; null or "" is ignored. */
    public static void clearPicassoCache(Context context, String url) {
        if (url == null || url.isEmpty())
            return;
        Picasso.with(context).invalidate(url);
    }
}
