// Stand-in server part for visits: GetVisitTime, GetAllVisitTime, CreateVisitTime, DeleteVisitTime.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.JalaliCalendar;

/**
 * Keeps visits in an in-memory map keyed by the server's next id, in insertion order, and
 * registers routes on the server that list them by patient or by Gregorian year-month prefix,
 * create them, and delete them by id. Create turns the Jalali visitdate into a Gregorian date and
 * refuses an overlapping time for the same doctor and day unless InsertWithConflict is true.
 */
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
        JalaliCalendar.YearMonthDate g = JalaliCalendar.jalaliToGregorian(new JalaliCalendar.YearMonthDate(
                Integer.parseInt(j[0]), Integer.parseInt(j[1]), Integer.parseInt(j[2])));
        String date = String.format(Locale.ROOT, "%04d-%02d-%02d", g.getYear(), g.getMonth(), g.getDate());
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
}
