// Stand-in server part: treatments, treatment plans and the patient's account
// (/RecordTreatments/ServiceDetails, CalculateTreatments, listofassistants, SaveTreatment,
// SaveTreatmentPlan, GetPatientDrList; /Doing/CalcAccounting, CalcAccountingTreatmentPlan;
// /RegisterPatientAccount/PaymentType, SavePayment).
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class AccountApi {
    /** Payment type code of a cheque, whose bank, branch, number and due date are required. */
    static final String CHEQUE = "0143";

    /** One stored row: what the account shows of it, its amount and where it came from. */
    static class Row {
        final JsonObject shown = new JsonObject();
        long amount;
        String doctorId;
        String doingDate;
        LocalDate saved = LocalDate.now();
    }

    private final ClinicServer s;
    /** Per document number: treatments (the debt rows), plan items and payments (the paid rows). */
    private final Map<String, List<Row>> treatments = new HashMap<>();
    private final Map<String, List<Row>> plans = new HashMap<>();
    private final Map<String, List<Row>> payments = new HashMap<>();

    public AccountApi(ClinicServer s) {
        this.s = s;
        s.route("GET /api/RecordTreatments/ServiceDetails", r -> {
            JsonObject reply = new JsonObject();
            reply.add("ServiceList", s.seed.get("services"));
            return reply;
        });
        s.route("GET /api/RecordTreatments/CalculateTreatments/{DocNo}/{DenCount}/{ServDetailCode}/{EmployeeId}",
                r -> quote(r.intParam(1), r.param(2), r.param(3)));
        s.route("GET /api/RecordTreatments/listofassistants", r -> s.seed.get("assistants"));
        s.route("POST /api/RecordTreatments/SaveTreatment", r -> save(r.json(), treatments));
        s.route("POST /api/RecordTreatments/SaveTreatmentPlan", r -> save(r.json(), plans));
        s.route("GET /api/RecordTreatments/GetPatientDrList/{DocNo}", r -> patientDoctors(r.param(0)));
        s.route("POST /api/Doing/CalcAccounting", r -> account(text(r.json(), "DocNo")));
        s.route("POST /api/Doing/CalcAccountingTreatmentPlan", r -> planAccount(text(r.json(), "DocNo")));
        s.route("GET /api/RegisterPatientAccount/PaymentType", r -> s.seed.get("paymentTypes"));
        s.route("POST /api/RegisterPatientAccount/SavePayment", r -> pay(r.json()));
    }

    /** The price of a detail service for a count of teeth, from the tariff table (no insurance). */
    private JsonArray quote(int count, String detailCode, String doctorId) {
        JsonObject detail = detail(detailCode);
        if (detail == null) throw new IllegalArgumentException("unknown service " + detailCode);
        long price = tariff(detail, doctorId);
        JsonObject q = new JsonObject();
        q.addProperty("Tarifee", String.valueOf(price));
        q.addProperty("Count", String.valueOf(count));
        q.addProperty("HazineDarman", String.valueOf(price * count));
        q.addProperty("SahmBimeh", "0");
        q.addProperty("MandehBimeh", "0");
        q.addProperty("Takhfif", "0");
        q.addProperty("GhabelPardakht", String.valueOf(price * count));
        q.addProperty("MandehAzSaghfBimeh", "0");
        q.addProperty("canChangeDiscount", detail.has("CanChangeDiscount")
                && detail.get("CanChangeDiscount").getAsBoolean() ? "True" : "False");
        JsonArray reply = new JsonArray();
        reply.add(q);
        return reply;
    }

    /** Stores a treatment or plan item as a debt row: unit price × count − discount. */
    private Map<String, String> save(JsonObject b, Map<String, List<Row>> store) {
        JsonObject detail = detail(text(b, "DoingChildCode"));
        String docno = text(b, "DocNo");
        String key = text(b, "DentisKey");
        long qty, price, discount;
        try {
            qty = Long.parseLong(text(b, "DentisQty"));
            price = Long.parseLong(text(b, "basicPrice"));
            discount = text(b, "Discount").isEmpty() ? 0 : Long.parseLong(text(b, "Discount"));
        } catch (NumberFormatException e) {
            return status("Error");
        }
        String doingDate = text(b, "DoingDate");
        if (detail == null || docno.isEmpty() || key.isEmpty() || qty <= 0 || price < 0 || discount < 0
                || price * qty < discount || doingDate.length() != 8) return status("Error");
        Row row = new Row();
        row.amount = price * qty - discount;
        row.doctorId = text(b, "Employeeid");
        row.doingDate = doingDate;
        row.shown.addProperty("DocNo", docno);
        row.shown.addProperty("ServiceDetail", text(detail, "ServiceName"));
        row.shown.addProperty("DentistName", doctorName(row.doctorId));
        row.shown.addProperty("Date", date(doingDate));
        row.shown.addProperty("Service", text(service(detail), "ServiceCode"));
        row.shown.addProperty("DentisKey", key);
        row.shown.addProperty("DebtPrice", money(row.amount));
        row.shown.addProperty("Comment", text(b, "Comment"));
        store.computeIfAbsent(docno, k -> new ArrayList<>()).add(row);
        return status("Success");
    }

    /** Stores a payment as a paid row; a cheque needs its bank, branch, number and due date. */
    private Map<String, String> pay(JsonObject b) {
        JsonObject type = null;
        for (JsonElement e : s.seed.getAsJsonArray("paymentTypes"))
            if (text(e.getAsJsonObject(), "PaymentTypeCode").equals(text(b, "MoneyType"))) type = e.getAsJsonObject();
        long amount;
        try {
            amount = Long.parseLong(text(b, "ImPortPrice").replace(",", ""));
        } catch (NumberFormatException e) {
            return status("error");
        }
        String docno = text(b, "DocNo");
        if (type == null || docno.isEmpty() || amount <= 0 || text(b, "Date").length() != 6
                || CHEQUE.equals(text(type, "PaymentTypeCode")) && (text(b, "BankCenter").isEmpty()
                || text(b, "Center").isEmpty() || text(b, "ChekNo").isEmpty() || text(b, "CheckDate").isEmpty()))
            return status("error");
        Row row = new Row();
        row.amount = amount;
        row.doctorId = text(b, "Employeeid");
        row.shown.addProperty("PaymentType", text(type, "PaymentTypeName"));
        row.shown.addProperty("Date", date(text(b, "Date")));
        row.shown.addProperty("AmountPaid", money(amount));
        row.shown.addProperty("Receiver", doctorName(row.doctorId));
        payments.computeIfAbsent(docno, k -> new ArrayList<>()).add(row);
        return status("success");
    }

    /** The account: its debt rows, paid rows and one bill row of totals and balance. */
    private JsonObject account(String docno) {
        List<Row> debts = rows(treatments, docno), paid = rows(payments, docno);
        long costs = sum(debts), payout = sum(paid);
        JsonObject reply = bill(costs, payout, costs - payout);
        reply.add("patientAccountDebt", shown(debts));
        reply.add("patientAccountPaid", shown(paid));
        return reply;
    }

    /** The plans' totals: all plan items, the items saved today and the latest plan (its date). */
    private JsonObject planAccount(String docno) {
        List<Row> items = rows(plans, docno);
        String last = "";
        for (Row r : items) if (r.doingDate.compareTo(last) > 0) last = r.doingDate;
        long today = 0, latest = 0;
        for (Row r : items) {
            if (r.saved.equals(LocalDate.now())) today += r.amount;
            if (r.doingDate.equals(last)) latest += r.amount;
        }
        JsonObject reply = bill(sum(items), today, latest);
        reply.add("patientAccountDebt", shown(items));
        return reply;
    }

    /** The patient's own doctor and those who treated them or planned for them; else every doctor. */
    private JsonArray patientDoctors(String docno) {
        List<String> ids = new ArrayList<>();
        for (JsonObject p : s.part(PatientApi.class).patients())
            if (text(p, "docno").equals(docno)) ids.add(text(p, "drid"));
        for (Row r : rows(treatments, docno)) ids.add(r.doctorId);
        for (Row r : rows(plans, docno)) ids.add(r.doctorId);
        JsonArray reply = new JsonArray(), all = new JsonArray();
        for (JsonElement e : s.seed.getAsJsonArray("doctors")) {
            JsonObject d = new JsonObject();
            d.addProperty("DoctorId", text(e.getAsJsonObject(), "id"));
            d.addProperty("DoctorFullName", text(e.getAsJsonObject(), "fullName"));
            all.add(d);
            if (ids.contains(text(d, "DoctorId"))) reply.add(d);
        }
        return reply.size() > 0 ? reply : all;
    }

    private JsonObject detail(String code) {
        for (JsonElement service : s.seed.getAsJsonArray("services"))
            for (JsonElement d : service.getAsJsonObject().getAsJsonArray("DetailsList"))
                if (text(d.getAsJsonObject(), "ServiceCode").equals(code)) return d.getAsJsonObject();
        return null;
    }

    private JsonObject service(JsonObject detail) {
        for (JsonElement service : s.seed.getAsJsonArray("services"))
            if (service.getAsJsonObject().getAsJsonArray("DetailsList").contains(detail)) return service.getAsJsonObject();
        return new JsonObject();
    }

    /** The doctor's own price for the service where the table has one, else the service's price. */
    private static long tariff(JsonObject detail, String doctorId) {
        JsonObject t = detail.getAsJsonObject("Tariff");
        return (t.has(doctorId) ? t.get(doctorId) : t.get("*")).getAsLong();
    }

    private String doctorName(String id) {
        for (JsonElement e : s.seed.getAsJsonArray("doctors"))
            if (text(e.getAsJsonObject(), "id").equals(id)) return text(e.getAsJsonObject(), "fullName");
        return "";
    }

    private static JsonObject bill(long costs, long payout, long balance) {
        JsonObject b = new JsonObject();
        b.addProperty("TotalCosts", money(costs));
        b.addProperty("TotalPayout", money(payout));
        b.addProperty("AccountBalance", money(balance));
        JsonArray list = new JsonArray();
        list.add(b);
        JsonObject reply = new JsonObject();
        reply.add("patientAccountBill", list);
        return reply;
    }

    private static List<Row> rows(Map<String, List<Row>> store, String docno) {
        return store.getOrDefault(docno, new ArrayList<>());
    }

    private static long sum(List<Row> rows) {
        long sum = 0;
        for (Row r : rows) sum += r.amount;
        return sum;
    }

    private static JsonArray shown(List<Row> rows) {
        JsonArray list = new JsonArray();
        for (Row r : rows) list.add(r.shown);
        return list;
    }

    /** A Jalali date sent as yyyyMMdd, or yyMMdd (years 1350-1449), shown as yyyy/MM/dd. */
    private static String date(String d) {
        if (d.length() == 6) d = (Integer.parseInt(d.substring(0, 2)) < 50 ? "14" : "13") + d;
        return d.substring(0, 4) + "/" + d.substring(4, 6) + "/" + d.substring(6);
    }

    private static String money(long amount) {
        return String.format(Locale.US, "%,d", amount);
    }

    private static Map<String, String> status(String value) {
        Map<String, String> reply = new HashMap<>();
        reply.put("status", value);
        return reply;
    }

    private static String text(JsonObject o, String key) {
        return o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }
}
