// Stand-in server part for the periodontal exam: answers note/getperiodontal, note/createperiodontal and note/removeperiodontal.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class PeriodontalApi {
    private static final String[] VALUES = {"B_Mesial", "B_Middle", "B_Distal", "L_Mesial", "L_Middle", "L_Distal"};

    /** The stored records, in the form getperiodontal hands them back. */
    private final List<JsonObject> records = new ArrayList<>();

    public PeriodontalApi(ClinicServer s) {
        // The patient's records, sorted by date and then by id; each Date as it was sent.
        s.route("POST /api/note/getperiodontal/{patientid}", r -> {
            int patient = r.intParam(0);
            List<JsonObject> mine = new ArrayList<>();
            for (JsonObject o : records) {
                if (o.get("UserId").getAsInt() == patient) mine.add(o);
            }
            mine.sort(Comparator.comparing((JsonObject o) -> dateKey(o.get("Date").getAsString()))
                    .thenComparingInt(o -> o.get("Id").getAsInt()));
            JsonArray data = new JsonArray();
            mine.forEach(data::add);
            JsonObject reply = new JsonObject();
            reply.add("Data", data);
            return reply;
        });
        // One record per patient, date, tooth and category: a second save replaces the values.
        s.route("POST /api/note/createperiodontal", r -> {
            JsonObject in = r.json();
            JsonObject rec = null;
            for (JsonObject o : records) {
                if (o.get("UserId").getAsInt() == in.get("UserId").getAsInt()
                        && o.get("Date").getAsString().equals(in.get("Date").getAsString())
                        && o.get("ToothNumber").getAsInt() == in.get("ToothNumber").getAsInt()
                        && o.get("Category").getAsString().equals(in.get("category").getAsString())) rec = o;
            }
            if (rec == null) {
                rec = new JsonObject();
                rec.addProperty("Id", s.nextId());
                rec.add("Date", in.get("Date"));
                rec.add("Category", in.get("category"));
                rec.add("UserId", in.get("UserId"));
                rec.add("ToothNumber", in.get("ToothNumber"));
                records.add(rec);
            }
            for (String k : VALUES) rec.add(k, in.get(k));
            rec.add("Tick1", in.get("Tick1"));
            rec.add("Tick2", in.get("Tick2"));
            return Collections.singletonMap("Sucsess", true);
        });
        // Drops all of the patient's records of one date.
        s.route("POST /api/note/removeperiodontal/{patientid}/{date}", r -> {
            int patient = r.intParam(0);
            records.removeIf(o -> o.get("UserId").getAsInt() == patient && o.get("Date").getAsString().equals(r.param(1)));
            return Collections.singletonMap("Sucsess", true);
        });
    }

    /** "2024-5-7" as a number that sorts by year, month and day. */
    private static long dateKey(String date) {
        String[] p = date.split(" ")[0].split("-");
        return Long.parseLong(p[0]) * 10000 + Long.parseLong(p[1]) * 100 + Long.parseLong(p[2]);
    }
}
