package com.ZenleTo.classes;

import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The tooth chart's calls to the clinic's backend at http://<serverAddress>/api/chart/. Each call
 * blocks, so it runs in an AsyncTask's background; making the object does no I/O. The server
 * replies with JSON string literals (quoted, with escapes); each call hands its caller the reply
 * in the form that caller compares: quoted where the caller strips the quotes itself, bare where
 * it compares the reply as it is. A failed call gives "Bad" in the same form.
 */
public class callSoap {

    public static String e_NoData = "NoData";
    private static final String BAD = "\"Bad\"";
    private final String api;

    public callSoap(String serverAddress) {
        api = "http://" + serverAddress + "/api/chart/";
    }

    public String Get_ToothStatus_rest(String id) {
        return call("GET", "status/" + id, null);
    }

    public String Get_Toothlabels_rest() {
        return call("GET", "labels", null);
    }

    public String Save_ToothStatus_rest(String id, String toothNo, String conditionJson) {
        return bare(call("POST", "status/" + id + "/" + toothNo, utf8(conditionJson)));
    }

    public String save_Toothlabels_rest(String labels) {
        return bare(call("POST", "labels", utf8(labels)));
    }

    public String Delete_ChartVoice(String id) {
        return call("DELETE", "voice/" + id, null);
    }

    public String Delete_ToothStatus_rest(String id) {
        return bare(call("DELETE", "status/" + id, null));
    }

    public String Get_ChartVoice_Url(String id) {
        return call("GET", "voice/url/" + id, null);
    }

    /** Downloads the memo at url (as Get_ChartVoice_Url gave it) to ChartVoices/<id>.3gp. */
    public String Get_ChartVoice_File(String url, String id) {
        try {
            byte[] data = send("GET", new URL(bare(url)), null);
            OutputStream out = new FileOutputStream(voiceFile(id));
            try {
                out.write(data);
            } finally {
                out.close();
            }
            return "\"Done\"";
        } catch (IOException e) {
            e.printStackTrace();
            return BAD;
        }
    }

    public String save_ChartVoice_Info(String id) {
        return call("POST", "voice/info/" + id, new byte[0]);
    }

    /** Uploads ChartVoices/<id>.3gp. */
    public String save_ChartVoice_File(String id) {
        try {
            return call("POST", "voice/file/" + id, read(new FileInputStream(voiceFile(id))));
        } catch (IOException e) {
            e.printStackTrace();
            return BAD;
        }
    }

    private static File voiceFile(String id) {
        return new File(Environment.getExternalStorageDirectory().getAbsolutePath()
                + "/ChartVoices/" + id + ".3gp");
    }

    /** The reply as the server sent it (a quoted string), or a quoted "Bad". */
    private String call(String method, String path, byte[] body) {
        try {
            return new String(send(method, new URL(api + path), body), "UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return BAD;
        }
    }

    private static byte[] send(String method, URL url, byte[] body) throws IOException {
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        try {
            c.setRequestMethod(method);
            c.setConnectTimeout(15000);
            c.setReadTimeout(30000);
            if (body != null) {
                c.setDoOutput(true);
                c.setRequestProperty("Content-Type", "application/octet-stream");
                OutputStream out = c.getOutputStream();
                out.write(body);
                out.close();
            }
            return read(c.getInputStream());
        } finally {
            c.disconnect();
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.write(chunk, 0, n);
            }
            return buf.toByteArray();
        } finally {
            in.close();
        }
    }

    private static byte[] utf8(String s) {
        try {
            return s.getBytes("UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A quoted reply without its quotes and escapes, as the callers unwrap it. */
    private static String bare(String s) {
        if (s.length() >= 2 && s.startsWith("\"")) {
            return s.substring(1, s.length() - 1).replace("\\", "");
        }
        return s;
    }
}
