package widget;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

public class ImageUtility {

    /** What the view shows, at its size; null when it has no size yet. */
    public static Bitmap captureViewToBitmap(View view) {
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0)
            return null;
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /** Writes the bitmap as a JPEG file in the app's external files folder; null on failure. */
    public static File saveBitmapToFile(Context context, Bitmap bitmap) {
        if (bitmap == null)
            return null;
        File dir = context.getExternalFilesDir(null);
        try {
            File file = File.createTempFile("image", ".jpg", dir != null ? dir : context.getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            try {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            } finally {
                out.close();
            }
            return file;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /** Offers the bitmap to other apps as a JPEG, through the app's FileProvider. */
    public static void ShareBitmap(Context context, Bitmap bitmap) {
        File file = saveBitmapToFile(context, bitmap);
        if (file == null)
            return;
        Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("image/jpeg");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(Intent.createChooser(share, null));
    }

    /** The bitmap scaled to width x height; unchanged while the size is not known yet. */
    public static Bitmap resize(Bitmap bitmap, int width, int height) {
        if (bitmap == null || width <= 0 || height <= 0)
            return bitmap;
        return Bitmap.createScaledBitmap(bitmap, width, height, true);
    }
}
