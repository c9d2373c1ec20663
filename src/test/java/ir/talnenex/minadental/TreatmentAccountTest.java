/*
 * Tests the treatment, treatment-plan, account and payment screens against a ClinicServer seeded
 * with one patient under doctor id 2. The treatment screens read their locks and tooth coding from
 * static fields. login writes these fields on both activity classes before any screen opens, and a
 * test that needs other values calls login again first. Quotes, lists and saves all come back from
 * the server, so each step is awaited through settle, save or Backend.waitFor. account reads the
 * resulting debts and payments straight from the app's service.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import model.Patient;
import model.accountModel;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import server.ClinicServer;
import server.PatientApi;
import service.ServiceAdapter;

/** Treatments, plans, the account and payments, opened as PersonItemFragment opens them. */
@RunWith(RobolectricTestRunner.class)
public class TreatmentAccountTest {
    private ClinicServer server;
    private Patient patient;

    @Before
    public void setUp() throws Exception {
        server = Backend.start();
        // The treatment screens' locks as LoginActivity sets them from the user's login reply.
        login(false, true, true, 0);
        JsonObject p = new JsonObject();
        p.addProperty("firstName", "سارا");
        p.addProperty("lastName", "محمدی");
        p.addProperty("drid", "2");
        // The server's reply to the new patient becomes the Patient whose docno and fields the
        // screens and account calls use.
        patient = new Gson().fromJson(server.part(PatientApi.class).add(p), Patient.class);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private static void login(boolean lockUnitPrice, boolean lockBaseDate, boolean lockChangeDenCount, int coding) {
        // Each value is written to treatmentDetailActivity and treatmentDetailActivityPlan alike,
        // so both screens start from the same flags with employeeId fixed at 1.
        treatmentDetailActivity.employeeId = treatmentDetailActivityPlan.employeeId = "1";
        treatmentDetailActivity.appLockUnitPrice = treatmentDetailActivityPlan.appLockUnitPrice = lockUnitPrice;
        treatmentDetailActivity.appLockBaseDate = treatmentDetailActivityPlan.appLockBaseDate = lockBaseDate;
        treatmentDetailActivity.appLockChangeDenCount = treatmentDetailActivityPlan.appLockChangeDenCount = lockChangeDenCount;
        treatmentDetailActivity.appToothCoding = treatmentDetailActivityPlan.appToothCoding = coding;
    }

    private <T extends Activity> T open(Class<T> type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), type);
        // The account screen takes only the document number as PatientId, while the other screens
        // take the whole Patient as patient_item.
        if (type == finacialActivity.class) intent.putExtra("PatientId", patient.getDocno());
        else intent.putExtra("patient_item", patient);
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static void click(Activity a, int id) {
        a.findViewById(id).performClick();
    }

    /** Waits until a treatment screen has its quote and assistants and no call is pending. */
    private static void settle(Activity a) throws InterruptedException {
        // All three conditions must hold at once: the quote row is visible, the assistants spinner
        // is filled, and no shown dialog is still open. Only then can the next click go ahead
        // without racing a pending call.
        Backend.waitFor(() -> a.findViewById(R.id.tarefeLinear).getVisibility() == View.VISIBLE
                && ((Spinner) a.findViewById(R.id.spinnerAssistance)).getAdapter() != null
                && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
    }

    private treatmentDetailActivity treatment() throws InterruptedException {
        treatmentDetailActivity a = open(treatmentDetailActivity.class);
        settle(a);
        return a;
    }

    /** Marks teeth 18 and 17, each quoted by the server (1,500,000 a tooth). */
    private static void twoTeeth(treatmentDetailActivity a) throws InterruptedException {
        click(a, R.id.tooth_18);
        settle(a);
        click(a, R.id.tooth_17);
        settle(a);
        // Each tooth click waits for its own quote, so the count and cost read here reflect both
        // teeth: 2 times 1,500,000 is 3,000,000.
        assertEquals("2", text(a, R.id.Count));
        assertEquals("3,000,000", text(a, R.id.HazineDarman));
    }

    private static void save(treatmentDetailActivity a) throws InterruptedException {
        // Clearing toasts first makes sure the success text being awaited comes from this save and
        // not from an earlier one.
        ShadowToast.reset();
        click(a, R.id.calcSave);
        Backend.waitFor(() -> "با موفقیت ثبت شد.".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The account as the server reports it, through the app's own service. */
    private accountModel account() throws InterruptedException {
        // The callback may arrive on another thread, so the reply is passed back through an
        // AtomicReference and polled until it is set. A failure rethrows the Retrofit error inside
        // the callback.
        AtomicReference<accountModel> reply = new AtomicReference<>();
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocNo", patient.getDocno());
        ServiceAdapter.GetService(server.address()).CalcAccounting(params, new Callback<accountModel>() {
            @Override
            public void success(accountModel m, Response response) {
                reply.set(m);
            }

            @Override
            public void failure(RetrofitError error) {
                throw error;
            }
        });
        Backend.waitFor(() -> reply.get() != null);
        return reply.get();
    }

    @Test
    public void recordTreatmentQuotedByTheServer() throws Exception {
        treatmentDetailActivity a = treatment();
        twoTeeth(a);
        assertEquals("1,500,000", text(a, R.id.tarefeP));
        ((Spinner) a.findViewById(R.id.spinnerDoctor)).setSelection(1);
        settle(a);
        // Picking the doctor in row 1 moves the payable from 3,000,000 to 3,600,000, so the amount
        // depends on the chosen doctor and not only on the tooth quote.
        assertEquals("3,600,000", text(a, R.id.GhabelPardakht));
        ((EditText) a.findViewById(R.id.comment)).setText("دو دندان");
        save(a);
        Backend.waitFor(() -> text(a, R.id.sumAcc).equals("جمع صورتحساب: 3,600,000"));
        assertEquals("مانده حساب: 3,600,000", text(a, R.id.mandeh));
        // A successful save clears the tooth selection, leaving a count of 0 for the next entry.
        assertEquals("0", text(a, R.id.Count));
        model.patientAccountDebtModel debt = account().getPatientAccountDebtModelList().get(0);
        // The teeth are stored as a semicolon-joined key in the order they were clicked, 18 then
        // 17.
        assertEquals("T18;T17", debt.getDentisKey());
        assertEquals("دکتر مینا رضایی", debt.getDentistName());
    }

    @Test
    public void planItemWithTheLoginsLocks() throws Exception {
        login(true, false, false, 2);
        treatmentDetailActivityPlan a = open(treatmentDetailActivityPlan.class);
        settle(a);
        // With these login values, all three fields are expected to be disabled: unit price, tooth
        // count and date.
        assertFalse(a.findViewById(R.id.tarefeP).isEnabled());
        assertFalse(a.findViewById(R.id.Count).isEnabled());
        assertFalse(a.findViewById(R.id.treatDate).isEnabled());
        click(a, R.id.UPPER);
        assertEquals("1,500,000", text(a, R.id.GhabelPardakht));
        click(a, R.id.calcSave);
        Backend.waitFor(() -> text(a, R.id.sumAcc).equals("کل هزینه طرح درمان ها : 1,500,000"));
        assertEquals("هزینه طرح درمان روز جاری : 1,500,000", text(a, R.id.pardakhti));
        assertEquals("هزینه آخرین طرح درمان : 1,500,000", text(a, R.id.mandeh));
        // Saving a plan item fills the plan totals but adds nothing to the patient's debts.
        assertTrue(account().getPatientAccountDebtModelList().isEmpty());
    }

    @Test
    public void accountShowsDebtsPaymentsAndTotals() throws Exception {
        treatmentDetailActivity t = treatment();
        twoTeeth(t);
        save(t);
        finacialActivity a = open(finacialActivity.class);
        RecyclerView debts = a.findViewById(R.id.recyId);
        Backend.waitFor(() -> debts.getAdapter() != null && debts.getAdapter().getItemCount() == 1);
        assertEquals("جمع پرداختی: 0", text(a, R.id.pardakhti));
        registerPatientAccount p = open(registerPatientAccount.class);
        Backend.waitFor(() -> p.spinnerdoctor.getAdapter() != null && p.spinnerPayKind.getAdapter() != null);
        ((EditText) p.findViewById(R.id.pay)).setText("1000000");
        click(p, R.id.paymentSave);
        Backend.waitFor(p::isFinishing);
        click(a, R.id.refresh);
        // The 1,000,000 payment is taken from the 3,000,000 debt, leaving 2,000,000 once the
        // account is refreshed.
        Backend.waitFor(() -> text(a, R.id.mandeh).equals("مانده حساب: 2,000,000"));
        RecyclerView paid = a.findViewById(R.id.recyId2);
        assertEquals(1, paid.getAdapter().getItemCount());
        ((Spinner) a.findViewById(R.id.spinner1)).setSelection(2);
        // Idling the main looper runs the spinner's selection callback, and only that callback
        // swaps the visible panels.
        shadowOf(a.getMainLooper()).idle();
        assertEquals(View.VISIBLE, a.findViewById(R.id.finance).getVisibility());
        assertEquals(View.INVISIBLE, debts.getVisibility());
        assertEquals("جمع صورتحساب: 3,000,000", text(a, R.id.sumAcc));
    }

    @Test
    public void chequePaymentNeedsAllItsFields() throws Exception {
        registerPatientAccount a = open(registerPatientAccount.class);
        Backend.waitFor(() -> a.spinnerdoctor.getAdapter() != null && a.spinnerPayKind.getAdapter() != null);
        a.spinnerPayKind.setSelection(2);
        shadowOf(a.getMainLooper()).idle();
        // Pay kind 2 reveals the cheque fields.
        assertEquals(View.VISIBLE, a.checkLin.getVisibility());
        ((EditText) a.findViewById(R.id.pay)).setText("2000000");
        ((EditText) a.findViewById(R.id.BankName)).setText("ملت");
        ((EditText) a.findViewById(R.id.Shobe)).setText("مرکزی");
        ((EditText) a.findViewById(R.id.CheckNo)).setText("123456");
        click(a, R.id.paymentSave);
        // Amount, bank, branch and number are filled but the due date is not, so saving is refused
        // with the required-values dialog.
        assertEquals("همه مقادیر رو وارد نمایید.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        click(a, R.id.DateSar);
        a.onDateSet(1, Calendar.getInstance(), 1403, 6, 1);
        // The year is cut to its last two digits but keeps the leading zero, so 1403, 6, 1 becomes
        // 03/06/01.
        assertEquals("03/06/01", text(a, R.id.DateSar));
        click(a, R.id.paymentSave);
        Backend.waitFor(a::isFinishing);
        model.patientAccountPaidModel paid = account().getPatientAccountPaidModelList().get(0);
        assertEquals("چک", paid.getPaymentType());
        // The account reports the amount comma-grouped, so the 2000000 entered reads as 2,000,000.
        assertEquals("2,000,000", paid.getAmountPaid());
        assertEquals("دکتر مینا رضایی", paid.getReceiver());
    }

    @Test
    public void paymentSavedAfterItsListsFailed() throws Exception {
        server.stop();
        registerPatientAccount a = open(registerPatientAccount.class);
        // With the server stopped, the screen's list loads fail and a toast is shown; the test
        // waits for that toast before filling in the amount.
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        ((EditText) a.findViewById(R.id.pay)).setText("1000000");
        click(a, R.id.paymentSave);
        // Even with nothing loaded into the doctor and pay-kind spinners, saving must end in the
        // required-values dialog.
        assertEquals("همه مقادیر رو وارد نمایید.", ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void savedWhenTheClinicHasNoAssistants() throws Exception {
        // An empty assistants array makes both treatment screens report No Objects, yet an item
        // must still save without an assistant.
        server.seed.add("assistants", new JsonArray());
        for (Class<? extends Activity> type : Arrays.asList(treatmentDetailActivity.class, treatmentDetailActivityPlan.class)) {
            ShadowToast.reset();
            Activity a = open(type);
            Backend.waitFor(() -> ShadowToast.showedToast("No Objects")
                    && ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));
            click(a, R.id.UPPER);
            click(a, R.id.calcSave);
            Backend.waitFor(() -> ShadowToast.showedToast("با موفقیت ثبت شد."));
        }
    }

    @Test
    @Config(qualifiers = "fa")
    public void recordedOnAPhoneInPersian() throws Exception {
        treatmentDetailActivity a = treatment();
        twoTeeth(a);
        assertEquals("1,500,000", text(a, R.id.tarefeP));
        save(a);
        assertEquals("3,000,000", account().getPatientAccountDebtModelList().get(0).getDebtPrice());
        treatmentDetailActivityPlan p = open(treatmentDetailActivityPlan.class);
        settle(p);
        assertEquals("1,500,000", text(p, R.id.tarefeP));
    }

    @Test
    public void reCalcTakesTheFormattedPriceAndDiscount() throws Exception {
        treatmentDetailActivity a = treatment();
        twoTeeth(a);
        ((EditText) a.findViewById(R.id.tarefeP)).setText("2,000,000");
        ((EditText) a.findViewById(R.id.Takhfif)).setText("100,000");
        click(a, R.id.reCalc);
        // Recalc accepts the comma-formatted inputs. 2 teeth times 2,000,000 is 4,000,000, and the
        // 100,000 discount leaves 3,900,000; each is written ungrouped with the currency word
        // appended.
        assertEquals("4000000 تومان", text(a, R.id.HazineDarman));
        assertEquals("3900000 تومان", text(a, R.id.GhabelPardakht));
        // Slip: the second press dropped the discount.
        click(a, R.id.reCalc);
        // A second press must give the same payable, with the discount still applied.
        assertEquals("3900000 تومان", text(a, R.id.GhabelPardakht));
    }

    @Test
    public void saveAfterReCalcDespiteTheTomanSuffix() throws Exception {
        treatmentDetailActivity a = treatment();
        twoTeeth(a);
        ((EditText) a.findViewById(R.id.tarefeP)).setText("2000000");
        click(a, R.id.reCalc);
        save(a);
        // The saved debt is 2 times 2,000,000, so save still reads the price correctly although
        // recalc left the currency word in the fields.
        assertEquals("4,000,000", account().getPatientAccountDebtModelList().get(0).getDebtPrice());
    }

    @Test
    public void allTeethAreSavedAsAllNotLowerLeft() throws Exception {
        treatmentDetailActivity a = treatment();
        click(a, R.id.all);
        save(a);
        // The all-teeth button is stored under the key ALL.
        assertEquals("ALL", account().getPatientAccountDebtModelList().get(0).getDentisKey());
    }

    @Test
    public void refreshAfterAFailedLoad() throws Exception {
        server.stop();
        finacialActivity a = open(finacialActivity.class);
        Backend.waitFor(() -> ShadowToast.getLatestToast() != null);
        // The test passes if refreshing after a failed first load raises nothing.
        click(a, R.id.refresh);
    }

    @Test
    public void progressTakesTheRedColour() throws Exception {
        finacialActivity a = open(finacialActivity.class);
        MaterialDialog d = (MaterialDialog) ShadowDialog.getLatestDialog();
        // The dialog builder's widget colour is read here by reflection and compared with
        // red_primary.
        assertEquals(a.getResources().getColor(R.color.red_primary),
                (int) ReflectionHelpers.getField(d.getBuilder(), "widgetColor"));
    }

    @Test
    public void pickedYearKeepsItsLeadingZero() throws Exception {
        treatmentDetailActivity a = treatment();
        a.onDateSet(1, Calendar.getInstance(), 1403, 5, 12);
        // 1403, 5, 12 becomes 03/05/12, so the year keeps its leading zero after being cut to two
        // digits.
        assertEquals("03/05/12", text(a, R.id.treatDate));
    }
}
