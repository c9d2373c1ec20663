/*
 * Loads the notes for patientId and toothId through ServiceAPI into an ArrayAdapter whose rows
 * carry edit and delete buttons. One dialog serves both adding and editing. A save goes through
 * CreateNote or UpdateNote, then uploads the picked photo under the reply note's id if there is
 * one, then reloads the list. The photo field is shared state: the dialog clears it,
 * onActivityResult fills it and the saved callback reads it.
 */
package ir.talnenex.minadental;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.List;

import model.Model;
import model.Note;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;
import retrofit.mime.TypedFile;

import service.ServiceAPI;
import service.ServiceAdapter;

import widget.DentitionUI;
import widget.Utils;

/**
 * The clinical notes of one tooth (extra "ToothId"), or of all the patient's teeth when the extra
 * is absent: each note with its date, severity, text and photo; a note is added (with a tooth),
 * changed or deleted here, and the dentition chart colours the tooth by its latest note.
 */
public class NotesActivity extends BaseActivity {

    /**
     * Request code for the image picker; onActivityResult accepts only this code.
     */
    private static final int PICK_PHOTO = 1;

    /**
     * Both ids come from intent extras and default to 0; a toothId of 0 puts the screen in
     * all-teeth mode.
     */
    private int patientId;
    private int toothId;
    private ServiceAPI serviceapi;
    private ArrayAdapter<Note> adapter;
    private ProgressBar progress_bar;
    /**
     * The copied image waiting to be uploaded with the next save, or null when none was picked
     * since the dialog opened.
     */
    private File photo;
    /**
     * The button of the dialog now open, kept so onActivityResult can relabel it once a photo is
     * copied.
     */
    private Button pickPhoto;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notes);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        patientId = getIntent().getIntExtra("PatientId", 0);
        toothId = getIntent().getIntExtra("ToothId", 0);
        // With toothId 0 the title reads as all notes; otherwise it is note_tooth formatted with
        // the tooth number.
        setTitle(toothId == 0 ? getString(R.string.dent_all_notes) : getString(R.string.note_tooth, toothId));
        if (toothId == 0) {
            findViewById(R.id.note_add).setVisibility(View.GONE);
        }
        progress_bar = (ProgressBar) findViewById(R.id.progress_bar);

        adapter = new ArrayAdapter<Note>(this, R.layout.item_note) {
            @Override
            public View getView(int position, View row, ViewGroup parent) {
                // A recycled row is reused, and both click listeners below are set again on every
                // bind so they act on this row's note and not on the note the row showed before.
                if (row == null) {
                    row = getLayoutInflater().inflate(R.layout.item_note, parent, false);
                }
                final Note note = getItem(position);
                // The strip colour comes from the note's severity. In all-teeth mode the date line
                // also gets the tooth label, since rows from many teeth are mixed.
                row.findViewById(R.id.note_severity).setBackgroundColor(DentitionUI.severityColor(note.getSeverity()));
                ((TextView) row.findViewById(R.id.note_date)).setText(toothId == 0
                        ? getString(R.string.note_tooth, note.getToothId()) + " - " + note.getNoteDate()
                        : note.getNoteDate());
                ((TextView) row.findViewById(R.id.note_content)).setText(note.getContent());
                ImageView image = (ImageView) row.findViewById(R.id.note_photo);
                // A null or empty path hides the image, so a recycled row does not keep showing an
                // earlier note's photo.
                if (note.getPath() != null && !note.getPath().isEmpty()) {
                    image.setVisibility(View.VISIBLE);
                    Picasso.with(NotesActivity.this).load(note.getPath()).into(image);
                } else {
                    image.setVisibility(View.GONE);
                }
                row.findViewById(R.id.note_edit).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        showNoteDialog(note);
                    }
                });
                row.findViewById(R.id.note_delete).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        confirmDelete(note);
                    }
                });
                return row;
            }
        };
        ((ListView) findViewById(R.id.notes_list)).setAdapter(adapter);

        serviceapi = ServiceAdapter.GetService(ServiceAdapter.ENDPOINTAddress);
        // The first fetch; each later save or delete calls load again instead of editing the list
        // locally.
        load();
    }

    private void load() {
        progress_bar.setVisibility(View.VISIBLE);
        serviceapi.GetPatientsNote(patientId, toothId, new Callback<List<Note>>() {
            @Override
            public void success(List<Note> notes, Response response) {
                // The whole list is replaced by the reply, and a null reply leaves it empty rather
                // than failing.
                adapter.clear();
                if (notes != null) {
                    adapter.addAll(notes);
                }
                progress_bar.setVisibility(View.GONE);
            }

            @Override
            public void failure(RetrofitError error) {
                failed();
            }
        });
    }

    /**
     * The single failure path for loading, saving, uploading and deleting: it hides the spinner
     * and shows a toast.
     */
    private void failed() {
        progress_bar.setVisibility(View.GONE);
        Toast.makeText(this, R.string.note_failed, Toast.LENGTH_LONG).show();
    }

    public void onAddNote(View view) {
        showNoteDialog(null);
    }

    /** Writes a new note (note is null) or changes one, with an optional photo. */
    private void showNoteDialog(final Note note) {
        // A fresh form is inflated for every dialog, so no input is carried over from a previous
        // one.
        final View form = getLayoutInflater().inflate(R.layout.dialog_note, null);
        final RadioGroup severity = (RadioGroup) form.findViewById(R.id.note_severity_group);
        final EditText text = (EditText) form.findViewById(R.id.note_text);
        // Cleared so that a photo picked in an earlier dialog is not uploaded with this note.
        photo = null;
        pickPhoto = (Button) form.findViewById(R.id.note_pick_photo);
        pickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The chosen image comes back through onActivityResult with PICK_PHOTO.
                startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), PICK_PHOTO);
            }
        });
        if (note != null) {
            // The radio buttons are tagged with severities as strings; severity 2, for example,
            // checks the button tagged "2".
            severity.check(severity.findViewWithTag(String.valueOf(note.getSeverity())).getId());
            text.setText(note.getContent());
        }
        new AlertDialog.Builder(this)
                .setTitle(toothId == 0 ? getString(R.string.note_tooth, note.getToothId()) : getTitle().toString())
                .setView(form)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        int level = Integer.parseInt((String) form.findViewById(severity.getCheckedRadioButtonId()).getTag());
                        String content = text.getText().toString();
                        if (note == null) {
                            // A new note gets the screen's patient and tooth.
                            serviceapi.CreateNote(new Note(patientId, toothId, level, content), saved);
                        } else {
                            // An edit changes the adapter's own Note object in place before
                            // sending it, and the list is then reloaded anyway.
                            note.setSeverity(level);
                            note.setContent(content);
                            serviceapi.UpdateNote(note, saved);
                        }
                    }
                })
                .show();
    }

    /**
     * Shared by create and update. A null reply or a set error flag counts as failure. With a
     * photo, the upload uses the id from the reply note and the list reloads after it; without
     * one, the list reloads at once.
     */
    private final Callback<Note> saved = new Callback<Note>() {
        @Override
        public void success(Note note, Response response) {
            // Boolean.TRUE.equals treats a null error flag as no error.
            if (note == null || Boolean.TRUE.equals(note.getError())) {
                failed();
            } else if (photo != null) {
                serviceapi.UploadNotePhoto(new TypedFile("image/jpeg", photo), note.getId(), new Callback<Model>() {
                    @Override
                    public void success(Model model, Response response) {
                        load();
                    }

                    @Override
                    public void failure(RetrofitError error) {
                        failed();
                    }
                });
            } else {
                load();
            }
        }

        @Override
        public void failure(RetrofitError error) {
            failed();
        }
    };

    private void confirmDelete(final Note note) {
        Utils.MakeDialog(this, getString(R.string.note_delete), getString(R.string.note_delete_confirm),
                getString(android.R.string.ok), getString(android.R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // After a delete the list is reloaded from the server rather than edited
                        // locally.
                        serviceapi.DeleteNote(note.getId(), new Callback<Note>() {
                            @Override
                            public void success(Note deleted, Response response) {
                                load();
                            }

                            @Override
                            public void failure(RetrofitError error) {
                                failed();
                            }
                        });
                    }
                }).show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick or a result without a Uri leaves photo unchanged.
        if (requestCode == PICK_PHOTO && resultCode == RESULT_OK && data != null && data.getData() != null) {
            // The file name is fixed, so each pick overwrites the previous copy in the cache dir.
            File file = new File(getCacheDir(), "note_photo.jpg");
            try (InputStream in = getContentResolver().openInputStream(data.getData());
                 OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    out.write(buffer, 0, n);
                }
                // Set only after the whole stream has been copied; on an IOException photo keeps
                // its earlier value.
                photo = file;
                pickPhoto.setText(R.string.note_photo_chosen);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
