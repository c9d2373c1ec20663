package service;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.squareup.okhttp.Cache;
import com.squareup.okhttp.OkHttpClient;

import java.io.File;

import retrofit.RestAdapter;
import retrofit.client.OkClient;
import retrofit.converter.GsonConverter;

public class ServiceAdapter {
    public static final String SERVER_ADDRESS = "ServerAddress";
    public static final String PREFS_NAME = "DaentServerPrefs";
    public static final String DialogThemeName = "AppDialogThemeNmae";
    public static final String ThemeName = "AppThemeNmae";
    public static final String Default_Address = "203.0.113.10";
    /**
     * This is a mutable shared host value, but neither factory method reads it; each uses only the
     * address passed in.
     */
    public static String ENDPOINTAddress = Default_Address;

    /**
     * If building the adapter throws, the exception is printed and null is returned, so callers
     * need a null check.
     */
    public static ServiceAPI GetService(String EndPointAddress) {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkClient client = new OkClient(okHttpClient);
        try {
            // no response cache
            Cache cache = null;
            okHttpClient.setCache(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            RestAdapter restAdapter = new RestAdapter.Builder()
                    .setEndpoint("http://" + EndPointAddress + "/api").setClient(client)
                    .build();
            return restAdapter.create(ServiceAPI.class);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same client setup, but it uses an explicit GsonConverter over a default Gson and has no try
     * around the build, so a failure throws instead of returning null.
     */
    public static ServiceAPI GetService2(String EndPointAddress) {
        OkHttpClient okHttpClient = new OkHttpClient();
        OkClient client = new OkClient(okHttpClient);
        try {
            // no response cache
            Cache cache = null;
            okHttpClient.setCache(cache);
        } catch (Exception e) {
            e.printStackTrace();
        }

        Gson gson = new GsonBuilder()
                .create();

        RestAdapter restAdapter = new RestAdapter.Builder()
                .setEndpoint("http://" + EndPointAddress + "/api")
                .setConverter(new GsonConverter(gson))
                .setClient(client)
                .build();
        return restAdapter.create(ServiceAPI.class);
    }

    public static void CommonShareFile(Context _context, File _file) {
        try {
            Intent share = new Intent(Intent.ACTION_SEND);
            share.setType("image/*");
            // The authority is the package name plus ".fileprovider" and has to match the declared
            // provider. getUriForFile throws for files outside the provider's paths, and that
            // exception, like any other here, is caught and ignored.
            Uri uri = FileProvider.getUriForFile(_context, _context.getPackageName() + ".fileprovider", _file);
            share.putExtra(Intent.EXTRA_STREAM, uri);
            // FLAG_ACTIVITY_NEW_TASK lets the chooser start even when the context is not an
            // Activity.
            _context.startActivity(Intent.createChooser(share, "Share Image").addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (Exception e) {

        }
    }

}
