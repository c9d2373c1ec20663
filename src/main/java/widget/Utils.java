package widget;

import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.view.View;

import ir.talnenex.minadental.R;

public class Utils {

    /** A titled dialog around content, closed by its OK button. */
    public static AlertDialog.Builder MakeDialog(Context context, String title, View content) {
        return new AlertDialog.Builder(context).setTitle(title).setView(content).setPositiveButton(R.string.ok, null);
    }

    /** A message closed by its OK button. */
    public static AlertDialog.Builder MakeDialog(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setPositiveButton(R.string.ok, null);
    }

    /** A question: the positive button runs onPositive, the negative one only closes it. */
    public static AlertDialog.Builder MakeDialog(Context context, String title, String message, String positive,
                                                 String negative, DialogInterface.OnClickListener onPositive) {
        return new AlertDialog.Builder(context).setTitle(title).setMessage(message)
                .setPositiveButton(positive, onPositive).setNegativeButton(negative, null);
    }

    /**
     * A spinner with a message that only its caller dismisses. The spinner is inflated for each
     * show(), so the builder can be shown again.
     */
    public static AlertDialog.Builder MakeProgressBarDialog(Context context, String message) {
        return new AlertDialog.Builder(context).setMessage(message).setView(R.layout.dialog_progress).setCancelable(false);
    }

    public static boolean haveInternet(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Downloads url into the public Downloads folder under fileName. */
    public static void DownloadUrl(Context context, String url, String fileName) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(fileName);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, fileName);
        ((DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE)).enqueue(request);
    }

    public static boolean isEmpty(String text) {
        return text == null || text.trim().isEmpty();
    }

    /** The file path of a file or media Uri; null when it has none. */
    public static String getPath(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme()))
            return uri.getPath();
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, projection, null, null, null);
            if (cursor != null && cursor.moveToFirst())
                return cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null)
                cursor.close();
        }
        return null;
    }

    /** The colour resource of a visit's colour code "1".."10"; any other code gets the default. */
    public static int GetVisitsColorMap(String color) {
        switch (color == null ? "" : color.trim()) {
            case "1":
                return R.color.visit_red;
            case "2":
                return R.color.visit_orange;
            case "3":
                return R.color.visit_green;
            case "4":
                return R.color.visit_purple;
            case "5":
                return R.color.visit_yellow;
            case "6":
                return R.color.visit_brown;
            case "7":
                return R.color.visit_gray;
            case "8":
                return R.color.visit_darkblue;
            case "9":
                return R.color.visit_pink;
            case "10":
                return R.color.visit_blue;
            default:
                return R.color.visit_default;
        }
    }
}
