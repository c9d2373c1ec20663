// Stand-in server part for visits: GetVisitTime, GetAllVisitTime, CreateVisitTime, DeleteVisitTime.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class VisitApi {
    private final ClinicServer s;
    private final Map<Integer, JsonObject> visits = new LinkedHashMap<>();

    public VisitApi(ClinicServer s) {
        this.s = s;
        s.route("GET /api/patients/GetVisitTime/{patientid}", r -> {
            JsonArray a = new JsonArray();
            for (JsonObject v : visits.values())
                if (v.get("patientid").getAsInt() == r.intParam(0)) a.add(v);
            return a;
        });
        s.route("GET /api/patients/GetAllVisitTime/{Year}/{Month}", r -> {
            String month = String.format("%04d-%02d-", r.intParam(0), r.intParam(1));
            JsonArray a = new JsonArray();
            for (JsonObject v : visits.values())
                if (v.get("date").getAsString().startsWith(month)) a.add(v);
            return a;
        });
        s.route("POST /api/Patients/CreateVisitTime", r -> create(r.json()));
        s.route("POST /api/Patients/DeleteVisitTime/{id}", r -> {
            JsonObject reply = new JsonObject();
            reply.addProperty("error", visits.remove(r.intParam(0)) == null);
            return reply;
        });
    }

    /** Every stored visit: id, patientid, drid, title, description, date (Gregorian), starttime, endtime, color. */
    public List<JsonObject> visits() {
        return new ArrayList<>(visits.values());
    }

    /** Stores a visit sent in CreateVisitTime's form, unless it clashes and InsertWithConflict is not set. */
    public JsonObject create(JsonObject in) {
        String[] j = in.get("visitdate").getAsString().split("/");
        String date = gregorian(Integer.parseInt(j[0]), Integer.parseInt(j[1]), Integer.parseInt(j[2]));
        String from = in.get("fromtime").getAsString(), due = in.get("duetime").getAsString();
        String drid = string(in, "drid");
        JsonObject reply = new JsonObject();
        reply.addProperty("error", false);
        boolean force = in.has("InsertWithConflict") && in.get("InsertWithConflict").getAsBoolean();
        for (JsonObject v : visits.values()) {
            if (!force && drid.equals(v.get("drid").getAsString()) && (date + "T00:00:00").equals(v.get("date").getAsString())
                    && from.compareTo(v.get("endtime").getAsString()) < 0
                    && v.get("starttime").getAsString().compareTo(due) < 0) {
                reply.addProperty("message", "err");
                return reply;
            }
        }
        int id = s.nextId();
        JsonObject v = new JsonObject();
        v.addProperty("id", id);
        v.addProperty("patientid", in.get("patientid").getAsInt());
        v.addProperty("drid", drid);
        v.addProperty("title", title(in.get("patientid").getAsInt(), drid));
        v.addProperty("description", string(in, "coment"));
        v.addProperty("date", date + "T00:00:00");
        v.addProperty("starttime", from);
        v.addProperty("endtime", due);
        v.addProperty("color", String.valueOf(in.has("color") ? in.get("color").getAsInt() : 0));
        visits.put(id, v);
        reply.addProperty("message", "ok");
        reply.addProperty("id", id);
        return reply;
    }

    /** The patient's name and the doctor's, as the calendar and the patient's list show it. */
    private String title(int patientid, String drid) {
        String doctor = drid;
        for (JsonElement d : s.seed.getAsJsonArray("doctors"))
            if (drid.equals(string(d.getAsJsonObject(), "id"))) doctor = string(d.getAsJsonObject(), "fullName");
        JsonObject patient = s.part(PatientApi.class).byId(patientid);
        return patient == null ? doctor : string(patient, "fullname") + " - " + doctor;
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    /** A Jalali (Persian) date as Gregorian yyyy-MM-dd. */
    static String gregorian(int jy, int jm, int jd) {
        jy += 1595;
        long days = -355668 + 365L * jy + (jy / 33) * 8 + ((jy % 33) + 3) / 4 + jd
                + (jm < 7 ? (jm - 1) * 31 : (jm - 7) * 30 + 186);
        long gy = 400 * (days / 146097);
        days %= 146097;
        if (days > 36524) {
            gy += 100 * (--days / 36524);
            days %= 36524;
            if (days >= 365) days++;
        }
        gy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            gy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        long gd = days + 1;
        boolean leap = (gy % 4 == 0 && gy % 100 != 0) || gy % 400 == 0;
        int[] len = {31, leap ? 29 : 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        int gm = 0;
        while (gd > len[gm]) gd -= len[gm++];
        return String.format("%04d-%02d-%02d", gy, gm + 1, gd);
    }
}
