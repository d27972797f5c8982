/*
 * Creates a plain-text manual note. Save first checks that the text is not empty. It then builds a
 * User with the current time and date, the session's default font and list flag 0, and adds it
 * through DBHandler. It leaves through onBackPressed, which starts MainActivity with CLEAR_TOP and
 * finishes this screen. The toolbar's Up goes the same way, as does the hardware Back.
 */
package co.quarotia.TeleNotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Writes a new manual note: a title and a text, stored as AlertCheckList stores its checklists
 * (number "ManualNotes", type "mannual") but with islist 0. The checklist button opens
 * AlertCheckList instead. MainActivity finishes when it opens this screen, so saving and Back
 * start it again.
 */
public class NewMannual extends AppCompatActivity {
    EditText edTitle, edNotes;
    Button btnSave, btnChecklist;
    private DBHandler dbHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
        setContentView(R.layout.new_mannual);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHandler = new DBHandler(this);
        edTitle = (EditText) findViewById(R.id.edtitle);
        edNotes = (EditText) findViewById(R.id.edNotes);
        btnSave = (Button) findViewById(R.id.btnSave);
        btnChecklist = (Button) findViewById(R.id.btnChecklist);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the text is checked: an empty title is saved as an empty name, and text of
                // spaces alone counts as not empty.
                if (edNotes.getText().toString().equals("")) {
                    edNotes.setError("Empty text Can't be Save");
                } else {
                    // Same time and date formats as AlertCheckList; the font is the session's
                    // default ("0", "1" or "2").
                    Date date = new Date(System.currentTimeMillis());
                    // The time is a 12-hour clock with AM/PM, such as 2:05 PM. The datetime is
                    // zero-padded on a 24-hour clock, so these strings sort as text in time order.
                    String timeString = new SimpleDateFormat("h:mm a").format(date);
                    String datetime = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault()).format(date);
                    // The default font is stored as a string and parsed here. A missing value
                    // makes parseInt throw, and the note is then not saved.
                    int font = Integer.parseInt(new UserSessionManager(NewMannual.this).getUserDetails().get(Globleclass.Defaultfont));
                    // The row is added before the screen is left, so the MainActivity started next
                    // reads the new note.
                    dbHandler.addUser(new User(edTitle.getText().toString(), "ManualNotes", "0", "mannual", timeString, 0, datetime, edNotes.getText().toString(), font));
                    onBackPressed();
                }
            }
        });
        btnChecklist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checklist dialog runs on this activity. This screen stays beneath it, and
                // the text typed here is not saved by this button.
                new AlertCheckList(NewMannual.this).show();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        Intent i = new Intent(this, MainActivity.class);
        // CLEAR_TOP reuses a MainActivity already in the task by clearing whatever sits above it.
        // With none present, a new one is started.
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(i);
        finish();
    }
}
