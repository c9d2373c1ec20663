package ir.talnenex.minadental;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import service.ServiceAdapter;

/**
 * Edits the server address "ServerAddress" (host, or host:port) in the prefs "DaentServerPrefs",
 * which the login, the list, the calendar and the chart read.
 */
public class SettingActivity extends BaseActivity {
    SharedPreferences settings;
    EditText host;
    EditText port;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_setting);
        settings = getSharedPreferences(ServiceAdapter.PREFS_NAME, MODE_PRIVATE);
        host = (EditText) findViewById(R.id.setting_host);
        port = (EditText) findViewById(R.id.setting_port);
        String address = settings.getString(ServiceAdapter.SERVER_ADDRESS, ServiceAdapter.Default_Address);
        int colon = address.lastIndexOf(':');
        host.setText(colon < 0 ? address : address.substring(0, colon));
        port.setText(colon < 0 ? "" : address.substring(colon + 1));
    }

    public void onSave(View v) {
        String address = host.getText().toString().trim();
        if (address.isEmpty()) {
            host.setError(getString(R.string.error_field_required));
            return;
        }
        String p = port.getText().toString().trim();
        if (!p.isEmpty())
            address += ":" + p;
        settings.edit().putString(ServiceAdapter.SERVER_ADDRESS, address).commit();
        Toast.makeText(this, R.string.Successful, Toast.LENGTH_SHORT).show();
        finish();
    }
}
