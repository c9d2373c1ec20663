package ir.talnenex.minadental;

import android.support.v7.app.AppCompatActivity;
import android.view.MenuItem;

/**
 * The screens' common base. The Up arrow closes a screen that does not handle it itself; activity
 * results go on to the fragments through AppCompatActivity.
 */
public class BaseActivity extends AppCompatActivity {

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
