/*
 * Signs a user in against the server and routes them by account type. onCreate fills the form from
 * private preferences, sets up the contact-info image, and asks in one request for whichever
 * storage, audio and camera permissions are not yet granted. Onlogin, bound from the layout, first
 * sets the shared endpoint address and saves the form choices, then builds the service client, so
 * the call goes to the stored server. On success it copies lock and coding settings from the first
 * Login record into static fields of both treatment-detail activities, then opens the
 * patient-creation or patient-list screen.
 */
package ir.talnenex.minadental;

import android.Manifest;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;

import model.Login;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAPI;
import service.ServiceAdapter;

import widget.Utils;

public class LoginActivity extends BaseActivity {
    /**
     * Extra key that carries the Login record to the next screen.
     */
    public static final String ARG_LOGIN = "patient_login";
    AlertDialog.Builder builder;
    EditText edit_username = null;
    EditText edit_password = null;
    CheckBox saveLogin = null;
    SharedPreferences settings;
    public ServiceAPI serviceapi;
    AlertDialog dialog;
    ImageView logintelimg;


    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login);

        // The same preferences file that Onlogin reads the server address from and writes saved
        // credentials to.
        settings = getSharedPreferences("DaentServerPrefs", MODE_PRIVATE);
        edit_username = (EditText) findViewById(R.id.edit_username);
        edit_password = (EditText) findViewById(R.id.edit_password);
        saveLogin = (CheckBox) findViewById(R.id.saveLogin);
        logintelimg = (ImageView)findViewById(R.id.logintelimg);
        saveLogin.setChecked(settings.getBoolean("saveLogin", false));
        // The username is restored even when saveLogin is off; the password is restored only when
        // it is on.
        edit_username.setText(settings.getString("username", "admin"));
        if (saveLogin.isChecked()) {
            edit_username.setText(settings.getString("username", "admin"));
            edit_password.setText(settings.getString("password", "1234"));
        }

        builder = new AlertDialog.Builder(this);
        builder.setTitle("Modify Customer Details");
        // Tapping the image shows the contact text in a dialog with clickable links.
        logintelimg.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                TextView txt = new TextView(LoginActivity.this);

                txt.setText(getText(R.string.contactInfo));
                txt.setLinksClickable(true);
                txt.setMovementMethod(LinkMovementMethod.getInstance());
                txt.setPadding(30, 30, 30, 30);

                AlertDialog.Builder contactbuilder = Utils.MakeDialog(LoginActivity.this, getString(R.string.contactInfo), txt);

                contactbuilder.show();


            }
        });
      
        // Android shows only the first of several requests made at once, so the missing ones go in one.
        List<String> missing = new ArrayList<String>();
        for (String permission : new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA})
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED)
                missing.add(permission);
        if (!missing.isEmpty())
            ActivityCompat.requestPermissions(this, missing.toArray(new String[0]), 23);

    }

    public void Onlogin(View v) {
        if (settings != null) {
            // Written to the static ServiceAdapter.ENDPOINTAddress, which other screens also read
            // when they build service clients; it must be set before GetService below.
            ServiceAdapter.ENDPOINTAddress = settings.getString("ServerAddress", "203.0.113.10");
            // Credentials are written only when the box is ticked; unticking it leaves earlier
            // saved values in place, though onCreate then skips the password.
            if (saveLogin.isChecked()) {
                settings.edit().putString("username", edit_username.getText().toString()).commit();
                settings.edit().putString("password", edit_password.getText().toString()).commit();
            }
            settings.edit().putBoolean("saveLogin", saveLogin.isChecked()).commit();
        }
        // Built after the address update, so this login uses the current server setting.
        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        // Without a connection, only a toast is shown and no request is made.
        if (Utils.haveInternet(this)) {
        	
        	// Indeterminate progress dialog; both callbacks dismiss it before doing anything else.
        	final MaterialDialog pd = new MaterialDialog.Builder(this)
                    .title("لطفا منتظر بمانید")
                    .content("در حال اتصال...")
                    .progress(true, 0)
                    .widgetColorRes(R.color.red_primary)
                    .show();
        	
            // The literal "ANDROID" is sent as the third argument, after the username and
            // password.
            serviceapi.login(edit_username.getText().toString(), edit_password.getText().toString(), "ANDROID", new Callback<List<Login>>() {

                @Override
                public void success(List<Login> arg0, Response arg1) {
                	pd.dismiss();
                	// Only the first Login record is used, and only when its error flag is false.
                	if (arg0 != null && arg0.size() > 0 && !arg0.get(0).getError()) {
                    treatmentDetailActivity.appLockUnitPrice = arg0.get(0).getAppLockUnitPrice();
					treatmentDetailActivityPlan.appLockUnitPrice =arg0.get(0).getAppLockUnitPrice();
					treatmentDetailActivity.appToothCoding = arg0.get(0).getAppToothCoding();
					treatmentDetailActivityPlan.appToothCoding = arg0.get(0).getAppToothCoding();
					treatmentDetailActivity.employeeId = arg0.get(0).getEmployeeId();
					treatmentDetailActivityPlan.employeeId =arg0.get(0).getEmployeeId();
					// A null lock flag from the server defaults to true in both activities.
					if (arg0.get(0).getAppLockBaseDate()!=null)
                    {
                    	treatmentDetailActivity.appLockBaseDate =arg0.get(0).getAppLockBaseDate();
                    	treatmentDetailActivityPlan.appLockBaseDate =arg0.get(0).getAppLockBaseDate();
                    }					
                    else
                    {
                    	treatmentDetailActivity.appLockBaseDate = true;
                    	treatmentDetailActivityPlan.appLockBaseDate = true;
                    }	
                    if (arg0.get(0).getAppLockChangeDenCount()!=null)
                    {
                    	treatmentDetailActivity.appLockChangeDenCount = arg0.get(0).getAppLockChangeDenCount();
                    	treatmentDetailActivityPlan.appLockChangeDenCount =arg0.get(0).getAppLockChangeDenCount(); 
                    }
                    else
                    {
	                    treatmentDetailActivity.appLockChangeDenCount = true;
	                    treatmentDetailActivityPlan.appLockChangeDenCount = true; 
                    }
                	}
                    // Same success test as above. A username equal, ignoring case, to
                    // Login.PatientLogin opens patient creation and keeps this screen on the back
                    // stack; any other account opens the patient list and finishes login.
                    if (arg0 != null && arg0.size() > 0 && !arg0.get(0).getError() && arg0.get(0).getLoginusername().equalsIgnoreCase(Login.PatientLogin)) {

                        Intent frm = new Intent(LoginActivity.this, PersonCreateActivity.class);

                        frm.putExtra(ARG_LOGIN, arg0.get(0));
                        startActivity(frm);
                    } else if (arg0 != null && arg0.size() > 0 && !arg0.get(0).getError()) {
                        Intent frm = new Intent(LoginActivity.this, PersonListActivity.class);

                        frm.putExtra(ARG_LOGIN, arg0.get(0));
                        startActivity(frm);

                        finish();
                    } else if (arg0 != null && arg0.size() > 0 && arg0.get(0).getMessage() != null) {
                        // An error record with a message shows that message; anything else,
                        // including an empty or null list, gets the fixed text below.
                        Toast.makeText(LoginActivity.this, arg0.get(0).getMessage(), Toast.LENGTH_LONG).show();
                    } else {
                        Toast.makeText(LoginActivity.this, "خطا در اتصال.رمز عبور یا نام کاربری شما اشتباه است.لطفا مجدد تلاش کنید", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void failure(RetrofitError error) {
                	pd.dismiss();
                    // A failure without a message only closes the progress dialog.
                    if (error.getMessage() != null) {
                        Toast.makeText(LoginActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
                    }

                }
            });
        } else {
            Toast.makeText(LoginActivity.this, "دسترسی به شبکه وجود ندارد لطفا اتصال خویش را چک کنید", Toast.LENGTH_LONG).show();
        }

    }

    /**
     * Opens SettingActivity; like Onlogin, it is bound from the layout.
     */
    public void OnSetting(View v) {

        startActivity(new Intent(LoginActivity.this, SettingActivity.class));
    }
}
