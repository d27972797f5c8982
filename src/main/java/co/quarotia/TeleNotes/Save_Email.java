/*
 * Edits the backup profile. onCreate loads the stored profiles once and fills the form from the
 * first one. Save validates the address, then writes the name and e-mail either as a new row or
 * over the first row's id, and closes the screen. The list is not reloaded, so the choice between
 * adding and updating rests on what was read when the screen opened.
 */
package co.quarotia.TeleNotes;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import co.quarotia.TeleNotes.Globle.Globleclass;

import java.util.ArrayList;

/**
 * The backup profile: the name and e-mail address that the e-mail backups read from the first
 * profile row. Saving adds that row the first time and updates it afterwards.
 */
public class Save_Email extends AppCompatActivity {
    EditText edName, edEmail;
    Button btnSave;
    private DBHandler dbHandler;
    ArrayList<Profile> profiles;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Globleclass.dynamictheme(this);
        setContentView(R.layout.save_email);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        dbHandler = new DBHandler(this);
        edName = (EditText) findViewById(R.id.edName);
        edEmail = (EditText) findViewById(R.id.edEmail);
        btnSave = (Button) findViewById(R.id.btnSave);
        profiles = dbHandler.getUSER_PROFILE();
        // With no profile yet, the fields stay blank for a first entry.
        if (profiles.size() != 0) {
            edName.setText(profiles.get(0).getPro_name());
            edEmail.setText(profiles.get(0).getPro_email());
        }

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edName.getText().toString();
                String email = edEmail.getText().toString();
                // Only the e-mail is validated, so the name may be empty. An invalid address keeps
                // the screen open and shows an error on that field.
                if (!isValidEmail(email)) {
                    edEmail.setError("Please Enter Valid Email");
                } else {
                    if (profiles.size() == 0) {
                        dbHandler.addProfile(new Profile(name, email));
                    } else {
                        // Profile keeps its id as a string, so it is parsed back to an int for
                        // updateProfile.
                        dbHandler.updateProfile(name, email, Integer.parseInt(profiles.get(0).getId()));
                    }
                    finish();
                }
            }
        });
    }

    /**
     * Empty or null input is rejected before the pattern match, as in Feedback.
     */
    private static boolean isValidEmail(String email) {
        return !TextUtils.isEmpty(email) && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up closes without saving, so any edits in the fields are dropped.
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
