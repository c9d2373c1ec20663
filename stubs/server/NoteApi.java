/*
 * Part of the stand-in clinic server: a patient's tooth notes (note/GetPatientsNote, CreateNote,
 * UpdateNote, DeleteNote, UploadPhoto) and each tooth's latest severity (note/GetLastSeverity).
 */
package server;

import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class NoteApi {
    private final List<JsonObject> notes = new ArrayList<>();

    public NoteApi(ClinicServer s) {
        s.route("GET /api/note/GetPatientsNote", r -> {
            int patient = Integer.parseInt(r.query.get("patientId"));
            int tooth = Integer.parseInt(r.query.getOrDefault("toothId", "0"));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : notes) {
                if (n.get("patientid").getAsInt() == patient
                        && (tooth == 0 || n.get("toothid").getAsInt() == tooth)) list.add(n);
            }
            return list;
        });
        s.route("GET /api/note/GetLastSeverity", r -> {
            int patient = Integer.parseInt(r.query.get("patientId"));
            Map<Integer, JsonObject> last = new LinkedHashMap<>();
            for (JsonObject n : notes) {
                if (n.get("patientid").getAsInt() == patient) last.put(n.get("toothid").getAsInt(), n);
            }
            return new ArrayList<>(last.values());
        });
        s.route("POST /api/note/CreateNote", r -> {
            JsonObject n = r.json();
            n.addProperty("id", s.nextId());
            n.addProperty("NoteDate", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            n.addProperty("error", false);
            n.addProperty("message", "");
            notes.add(n);
            return n;
        });
        s.route("POST /api/note/UpdateNote", r -> {
            JsonObject sent = r.json();
            JsonObject n = find(sent.get("id").getAsInt());
            if (n == null) return reply(true, "not found");
            n.add("severity", sent.get("severity"));
            n.add("content", sent.get("content"));
            return n;
        });
        s.route("DELETE /api/note/DeleteNote/{id}", r -> {
            JsonObject n = find(r.intParam(0));
            if (n == null) return reply(true, "not found");
            notes.remove(n);
            return n;
        });
        s.route("POST /api/note/UploadPhoto/{id}", r -> {
            JsonObject n = find(r.intParam(0));
            if (n == null) return reply(true, "not found");
            n.addProperty("path", s.putFile("note_" + r.param(0) + ".jpg", r.file()));
            return reply(false, "");
        });
    }

    private JsonObject find(int id) {
        for (JsonObject n : notes) {
            if (n.get("id").getAsInt() == id) return n;
        }
        return null;
    }

    static JsonObject reply(boolean error, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("error", error);
        o.addProperty("message", message);
        return o;
    }
}
