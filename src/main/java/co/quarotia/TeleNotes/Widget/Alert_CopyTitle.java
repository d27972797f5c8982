/*
 * Shows a dialog that asks for a title and then saves a copy of an existing note under that title.
 * The full constructors carry every field of the source note. onCreate builds the view, opens the
 * database handler and prefills the title. The submit listener picks the insert path from the From
 * tag. For checklist notes it inserts the copy first, then looks up the new row's id and attaches
 * the source note's checklist text and positions to it. Finally it opens the list screen that
 * matches From and dismisses itself.
 */
package co.quarotia.TeleNotes.Widget;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import co.quarotia.TeleNotes.CheckLIstbeen;
import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.MainActivity;
import co.quarotia.TeleNotes.Manual_note_List;
import co.quarotia.TeleNotes.New_SecretNote_List;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.Telenotes_list;
import co.quarotia.TeleNotes.User;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Implements View.OnClickListener, but its own onClick is empty; all submit work lives in the
 * anonymous listener set on the button in onCreate.
 */
public class Alert_CopyTitle extends Dialog implements
        View.OnClickListener {

    public Context c;
    public Dialog d;
    Button btnsub;
    int input = 0;
    String dateString = null;
    String timeString = null;
    String datetime = null;
    EditText edpass;
    TextView tvtext;
    UserSessionManager session;
    String storedPass = null;
    HashMap<String, String> user;
    String name = null;
    String no = null;
    String duration = null;
    String type = null;
    String time = null;
    String date = null;
    String description = null;
    /**
     * From selects the save branch: "Main", "Manual", "Telenotes" or "Secret". Any other value, or
     * null, saves nothing and only dismisses the dialog.
     */
    String From = null;
    /**
     * Id is the source note's id as text; it is parsed with Integer.parseInt when checklist rows
     * are copied, so a non-numeric value throws NumberFormatException there.
     */
    String Id = null;
    /**
     * A nonzero islist marks a checklist note, which makes the copy also take the source note's
     * checklist row.
     */
    int islist;
    int defaultfont;
    /**
     * issecrert is passed only on the Secret path; it keeps its default of 0 when the constructor
     * without it is used.
     */
    int issecrert;

    private DBHandler dbHandler;

    /**
     * Sets only the context, so From stays null and pressing submit just dismisses the dialog
     * without saving.
     */
    public Alert_CopyTitle(Context a) {
        super(a);
        this.c = a;

    }

    public Alert_CopyTitle(Context a, String Id, String name, String no,
                           String duration, String type, String time, int islist, String date, String description, int defaultfont, int issecrert, String From) {
        super(a);
        this.c = a;
        this.Id = Id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.time = time;
        this.islist = islist;
        this.date = date;
        this.description = description;
        this.defaultfont = defaultfont;
        this.issecrert = issecrert;
        this.From = From;


    }

    /**
     * Same as the constructor above but without issecrert, which therefore stays 0.
     */
    public Alert_CopyTitle(Context a, String Id, String name, String no,
                           String duration, String type, String time, int islist, String date, String description, int defaultfont, String From) {
        super(a);
        this.c = a;
        this.Id = Id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.time = time;
        this.islist = islist;
        this.date = date;
        this.description = description;
        this.defaultfont = defaultfont;
        this.From = From;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_enter_pass);
        // The database handler and session are created here rather than in the constructors, so
        // they exist only once the dialog is shown.
        dbHandler = new DBHandler(c);
        session = new UserSessionManager(c);
        user = session.getUserDetails();
        edpass = (EditText) findViewById(R.id.edpass);
        // The shared alert_enter_pass layout is reused; replacing the hint turns its input box
        // into a title prompt.
        edpass.setHint("Enter Title Of The Note");
        // A note named "Unknown" is titled after its number instead, e.g. name "Unknown" with no
        // "555" gives "Copy Of 555", while name "Shopping" gives "Copy Of Shopping".
        if (name != null) {
            if (name.equals("Unknown")) {
                edpass.setText("Copy Of " + no);
            } else {
                edpass.setText("Copy Of " + name);
            }
        } else {
            edpass.setText("Copy Of " + name);
        }
        // With TYPE_CLASS_TEXT the title is typed as plain visible
        // text.
        edpass.setInputType(InputType.TYPE_CLASS_TEXT);
        btnsub = (Button) findViewById(R.id.btnsubmit);
        tvtext = (TextView) findViewById(R.id.tvtext);
        tvtext.setVisibility(View.VISIBLE);
        btnsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (From != null) {
                    if (From.equals("Main")) {
                        Log.e("in", "MAIN Copy");

                        // The copy reuses every field of the source except the title, which is
                        // whatever is in the box when submit is pressed, an empty string included.
                        dbHandler.addUser(new User(edpass.getText().toString(), no, duration,
                                type, time, islist, date, description, defaultfont));
                        if (islist != 0) {
                            // Copy the checklist items of the source note onto the newly added note
                            Log.e("in", "islist ! 0");
                            // addUser must run first: the first entry returned by SortbyDate is
                            // taken as the freshly inserted copy, and its id becomes the owner of
                            // the copied checklist row.
                            ArrayList<User> users = dbHandler.SortbyDate();
                            String copyId = users.get(0).getId();
                            Log.e("id", users.get(0).getId() + "<");
                            // The checklist text and positions are both read by the source Id and
                            // stored together as one checklist entry for the copy's id.
                            String stex = dbHandler.geChecklistText(Integer.parseInt(Id));
                            String stpos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                            dbHandler.addChecklist(new CheckLIstbeen(Integer.parseInt(copyId), stex, stpos));
                        } else {
                            Log.e("in", "islist = 0");
                        }

                        // With FLAG_ACTIVITY_CLEAR_TOP, an instance of MainActivity already in the
                        // task has the activities above it cleared instead of getting a second
                        // copy stacked on top.
                        Intent i = new Intent(c, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        c.startActivity(i);

                    } else if (From.equals("Manual")) {
                        Log.e("in", "Manual Copy");

                        dbHandler.addUser(new User(edpass.getText().toString(), no, duration,
                                type, time, islist, date, description, defaultfont));
                        // The Manual branch builds its intent before saving and sets its flags
                        // just before starting it, with the same effect as the other branches.
                        Intent i = new Intent(c, Manual_note_List.class);

                        if (islist != 0) {
                            Log.e("in", "islist ! 0");
                            ArrayList<User> users = dbHandler.SortbyDate();
                            String copyId = users.get(0).getId();
                            Log.e("id", users.get(0).getId() + "<");
                            String stex = dbHandler.geChecklistText(Integer.parseInt(Id));
                            String stpos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                            dbHandler.addChecklist(new CheckLIstbeen(Integer.parseInt(copyId), stex, stpos));
                        } else {
                            Log.e("in", "islist = 0");
                        }
                        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        c.startActivity(i);

                    } else if (From.equals("Telenotes")) {
                        Log.e("in", "Telenotes Copy");

                        dbHandler.addUser(new User(edpass.getText().toString(), no, duration,
                                type, time, islist, date, description, defaultfont));
                        if (islist != 0) {
                            Log.e("in", "islist ! 0");
                            ArrayList<User> users = dbHandler.SortbyDate();
                            String copyId = users.get(0).getId();
                            Log.e("id", users.get(0).getId() + "<");
                            String stex = dbHandler.geChecklistText(Integer.parseInt(Id));
                            String stpos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                            dbHandler.addChecklist(new CheckLIstbeen(Integer.parseInt(copyId), stex, stpos));
                        } else {
                            Log.e("in", "islist = 0");
                        }

                        Intent i = new Intent(c, Telenotes_list.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        c.startActivity(i);

                    } else if (From.equals("Secret")) {
                        Log.e("in", "Secret Copy");
                        Log.e("issecrert", issecrert + "<");
                        // Secret copies go through add_secret_User, the only insert that also
                        // receives issecrert.
                        dbHandler.add_secret_User(new User(edpass.getText().toString(), no, duration,
                                type, time, islist, date, description, defaultfont, issecrert));
                        if (islist != 0) {
                            Log.e("in", "islist ! 0");
                            // For secret notes the new copy's id is taken from the first entry of
                            // SelectSecret rather than SortbyDate.
                            ArrayList<User> users = dbHandler.SelectSecret();
                            String copyId = users.get(0).getId();
                            Log.e("id", users.get(0).getId() + "<");
                            String stex = dbHandler.geChecklistText(Integer.parseInt(Id));
                            String stpos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                            dbHandler.addChecklist(new CheckLIstbeen(Integer.parseInt(copyId), stex, stpos));
                        } else {
                            Log.e("in", "islist = 0");
                        }

                        Intent i = new Intent(c, New_SecretNote_List.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        c.startActivity(i);

                    }
                }
                // dismiss runs after every branch, including when From matched none of them.
                dismiss();


            }
        });


    }


    @Override
    public void onClick(View view) {

    }



}
