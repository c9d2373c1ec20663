// Server part for the tooth chart (com.ZenleTo.classes.callSoap): each patient's tooth statuses, the chart's four colour labels and each patient's voice memo, under /api/chart/; every reply is a JSON string literal.
package server;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class ChartApi {
    private static final String NO_LABELS = "TL_Red:\"\"TL_Darkblue:\"\"TL_Blue:\"\"TL_Green:\"\"";
    /** Condition JSON as the app sent it, per patient id and tooth number. */
    private final Map<String, Map<String, String>> statuses = new HashMap<>();
    /** The labels string as the app sent it (one set for the whole clinic). */
    private String labels = NO_LABELS;
    /** Memo file URL per patient id; "" once registered, until its file arrives. */
    private final Map<String, String> voices = new HashMap<>();

    public ChartApi(ClinicServer s) {
        // Records end in <$>, the last one too; no records give "".
        s.route("GET /api/chart/status/{id}", r -> {
            StringBuilder all = new StringBuilder();
            for (String json : statuses.getOrDefault(r.param(0), new TreeMap<>()).values()) {
                all.append(json).append("<$>");
            }
            return quoted(all.toString());
        });
        s.route("POST /api/chart/status/{id}/{tooth}", r -> {
            if (!known(s, r.param(0))) return quoted("Bad");
            statuses.computeIfAbsent(r.param(0), k -> new TreeMap<>()).put(r.param(1), r.text());
            return quoted("Done");
        });
        s.route("DELETE /api/chart/status/{id}", r -> {
            if (!known(s, r.param(0))) return quoted("Bad");
            statuses.remove(r.param(0));
            return quoted("Done");
        });
        s.route("GET /api/chart/labels", r -> quoted(labels));
        s.route("POST /api/chart/labels", r -> {
            labels = r.text();
            return quoted("Done");
        });
        s.route("GET /api/chart/voice/url/{id}", r -> {
            String url = voices.get(r.param(0));
            return quoted(url == null || url.isEmpty() ? "Bad" : url);
        });
        s.route("POST /api/chart/voice/info/{id}", r -> {
            if (!known(s, r.param(0))) return quoted("Bad");
            voices.put(r.param(0), "");
            return quoted("Done");
        });
        // The file is taken only for a registered memo.
        s.route("POST /api/chart/voice/file/{id}", r -> {
            if (!voices.containsKey(r.param(0))) return quoted("Bad");
            voices.put(r.param(0), s.putFile(fileName(r.param(0)), r.file()));
            return quoted("Done");
        });
        s.route("DELETE /api/chart/voice/{id}", r -> {
            voices.remove(r.param(0));
            s.removeFile(fileName(r.param(0)));
            return quoted("Done");
        });
    }

    /** Statuses and memos are kept only for a patient of the patients store. */
    private static boolean known(ClinicServer s, String id) {
        return s.part(PatientApi.class).byId(Integer.parseInt(id)) != null;
    }

    private static String fileName(String id) {
        return "chartvoice_" + id + ".3gp";
    }

    private static ClinicServer.Raw quoted(String text) {
        return new ClinicServer.Raw("\"" + text.replace("\\", "\\\\").replace("\"", "\\\"") + "\"");
    }
}
