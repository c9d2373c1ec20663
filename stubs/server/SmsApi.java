// Stand-in server part for the SMS queue: answers GET /api/SMS/ReadyToShip, /api/SMS/BlackList,
// /api/SMS/SentMessages and POST /api/SMS/UpdateSMSList, /api/SMS/UpdateBlackList. The queue is
// derived from the stored patients (welcome, birthday) and visits (appointment); a message to a
// number that is not a mobile one (09 and nine digits) is blocked. Categories: seed.json
// "smsCategories".
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import util.JalaliCalendar;

public class SmsApi {
    static final int BIRTHDAY = 1, APPOINTMENT = 6, WELCOME = 7;

    private final ClinicServer s;
    private final Map<Integer, JsonObject> categories = new HashMap<>();
    /** The id given to each message, by the key of what it was made from. */
    private final Map<String, Integer> ids = new HashMap<>();
    private final Map<String, JsonObject> sentByKey = new LinkedHashMap<>();

    public SmsApi(ClinicServer s) {
        this.s = s;
        for (JsonElement c : s.seed.getAsJsonArray("smsCategories"))
            categories.put(c.getAsJsonObject().get("id").getAsInt(), c.getAsJsonObject());
        s.route("GET /api/SMS/ReadyToShip", r -> queue(false));
        s.route("GET /api/SMS/BlackList", r -> queue(true));
        s.route("GET /api/SMS/SentMessages", r -> {
            List<JsonObject> sent = new ArrayList<>(sentByKey.values());
            Collections.reverse(sent);
            return sent;
        });
        s.route("POST /api/SMS/UpdateSMSList", r -> send(r.json(), false));
        s.route("POST /api/SMS/UpdateBlackList", r -> send(r.json(), true));
    }

    /** Moves a waiting message to the sent list with how it was shared (5 SMS app, 6 text). */
    private JsonObject send(JsonObject body, boolean blocked) {
        int id = body.get("MsgID").getAsInt(), with = body.get("shareWith").getAsInt();
        String shared = with == 5 ? "ارسال با پیامک گوشی" : with == 6 ? "اشتراک گذاری متن" : null;
        JsonObject reply = new JsonObject();
        for (Map.Entry<String, JsonObject> m : messages().entrySet()) {
            JsonObject msg = m.getValue();
            if (msg.get("id").getAsInt() != id || sentByKey.containsKey(m.getKey())
                    || blocked(msg) != blocked || shared == null) continue;
            msg.addProperty("status", blocked ? "لیست غیر مجاز" : shared);
            msg.addProperty("shareWith", with);
            sentByKey.put(m.getKey(), msg);
            reply.addProperty("error", false);
            return reply;
        }
        reply.addProperty("error", true);
        return reply;
    }

    private List<JsonObject> queue(boolean blocked) {
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<String, JsonObject> m : messages().entrySet())
            if (!sentByKey.containsKey(m.getKey()) && blocked(m.getValue()) == blocked) list.add(m.getValue());
        return list;
    }

    private static boolean blocked(JsonObject msg) {
        String mobile = msg.get("mobile").getAsString();
        return !mobile.isEmpty() && !mobile.matches("09\\d{9}");
    }

    /** Every message the stored data calls for, by key; a key stays the same between calls. */
    private Map<String, JsonObject> messages() {
        Map<String, JsonObject> all = new LinkedHashMap<>();
        Calendar now = Calendar.getInstance();
        JalaliCalendar.YearMonthDate today = jalali(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH));
        String monthDay = String.format(Locale.ROOT, "/%02d/%02d", today.getMonth(), today.getDate());
        Map<Integer, JsonObject> byId = new HashMap<>();
        for (JsonObject p : s.part(PatientApi.class).patients()) {
            int pid = p.get("patientID").getAsInt();
            byId.put(pid, p);
            add(all, WELCOME + ":" + pid, WELCOME, p);
            if (text(p, "dateOfBirth").endsWith(monthDay))
                add(all, BIRTHDAY + ":" + pid + ":" + today.getYear(), BIRTHDAY, p);
        }
        // Each visit of a stored patient from today on gets a reminder, dated the Persian way.
        for (JsonObject v : s.part(VisitApi.class).visits()) {
            JsonObject p = byId.get(v.get("patientid").getAsInt());
            String date = text(v, "date");
            if (p == null || date.compareTo(String.format(Locale.ROOT, "%tF", now)) < 0) continue;
            JalaliCalendar.YearMonthDate j = jalali(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)),
                    Integer.parseInt(date.substring(8, 10)));
            add(all, APPOINTMENT + ":" + v.get("id").getAsInt(), APPOINTMENT, p,
                    String.format(Locale.ROOT, "%d/%02d/%02d", j.getYear(), j.getMonth(), j.getDate()), text(v, "starttime"));
        }
        return all;
    }

    private void add(Map<String, JsonObject> all, String key, int category, JsonObject p, Object... args) {
        JsonObject cat = categories.get(category);
        Object[] values = new Object[args.length + 1];
        values[0] = text(p, "fullname");
        System.arraycopy(args, 0, values, 1, args.length);
        JsonObject msg = new JsonObject();
        msg.addProperty("id", ids.computeIfAbsent(key, k -> s.nextId()));
        msg.addProperty("titleId", String.valueOf(category));
        msg.addProperty("title", cat.get("title").getAsString());
        msg.addProperty("name", text(p, "fullname"));
        msg.addProperty("mobile", text(p, "phone"));
        msg.addProperty("message", String.format(cat.get("text").getAsString(), values));
        msg.addProperty("status", "");
        all.put(key, msg);
    }

    private static String text(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static JalaliCalendar.YearMonthDate jalali(int gy, int gm, int gd) {
        return JalaliCalendar.gregorianToJalali(new JalaliCalendar.YearMonthDate(gy, gm, gd));
    }
}
