/*
 * Shows a patient's financial report, fetched by CalcAccounting using the patient id from the
 * launching intent. The report has three panels: a debt list, a payment list and a totals box, and
 * the spinner shows only one of them at a time. Each successful response replaces accountModel and
 * builds fresh adapters from it. The refresh icon clears the current lists and fetches again.
 */
package ir.talnenex.minadental;

import adapter.accountHarhAdapter;
import adapter.accountPaidAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonSyntaxException;

import java.util.HashMap;

import model.accountModel;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.MyTextViewBold;

public class finacialActivity extends BaseActivity {
    RecyclerView debtList,paidList;
    MyTextViewBold tit;
    public ServiceAPI serviceapi;
    accountHarhAdapter accountHarhAdapter;
    accountPaidAdapter accountPaidAdapter;
    TextView sumAcc,pardakhti,mandeh;
    ImageView refresh;
    LinearLayout finance;
    /**
     * Starts as an empty model, which is why refresh checks its lists for null before clearing
     * them.
     */
    accountModel accountModel =new accountModel();

    String docNo;
    /**
     * Intent extra key for the patient id; the value must be a String, because onCreate casts it
     * to one.
     */
    public static final String PatientId = "PatientId";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finacial);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tit = (MyTextViewBold) findViewById(R.id.tit);
        getSupportActionBar().setTitle("گزارش مالی");
        tit.setText("گزارش مالی");
        docNo= (String) getIntent().getSerializableExtra(PatientId);
        // The service uses the shared static ENDPOINTAddress rather than reading preferences, so
        // it uses whatever address was last assigned there, for example by
        // WeekViewFragment.onCreate.
        serviceapi= ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);

        sumAcc= (TextView) findViewById(R.id.sumAcc);
        pardakhti= (TextView) findViewById(R.id.pardakhti);
        mandeh= (TextView) findViewById(R.id.mandeh);
        finance=(LinearLayout)findViewById(R.id.finance);
        debtList = (RecyclerView) findViewById(R.id.recyId); // Assigning the RecyclerView Object to the xml View
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getBaseContext(), 1);
        debtList.setLayoutManager(gridLayoutManager);                 // Setting the layout Manager
        debtList.setHasFixedSize(true);                            // Letting the system know that the list objects are of fixed size
        debtList.setItemAnimator(new DefaultItemAnimator());

        paidList = (RecyclerView) findViewById(R.id.recyId2); // Assigning the RecyclerView Object to the xml View
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(getBaseContext(), 1);
        paidList.setLayoutManager(gridLayoutManager2);                 // Setting the layout Manager
        paidList.setHasFixedSize(true);                            // Letting the system know that the list objects are of fixed size
        paidList.setItemAnimator(new DefaultItemAnimator());
        // The payment list starts hidden, so the first screen shows the debt list, which matches
        // spinner position 0.
        paidList.setVisibility(View.INVISIBLE);
        refresh= (ImageView) findViewById(R.id.refresh);
        AppCompatSpinner dropdown = (AppCompatSpinner)findViewById(R.id.spinner1);
//create a list of items for the spinner.

        String[] items = new String[]{"شرح درمان", "شرح پرداخت", "جمع صورتحساب"};
//create an adapter to describe how the items are displayed, adapters are used in several places in android.
//There are multiple variations of this, but this is the basic variant.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, items);
//set the spinners adapter to the previously created one.
        dropdown.setAdapter(adapter);
        // Position 0 shows the debt list, 1 the payment list and 2 the totals panel, and the other
        // two are made invisible each time.
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                Log.v("item", (String) parent.getItemAtPosition(position));

                if (position==0)
                {
                    debtList.setVisibility(View.VISIBLE);
                    paidList.setVisibility(View.INVISIBLE);
                    finance.setVisibility(View.INVISIBLE);
                }
                else  if (position==1)
                {
                    debtList.setVisibility(View.INVISIBLE);
                    paidList.setVisibility(View.VISIBLE);
                    finance.setVisibility(View.INVISIBLE);
                }  else  if (position==2)
                {
                    debtList.setVisibility(View.INVISIBLE);
                    paidList.setVisibility(View.INVISIBLE);
                    finance.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the current model's lists, and the rows their adapters show, before
                // fetching again. A later success replaces the model and the adapters anyway.
                if (accountModel.getPatientAccountBillModelList()!=null)
                accountModel.getPatientAccountBillModelList().clear();
                if (accountModel.getPatientAccountDebtModelList()!=null)
                accountModel.getPatientAccountDebtModelList().clear();
                if (accountModel.getPatientAccountPaidModelList()!=null)
                accountModel.getPatientAccountPaidModelList().clear();
                if (accountHarhAdapter!=null) accountHarhAdapter.notifyDataSetChanged();
                if (accountPaidAdapter!=null) accountPaidAdapter.notifyDataSetChanged();
                getfinancial();

            }
        });
        getfinancial();
    }
    /**
     * Shows a modal progress dialog and sends the patient id under "DocNo". On success, the debt
     * and paid lists become the adapters of debtList and paidList. The three totals are read from the first
     * bill entry only.
     */
    public void getfinancial (){
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColorRes(R.color.red_primary)
                .show();
        HashMap<String, Object> params = new HashMap<>();
        params.put("DocNo", docNo);
        serviceapi.CalcAccounting(params, new Callback<accountModel>() {
            @Override
            public void success(accountModel accounts, Response response) {
                try {

                    // The new model replaces the old one, so the next refresh clears this
                    // response's lists.
                    accountModel =accounts;
                    accountHarhAdapter =new accountHarhAdapter( accountModel.getPatientAccountDebtModelList());
                    debtList.setAdapter(accountHarhAdapter);
                    accountPaidAdapter =new accountPaidAdapter( accountModel.getPatientAccountPaidModelList());
                    paidList.setAdapter(accountPaidAdapter);
                    sumAcc.setText("جمع صورتحساب: "+accountModel.getPatientAccountBillModelList().get(0).getTotalCosts());
                    pardakhti.setText("جمع پرداختی: "+accountModel.getPatientAccountBillModelList().get(0).getTotalPayout());
                    // The balance line is always red, whatever its value.
                    mandeh.setTextColor(Color.RED);
                    mandeh.setText("مانده حساب: "+accountModel.getPatientAccountBillModelList().get(0).getAccountBalance());
                    pd.dismiss();
                } catch (JsonSyntaxException | IndexOutOfBoundsException e) {
                    e.printStackTrace();
                }
                pd.dismiss();

            }

            @Override
            public void failure(RetrofitError error) {
                // On failure the old adapters and totals stay on screen, and the error message is
                // shown in a toast.
                pd.dismiss();
                Toast.makeText(finacialActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });

    }
}
