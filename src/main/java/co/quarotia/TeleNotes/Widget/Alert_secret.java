/*
 * Asks for the master password before it opens a note from a home-screen widget. onCreate reads
 * the stored password from the session and the note's fields from the intent extras. The OK button
 * compares the typed text with that password. On a match, checklist notes go to New_Full_Checklist
 * with their split items, and plain notes go to EditNotes. Both get the note's fields, the widget
 * id and From set to "Widget", and this activity then finishes. The close icon finishes it without
 * opening anything.
 */
package co.quarotia.TeleNotes.Widget;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import co.quarotia.TeleNotes.EditNotes;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.New_Full_Checklist;
import co.quarotia.TeleNotes.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Alert_secret extends AppCompatActivity {
    EditText edpass;
    UserSessionManager session;
    String storedPass = null;
    HashMap<String, String> user;
    Button btn_ok;
    ImageView img_close;
    String id = null;
    String no = null;
    String name = null;
    String date = null;
    String time = null;
    String description = null;
    String getStringPos = null;
    int islist = 0;
    int issecret = 0;
    int wid = 0;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.alert_enter_pass);
        session = new UserSessionManager(this);
        user = session.getUserDetails();
        // storedPass is read once here; if no master password is stored it stays null, and the OK
        // button then does nothing for non-empty input.
        storedPass = user.get(Globleclass.MASTER_Pass);
        edpass = (EditText) findViewById(R.id.edpass);
        btn_ok = (Button) findViewById(R.id.btnsubmit);
        img_close = (ImageView) findViewById(R.id.img_close);

        // Without extras, every note field keeps its default: null for the strings and 0 for
        // islist, issecret and wid.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            id = extras.getString("ID");
            Log.e("ID", id);
            name = extras.getString("Name");
            // The getInt defaults make a missing ISLIST, ISSecret or widid read as 0, so a missing
            // ISLIST sends the note down the plain-note path.
            islist = extras.getInt("ISLIST", 0);
            description = extras.getString("MSg");
            date = extras.getString("Date");
            no = extras.getString("Number");
            time = extras.getString("Time");
            issecret = extras.getInt("ISSecret", 0);
            wid = extras.getInt("widid", 0);

            Log.e("name", name + "<<");
            Log.e("name", name + "<<");
            Log.e("islist", islist + "<<");
            Log.e("description", description + "<<");
            Log.e("date", date + "<<");
            Log.e("no", no + "<<");
            Log.e("time", time + "<<");
            Log.e("issecret", issecret + "<<");
            Log.e("wid", wid + "<<");

        }
        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty box is flagged before any comparison and never reaches the password
                // check.
                if (edpass.getText().toString().equals("")) {
                    edpass.setError("Please Enter Master Password");

                } else {
                    if (storedPass != null) {
                        // Plain string equality, so case and spaces must match exactly.
                        if (storedPass.equals(edpass.getText().toString())) {
                            if(islist!=0){
                                // Checklist items are separated by bullets; the first chunk precedes the first bullet
                                List<String> myList = new ArrayList<String>(Arrays.asList(description.split("●")));
                                if (myList.size() != 0) {
                                    // Worked example: "Shop●milk●eggs" splits into
                                    // ["Shop","milk","eggs"]; removing index 0 leaves
                                    // ["milk","eggs"] as the "test" list, while "joined" still
                                    // carries the whole string.
                                    myList.remove(0);
                                    Intent i1 = new Intent(Alert_secret.this, New_Full_Checklist.class);
                                    // The widget id is appended as the last path segment of the
                                    // intent data, e.g. wid 7 ends the path in "/7", and it is
                                    // also sent as the widid extra.
                                    Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"),
                                            String.valueOf(wid));
                                    // The cast holds because myList was built as an ArrayList.
                                    i1.putStringArrayListExtra("test", (ArrayList<String>) myList);
                                    i1.putExtra("joined", description);
                                    i1.putExtra("title", name);
                                    i1.putExtra("ID", id);
                                    i1.putExtra("Number", no);
                                    i1.putExtra("Date", date);
                                    i1.putExtra("Time", time);
                                    i1.setData(data);
                                    i1.putExtra("widid", wid);
                                    i1.putExtra("From", "Widget");
                                    i1.putExtra("ISLIST", islist);
                                    i1.putExtra("ISSecret", issecret);
                                    startActivity(i1);
                                    finish();
                                } else {
                                    // Same extras as the branch above, except that "joined" is an
                                    // empty string.
                                    Intent i1 = new Intent(Alert_secret.this, New_Full_Checklist.class);
                                    Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"),
                                            String.valueOf(wid));
                                    i1.putStringArrayListExtra("test", (ArrayList<String>) myList);
                                    i1.putExtra("joined", "");
                                    i1.putExtra("title", name);
                                    i1.putExtra("ID", id);
                                    i1.putExtra("Number", no);
                                    i1.putExtra("Date", date);
                                    i1.putExtra("Time", time);
                                    i1.setData(data);
                                    i1.putExtra("widid", wid);
                                    i1.putExtra("From", "Widget");
                                    i1.putExtra("ISLIST", islist);
                                    i1.putExtra("ISSecret", issecret);
                                    startActivity(i1);
                                    finish();

                                }


                            }else{
                                // Plain notes pass the text under "MSg" and the title under
                                // "Name", whereas the checklist path uses "joined" and "title".
                                Intent i = new Intent(Alert_secret.this, EditNotes.class);
                                Uri data = Uri.withAppendedPath(Uri.parse("\"ABCD\"://widget/id/"),
                                        String.valueOf(wid));
                                i.putExtra("widid", wid);
                                i.putExtra("ID", id);
                                i.putExtra("Number", no);
                                i.putExtra("MSg", description);
                                i.putExtra("Date", date);
                                i.putExtra("Time", time);
                                i.setData(data);
                                i.putExtra("Name", name);
                                i.putExtra("From", "Widget");
                                i.putExtra("ISLIST", islist);
                                i.putExtra("ISSecret", issecret);
                                startActivity(i);
                                finish();
                            }
                        } else {
                            // A wrong password only sets an error on the field; the activity stays
                            // open for another try.
                            edpass.setError("Password Not Matched ");
                        }
                    }

                }
            }
        });
        // Closing finishes without starting any other activity.
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
}
