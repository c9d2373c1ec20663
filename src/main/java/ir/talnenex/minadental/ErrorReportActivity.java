package ir.talnenex.minadental;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

/**
 * Shows the text passed in the "Error" extra in an editable field; both buttons just close the
 * screen.
 */
public class ErrorReportActivity extends Activity {
    EditText ErrorMsg;
    String errorText="";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.reporterroelayout);
        ErrorMsg = (EditText)findViewById(R.id.ErrorMsg);
        Bundle extras = getIntent().getExtras();
        // With no extras, or no "Error" string, the field keeps its layout text and errorText
        // stays empty.
        if(extras!=null && extras.getString("Error")!=null)
        {
            errorText = extras.getString("Error");
            ErrorMsg.setText(errorText);
        }

         final Button okbtn = (Button)findViewById(R.id.send_ok);
        final Button cancelbtn = (Button)findViewById(R.id.Send_cancel);
        // The OK button sends nothing: like cancel, it only finishes the activity.
        okbtn.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });
        cancelbtn.setOnClickListener(new Button.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                finish();
            }
        });

    }
    
}
