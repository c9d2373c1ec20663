/*
 * Lists server-held SMS messages in one of three modes, picked by an integer intent extra (1, 2 or
 * 3), and lets the user send or share a message through the device's SMS or share screens. Each
 * mode has its own loader. The loader shows a progress dialog, fetches a list through ServiceAPI
 * and binds a new smsAdapter to the RecyclerView, and the refresh icon reruns the loader of the
 * current mode. Mode 1 keeps the full response in smsModelList and shows a filtered copy in
 * smsModelListBack, which showSmsReady refills whenever the spinner category changes. sendSMS
 * routes a position in one of two ways: modes 1 and 2 go through a server cancel call whose
 * success opens the SMS or share screen and drops the entry, while mode 3 goes straight to an
 * intent.
 */
package ir.talnenex.minadental;

import adapter.smsAdapter;

import android.content.Intent;
import android.net.Uri;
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
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.JsonSyntaxException;

import java.util.ArrayList;
import java.util.List;

import model.smsCancelModel;
import model.smsModel;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import util.MyTextViewBold;

public class SmsActivity extends BaseActivity {

    /**
     * Intent extra key whose Integer value becomes kind in onCreate; 1, 2 and 3 select the three
     * modes, and any other value leaves the title and spinner row as laid out and sends no
     * request.
     */
    public static final String smsKind = "SmsKind";

    /**
     * Both services come from the same endpoint in onCreate; list loads go through serviceapi and
     * the cancel calls go through serviceapiCancel.
     */
    public ServiceAPI serviceapi;
    public ServiceAPI serviceapiCancel;
    smsAdapter adapter;
    /**
     * Full list from the latest load; each success callback replaces it with the response object
     * itself, so an adapter built earlier keeps pointing at the previous list.
     */
    List<smsModel>smsModelList=new ArrayList<smsModel>();
    /**
     * Mode 1 only: the subset of smsModelList matching the spinner category, which is the list the
     * mode 1 adapter shows and the one cancelSms indexes by position.
     */
    List<smsModel>smsModelListBack=new ArrayList<smsModel>();
    /**
     * Display mode read once from the intent; the loaders, the refresh listener and sendSMS all
     * branch on it.
     */
    int kind;
    RecyclerView rec;
    MyTextViewBold tit;
    ImageView refresh;
    LinearLayout spLin;
    private int index=0;
    AppCompatSpinner dropdown ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sms);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("ارسال اس ام اس");

        tit=(MyTextViewBold)findViewById(R.id.tit);
        dropdown = (AppCompatSpinner)findViewById(R.id.spinner1);
        // The extra must hold an Integer, because unboxing a missing extra throws
        // NullPointerException and a value of another type throws ClassCastException.
        kind=(int)getIntent().getSerializableExtra(smsKind);
        rec = (RecyclerView) findViewById(R.id.recyId);
        serviceapi=  ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        serviceapiCancel=  ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        refresh=(ImageView)findViewById(R.id.refresh);
        spLin=(LinearLayout)findViewById(R.id.spLin);

        // A span count of 1 lays the items out as a single-column list.
        GridLayoutManager gridLayoutManager=new GridLayoutManager(getBaseContext(),1);
        rec.setLayoutManager(gridLayoutManager);
        rec.setHasFixedSize(true);
        rec.setItemAnimator(new DefaultItemAnimator());

        // Only mode 1 shows the category spinner row, since only its loader filters by category.
        if(kind==1)//پیامک امداده ارسال
        {
            tit.setText(" پیامک اماده ارسال");
            spLin.setVisibility(View.VISIBLE);
            showSms();
        }else if(kind==2)//پیامک بلاک شده)
        {
            tit.setText(" پیامک های بلاک شده");
            spLin.setVisibility(View.GONE);
            showBlockSms();
        }else if(kind==3)//پیامک ارسال شده
        {
            tit.setText(" پیامک های ارسال شده");
            spLin.setVisibility(View.GONE);
            showInbox();
        }

        // Refresh reruns the loader chosen at start, which clears the lists and rebuilds the
        // adapter from a fresh response.
        refresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(kind==1) {
                    showSms();
                }else if(kind==2) {
                    showBlockSms();
                }else if(kind==3) {
                    showInbox();
                }

            }
        });

        // Spinner positions double as category ids: position 0 shows everything and position n
        // keeps messages whose title id is n, so reordering or inserting entries changes which
        // messages each entry selects.
        String[] items = new String[]{"همه موارد","تبریک تولد","چک های بیمار به خودش ","پرداختی بیمار ","چک های مطب ","توصیه های درمانی ","قرار ملاقات ","پیامک خوش آمد گویی "};
        ArrayAdapter<String> categoryAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_dropdown_item, items);
        dropdown.setAdapter(categoryAdapter);
        dropdown.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                Log.v("item", (String) adapterView.getItemAtPosition(i));
                // The selection event can fire before the first load completes; while the list is
                // empty the filter is skipped and adapter is still null, and showSms applies the
                // current selection itself once the response arrives.
                if(smsModelList!=null&&smsModelList.size()>0)
                    showSmsReady(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    /**
     * Rebuilds smsModelListBack in place instead of creating a new list, because the mode 1
     * adapter holds that same object and only needs notifyDataSetChanged. For example, with
     * category 2 and title ids 1, 2, 2, 5 in the full list, the two entries with id 2 are kept in
     * their original order.
     */
    public void showSmsReady(int category)
    {
        smsModelListBack.clear();
        for (int i = 0; i < smsModelList.size(); i++)
        {
            if(category==0)//همه موارد
                smsModelListBack.add(smsModelList.get(i));
            else {if (Integer.valueOf(smsModelList.get(i).getTitleId()).intValue() == category)
                smsModelListBack.add(smsModelList.get(i));
            }
        }
        // adapter must already be set here; in mode 1 it is the adapter over smsModelListBack.
        adapter.notifyDataSetChanged();
    }

    /**
     * position indexes the list the adapter shows, and status 1 means send while 2 means share.
     * Modes 1 and 2 ask the server first, passing 5 for send and 6 for share, while mode 3 opens
     * the screen directly; any other status does nothing.
     */
    public void sendSMS(int position,int status)
    {
        if(status==1)//ارسال پيامک
        {
            // In kind 1 the adapter shows smsModelListBack, so the check reads that list there.
            List<smsModel> shown = kind==1 ? smsModelListBack : smsModelList;
            // Sending needs a non-empty mobile number; with null or an empty string nothing
            // happens and no server call is made.
            if (shown.get(position).getMobile()!=null&&!shown.get(position).getMobile().equals("")){
                if(kind==1)//پیامک امداده ارسال
                {
                    cancelSms(position,5);
                }else if(kind==2)//پیامک بلاک شده)
                {
                    cancelBlockSms(position,5);
                }else if(kind==3)//باز کردن پیامک های ارسالی
                {
                    // The sms: URI with the number, plus the sms_body extra, opens a messaging app
                    // prefilled with recipient and text.
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + smsModelList.get(position).getMobile()));
                    i.putExtra("sms_body", smsModelList.get(position).getMessage());
                    startActivity(i);
                }
            }

        }else if(status==2)//share
        {
            // Sharing has no mobile check, so it also works for entries with no number.
            if(kind==1)//پیامک امداده ارسال
            {
                cancelSms(position,6);
            }else if(kind==2)//پیامک بلاک شده)
            {
                cancelBlockSms(position,6);
            }else if(kind==3)//باز کردن پیامک های ارسالی
            {
                // ACTION_SEND with text/plain lets the user pick any app that accepts shared text.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, smsModelList.get(position).getMessage());
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
            }
        }
    }

    /**
     * Mode 3 loader; it builds the adapter with mode value 3, while the other two loaders pass 1.
     */
    private void showInbox(){
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        // This empties the list object the current adapter may still hold, before the new response
        // replaces the field.
        smsModelList.clear();
        serviceapi.smsInbox(new Callback<List<smsModel>>() {
            @Override
            public void success(List<smsModel> messages, Response response) {
                try{
                    // The adapter wraps the response list itself, so later removals from
                    // smsModelList appear after notifyDataSetChanged.
                    smsModelList=messages;
                    adapter=new smsAdapter(smsModelList,SmsActivity.this,3);
                    rec.setAdapter(adapter);
                    pd.dismiss();
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                // On a network or HTTP error the dialog closes and the error text is shown; the
                // lists stay empty until the next successful load.
                pd.dismiss();
                Toast.makeText(SmsActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mode 1 loader, called from onCreate and refresh only when kind is 1.
     */
    private void showSms(){
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        smsModelList.clear();
        // Both lists are cleared so that a failed load leaves neither the full list nor the
        // filtered list holding stale entries.
        smsModelListBack.clear();
        serviceapi.showSms(new Callback<List<smsModel>>() {
            @Override
            public void success(List<smsModel> messages, Response response) {
                try{
                    // For kind 1 the adapter gets smsModelListBack, a separate list filled from
                    // the response by the category the spinner shows, so showSmsReady can clear
                    // and refill it without losing the full list.
                    smsModelList=messages;
                    if(kind==1)//پیامک امداده ارسال
                    {
                        adapter=new smsAdapter(smsModelListBack,SmsActivity.this,1);
                        rec.setAdapter(adapter);
                        // Applies the category already selected in the spinner, so a refresh keeps
                        // the current filter instead of resetting to all.
                        showSmsReady(dropdown.getSelectedItemPosition());
                    }else{
                        adapter=new smsAdapter(smsModelList,SmsActivity.this,1);
                        rec.setAdapter(adapter);
                    }
                    pd.dismiss();
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                pd.dismiss();
                Toast.makeText(SmsActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mode 2 loader; blocked messages are shown unfiltered, so cancelBlockSms indexes smsModelList
     * directly.
     */
    private void showBlockSms(){
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        smsModelList.clear();
        serviceapi.showBlockSms(new Callback<List<smsModel>>() {
            @Override
            public void success(List<smsModel> messages, Response response) {
                try{
                    smsModelList=messages;
                    adapter=new smsAdapter(smsModelList,SmsActivity.this,1);
                    rec.setAdapter(adapter);
                    pd.dismiss();
                }catch (JsonSyntaxException e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                pd.dismiss();
                Toast.makeText(SmsActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mode 1 cancel: stat is sent to the server as shareWith, and after the server agrees it also
     * picks which screen opens, 5 for SMS and 6 for share.
     */
    private void cancelSms(int position,int stat){//پیام امداده ارسال
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        smsCancelModel cancelModel=new smsCancelModel();
        // position must index smsModelListBack, the filtered list mode 1 shows, not the full list.
        cancelModel.setMsgId(smsModelListBack.get(position).getId());
        cancelModel.setShareWith(stat);
        // The server call comes first; the SMS or share screen opens only when the reply has
        // "error" false, and only then is the message dropped from both lists. Since position is
        // captured as an index, a refresh or spinner change before the reply arrives can make it
        // point at a different entry in smsModelListBack.
        serviceapiCancel.cancelsms(cancelModel,new Callback<Object>() {
            @Override
            public void success(Object reply, Response response) {
                try{
                    // The reply arrives as an untyped object and is reparsed from its string form.
                    // If the text does not parse or has no boolean error field, a JSONException is
                    // thrown and only printed, so nothing opens or is removed and the dialog just
                    // closes.
                    JSONObject json = new JSONObject(reply.toString());
                    Boolean error= json.getBoolean("error");
                    if(error==false)//پیامک کنسل شده و باید به سیمکارت منتقل گردد
                    {
                        if(stat==5) {//ارسال پيامک
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + smsModelListBack.get(position).getMobile()));
                            i.putExtra("sms_body", smsModelListBack.get(position).getMessage());
                            startActivity(i);
                        }else if(stat==6) { //share
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, smsModelListBack.get(position).getMessage());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }

                        // The entry is removed from the full list by matching id, because its
                        // index there differs from position whenever a filter is active; the loop
                        // stops after the first match, so duplicate ids leave later copies in
                        // place.
                        for (int i=0;i<smsModelList.size();i++)//حذف از مودل اصلی
                        {
                            if(smsModelList.get(i).getId()==smsModelListBack.get(position).getId())
                            {
                                smsModelList.remove(i);
                                break;
                            }
                        }
                        // This happens after the full-list search, because that search reads
                        // smsModelListBack.get(position) for the id to match.
                        smsModelListBack.remove(position);
                        adapter.notifyDataSetChanged();
                    } else {
                        // A reply with error true keeps the entry in both lists and opens nothing.
                        Toast.makeText(SmsActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                pd.dismiss();
                Toast.makeText(SmsActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

    /**
     * Mode 2 cancel, with the same reply handling as cancelSms, except that positions refer to
     * smsModelList, so one removal by index is enough.
     */
    private void cancelBlockSms(int position,int stat){//پیام بلاک شده
        final MaterialDialog pd = new MaterialDialog.Builder(this)
                .title("لطفا منتظر بمانید")
                .content("در حال اتصال...")
                .progress(true, 0)
                .widgetColor(R.color.red_primary)
                .show();

        smsCancelModel cancelModel=new smsCancelModel();
        // position indexes smsModelList, the list the mode 2 adapter shows.
        cancelModel.setMsgId(smsModelList.get(position).getId());
        cancelModel.setShareWith(stat);
        serviceapiCancel.cancelBlocksms(cancelModel,new Callback<Object>() {
            @Override
            public void success(Object reply, Response response) {
                try{
                    JSONObject json = new JSONObject(reply.toString());
                    Boolean error= json.getBoolean("error");
                    if(error==false)//پیامک کنسل شده و باید به سیمکارت منتقل گردد
                    {
                        if(stat==5) {//ارسال پيامک
                            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("sms:" + smsModelList.get(position).getMobile()));
                            i.putExtra("sms_body", smsModelList.get(position).getMessage());
                            startActivity(i);
                        }else if(stat==6) { //share
                            Intent sendIntent = new Intent();
                            sendIntent.setAction(Intent.ACTION_SEND);
                            sendIntent.putExtra(Intent.EXTRA_TEXT, smsModelList.get(position).getMessage());
                            sendIntent.setType("text/plain");
                            startActivity(sendIntent);
                        }
                        // Removal follows the startActivity call because the intent reads the
                        // message and mobile at position first.
                        smsModelList.remove(position);
                        adapter.notifyDataSetChanged();
                    } else{
                        Toast.makeText(SmsActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                    }
                    pd.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                pd.dismiss();
            }
            @Override
            public void failure(RetrofitError error) {
                pd.dismiss();
                Toast.makeText(SmsActivity.this,error.getMessage(),Toast.LENGTH_LONG).show();
            }
        });
    }

}
