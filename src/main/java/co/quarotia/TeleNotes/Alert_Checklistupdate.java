/*
 * Lets the user add items to an existing checklist note in a dialog, then writes the longer
 * checklist back to the database, a widget preference entry, pinned notifications and the full
 * checklist screen. The Next button queues the typed text in a pending list and clears the field.
 * OK calls saveNewItems, which appends the pending items to the caller's item list and adds a
 * matching 0 to the parallel state list. saveNewItems then joins both lists into strings and
 * updates the checklist and description rows through DBHandler. Finally it branches on the From
 * value to store a widget string, refresh a notification service and restart New_Full_Checklist. A
 * constructor must supply the lists and a numeric ID before the dialog is shown, because onCreate
 * and saveNewItems read them.
 */
package co.quarotia.TeleNotes;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.PinNotofication;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Each instance serves one note. A constructor stores the note's fields, onCreate binds the layout
 * and wires the buttons, and an accepted OK press ends in saveNewItems, which dismisses the dialog
 * after a single save.
 */
public class Alert_Checklistupdate extends Dialog implements
        android.view.View.OnClickListener {

    /**
     * Context kept for the whole dialog: it builds the DBHandler, shows toasts, writes preferences
     * through Globleclass and starts the checklist activity and the notification services.
     */
    public Context c;
    public Dialog d;
    /**
     * Looked up in onCreate, so they are null until the dialog has been created. Cancel closes,
     * Next queues the typed text, and OK saves.
     */
    Button btnOk, btnCancle, btnNext;
    /**
     * A single input field reused for every item: each accepted entry is copied into list and the
     * field is cleared for the next one.
     */
    EditText editText;

    /**
     * Created in onCreate from c. saveNewItems uses it for the checklist and description updates
     * and to read the IDs held in the multipin table.
     */
    private DBHandler dbHandler;
    /**
     * Item texts of the checklist being edited. The constructor keeps the caller's reference
     * rather than a copy, so when saveNewItems appends the new items to this object, the caller's
     * list grows as well.
     */
    private List<String> mDataSet;
    /**
     * State values kept index for index with mDataSet. saveNewItems appends one 0 per new item, so
     * both lists end the same length whenever they matched on entry. Example: two existing items
     * with states [1, 0] plus three new items become [1, 0, 0, 0, 0].
     */
    private List<Integer> num;
    /**
     * Set to true once Next has queued at least one item. From then on OK accepts an empty field,
     * because there is already something to save.
     */
    boolean iscontain = false;
    /**
     * Pending items typed in this dialog, in entry order. Nothing reaches mDataSet until
     * saveNewItems copies them over.
     */
    ArrayList<String> list = new ArrayList<String>();
    /**
     * Filled in onCreate from one reading of the clock. The date uses yyyy/MM/dd and the time h:mm
     * a.
     */
    String dateString = null;
    String timeString = null;
    /**
     * Note row ID as a decimal string. saveNewItems passes it through Integer.parseInt for every
     * database call and for the YID extra, so a null or non-numeric value throws
     * NumberFormatException at the first of those calls.
     */
    String ID = null;
    String title = null;
    /**
     * Current moment as yyyy/MM/dd HH:mm:ss, set together with dateString and timeString in
     * onCreate.
     */
    String datetime = null;
    /**
     * Names the screen that opened the dialog. saveNewItems compares it with exact, case-sensitive
     * strings, and when it is null or matches none of them, only the database update and the
     * dismiss take place.
     */
    String From = null;
    /**
     * Note fields this dialog only forwards: they go into the service and activity extras, and
     * getNo, getdata and getTime also go into the preference string. This class never changes
     * them.
     */
    String getNo = null;
    String getdata = null;
    String getTime = null;
    String getDur = null;
    String getType = null;
    /**
     * ISLIST is forwarded unchanged in the preference string and the extras. getWidgetid is
     * resolved in onCreate from Globleclass for this ID, and it keys the preference entry in every
     * branch except Widget.
     */
    int ISLIST = 0, getWidgetid;
    /**
     * wid comes from the constructors that take it and otherwise stays -1. Only the Widget branch
     * reads it. issecret stays 0 unless a constructor sets it, and it is written as the last
     * preference field and as the ISSecret extra.
     */
    int wid = -1, issecret = 0;

    /**
     * Sets only the context. The lists, ID and From stay null, so the dialog can be shown, but the
     * save path relies on fields that only the longer constructors fill.
     */
    public Alert_Checklistupdate(Context a) {
        super(a);
        this.c = a;
    }

    /**
     * Full form with the secret flag. wid keeps its default of -1, so this form suits every From
     * value except Widget, which keys its preference entry by wid.
     */
    public Alert_Checklistupdate(Context a, int issecret, List<String> mDataSet,
                                 List<Integer> num, String ID, String title, String getNo,
                                 String getdata, String getTime, String getDur, String getType,
                                 int ISLIST, String From) {
        super(a);
        this.c = a;
        this.issecret = issecret;
        this.mDataSet = mDataSet;
        this.num = num;
        this.ID = ID;
        this.title = title;
        this.getNo = getNo;
        this.getdata = getdata;
        this.getTime = getTime;
        this.getDur = getDur;
        this.getType = getType;
        this.ISLIST = ISLIST;
        this.From = From;
    }

    /**
     * Same as the full form plus wid, which the Widget branch uses both as the preference key
     * suffix and as the widid extra.
     */
    public Alert_Checklistupdate(Context a, int issecret, List<String> mDataSet,
                                 List<Integer> num, String ID, String title, String getNo,
                                 String getdata, String getTime, String getDur, String getType,
                                 int ISLIST, String From, int wid) {
        super(a);
        this.c = a;

        this.issecret = issecret;
        this.mDataSet = mDataSet;
        this.num = num;
        this.ID = ID;
        this.title = title;
        this.getNo = getNo;
        this.getdata = getdata;
        this.getTime = getTime;
        this.getDur = getDur;
        this.getType = getType;
        this.ISLIST = ISLIST;
        this.From = From;
        this.wid = wid;
    }

    /**
     * Short form: the number, date, time, duration, type and list flag stay null or 0. String
     * concatenation then writes the nulls as the text "null" into the preference string, and they
     * travel as null extras in the intents.
     */
    public Alert_Checklistupdate(Context a, List<String> mDataSet,
                                 List<Integer> num, String ID, String title, String From) {
        super(a);
        this.c = a;

        this.mDataSet = mDataSet;
        this.num = num;
        this.ID = ID;
        this.title = title;
        this.From = From;
    }

    /**
     * Full form without the secret flag, so issecret stays 0 and is stored and forwarded as 0.
     */
    public Alert_Checklistupdate(Context a, List<String> mDataSet,
                                 List<Integer> num, String ID, String title, String getNo,
                                 String getdata, String getTime, String getDur, String getType,
                                 int ISLIST, String From) {
        super(a);
        this.c = a;

        this.mDataSet = mDataSet;
        this.num = num;
        this.ID = ID;
        this.title = title;
        this.getNo = getNo;
        this.getdata = getdata;
        this.getTime = getTime;
        this.getDur = getDur;
        this.getType = getType;
        this.ISLIST = ISLIST;
        this.From = From;
    }

    /**
     * No secret flag, so issecret stays 0, but it does set wid, which a caller needs when From is
     * Widget.
     */
    public Alert_Checklistupdate(Context a, List<String> mDataSet,
                                 List<Integer> num, String ID, String title, String getNo,
                                 String getdata, String getTime, String getDur, String getType,
                                 int ISLIST, String From, int wid) {
        super(a);
        this.c = a;

        this.mDataSet = mDataSet;
        this.num = num;
        this.ID = ID;
        this.title = title;
        this.getNo = getNo;
        this.getdata = getdata;
        this.getTime = getTime;
        this.getDur = getDur;
        this.getType = getType;
        this.ISLIST = ISLIST;
        this.From = From;
        this.wid = wid;
    }

    /**
     * Runs once when the dialog is first shown. It inflates the layout, binds the views, opens
     * DBHandler, records the current date and time and resolves the widget id, all before any
     * button can be pressed.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar. The request must come before setContentView, because
        // Android rejects window feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.add_checklist);
        // findViewById only finds these views after setContentView has inflated add_checklist. The
        // IDs must exist in that layout, or the fields stay null and wiring the listeners below
        // fails.
        editText = (EditText) findViewById(R.id.editText3);

        btnCancle = (Button) findViewById(R.id.btncancle);
        btnOk = (Button) findViewById(R.id.btnOK);
        btnNext = (Button) findViewById(R.id.btnNext);

        // A new handler for each dialog, built on the dialog's context. Every database write in
        // saveNewItems goes through this instance.
        dbHandler = new DBHandler(c);

        // Both formatters use the default locale. With h:mm a, 14:05 becomes "2:05 PM" in an
        // English locale, while the HH in dateFormat keeps the 24-hour value 14.
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");

        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        // All three strings are taken from this single Date, so they describe the same instant.
        Date date = new Date(System.currentTimeMillis());
        dateString = sdf_date.format(date);
        timeString = sdf_time.format(date);
        datetime = dateFormat.format(date);
        // Looked up once, here, so that saveNewItems can build the key "Widget" + getWidgetid
        // without another lookup. ID must already have been set by a constructor.
        getWidgetid = Globleclass.getWidgetid(c, ID);
        // Error-level log lines showing the values that decide the preference key and the branch
        // saveNewItems will take.
        Log.e("ID", ID + "<<");
        Log.e("getwidgetidfromdb", getWidgetid + "<<");
        Log.e("From", From + "<<");
        Log.e("wid", wid + "<<");

        // Cancel closes the dialog without touching list, mDataSet, num or the database, so any
        // items queued with Next are dropped.
        btnCancle.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Alert_Checklistupdate.this.dismiss();

            }
        });

        // Next queues one item per press. Empty text shows a field error and a toast and queues
        // nothing. Any other text, including text made only of spaces since only equals("") is
        // tested, is appended to list, and then the field is cleared.
        btnNext.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Whether or not an item was queued before, the same empty check applies, so the
                // first entry and later entries follow the same rule.
                if (iscontain == false) {
                    if (editText.getText().toString().equals("")) {
                        editText.setError("Enter Notes");
                        Toast.makeText(c, "Enter Notes", Toast.LENGTH_SHORT).show();
                    } else {
                        if (editText.getText().toString().equals("")) {
                            editText.setError("Enter Notes");
                            Toast.makeText(c, "Enter Notes", Toast.LENGTH_SHORT).show();
                        } else {
                            // The text is copied into list before the field is cleared, so
                            // clearing the field leaves the stored item intact.
                            list.add(editText.getText().toString());
                            editText.setText("");
                            Log.e("list", list + "<-");
                            // Marks that list now holds at least one item, which relaxes OK's
                            // empty check.
                            iscontain = true;
                        }
                    }
                } else {
                    if (editText.getText().toString().equals("")) {
                        editText.setError("Enter Notes");
                        Toast.makeText(c, "Enter Notes", Toast.LENGTH_SHORT).show();
                    } else {
                        list.add(editText.getText().toString());
                        editText.setText("");
                        Log.e("list", list + "<-");
                        iscontain = true;
                    }
                }

            }
        });

        // OK refuses an empty field only while nothing has been queued. Example: typing "milk",
        // pressing Next, then pressing OK with an empty field still saves, because iscontain is
        // true. Pressing OK with an empty field and no earlier Next shows the error and leaves the
        // dialog open.
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (iscontain == false) {
                    if (editText.getText().toString().length() == 0) {
                        editText.setError("Enter New Checked Item");
                        Toast.makeText(c, "Enter New Checked Item", Toast.LENGTH_SHORT).show();
                    } else {
                        // Nothing queued yet but the field has text, so saveNewItems takes the
                        // only new item straight from the field.
                        saveNewItems();
                    }
                } else {
                    // At least one item is queued, so saving goes ahead even with an empty field.
                    // saveNewItems adds the field's text only if there is any.
                    saveNewItems();
                }

            }
        });
    }


    // Saves the new items to the checklist and reopens it for the screen the dialog came from
    private void saveNewItems() {
        // Both branches reach the same outcome. When the field still holds text it is queued
        // first, and otherwise only the items already queued by Next are saved. Either way the
        // dialog is dismissed at the end, so each dialog saves at most once.
        if (editText.getText().toString().length() > 0) {
            // Treats the text still in the field as the last new item, so the user need not press
            // Next before OK for the final entry.
            list.add(editText.getText().toString());
            editText.setText("");
            Log.e("list", list + "<-");
            iscontain = true;

            // Adds one 0 state per pending item so num stays aligned with mDataSet after the
            // addAll below. The zeros cover the whole of list, because every pending item is
            // appended, not only the field's text.
            for (int i = 0; i < list.size(); i++) {
                num.add(0);
            }

            // Appends to the caller's own list object. Afterwards mDataSet holds the old items
            // followed by the new ones in entry order.
            mDataSet.addAll(list);

            Log.e("Final_mDataSet", mDataSet + "<-");
            Log.e("Final_num", num + "<-");

            // Builds the state string in index order. Example: num [1, 0, 0] gives "1,0,0", and an
            // empty num gives the empty string because nothing is appended.
            StringBuilder commaSepValueBuilder = new StringBuilder();

            // Looping through the list
            for (int i = 0; i < num.size(); i++) {
                // append the value into the builder
                commaSepValueBuilder.append(num.get(i));

                // if the value is not the last element of the list
                // then append the comma(,) as well
                if (i != num.size() - 1) {
                    commaSepValueBuilder.append(",");
                }
            }
            Log.e("commaSepValueBuilder", "" + commaSepValueBuilder);
            // The same items joined two ways. textst uses ◊ and goes into the checklist row and
            // the joined extra, while usertab uses ● and becomes the description and notification
            // text. Example: [eggs, milk] gives "eggs◊milk" and "eggs●milk".
            String textst = TextUtils.join("◊", mDataSet);
            String usertab = TextUtils.join("●", mDataSet);
            Log.e("textst", "" + textst);
            Log.e("usertab", "" + usertab);
            Log.e("mDataSet", "" + mDataSet);
            // Both updates address the row by Integer.parseInt(ID). CheckLIstbeen carries the ◊
            // text and the comma state string, and the description gets a leading ●, so [eggs,
            // milk] is stored as "●eggs●milk". These writes come before the From check, so they
            // happen even when From is null or unmatched.
            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));

            // From decides where the updated note goes. Every matched value writes the ♦♦
            // preference string and restarts New_Full_Checklist. pin and mulpin always start their
            // notification service, while the other values refresh MultiPinNotification only when
            // it is running and this ID is in the multipin table.
            if (From != null) {
                if (From.equals("main")) {
                    Log.e("in", "main");
                    // The preference string has nine fields separated by ♦♦: ID, number, title,
                    // date, time, ●-prefixed items, list flag, comma states and secret flag.
                    // Example: ID "7", number "N", title "T", date "D", time "H", items [eggs],
                    // ISLIST 1, states [0] and issecret 0 give "7♦♦N♦♦T♦♦D♦♦H♦♦●eggs♦♦1♦♦0♦♦0".
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    // trim strips whitespace only from the ends of the whole string, not from each
                    // field. The key suffix and the id argument are both getWidgetid, the value
                    // resolved in onCreate.
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    // Splitting usertab on ● gives back one entry per item for the test extra.
                    // Copying into a new ArrayList yields the java.util.ArrayList type that the
                    // cast for putStringArrayListExtra requires, which the list from Arrays.asList
                    // is not.
                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);

                    // MultiPinNotification is told to refresh only when it is already running and
                    // the multipin IDs from DBHandler include this note. Otherwise this branch
                    // starts no service.
                    if (Globleclass.isMyServiceRunning(MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG).show();
                            // The next action carries the updated ●-prefixed text under MSg and
                            // the numeric ID under YID, together with the other note fields. Every
                            // branch that starts a notification service sends this same set of
                            // extras.
                            Intent serviceIntent = new Intent(c, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }


                    // Reopens the full checklist with the enlarged item list. NEW_TASK lets c
                    // start an activity even when it is not an Activity context, and with
                    // CLEAR_TASK the target task is cleared first, so New_Full_Checklist becomes
                    // its only activity and back does not return to the earlier screens.
                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    // The From extra passed on to New_Full_Checklist. In this branch it keeps the
                    // value main that the dialog received.
                    i.putExtra("From", "main");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("pin")) {
                    Log.e("in", "pin");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));
                    Log.e("myList", "" + myList);
                    Log.e("textst", "" + textst);
                    Log.e("usertab", "" + usertab);
                    Intent intent = new Intent(c, New_Full_Checklist.class);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    intent.putExtra("joined", textst);
                    intent.putExtra("Number", getNo);
                    intent.putExtra("title", title);
                    intent.putExtra("ID", ID);
                    intent.putExtra("Date", getdata);
                    intent.putExtra("Time", getTime);
                    intent.putExtra("ISSecret", issecret);
                    intent.putExtra("Dur", getDur);
                    intent.putExtra("Type", getType);
                    intent.putExtra("ISLIST", ISLIST);
                    // The value passed on is the uppercase PIN, which differs from the lowercase
                    // pin this dialog received.
                    intent.putExtra("From", "PIN");
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(intent);
                    // Sent after the activity is started so that the pinned notification shows the
                    // new items. startService starts the service if it is stopped, and otherwise
                    // delivers this intent to the running instance.
                    Intent serviceIntent = new Intent(c, PinNotofication.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                    serviceIntent.putExtra("YID", Integer.parseInt(ID));
                    serviceIntent.putExtra("ID", ID);
                    serviceIntent.putExtra("Number", getNo);
                    serviceIntent.putExtra("MSg", "●" + usertab);

                    serviceIntent.putExtra("Date", getdata);
                    serviceIntent.putExtra("Time", getTime);
                    serviceIntent.putExtra("ISSecret", issecret);
                    serviceIntent.putExtra("Name", title);
                    serviceIntent.putExtra("Dur", getDur);
                    serviceIntent.putExtra("Type", getType);
                    serviceIntent.putExtra("ISLIST", ISLIST);
                    c.startService(serviceIntent);
                } else if (From != null && From.equals("mulpin")) {
                    Log.e("in", "mulpin");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));
                    Log.e("myList", "" + myList);
                    Log.e("textst", "" + textst);
                    Log.e("usertab", "" + usertab);
                    Intent intent = new Intent(c, New_Full_Checklist.class);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    intent.putExtra("joined", textst);
                    intent.putExtra("Number", getNo);
                    intent.putExtra("title", title);
                    intent.putExtra("ID", ID);
                    intent.putExtra("Date", getdata);
                    intent.putExtra("Time", getTime);
                    intent.putExtra("Dur", getDur);
                    intent.putExtra("Type", getType);
                    intent.putExtra("ISLIST", ISLIST);
                    intent.putExtra("From", "MulPIN");
                    intent.putExtra("ISSecret", issecret);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(intent);
                    Intent serviceIntent = new Intent(c, MultiPinNotification.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                    serviceIntent.putExtra("YID", Integer.parseInt(ID));
                    serviceIntent.putExtra("ID", ID);
                    serviceIntent.putExtra("Number", getNo);
                    serviceIntent.putExtra("MSg", "●" + usertab);

                    serviceIntent.putExtra("Date", getdata);
                    serviceIntent.putExtra("Time", getTime);
                    serviceIntent.putExtra("ISSecret", issecret);
                    serviceIntent.putExtra("Name", title);
                    serviceIntent.putExtra("Dur", getDur);
                    serviceIntent.putExtra("Type", getType);
                    serviceIntent.putExtra("ISLIST", ISLIST);
                    c.startService(serviceIntent);
                } else if (From != null && From.equals("Widget")) {
                    Log.e("in", "Widget");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    // Example: wid 12 writes the key "Widget12". A Widget caller that used a
                    // constructor without wid writes under "Widget-1".
                    Globleclass.saveToPreferences(c, "Widget" + wid, save.trim(), wid);

                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }
                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));
                    Log.e("myList", "" + myList);
                    Log.e("textst", "" + textst);
                    Log.e("usertab", "" + usertab);
                    Intent intent = new Intent(c, New_Full_Checklist.class);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    intent.putExtra("joined", textst);
                    intent.putExtra("Number", getNo);
                    intent.putExtra("title", title);
                    intent.putExtra("ID", ID);
                    intent.putExtra("Date", getdata);
                    intent.putExtra("Time", getTime);
                    intent.putExtra("ISSecret", issecret);
                    intent.putExtra("Dur", getDur);
                    intent.putExtra("Type", getType);
                    intent.putExtra("ISLIST", ISLIST);
                    intent.putExtra("From", "Widget");
                    // Only the Widget branches add widid, and it carries the same wid used for the
                    // preference key.
                    intent.putExtra("widid", wid);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(intent);
                } else if (From != null && From.equals("Manual")) {
                    Log.e("in", "Manual");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("ISSecret", issecret);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "Manual");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("Telenotes")) {
                    Log.e("in", "Telenotes");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }


                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "Telenotes");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("Secret_note_list")) {
                    Log.e("in", "Secret_note_list");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "Secret_note_list");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("Reminder")) {
                    Log.e("in", "Reminder");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "main");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                }
            }

            // Closes the dialog whichever branch ran, including when From matched nothing.
            dismiss();
        } else {
            // Reached only from OK with an empty field after Next has queued something, so list
            // already holds every new item and nothing is taken from the field. Setting iscontain
            // again keeps it true.
            iscontain = true;
            // Same alignment step as in the first path: one 0 per pending item, so num grows in
            // step with mDataSet.
            for (int i = 0; i < list.size(); i++) {
                num.add(0);
            }

            // As in the first path, the caller's list object receives the new items at its end.
            mDataSet.addAll(list);

            Log.e("Final_mDataSet", mDataSet + "<-");

            // Same state string as in the first path. Example: num [0, 1, 0] gives "0,1,0".
            StringBuilder commaSepValueBuilder = new StringBuilder();

            // Looping through the list
            for (int i = 0; i < num.size(); i++) {
                // append the value into the builder
                commaSepValueBuilder.append(num.get(i));

                // if the value is not the last element of the list
                // then append the comma(,) as well
                if (i != num.size() - 1) {
                    commaSepValueBuilder.append(",");
                }
            }
            Log.e("commaSepValueBuilder", "" + commaSepValueBuilder);
            // Same two joins as in the first path. For [a, b, c], textst is "a◊b◊c" and usertab is
            // "a●b●c".
            String textst = TextUtils.join("◊", mDataSet);
            String usertab = TextUtils.join("●", mDataSet);

            // The database is again written before From is examined, so the rows are updated even
            // if no branch below matches.
            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
            // These branches repeat those of the first path value for value, including the key
            // choice (wid for Widget, getWidgetid for the others), the unconditional services for
            // pin and mulpin, and the From extras passed on.
            if (From != null) {
                if (From.equals("main")) {
                    Log.e("in", "main");
                    String seprator = "♦♦";

                    // Nine ♦♦-separated fields in the same order as in the first path, so whatever
                    // reads the entry under "Widget" + getWidgetid finds the same layout from
                    // either path.
                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);
                    // Resizable java.util.ArrayList of the items split on ●, needed for the
                    // ArrayList cast in the test extra.
                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    // Refreshes the multi-pin notification only if its service is running and this
                    // ID is in the multipin table.
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }


                    Log.e("myList", "" + myList);

                    // Restarts the full checklist as the only activity of its task, passing the
                    // joined text, the split items and the note fields.
                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "main");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("pin")) {
                    Log.e("in", "pin");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));
                    Log.e("myList", "" + myList);
                    Log.e("textst", "" + textst);
                    Log.e("usertab", "" + usertab);
                    Intent intent = new Intent(c, New_Full_Checklist.class);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    intent.putExtra("joined", textst);
                    intent.putExtra("Number", getNo);
                    intent.putExtra("title", title);
                    intent.putExtra("ID", ID);
                    intent.putExtra("Date", getdata);
                    intent.putExtra("Time", getTime);
                    intent.putExtra("Dur", getDur);
                    intent.putExtra("Type", getType);
                    intent.putExtra("ISLIST", ISLIST);
                    intent.putExtra("From", "PIN");
                    intent.putExtra("ISSecret", issecret);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(intent);
                    // startService creates PinNotofication if it is not running, and otherwise
                    // delivers the next action with the updated text.
                    Intent serviceIntent = new Intent(c, PinNotofication.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                    serviceIntent.putExtra("YID", Integer.parseInt(ID));
                    serviceIntent.putExtra("ID", ID);
                    serviceIntent.putExtra("Number", getNo);
                    serviceIntent.putExtra("MSg", "●" + usertab);

                    serviceIntent.putExtra("Date", getdata);
                    serviceIntent.putExtra("Time", getTime);
                    serviceIntent.putExtra("ISSecret", issecret);
                    serviceIntent.putExtra("Name", title);
                    serviceIntent.putExtra("Dur", getDur);
                    serviceIntent.putExtra("Type", getType);
                    serviceIntent.putExtra("ISLIST", ISLIST);
                    c.startService(serviceIntent);
                } else if (From != null && From.equals("mulpin")) {
                    Log.e("in", "mulpin");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));
                    Log.e("myList", "" + myList);
                    Log.e("textst", "" + textst);
                    Log.e("usertab", "" + usertab);
                    Intent intent = new Intent(c, New_Full_Checklist.class);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    intent.putExtra("joined", textst);
                    intent.putExtra("Number", getNo);
                    intent.putExtra("title", title);
                    intent.putExtra("ID", ID);
                    intent.putExtra("Date", getdata);
                    intent.putExtra("Time", getTime);
                    intent.putExtra("Dur", getDur);
                    intent.putExtra("Type", getType);
                    intent.putExtra("ISLIST", ISLIST);
                    intent.putExtra("From", "MulPIN");
                    intent.putExtra("ISSecret", issecret);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(intent);
                    Intent serviceIntent = new Intent(c, MultiPinNotification.class);
                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                    serviceIntent.putExtra("YID", Integer.parseInt(ID));
                    serviceIntent.putExtra("ID", ID);
                    serviceIntent.putExtra("Number", getNo);
                    serviceIntent.putExtra("MSg", "●" + usertab);

                    serviceIntent.putExtra("Date", getdata);
                    serviceIntent.putExtra("Time", getTime);
                    serviceIntent.putExtra("ISSecret", issecret);
                    serviceIntent.putExtra("Name", title);
                    serviceIntent.putExtra("Dur", getDur);
                    serviceIntent.putExtra("Type", getType);
                    serviceIntent.putExtra("ISLIST", ISLIST);
                    c.startService(serviceIntent);
                } else if (From != null && From.equals("Widget")) {
                    Log.e("in", "Widget");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    // Example: wid 12 gives the key "Widget12", and the default -1 gives
                    // "Widget-1".
                    Globleclass.saveToPreferences(c, "Widget" + wid, save.trim(), wid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Log.e("myList", "" + myList);
                    Log.e("textst", "" + textst);
                    Log.e("usertab", "" + usertab);
                    Intent intent = new Intent(c, New_Full_Checklist.class);
                    intent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    intent.putExtra("joined", textst);
                    intent.putExtra("Number", getNo);
                    intent.putExtra("title", title);
                    intent.putExtra("ID", ID);
                    intent.putExtra("Date", getdata);
                    intent.putExtra("Time", getTime);
                    intent.putExtra("Dur", getDur);
                    intent.putExtra("Type", getType);
                    intent.putExtra("ISLIST", ISLIST);
                    intent.putExtra("From", "Widget");
                    intent.putExtra("widid", wid);
                    intent.putExtra("ISSecret", issecret);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(intent);
                } else if (From != null && From.equals("Manual")) {
                    Log.e("in", "Manual");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);

                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("ISSecret", issecret);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "Manual");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("Telenotes")) {
                    Log.e("in", "Telenotes");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("ISSecret", issecret);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "Telenotes");
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("Secret_note_list")) {
                    Log.e("in", "Secret_note_list");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "Secret_note_list");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                } else if (From != null && From.equals("Reminder")) {
                    Log.e("in", "Reminder");
                    String seprator = "♦♦";

                    String save = ID + seprator + getNo + seprator + title
                            + seprator + getdata + seprator + getTime + seprator
                            + "●" + usertab + seprator
                            + ISLIST + seprator
                            + commaSepValueBuilder.toString() + seprator + issecret;
                    Globleclass.saveToPreferences(c, "Widget" + getWidgetid, save.trim(), getWidgetid);

                    List<String> myList = new ArrayList<String>(
                            Arrays.asList(usertab.split("●")));

                    Log.e("myList", "" + myList);
                    if (Globleclass.isMyServiceRunning(
                            MultiPinNotification.class, c)) {
                        ArrayList<Integer> multipins = dbHandler
                                .getALLMultipin();
                        if (multipins.contains(Integer.parseInt(ID))) {
                            Toast.makeText(c, "multipin contains", Toast.LENGTH_LONG)
                                    .show();
                            Intent serviceIntent = new Intent(c,
                                    MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(ID));
                            serviceIntent.putExtra("ID", ID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", "●" + usertab);

                            serviceIntent.putExtra("Date", getdata);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("ISSecret", issecret);
                            serviceIntent.putExtra("Name", title);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", ISLIST);
                            c.startService(serviceIntent);
                        }
                    }

                    Intent i = new Intent(c, New_Full_Checklist.class);
                    i.putExtra("joined", textst);
                    i.putExtra("Number", getNo);
                    i.putExtra("title", title);
                    i.putExtra("ID", ID);
                    i.putExtra("Date", getdata);
                    i.putExtra("Time", getTime);
                    i.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    i.putExtra("Dur", getDur);
                    i.putExtra("Type", getType);
                    i.putExtra("ISLIST", ISLIST);
                    i.putExtra("From", "main");
                    i.putExtra("ISSecret", issecret);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    c.startActivity(i);
                }
            }
            // Closes the dialog after this path as well, so a second OK press cannot append the
            // same pending items again.
            dismiss();
        }
    }

    /**
     * Required by the View.OnClickListener interface this class implements. The three buttons are
     * handled by the listeners set in onCreate.
     */
    @Override
    public void onClick(View v) {
    }
}
