package ir.talnenex.minadental;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import java.io.Serializable;

import model.Photo;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

import service.ServiceAdapter;

/**
 * Edits the caption of the photo given as "Photo" and saves it. A saved caption finishes with
 * RESULT_OK and the stored photo under "Photo".
 */
public class PhotoTextActivity extends BaseActivity {
    Photo photo;
    EditText content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_text);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        photo = (Photo) getIntent().getSerializableExtra(PhotoDrawActivity.ARG_PHOTO);
        content = (EditText) findViewById(R.id.photo_content);
        if (savedInstanceState == null)
            content.setText(photo.getContent());
    }

    public void onSave(View v) {
        photo.setContent(content.getText().toString());
        ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress).SetPhotoContent(photo, new Callback<Photo>() {
            @Override
            public void success(Photo result, Response response) {
                if (result.getError()) {
                    Toast.makeText(PhotoTextActivity.this, result.getMessage(), Toast.LENGTH_LONG).show();
                    return;
                }
                Toast.makeText(PhotoTextActivity.this, R.string.Successful, Toast.LENGTH_SHORT).show();
                setResult(RESULT_OK, new Intent().putExtra(PhotoDrawActivity.ARG_PHOTO, (Serializable) result));
                finish();
            }

            @Override
            public void failure(RetrofitError error) {
                Toast.makeText(PhotoTextActivity.this, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
