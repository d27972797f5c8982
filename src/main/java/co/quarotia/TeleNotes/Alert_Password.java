/*
 * Collects and confirms a master password in a title-less dialog, then marks one note or a batch
 * of notes as secret and opens a list screen. The constructor used sets the mode: FRM picks the
 * branch in the submit handler, and either Id with the note fields or idlist supplies what that
 * branch reads. On a valid submit, each branch stores the password through UserSessionManager and
 * sets the secret flag to 2 through DBHandler. All branches except the fallback also rewrite the
 * widget preference string of each affected note, and every branch then starts the next activity
 * and dismisses itself.
 */
package co.quarotia.TeleNotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class Alert_Password extends Dialog implements View.OnClickListener {


    public Context c;
    private DBHandler dbHandler;
    public Dialog d;
    UserSessionManager session;
    /**
     * Single-note branches build the widget string from Id, Num, Name, Date, TIme, Msg and islist.
     * Only the eleven-argument constructor fills Num through Name, so with the other constructors
     * they stay null and Java concatenation writes them as the text null.
     */
    String dateString = null, timeString = null, datetime = null, Id = null, FRM = null, Num = null, Msg = null, Date = null, TIme = null, Name = null, Dur = null, Type = null
            , getStringPos = null;
    int islist = 0;
    /**
     * Set only by the list constructor; the MUL, Manual_MUL and Telelist_MUL branches call
     * idlist.toString() and idlist.size(), so they require this constructor.
     */
    List<String> idlist = null;

    Button btnsub;
    EditText edpass, edConfimpas;
    ArrayList<User> users = null;

    public Alert_Password(Context context) {
        super(context);
        this.c = context;
    }

    /**
     * Leaves FRM null, so a submit from a dialog built this way always takes the fallback branch.
     */
    public Alert_Password(Context context, String ID) {
        super(context);
        this.c = context;
        this.Id = ID;

    }

    public Alert_Password(Context context, String ID, String FRM) {
        super(context);
        this.c = context;
        this.Id = ID;
        this.FRM = FRM;

    }

    /**
     * The only constructor that supplies every note field the single-note widget strings need.
     */
    public Alert_Password(Context context, String Id, String Num, String Msg, String Date, String TIme, String Name, String Dur, String Type, int islist, String FRM) {
        super(context);
        this.c = context;
        this.Id = Id;
        this.Num = Num;
        this.Msg = Msg;
        this.Date = Date;
        this.TIme = TIme;
        this.Name = Name;
        this.Dur = Dur;
        this.Type = Type;
        this.islist = islist;
        this.FRM = FRM;
    }

    /**
     * Leaves Id null, so the list must be paired with one of the three multi-note FRM values; any
     * other value reaches Integer.parseInt(Id) with null and throws.
     */
    public Alert_Password(Context context, List<String> list, String FRM) {
        super(context);
        this.c = context;
        this.idlist = list;
        this.FRM = FRM;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView; calling this
        // afterwards throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_password);
        // The handler and session are created here, before the button listener is attached, so
        // every branch below can use them.
        dbHandler = new DBHandler(c);
        session = new UserSessionManager(c);

        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
        Date date = new Date(System.currentTimeMillis());
        dateString = sdf_date.format(date);
        timeString = sdf_time.format(date);
        datetime = dateFormat.format(date);


        edpass = (EditText) findViewById(R.id.edpass);
        edConfimpas = (EditText) findViewById(R.id.edConpass);


        btnsub = (Button) findViewById(R.id.btnsub);
        btnsub.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checks run in a fixed order and only the first failure is flagged, so a short
                // password reports its length before any mismatch is reported.
                if (edpass.getText().toString().equals("")) {
                    edpass.setError("Please Enter Master Password");
                } else if (edConfimpas.getText().toString().equals("")) {
                    edConfimpas.setError("Please Confirm Your Password");
                } else if (edpass.getText().toString().length() < 6) {
                    edpass.setError("Enter Atlest Six digit Password ");
                } else if (!edConfimpas.getText().toString().equals(edpass.getText().toString())) {
                    edConfimpas.setError("Password Not Matched to Confirm Password");
                } else {
                    // The null test comes before equals, so a null FRM skips every named mode and
                    // lands in the final else.
                    if (FRM != null && FRM.equals(("MUL"))) {
                        Log.e("LIst", "" + idlist.toString());
                        Log.e("FRM", FRM + "<");
                        // The loop below indexes users by the position in idlist, so MultiSelect
                        // must return at least idlist.size() users in matching order, or
                        // users.get(i) throws.
                        users = dbHandler.MultiSelect(idlist);
                        for (int i = 0; i < idlist.size(); i++) {
                            int getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                            // Fields are joined with two U+2666 characters, giving nine fields:
                            // id, number, name, date, time, description, list flag, check position
                            // and the secret flag "2".
                            String seprator1 = "\u2666\u2666";
                            getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));
                            Log.e("getStringPos", getStringPos + "<");
                            String save = users.get(i).getId() + seprator1 + users.get(i).getNo() + seprator1 + users.get(i).getName() + seprator1
                                    + users.get(i).getDate() + seprator1 + users.get(i).getTime() + seprator1 + users.get(i).getDescription()
                                    + seprator1 + users.get(i).getISLISt() + seprator1 + getStringPos + seprator1 + "2";
                            // The preference key is "Widget" plus the widget id, so a widget id of
                            // 7 gives the key "Widget7".
                            Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb, save, getwidfrmdb);
                            // Runs once per note with the same text, so an empty idlist never
                            // stores the password, although the activity below still starts.
                            session.MASTERPASS(edpass.getText().toString());
                            dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 2);
                        }
                        Intent iq = new Intent(c, MainActivity.class);
                        // Clearing the task makes MainActivity the only activity left; NEW_TASK
                        // also lets the start work when c is not an Activity context.
                        iq.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        c.startActivity(iq);
                        dismiss();
                    } else if (FRM != null && FRM.equals((Globleclass.To_Manual_Secret))) {

                        // Integer.parseInt throws NumberFormatException on a non-numeric Id and on
                        // a null Id, so that input stops the submit before anything is stored.
                        dbHandler.updateSecretNote(Integer.parseInt(Id), 2);
                        int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                        String seprator1 = "\u2666\u2666";
                        getStringPos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                        Log.e("getStringPos", getStringPos + "<");
                        // Unlike the multi-note loops, the fields here come from the constructor
                        // arguments rather than a database read, so they show what the caller
                        // passed.
                        String save = Id + seprator1 + Num + seprator1 + Name + seprator1
                                + Date + seprator1 + TIme + seprator1 + Msg + seprator1 + islist + seprator1 + getStringPos + seprator1 + "2";
                        Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb, save, getwidfrmdb);
                        session.MASTERPASS(edpass.getText().toString());

                        // No flags are set, so the list opens on top of the current back stack
                        // rather than replacing it.
                        Intent i = new Intent(c, Manual_note_List.class);
                        c.startActivity(i);
                        dismiss();


                    } else if (FRM != null && FRM.equals("Manual_MUL")) {
                        Log.e("LIst", "" + idlist.toString());
                        Log.e("FRM", FRM + "<");
                        users = dbHandler.MultiSelect(idlist);
                        for (int i = 0; i < idlist.size(); i++) {
                            int getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                            String seprator1 = "\u2666\u2666";
                            getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));
                            Log.e("getStringPos", getStringPos + "<");
                            String save = users.get(i).getId() + seprator1 + users.get(i).getNo() + seprator1 + users.get(i).getName() + seprator1
                                    + users.get(i).getDate() + seprator1 + users.get(i).getTime() + seprator1 + users.get(i).getDescription()
                                    + seprator1 + users.get(i).getISLISt() + seprator1 + getStringPos + seprator1 + "2";
                            Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb, save, getwidfrmdb);
                            session.MASTERPASS(edpass.getText().toString());
                            dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 2);
                        }
                        Intent iq = new Intent(c, Manual_note_List.class);
                        c.startActivity(iq);
                        dismiss();
                    } else if (FRM != null && FRM.equals((Globleclass.To_Telenotelist_Secret))) {
                        dbHandler.updateSecretNote(Integer.parseInt(Id), 2);
                        int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                        String seprator1 = "\u2666\u2666";
                        getStringPos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                        Log.e("getStringPos", getStringPos + "<");
                        String save = Id + seprator1 + Num + seprator1 + Name + seprator1 + Date + seprator1 + TIme + seprator1
                                + Msg + seprator1 + islist + seprator1 + getStringPos + seprator1 + "2";
                        Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb, save, getwidfrmdb);
                        session.MASTERPASS(edpass.getText().toString());
                        Intent i = new Intent(c, Telenotes_list.class);
                        c.startActivity(i);
                        dismiss();

                    } else if (FRM != null && FRM.equals("Telelist_MUL")) {
                        Log.e("LIst", "" + idlist.toString());
                        Log.e("FRM", FRM + "<");
                        users = dbHandler.MultiSelect(idlist);
                        for (int i = 0; i < idlist.size(); i++) {
                            int getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                            String seprator1 = "\u2666\u2666";
                            getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));
                            Log.e("getStringPos", getStringPos + "<");
                            String save = users.get(i).getId() + seprator1 + users.get(i).getNo() + seprator1 + users.get(i).getName() + seprator1
                                    + users.get(i).getDate() + seprator1 + users.get(i).getTime() + seprator1 + users.get(i).getDescription()
                                    + seprator1 + users.get(i).getISLISt() + seprator1 + getStringPos + seprator1 + "2";
                            Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb, save, getwidfrmdb);
                            session.MASTERPASS(edpass.getText().toString());
                            dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 2);
                        }
                        Intent iq = new Intent(c, Telenotes_list.class);
                        c.startActivity(iq);
                        dismiss();
                    } else if (FRM != null && FRM.equals((Globleclass.To_Secret))) {
                        dbHandler.updateSecretNote(Integer.parseInt(Id), 2);
                        int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                        String seprator1 = "\u2666\u2666";
                        getStringPos = dbHandler.geCheckPosi(Integer.parseInt(Id));
                        Log.e("getStringPos", getStringPos + "<");
                        String save = Id + seprator1 + Num + seprator1 + Name + seprator1 + Date + seprator1 + TIme + seprator1
                                + Msg + seprator1 + islist + seprator1 + getStringPos + seprator1 + "2";
                        Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb, save, getwidfrmdb);
                        session.MASTERPASS(edpass.getText().toString());
                        Intent i = new Intent(c, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        c.startActivity(i);
                        dismiss();
                    } else {
                        dbHandler.updateSecretNote(Integer.parseInt(Id), 2);
                        Globleclass.getWidgetid(c, Id);
                        session.MASTERPASS(edpass.getText().toString());
                        Intent i = new Intent(c, MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        c.startActivity(i);
                        dismiss();
                    }
                }
            }
        });


    }

    @Override
    public void onClick(View v) {

    }
}
