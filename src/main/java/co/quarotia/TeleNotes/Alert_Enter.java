/*
 * A password-gated dialog: it shows one password field and, once the entry passes the check
 * against the master password read from the user session, runs a single action picked by the
 * SrFrom string given to the constructor. The constructors only store data for that action: one
 * note's fields, a list of note ids, a list of list positions, or a YID. onCreate then loads the
 * layout, opens a DBHandler and session, and attaches a submit listener that walks a long if/else
 * chain on SrFrom. The actions open editors, start pin-notification services, move notes into or
 * out of trash, flip the secret flag while rewriting a widget preference string, share text, open
 * a reminder dialog or set a default font size, and most of them then launch a list screen and
 * dismiss this dialog.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.PinNotofication;
import co.quarotia.TeleNotes.Globle.TrashFullscreen;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

public class Alert_Enter extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Context from every constructor; each intent, the DBHandler, the session and every preference
     * write inside the submit listener go through it.
     */
    public Context c;
    public Dialog d;
    Button btnsub;
    EditText edpass;
    /**
     * Font size code picked in the font dialogs: 1 for the first radio button, 0 for the second, 2
     * for the third. Because it is a field, it keeps the last choice, so pressing OK without
     * picking anything writes the current value (0 until a button is checked).
     */
    int input = 0;
    /**
     * Note data and work values shared by the branches. Each constructor sets only some of these
     * and leaves the rest null, so each branch reads only the fields its matching constructor
     * supplies. storedPass is filled in onCreate, ntitle by the share branch and getStringPos once
     * per note by the secret branches.
     */
    String dateString = null, timeString = null, datetime = null,
            storedPass = null, Id = null, Num = null, Msg = null, Date = null,
            TIme = null, Name = null, Dur = null, Type = null,
            SrFrom = null, FRM = null, ntitle = null, YID = null,
            getStringPos = null;
    /**
     * Note ids for the MUL, Manual_MUL, Telelist_MUL and MULNOR branches, passed as a whole to
     * DBHandler.MultiSelect.
     */
    List<String> idlist = null;
    /**
     * Rows loaded in a branch, either from MultiSelect (read by the same index as idlist) or from
     * SelectSecret (read by the positions in selected).
     */
    ArrayList<User> users = null;
    /**
     * Positions into the list that SelectSecret returns, not note ids; the multi-trash and
     * multi-font branches use them to look up rows.
     */
    List<Integer> selected = null;
    /**
     * Position used by the MULNOR branch to pick one row; only the last constructor sets it, so
     * with every other constructor it stays 0.
     */
    int i = 0;
    /**
     * List flag written into the widget string and handed to the reminder dialog. Only the
     * eleven-argument constructor sets it; every other one leaves it at 0.
     */
    int islist;
    private DBHandler dbHandler;
    /**
     * Session and the details map read from it in onCreate; the map is the source of the master
     * password under the Globleclass.MASTER_Pass key.
     */
    UserSessionManager session;

    HashMap<String, String> user;

    /**
     * Context only: SrFrom stays null, so after a valid entry none of the action branches matches
     * and submit does nothing beyond the password checks.
     */
    public Alert_Enter(Context a) {
        super(a);
        this.c = a;
    }

    /**
     * SrFrom only, for actions that read no note fields; any note field such a branch does read is
     * null.
     */
    public Alert_Enter(Context a, String SrFrom) {
        super(a);
        this.c = a;
        this.SrFrom = SrFrom;
    }

    /**
     * YID plus SrFrom, for the multi-pin branch, which forwards YID unchanged as a string extra.
     */
    public Alert_Enter(Context a, String YID, String SrFrom) {
        super(a);
        this.c = a;
        this.YID = YID;
        this.SrFrom = SrFrom;

    }

    /**
     * One note's full data plus its list flag, for branches that write islist into the widget
     * string or pass it to the reminder dialog.
     */
    public Alert_Enter(Context a, String Id, String Num, String Msg,
                       String Date, String TIme, String Name, String Dur, String Type,
                       int islist, String SrFrom) {
        super(a);
        this.c = a;
        this.Id = Id;
        this.Num = Num;
        this.Msg = Msg;
        this.Date = Date;
        this.TIme = TIme;
        this.Name = Name;
        this.Dur = Dur;
        this.Type = Type;
        this.islist = islist;
        this.SrFrom = SrFrom;
    }


    /**
     * Same note data without a list flag, so islist stays 0 wherever it is later written.
     */
    public Alert_Enter(Context a, String Id, String Num, String Msg,
                       String Date, String TIme, String Name, String Dur, String Type,
                       String SrFrom) {
        super(a);
        this.c = a;
        this.Id = Id;
        this.Num = Num;
        this.Msg = Msg;
        this.Date = Date;
        this.TIme = TIme;
        this.Name = Name;
        this.Dur = Dur;
        this.Type = Type;
        this.SrFrom = SrFrom;

    }

    /**
     * A list of note id strings, for the branches that load several rows through MultiSelect.
     */
    public Alert_Enter(Context a, List<String> idlist, String SrFrom) {
        super(a);
        this.c = a;
        this.idlist = idlist;
        this.SrFrom = SrFrom;
    }

    /**
     * Positions into the secret list plus an index. Both list parameters erase to List, so without
     * the extra int this would clash with the (Context, List, String) constructor above.
     */
    public Alert_Enter(Context a, List<Integer> selected, String SrFrom, int i) {
        super(a);
        this.c = a;
        this.selected = selected;
        this.SrFrom = SrFrom;
        this.i = i;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title feature has to be requested before setContentView; asking after content is set
        // makes Android throw.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.alert_enter_pass);
        // The database handler and session are created here rather than in the constructors, so
        // they exist only once the dialog is being shown.
        dbHandler = new DBHandler(c);
        session = new UserSessionManager(c);
        user = session.getUserDetails();
        // Can be null when the session map has no entry under the master password key.
        storedPass = user.get(Globleclass.MASTER_Pass);
        Log.e("Id", Id + "<--");
        Log.e("Num", Num + "<--");
        Log.e("Msg", Msg + "<--");
        Log.e("TIme", TIme + "<--");
        Log.e("Name", Name + "<--");
        Log.e("Dur", Dur + "<--");
        Log.e("Type", Type + "<--");
        // These lookups need setContentView to have run first, or they return null.
        edpass = (EditText) findViewById(R.id.edpass);
        btnsub = (Button) findViewById(R.id.btnsubmit);
        // The real submit handler. Although the class also implements View.OnClickListener, the
        // button gets this anonymous listener, so all of the branch logic lives here.
        btnsub.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: an empty field shows one error and a mismatch shows
                // another. The mismatch test runs only when storedPass is non-null, so with no
                // stored password any non-empty entry goes on to the action branches.
                if (edpass.getText().toString().equals("")) {
                    edpass.setError("Please Enter Master Password");
                } else if (storedPass != null
                        && !storedPass.equals(edpass.getText().toString())) {
                    edpass.setError("Password Not Matched ");
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Fullscreen)) {
                    Log.e("in", "Fullscreen");
                    // Sends all eight note fields as extras; the keys, including the mixed-case
                    // "MSg", are what the receiving screen has to read.
                    Intent i = new Intent(c, EditNotes.class);
                    i.putExtra("ID", Id);
                    i.putExtra("Number", Num);
                    i.putExtra("MSg", Msg);
                    i.putExtra("Date", Date);
                    i.putExtra("Time", TIme);
                    i.putExtra("Name", Name);
                    i.putExtra("Dur", Dur);
                    i.putExtra("Type", Type);
                    c.startActivity(i);
                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Pinto_stats)) {
                    // Id is parsed to an int for the YID extra and also sent as a string under
                    // "ID", so a non-numeric Id throws NumberFormatException here. The action
                    // string must match the one the service checks for.
                    Intent serviceIntent = new Intent(c, PinNotofication.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.startforeground");
                    serviceIntent.putExtra("YID", Integer.parseInt(Id));
                    serviceIntent.putExtra("ID", Id);
                    serviceIntent.putExtra("Number", Num);
                    serviceIntent.putExtra("MSg", Msg);
                    serviceIntent.putExtra("Date", Date);
                    serviceIntent.putExtra("Time", TIme);
                    serviceIntent.putExtra("Name", Name);
                    serviceIntent.putExtra("Dur", Dur);
                    serviceIntent.putExtra("Type", Type);
                    c.startService(serviceIntent);
                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Delete)) {
                    Log.e("in", "Delete");

                    // Nothing changes until the user confirms; the "No" handler is empty, so
                    // declining only closes the confirmation and leaves this dialog open.
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            c);
                    alertDialogBuilder
                            .setMessage("Are you sure,You Want to Delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // Delete here sets the trash flag to 1, leaves the row in
                                    // place and copies the note into the trash table. Permanent
                                    // removal is done only by the delete-from-trash branches.
                                    User user = dbHandler.GETUSERNYIDtails(Integer.parseInt(Id)).get(0);
                                    // The row was read just before this call, so the trash copy
                                    // below gets the list flag, secret flag and font stored for
                                    // the note. Indexing get(0) relies on GETUSERNYIDtails
                                    // returning at least one row for Id.
                                    dbHandler.updateISTRASH(
                                            Integer.parseInt(Id), 1);
                                    // Name, number and message come from this dialog's fields and
                                    // the other values from the stored row. The time comes from
                                    // Globleclass.getcurrentTime, and the field after the font is
                                    // the literal text "date".
                                    dbHandler.addTrash(new trash_been(Integer.parseInt(Id), Name, Num, Globleclass.getcurrentTime(c),
                                            user.getISLISt(), user.getIssecret(), user.getDefaultfont(), "date", Msg));
                                    Intent i1 = new Intent(c, SecretNote_List.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    c.startActivity(i1);
                                    dismiss();
                                    Log.e("getId in the--->>", "" + Id);
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Share)) {
                    Log.e("in", "Share");
                    // The share title is the name unless it is null, empty, the text "null" or
                    // "Unknown"; in every other case the number is used. Example: Name "Unknown"
                    // and Num "555" give "555", so the shared text is "555", a newline, then the
                    // message and a trailing space.
                    if (Name != null && !Name.isEmpty()
                            && !Name.equals("null") && !Name.equals("Unknown")) {
                        ntitle = Name;
                    } else if (Name != null && !Name.isEmpty()
                            && !Name.equals("null") && Name.equals("Unknown")) {
                        ntitle = Num;
                    } else {
                        ntitle = Num;
                    }
                    Log.e("nTitle", ntitle + "<");

                    Intent sharingIntent = new Intent(
                            android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(
                            android.content.Intent.EXTRA_SUBJECT,
                            "Telly Notes  ");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT,
                            ntitle + "\n" + Msg + " ");
                    // Wrapping the send intent in a chooser makes the system show an app picker
                    // titled "share notes with".
                    c.startActivity(Intent.createChooser(sharingIntent,
                            "share notes with"));
                    dismiss();
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Secret)) {
                    Log.e("in", "To make secret");

                    // Moves one note to secret. The widget id from getWidgetid picks the
                    // preference key, so widget id 3 writes to "Widget3". The value joins nine
                    // parts with a double U+2666 separator: id, number, name, date, time, message,
                    // list flag, the geCheckPosi result and "2". That last part is the same value
                    // passed to updateSecretNote below, so the widget copy and the database row
                    // carry the same flag.
                    int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                    String seprator1 = "\u2666\u2666";
                    getStringPos = dbHandler.geCheckPosi(Integer
                            .parseInt(Id));
                    Log.e("getStringPos", getStringPos + "<");

                    // Null fields are joined in as the text "null". The parts sit at fixed
                    // positions, so reordering them changes which value lands at each index when
                    // the string is split on the separator.
                    String save = Id
                            + seprator1 + Num
                            + seprator1 + Name
                            + seprator1 + Date
                            + seprator1 + TIme
                            + seprator1 + Msg
                            + seprator1 + islist
                            + seprator1 + getStringPos
                            + seprator1 + "2";

                    Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                            save, getwidfrmdb);

                    dbHandler.updateSecretNote(Integer.parseInt(Id), 2);

                    Intent i1 = new Intent(c, MainActivity.class);
                    // FLAG_ACTIVITY_CLEAR_TASK only works together with NEW_TASK; the pair empties
                    // the current task so MainActivity starts as its only screen.
                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i1);

                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals("MUL")) {
                    // Secret move for several notes. The loop reads users.get(i) for each index of
                    // idlist, so it relies on MultiSelect returning at least as many rows as there
                    // are ids. Each note gets its own widget key and string ending in "2" and its
                    // own secret flag update.
                    Log.e("LIst", "" + idlist.toString());
                    Log.e("FRM", FRM + "<");
                    int getwidfrmdb;
                    users = dbHandler.MultiSelect(idlist);

                    for (int i = 0; i < idlist.size(); i++) {
                        getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                        String seprator1 = "\u2666\u2666";
                        getStringPos = dbHandler.geCheckPosi(Integer
                                .parseInt(users.get(i).getId()));

                        Log.e("getStringPos", getStringPos + "<");

                        String save = users.get(i).getId()
                                + seprator1 + users.get(i).getNo()
                                + seprator1 + users.get(i).getName()
                                + seprator1 + users.get(i).getDate()
                                + seprator1 + users.get(i).getTime()
                                + seprator1 + users.get(i).getDescription()
                                + seprator1 + users.get(i).getISLISt()
                                + seprator1 + getStringPos
                                + seprator1 + "2";

                        Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                                save, getwidfrmdb);
                        dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 2);
                    }

                    Intent iq = new Intent(c, MainActivity.class);
                    // setFlags replaces all flags, so unlike the single-note branch this start
                    // keeps the default animation.
                    iq.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    // Once every id is done, the list screen starts once and this dialog closes.
                    c.startActivity(iq);

                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Manual_Secret)) {
                    // Same steps as the single-note secret branch, but it returns to the manual
                    // note list and does not clear the task.
                    Log.e("in", "To make secret from mannual");

                    int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                    String seprator1 = "\u2666\u2666";
                    getStringPos = dbHandler.geCheckPosi(Integer
                            .parseInt(Id));
                    Log.e("getStringPos", getStringPos + "<");

                    String save = Id
                            + seprator1 + Num
                            + seprator1 + Name
                            + seprator1 + Date
                            + seprator1 + TIme
                            + seprator1 + Msg
                            + seprator1 + islist
                            + seprator1 + getStringPos
                            + seprator1 + "2";

                    Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                            save, getwidfrmdb);

                    dbHandler.updateSecretNote(Integer.parseInt(Id), 2);
                    Intent i = new Intent(c, Manual_note_List.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    c.startActivity(i);

                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals("Manual_MUL")) {
                    // Same per-note loop as MUL; afterwards it opens the manual note list with no
                    // extra flags.
                    Log.e("LIst", "" + idlist.toString());
                    Log.e("FRM", FRM + "<");
                    int getwidfrmdb;
                    users = dbHandler.MultiSelect(idlist);

                    for (int i = 0; i < idlist.size(); i++) {
                        getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                        String seprator1 = "\u2666\u2666";
                        getStringPos = dbHandler.geCheckPosi(Integer
                                .parseInt(users.get(i).getId()));

                        Log.e("getStringPos", getStringPos + "<");

                        String save = users.get(i).getId()
                                + seprator1 + users.get(i).getNo()
                                + seprator1 + users.get(i).getName()
                                + seprator1 + users.get(i).getDate()
                                + seprator1 + users.get(i).getTime()
                                + seprator1 + users.get(i).getDescription()
                                + seprator1 + users.get(i).getISLISt()
                                + seprator1 + getStringPos
                                + seprator1 + "2";

                        Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                                save, getwidfrmdb);
                        dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 2);
                    }
                    Intent iq = new Intent(c, Manual_note_List.class);
                    c.startActivity(iq);
                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Telenotelist_Secret)) {
                    // Same single-note secret steps, returning to the telenotes list.
                    Log.e("in", "To make secret from Telelist");

                    int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                    String seprator1 = "\u2666\u2666";
                    getStringPos = dbHandler.geCheckPosi(Integer
                            .parseInt(Id));
                    Log.e("getStringPos", getStringPos + "<");

                    String save = Id
                            + seprator1 + Num
                            + seprator1 + Name
                            + seprator1 + Date
                            + seprator1 + TIme
                            + seprator1 + Msg
                            + seprator1 + islist
                            + seprator1 + getStringPos
                            + seprator1 + "2";

                    Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                            save, getwidfrmdb);

                    dbHandler.updateSecretNote(Integer.parseInt(Id), 2);
                    Intent i = new Intent(c, Telenotes_list.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    c.startActivity(i);

                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals("Telelist_MUL")) {
                    // Same per-note loop as MUL; afterwards it opens the telenotes list with no
                    // extra flags.
                    Log.e("LIst", "" + idlist.toString());
                    Log.e("FRM", FRM + "<");
                    int getwidfrmdb;
                    users = dbHandler.MultiSelect(idlist);

                    for (int i = 0; i < idlist.size(); i++) {
                        getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                        String seprator1 = "\u2666\u2666";
                        getStringPos = dbHandler.geCheckPosi(Integer
                                .parseInt(users.get(i).getId()));

                        Log.e("getStringPos", getStringPos + "<");

                        String save = users.get(i).getId()
                                + seprator1 + users.get(i).getNo()
                                + seprator1 + users.get(i).getName()
                                + seprator1 + users.get(i).getDate()
                                + seprator1 + users.get(i).getTime()
                                + seprator1 + users.get(i).getDescription()
                                + seprator1 + users.get(i).getISLISt()
                                + seprator1 + getStringPos
                                + seprator1 + "2";

                        Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                                save, getwidfrmdb);
                        dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 2);
                    }
                    Intent iq = new Intent(c, Telenotes_list.class);
                    c.startActivity(iq);
                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Normalt)) {
                    // The reverse of the secret branch: the widget string ends in "0" and the flag
                    // is set back to 0 before the secret list opens.
                    Log.e("in", "To make secret");

                    int getwidfrmdb = Globleclass.getWidgetid(c, Id);
                    String seprator1 = "\u2666\u2666";
                    getStringPos = dbHandler.geCheckPosi(Integer
                            .parseInt(Id));
                    Log.e("getStringPos", getStringPos + "<");

                    String save = Id
                            + seprator1 + Num
                            + seprator1 + Name
                            + seprator1 + Date
                            + seprator1 + TIme
                            + seprator1 + Msg
                            + seprator1 + islist
                            + seprator1 + getStringPos
                            + seprator1 + "0";

                    Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                            save, getwidfrmdb);

                    dbHandler.updateSecretNote(Integer.parseInt(Id), 0);
                    Intent i = new Intent(c, New_SecretNote_List.class);
                    i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    c.startActivity(i);

                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals("MULNOR")) {
                    // Rewrites the widget preference only for the row at position i, which is the
                    // field and stays 0 under the id-list constructor. The loop below then sets
                    // flag 0 on every loaded row.
                    Log.e("LIst", "" + idlist.toString());
                    Log.e("FRM", FRM + "<");

                    users = dbHandler.MultiSelect(idlist);
                    int getwidfrmdb = Globleclass.getWidgetid(c, users.get(i).getId());
                    String seprator1 = "\u2666\u2666";
                    getStringPos = dbHandler.geCheckPosi(Integer
                            .parseInt(users.get(i).getId()));

                    Log.e("getStringPos", getStringPos + "<");

                    String save = users.get(i).getId()
                            + seprator1 + users.get(i).getNo()
                            + seprator1 + users.get(i).getName()
                            + seprator1 + users.get(i).getDate()
                            + seprator1 + users.get(i).getTime()
                            + seprator1 + users.get(i).getDescription()
                            + seprator1 + users.get(i).getISLISt()
                            + seprator1 + getStringPos
                            + seprator1 + "0";

                    Globleclass.saveToPreferences(c, "Widget" + getwidfrmdb,
                            save, getwidfrmdb);

                    // This loop's own i hides the field i, so the field keeps its value.
                    for (int i = 0; i < idlist.size(); i++) {
                        dbHandler.updateSecretNote(Integer.parseInt(users.get(i).getId()), 0);
                    }
                    Intent iq = new Intent(c, New_SecretNote_List.class);
                    c.startActivity(iq);
                    dismiss();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Secret_Multy)) {
                    Log.e("LIst", "" + selected.toString());
                    Log.e("FRM", FRM + "<");

                    users = dbHandler.SelectSecret();

                    for (int i = 0; i < selected.size(); i++) {
                        dbHandler.updateISTRASH(Integer.parseInt(users.get(selected.get(i)).getId()), 1);
                        dbHandler.addTrash(new trash_been(Integer.parseInt(users.get(selected.get(i)).getId()), users.get(selected.get(i)).getName(),
                                users.get(selected.get(i)).getNo(), Globleclass.getcurrentTime(c), users.get(selected.get(i)).getISLISt(),
                                users.get(selected.get(i)).getIssecret(), users.get(selected.get(i)).getDefaultfont(), "date",
                                users.get(selected.get(i)).getDescription()));
                    }
                    Intent iq = new Intent(c, SecretNote_List.class);
                    c.startActivity(iq);
                    dismiss();


                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Secret_CALENDAR)) {
                    Log.e("FRM", FRM + "<");
                    Alert_Reminder_calender alert = new Alert_Reminder_calender(
                            c, Id, Num, Msg, Date, TIme, Name, Dur, Type,
                            islist, 2);
                    alert.show();
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Secret_font)) {
                    Log.e("FRM", FRM + "<");

                    // A second dialog with three radio buttons. Checking a button only updates
                    // input; nothing is written until OK is pressed.
                    final Dialog dialog = new Dialog(c);
                    dialog.setContentView(R.layout.alert_checkbox);
                    dialog.setTitle("Select your Default Font Size ");
                    dialog.setCancelable(true);

                    RadioGroup rg = (RadioGroup) dialog
                            .findViewById(R.id.rg1);
                    final RadioButton rb1 = (RadioButton) dialog
                            .findViewById(R.id.radioButton);
                    RadioButton rb2 = (RadioButton) dialog
                            .findViewById(R.id.radioButton2);
                    RadioButton rb3 = (RadioButton) dialog
                            .findViewById(R.id.radioButton3);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        public void onCheckedChanged(RadioGroup group,
                                                     int checkedId) {
                            Log.e("chk", "id" + checkedId);

                            if (checkedId == R.id.radioButton) {
                                input = 1;
                                Log.e("chk", "1");
                                Log.e("input", input + "<-");

                            } else if (checkedId == R.id.radioButton2) {
                                input = 0;
                                Log.e("chk", "0");
                                Log.e("input", input + "<-");

                            }

                            else if (checkedId == R.id.radioButton3) {
                                input = 2;
                                Log.e("chk", "2");
                                Log.e("input", input + "<-");

                            }
                            dialog.show();
                        }
                    });

                    Button btnok = (Button) dialog.findViewById(R.id.btnok1);
                    btnok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Log.e("Input", input + "<--");
                            Log.e("finalIdd", Id + "<--");
                            // Writes the chosen size for this one note; Id must be numeric. This
                            // path does not dismiss the password dialog, unlike the multi-note
                            // font branch.
                            dbHandler.updateDefaltFont(Integer.parseInt(Id), input);
                            dialog.dismiss();
                            Intent i = new Intent(c, SecretNote_List.class);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            c.startActivity(i);

                        }
                    });
                    dialog.show();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Secret_multy_font)) {
                    Log.e("LIst", "" + selected.toString());
                    Log.e("FRM", FRM + "<");

                    // Rows are loaded before the font dialog shows, so the positions in selected
                    // are resolved against this list when OK is pressed.
                    users = dbHandler.SelectSecret();

                    final Dialog dialog = new Dialog(c);
                    dialog.setContentView(R.layout.alert_checkbox);
                    dialog.setTitle("Select your Default Font Size ");
                    dialog.setCancelable(true);

                    RadioGroup rg = (RadioGroup) dialog
                            .findViewById(R.id.rg1);
                    final RadioButton rb1 = (RadioButton) dialog
                            .findViewById(R.id.radioButton);
                    RadioButton rb2 = (RadioButton) dialog
                            .findViewById(R.id.radioButton2);
                    RadioButton rb3 = (RadioButton) dialog
                            .findViewById(R.id.radioButton3);
                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

                        public void onCheckedChanged(RadioGroup group,
                                                     int checkedId) {
                            Log.e("chk", "id" + checkedId);

                            if (checkedId == R.id.radioButton) {
                                input = 1;
                                Log.e("chk", "1");
                                Log.e("input", input + "<-");

                            } else if (checkedId == R.id.radioButton2) {
                                input = 0;
                                Log.e("chk", "0");
                                Log.e("input", input + "<-");

                            }

                            else if (checkedId == R.id.radioButton3) {
                                input = 2;
                                Log.e("chk", "2");
                                Log.e("input", input + "<-");

                            }
                            dialog.show();
                        }
                    });

                    Button btnok = (Button) dialog.findViewById(R.id.btnok1);
                    btnok.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            Log.e("Input", input + "<--");
                            Log.e("finalIdd", Id + "<--");

                            // Applies the same size code to every selected row.
                            for (int i = 0; i < selected.size(); i++) {
                                dbHandler.updateDefaltFont(Integer.parseInt(users.get(selected.get(i)).getId()), input);
                            }
                            dialog.dismiss();

                            Intent i = new Intent(c, SecretNote_List.class);
                            // setFlags sets NEW_TASK and CLEAR_TASK, and addFlags then adds
                            // NO_ANIMATION to them instead of replacing them.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            i.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            c.startActivity(i);
                            dismiss();
                        }
                    });
                    dialog.show();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Secret_MUlty_PIn)) {
                    Log.e("FRM", FRM + "<");
                    Log.e("YID", YID + "<");
                    Intent serviceIntent = new Intent(c,
                            MultiPinNotification.class);
                    serviceIntent
                            .setAction("com.marothiatechs.customnotification.action.startforeground");
                    // YID goes out as a string here, while the single-pin branch sends YID as an
                    // int parsed from Id.
                    serviceIntent.putExtra("YID", YID);
                    c.startService(serviceIntent);
                    dismiss();
                }
                else if (SrFrom != null
                        && SrFrom.equals(Globleclass.GO_To_SECRERT)) {
                    Log.e("SrFrom", SrFrom + "<");
                    Log.e("heat", SrFrom + "<");
                    // Opens the secret list with the note id once the password has passed.
                    Intent i = new Intent(c, New_SecretNote_List.class);
                    i.putExtra("ID", Id);
                    c.startActivity(i);
                    dismiss();
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Fullscreen_Trash)) {
                    Log.e("in", "Fullscreen");
                    // Same extras as the edit branch, but the target screen is TrashFullscreen.
                    Intent i = new Intent(c, TrashFullscreen.class);
                    i.putExtra("ID", Id);
                    i.putExtra("Number", Num);
                    i.putExtra("MSg", Msg);
                    i.putExtra("Date", Date);
                    i.putExtra("Time", TIme);
                    i.putExtra("Name", Name);
                    i.putExtra("Dur", Dur);
                    i.putExtra("Type", Type);
                    c.startActivity(i);
                    dismiss();
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Recover_fromTrash)) {
                    Log.e("in", "To_Recover_fromTrash");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            c);
                    alertDialogBuilder
                            .setMessage("Are you sure,You Want to Recover?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Log.e("getId in the--->>", "" + Id);
                                    Log.e("getNUM in the--->>", "" + Num);
                                    // Recovery sets the trash flag back to 0 on the note row, then
                                    // removes its trash entry. The trash entry is removed by
                                    // number (Num), not by id.
                                    dbHandler.updateISTRASH(
                                            Integer.parseInt(Id), 0);
                                    dbHandler.deleteSingleTrash(Num);
                                    Intent i1 = new Intent(c, Trash_List.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    c.startActivity(i1);
                                    dismiss();

                                }
                            });

                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_Delete_fromTrash)) {
                    Log.e("in", "To_Delete_fromTrash");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            c);
                    alertDialogBuilder
                            .setMessage("Are you sure,You Want to Delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Log.e("getId in the--->>", "" + Id);
                                    Log.e("getNUM in the--->>", "" + Num);

                                    // Permanent delete: the note row is removed by id and the
                                    // trash entry by number, so neither copy is left.
                                    dbHandler.deleteContact(Id);
                                    dbHandler.deleteSingleTrash(Num);
                                    Intent i1 = new Intent(c, Trash_List.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    c.startActivity(i1);
                                    dismiss();

                                }
                            });

                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_MultiDelete_fromTrash)) {
                    Log.e("in", "To_MultiDelete_fromTrash");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            c);
                    alertDialogBuilder
                            .setMessage("Are you sure,You Want to Delete?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Log.e("uid in the--->>", "" + Id);
                                    Log.e("id -getNUM in the--->>", "" + Num);
                                    // Id and Num are passed whole to the multi-delete methods,
                                    // which handle splitting them themselves.
                                    dbHandler.MultideleteContact(Id);
                                    dbHandler.MultideleteTrashlist(Num);
                                    Intent i1 = new Intent(c, Trash_List.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    c.startActivity(i1);
                                    dismiss();
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                } else if (SrFrom != null
                        && SrFrom.equals(Globleclass.To_MultiRecover_fromTrash)) {
                    Log.e("in", "To_MultiRecover_fromTrash");

                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(
                            c);
                    alertDialogBuilder
                            .setMessage("Are you sure,You Want to Recover?");
                    alertDialogBuilder.setPositiveButton("yes",
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    Log.e("uid in the--->>", "" + Id);
                                    Log.e("id -getNUM in the--->>", "" + Num);

                                    // Id holds comma-separated note ids here. Each piece is
                                    // trimmed before parsing, so "3, 5,8" gives 3, 5 and 8; an
                                    // empty piece such as the middle of "3,,5" makes parseInt
                                    // throw.
                                    ArrayList<String> aList = new ArrayList<String>(Arrays.asList(Id.split(",")));

                                    for (int i = 0; i < aList.size(); i++) {
                                        System.out.println(" -->" + aList.get(i));
                                        int noteId = Integer.parseInt(aList.get(i).toString().trim());
                                        dbHandler.updateISTRASH(noteId, 0);
                                    }

                                    // After all flags are cleared, the matching trash entries are
                                    // removed in a single call using Num.
                                    dbHandler.MultideleteTrashlist(Num);
                                    Intent i1 = new Intent(c, Trash_List.class);
                                    i1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    c.startActivity(i1);
                                    dismiss();
                                }
                            });

                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(
                                        DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();
                }
            }
        });
    }

    /**
     * Not used for the submit button, which has its own listener set up in onCreate; this method
     * exists only to satisfy the interface.
     */
    @Override
    public void onClick(View v) {
    }
}
