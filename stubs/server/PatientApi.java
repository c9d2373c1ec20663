// Stand-in server part: login (/login/Authenticate) and the patients store (/patients/GetAll,
// getbyid, search, UpdatePatient, UploadPhoto, UploadSign, GetDrList, GetSickList, ExportContact).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

public class PatientApi {
    /** Rows per GetAll page. */
    static final int PAGE_SIZE = 20;

    private final ClinicServer s;
    private final Map<Integer, JsonObject> patients = new ConcurrentSkipListMap<>();

    public PatientApi(ClinicServer s) {
        this.s = s;
        s.route("GET /api/login/Authenticate", r -> login(r.query.get("UserName"), r.query.get("Password")));
        s.route("GET /api/patients/GetAll/{page}", r -> page(r.intParam(0)));
        s.route("GET /api/patients/getbyid/{id}", r -> {
            JsonArray list = new JsonArray();
            if (byId(r.intParam(0)) != null) list.add(byId(r.intParam(0)));
            return list;
        });
        s.route("GET /api/patients/search/{what}", r -> search(r.param(0)));
        s.route("POST /api/Patients/UpdatePatient", r -> update(r.json()));
        s.route("POST /api/patients/UploadPhoto/{id}", r -> upload(r.intParam(0), "photo", r.file()));
        s.route("POST /api/patients/UploadSign/{id}", r -> upload(r.intParam(0), "sign", r.file()));
        s.route("GET /api/Patients/GetDrList", r -> s.seed.get("doctors"));
        s.route("GET /api/Patients/GetSickList", r -> s.seed.get("sicknesses"));
        s.route("GET /api/patients/ExportContact", r -> s.putFile("contacts.vcf", vcards()));
    }

    public List<JsonObject> patients() {
        return new ArrayList<>(patients.values());
    }

    public JsonObject byId(int id) {
        return patients.get(id);
    }

    /** Stores a new patient: gives it an id, a document number when it has none, and its name. */
    public JsonObject add(JsonObject patient) {
        if (!patient.has("patientID") || patient.get("patientID").getAsInt() == 0)
            patient.addProperty("patientID", s.nextId());
        if (text(patient, "docno").isEmpty()) patient.addProperty("docno", freeDocno());
        return store(patient);
    }

    /** One Login: the user's settings and lock flags, or error=true with a message. */
    private JsonArray login(String user, String password) {
        JsonObject reply = new JsonObject();
        reply.addProperty("error", true);
        reply.addProperty("message", "نام کاربری یا رمز عبور اشتباه است");
        for (JsonElement e : s.seed.getAsJsonArray("users")) {
            JsonObject u = e.getAsJsonObject();
            if (text(u, "username").equalsIgnoreCase(user) && text(u, "password").equals(password)) {
                reply = u.deepCopy();
                reply.remove("username");
                reply.remove("password");
                reply.addProperty("loginusername", text(u, "username"));
                reply.addProperty("error", false);
                reply.addProperty("message", "");
            }
        }
        JsonArray list = new JsonArray();
        list.add(reply);
        return list;
    }

    private List<JsonObject> page(int page) {
        List<JsonObject> all = patients();
        int from = Math.max(0, (page - 1) * PAGE_SIZE);
        return from >= all.size() ? new ArrayList<>() : all.subList(from, Math.min(all.size(), from + PAGE_SIZE));
    }

    /** By name (any part of it), or by the exact document or card number a barcode holds. */
    private List<JsonObject> search(String what) {
        String q = what.trim().toLowerCase();
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject p : patients.values()) {
            if (text(p, "fullname").toLowerCase().contains(q) || text(p, "docno").equalsIgnoreCase(q)
                    || text(p, "cardno").equalsIgnoreCase(q)) found.add(p);
        }
        return found;
    }

    /** Creates (patientID 0) or updates a patient; a document number taken by another answers "rp". */
    private JsonObject update(JsonObject sent) {
        int id = sent.has("patientID") ? sent.get("patientID").getAsInt() : 0;
        JsonObject reply;
        if (id != 0 && byId(id) == null) {
            reply = new JsonObject();
            reply.addProperty("error", true);
            reply.addProperty("message", "بیمار یافت نشد");
            return reply;
        }
        String docno = text(sent, "docno");
        if (!docno.isEmpty()) {
            for (JsonObject p : patients.values()) {
                if (text(p, "docno").equals(docno) && p.get("patientID").getAsInt() != id) {
                    reply = new JsonObject();
                    reply.addProperty("error", false);
                    reply.addProperty("message", "rp");
                    reply.addProperty("docno", freeDocno());
                    return reply;
                }
            }
        }
        if (id == 0) {
            reply = add(sent);
        } else {
            reply = byId(id);
            for (Map.Entry<String, JsonElement> e : sent.entrySet()) reply.add(e.getKey(), e.getValue());
            store(reply);
        }
        reply = reply.deepCopy();
        reply.addProperty("error", false);
        reply.addProperty("message", "ok");
        return reply;
    }

    private JsonObject upload(int id, String kind, byte[] data) {
        JsonObject p = byId(id), reply = new JsonObject();
        reply.addProperty("error", p == null);
        reply.addProperty("message", p == null ? "بیمار یافت نشد" : "ok");
        reply.addProperty("path", "");
        if (p != null) {
            String url = s.putFile("patient_" + id + "_" + kind + ".jpg", data);
            p.addProperty(kind + "Url", url);
            reply.addProperty("path", url);
        }
        return reply;
    }

    /** The stored patients as vCards, one each. */
    private byte[] vcards() {
        StringBuilder vcf = new StringBuilder();
        for (JsonObject p : patients.values()) {
            vcf.append("BEGIN:VCARD\r\nVERSION:3.0\r\n")
                    .append("N:").append(text(p, "lastName")).append(';').append(text(p, "firstName")).append("\r\n")
                    .append("FN:").append(text(p, "fullname")).append("\r\n");
            if (!text(p, "phone").isEmpty()) vcf.append("TEL;TYPE=CELL:").append(text(p, "phone")).append("\r\n");
            if (!text(p, "homephone").isEmpty()) vcf.append("TEL;TYPE=HOME:").append(text(p, "homephone")).append("\r\n");
            if (!text(p, "workphone").isEmpty()) vcf.append("TEL;TYPE=WORK:").append(text(p, "workphone")).append("\r\n");
            if (!text(p, "email").isEmpty()) vcf.append("EMAIL:").append(text(p, "email")).append("\r\n");
            vcf.append("NOTE:").append(text(p, "docno")).append("\r\nEND:VCARD\r\n");
        }
        return vcf.toString().getBytes(StandardCharsets.UTF_8);
    }

    /** Keeps the record without the reply fields, with its full name and picture (1 male, 2 female, 0 not known). */
    private JsonObject store(JsonObject p) {
        p.remove("error");
        p.remove("message");
        if (p.has("firstName") || p.has("lastName"))
            p.addProperty("fullname", (text(p, "firstName") + " " + text(p, "lastName")).trim());
        if (p.has("gender")) p.addProperty("picture", "M".equals(text(p, "gender")) ? 1 : "F".equals(text(p, "gender")) ? 2 : 0);
        patients.put(p.get("patientID").getAsInt(), p);
        return p;
    }

    private String freeDocno() {
        int max = 0;
        for (JsonObject p : patients.values()) {
            try {
                max = Math.max(max, Integer.parseInt(text(p, "docno")));
            } catch (NumberFormatException e) {
                // a document number that is not a number takes no part in the numbering
            }
        }
        return String.valueOf(max + 1);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }
}
