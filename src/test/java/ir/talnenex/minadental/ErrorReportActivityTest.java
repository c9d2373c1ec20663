/*
 * Opens the error-report screen with an exception name in its "Error" extra. It checks that the
 * ErrorMsg field shows that text unchanged and that the cancel button closes the screen.
 */
package ir.talnenex.minadental;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ErrorReportActivityTest {
    @Test
    public void showsTheErrorItIsGiven() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ErrorReportActivity.class)
                .putExtra("Error", "java.lang.NullPointerException");
        ErrorReportActivity a = Robolectric.buildActivity(ErrorReportActivity.class, intent).setup().get();
        assertEquals("java.lang.NullPointerException", ((EditText) a.findViewById(R.id.ErrorMsg)).getText().toString());
        // Send_cancel must close the screen with no further step; isFinishing turns true as soon
        // as finish() has been called.
        a.findViewById(R.id.Send_cancel).performClick();
        assertTrue(a.isFinishing());
    }
}
