/*
 * Shows one stored checklist note as an editable list and writes the user's edits back when the
 * screen is left. onCreate reads the note's fields from the launching Intent, loads the checklist
 * text and item states from DBHandler, and splits them into two parallel lists. It hands those
 * lists to an UpdateChecklistad adapter and keeps copies as a baseline. setstufffromFullscreen
 * finds the note's first alarm, moves a passed repeating alarm to the next day and runs a
 * countdown label. onBackPressed and the toolbar up arrow compare the adapter's current lists with
 * the baseline to pick a database update, refresh the widget preference and the multi-pin
 * notification service, then open the screen that matches the From extra.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Alaram_Reminder;
import co.quarotia.TeleNotes.Globle.Checkitem;
import co.quarotia.TeleNotes.Globle.Globleclass;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Its state lives in fields that onCreate fills in a fixed order: extras first, then the database
 * strings, then the parsed lists, the adapter and the baseline copies. The button listeners,
 * onBackPressed and onOptionsItemSelected only read these fields later. Any new field they rely on
 * must therefore be set in onCreate before the user can touch the screen.
 */
public class New_Full_Checklist extends AppCompatActivity {

    /**
     * tvheader shows the note title, at a size chosen in setfontsize. empty_view takes the list's
     * place when the note's joined message text is null or empty.
     */
    TextView tvheader, empty_view;
    /**
     * Its click listener deletes nothing. It builds Checkitem entries from the adapter and shows
     * the checked descriptions in a toast.
     */
    Button btndelete;
    /**
     * Opens an Alert_Checklistupdate dialog built from the adapter's current texts and states,
     * with a mode string chosen from the From extra.
     */
    FloatingActionButton fab_add;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;
    /**
     * Created in onCreate before the first lookup. Every read and write of the checklist row, the
     * user description, the alarm rows, the font setting and the multi-pin list goes through this
     * one handler.
     */
    private DBHandler dbHandler;

    /**
     * Holds the list being edited. getStringlist and getModifyList are read back on every exit and
     * on the add button, and getIsDelete reports whether an item was removed, which forces a full
     * rewrite on leave.
     */
    UpdateChecklistad updateChecklistad;
    /**
     * Item states parsed from the comma separated position string, one Integer per item, in the
     * same order as the texts. The list is filled only when the joined message extra is non-empty;
     * otherwise the adapter receives it empty.
     */
    ArrayList<Integer> integers;

    public static boolean isSelected;

    /**
     * from selects a branch in onCreate, in the add button and in both leave handlers. ID goes
     * through Integer.parseInt in many places, so it must hold a decimal integer; a null or
     * non-numeric ID makes parseInt throw NumberFormatException.
     */
    String st = null, from = null, ID = null, titlep = null;
    /**
     * Raw strings read from the checklist table. getStringitem holds items separated by ◊, and
     * getStringPos holds states separated by commas.
     */
    String getStringitem = null, getStringPos = null;


    /**
     * Rebuilt from scratch on each click of btndelete, so it never carries entries from an earlier
     * click.
     */
    ArrayList<Checkitem> newCheckitem = null;
    /**
     * tvDate shows the reformatted date extra. tvAlaram shows the alarm date, the alarm time and a
     * live countdown, or is hidden when the note has no alarm.
     */
    TextView tvDate, tvAlaram;

    /**
     * Values from the launching Intent that this screen never edits. They are forwarded unchanged
     * to Alert_Checklistupdate, to the multi-pin service Intent and into the widget preference
     * record.
     */
    String getmsg = null, getDur = null, getType = null, getdate = null, getTime = null, getNo = null;
    /**
     * ISLIST and issecret fall back to 0 and wid to -1 when the extras lack them. wid is passed
     * only to the dialog constructors used for Widget, Manual, Telenotes and Secret_note_list.
     */
    int ISLIST, issecret, uid, wid;

    /**
     * Baseline copy of the item states as loaded, taken right after the adapter is built. Both
     * leave handlers compare the adapter's states with it to decide whether positions changed.
     */
    ArrayList<Integer> clonInt = null;
    /**
     * cloneText is the text baseline for the same comparison. checktext holds the items split from
     * the database, test the list sent as an extra, and stringint the split position strings
     * before they are converted to integers.
     */
    List<String> cloneText = null, checktext = null, test = null, stringint = null;

    /**
     * Cleared and then set to the first alarm's time in setstufffromFullscreen. The countdown
     * label reads its day, month and year on every tick, so a repeating alarm that has been moved
     * shows its new date.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Alarm rows for this note. Only the first element is used: for the countdown, for the label
     * text and for the cancel dialog.
     */
    ArrayList<Alarambeen> alarambeens = new ArrayList<>();

    /**
     * Flipped on every tick in the last 30 seconds, so the label alternates between visible and
     * invisible with each 500 ms tick.
     */
    private boolean blink;


    /**
     * Started only when an alarm exists and cancelled in onDestroy, which stops the ticks from
     * touching the views of a closed screen.
     */
    private CountDownTimer countDownTimer;

    /**
     * Length given to the countdown: the time from now until the alarm, recomputed when a passed
     * repeating alarm is moved to the next day. Zero or a negative value makes the countdown
     * finish as soon as it starts.
     */
    private long totalTimeCountInMilliseconds;

    /**
     * Remaining time below which the label starts to blink. It is set to 30,000 ms at both places
     * where it is assigned.
     */
    private long timeBlinkInMilliseconds;

    /**
     * Builds the screen in a fixed order: theme and layout, the note's extras, the stored
     * checklist strings, the parsed lists, the date label, the font size, the alarm countdown,
     * then the adapter chosen by from and the two button listeners. Each step reads fields set by
     * earlier ones; setfontsize, for example, needs both tvheader and dbHandler. The steps
     * therefore cannot be reordered freely.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs before setContentView, so any theme it sets is already in place when the layout is
        // inflated.
        Globleclass.dynamictheme(this);
        setContentView(R.layout.check_list);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // The action bar is null when the theme provides none. The up arrow is enabled only when a
        // bar exists, and its clicks reach onOptionsItemSelected as android.R.id.home.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);

        }
        empty_view = (TextView) findViewById(R.id.empty_view);
        recyclerView = (RecyclerView) findViewById(R.id.usersList1);
        tvAlaram = (TextView) findViewById(R.id.tvAlaram);

        // These lists start empty so that the size, addAll and loop calls below get a non-null
        // list even when the database strings are null or empty. test is replaced by the extra's
        // value whenever extras are present.
        test = new ArrayList<>();
        clonInt = new ArrayList<Integer>();
        cloneText = new ArrayList<String>();
        checktext = new ArrayList<String>();
        stringint = new ArrayList<String>();

        // All of the note's fields come from the launching Intent. Without extras every String
        // field stays null, and the Integer.parseInt(ID) calls below throw.
        Bundle extras = getIntent().getExtras();

        if (extras != null) {

            // Bundle.getStringArrayList returns null when the key is absent, so test is non-null
            // after this line only if the caller sent the list.
            test = extras.getStringArrayList("test");
            from = extras.getString("From");
            ID = extras.getString("ID");
            Log.e("ID", ID);

            titlep = extras.getString("title");
            // Int extras that are missing take the defaults given here: 0 for ISLIST and issecret,
            // and -1 for wid.
            ISLIST = extras.getInt("ISLIST", 0);

            // joined is the note's message text. Further down, whether it is null or empty decides
            // between showing the list and showing the empty view.
            getmsg = extras.getString("joined");
            getDur = extras.getString("Dur");
            getType = extras.getString("Type");
            getdate = extras.getString("Date");
            getNo = extras.getString("Number");
            getTime = extras.getString("Time");
            issecret = extras.getInt("ISSecret", 0);
            wid = extras.getInt("widid", -1);
            Log.e("getmsg", getmsg + "<<");

        }
        // The handler must exist before the two reads just below. Both reads key on the note ID as
        // an int.
        dbHandler = new DBHandler(New_Full_Checklist.this);
        // Get checklist text
        getStringitem = dbHandler.geChecklistText(Integer.parseInt(ID));
        // Get checklist position
        getStringPos = dbHandler.geCheckPosi(Integer.parseInt(ID));

        // The text is split only when the stored value is non-empty; otherwise checktext stays the
        // empty list. Java's split drops trailing empty pieces, so "Milk◊Eggs◊" and "Milk◊Eggs"
        // both give [Milk, Eggs].
        if (!(getStringitem == null) && !(getStringitem.equals(""))) {
            // split the stored checklist text into its items
            checktext = new ArrayList<>(Arrays.asList(getStringitem.split("◊")));

        }

        // The same guard applies to the states. "1,0,1" becomes ["1","0","1"], and a null or empty
        // value leaves stringint empty.
        if (!(getStringPos == null) && !(getStringPos.equals(""))) {
            // split the stored positions into their values
            stringint = new ArrayList<>(Arrays.asList(getStringPos.split(",")));
        }

        // The argument is only an initial capacity. The list is still empty here and is filled in
        // the branch below.
        integers = new ArrayList<Integer>(stringint.size());
        Log.e("stringint ##", stringint + "<->");
        Log.e("getStringitem ##", getStringitem + "<->");
        Log.e("getStringPos ##", getStringPos + "<->");
        Log.e("stringint.size", " " + stringint.size());


        // A non-empty joined message shows the list and fills integers. Otherwise the empty view
        // is shown and integers stays empty, even when the database holds position values.
        if (!(getmsg == null) && !(getmsg.equals(""))) {
            Log.e("in", "!!!isEmpty");
            recyclerView.setVisibility(View.VISIBLE);
            empty_view.setVisibility(View.GONE);
            // convert the position strings to integers
            for (String myInt :
                    stringint) {

                // Each piece must be a plain decimal integer; Integer.valueOf throws
                // NumberFormatException on a piece such as " 1" or "", so the stored string must
                // use bare commas. Example: ["1","0","1"] gives [1, 0, 1].
                integers.add(Integer.valueOf(myInt));

            }

        } else {
            Log.e("in", "isEmpty");
            recyclerView.setVisibility(View.GONE);
            empty_view.setVisibility(View.VISIBLE);
        }

        Log.e("getStringitem ##", getStringitem + "<->");
        Log.e("getStringPos ##", getStringPos + "<->");
        Log.e("checktext ##", checktext + "<->");
        Log.e("stringint ##", stringint + "<->");
        Log.e("integers ##", integers + "<->");

        tvheader = (TextView) findViewById(R.id.textheader);
        // Tells the RecyclerView that its own size does not depend on its content, so item changes
        // do not make it measure itself again.
        recyclerView.setHasFixedSize(true);

        // use a linear layout manager
        layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        tvDate = (TextView) findViewById(R.id.tvDate);


        // Converts the date extra from the yyyy-MM-dd HH:mm:ss pattern to day, short month name
        // and year, dropping the time. A string that does not match the input pattern raises
        // ParseException. That exception is only printed, so tvDate keeps whatever text the layout
        // gave it.
        try {
            DateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            Date input = inputFormat.parse(getdate);
            DateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
            inputFormat.format(input);
            // Only this formatted string reaches the screen. MMM prints the month abbreviation of
            // the device's default locale.
            String outputDateStr = outputFormat.format(input);
            tvDate.setText(outputDateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // Gives the list the standard animations when items are added, removed or moved.
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        btndelete = (Button) findViewById(R.id.btndelete);
        fab_add = (FloatingActionButton) findViewById(R.id.fab_add);

        // Requires tvheader, found above, and dbHandler.
        setfontsize();

        tvheader.setText("" + titlep);
        // Reads the alarm rows and starts the countdown. It uses tvAlaram and dbHandler, both set
        // up before this call.
        setstufffromFullscreen();

        // Chooses the text list the adapter shows and the text baseline. main, Reminder and the
        // default use the database text for both; PIN and MulPIN use the test extra for both.
        // Widget shows the database text but takes its baseline from test. Any other from value,
        // including Manual, Telenotes, Secret_note_list and null, reaches the final else.
        if (!(from == null) && from.equals("main")) {

            Log.e("its", "Main LIsting");

            Log.e("test ##", test + "<->");

            Log.e("test size##", test.size() + "<->");

            // The adapter receives checktext, the state list and the note ID. Both baselines are
            // taken immediately afterwards, before the user can edit anything.
            updateChecklistad = new UpdateChecklistad(New_Full_Checklist.this, checktext, integers, ID);
            Log.e("integers ##", integers + "<->");
            Log.e("checktext ##", checktext + "<->");

            // ArrayList.clone makes a shallow copy. That is enough here because Integer values are
            // immutable, so the baseline keeps the loaded states even if the original list is
            // changed later.
            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            // Copies the loaded texts into the empty cloneText list. Strings are immutable, so
            // later edits to the adapter's list leave this baseline unchanged.
            cloneText.addAll(checktext);

            Log.e("cloneText ##", cloneText + "<->");

        } else if (!(from == null) && from.equals("PIN")) {
            Log.e("its", "PIN");

            Log.e("test ##", test + "<->");

            Log.e("integers ##", integers + "<->");
            // Shows the list passed in the test extra, not the database text.
            updateChecklistad = new UpdateChecklistad(New_Full_Checklist.this, test, integers, ID);


            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            // The baseline is the same list the adapter shows, so an unedited PIN note compares
            // equal on leave.
            cloneText.addAll(test);

            Log.e("cloneText ##", cloneText + "<->");


        } else if (!(from == null) && from.equals("MulPIN")) {
            Log.e("its", "Multi pin");
            Log.e("test ##", test + "<->");
            // Set up the same way as PIN: the test extra is both shown and used as the baseline.
            updateChecklistad = new UpdateChecklistad(New_Full_Checklist.this, test, integers, ID);


            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(test);

            Log.e("cloneText ##", cloneText + "<->");

        } else if (!(from == null) && from.equals("Widget")) {
            Log.e("its", "Widget");

            Log.e("test ##", test + "<->");
            Log.e("integers ##", integers + "<->");
            // Shows the database text; the baseline below comes from the test extra instead.
            updateChecklistad = new UpdateChecklistad(New_Full_Checklist.this, checktext, integers, ID);

            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            // Because the baseline here is test while the adapter shows checktext, the text
            // comparison on leave finds no change only when the extra matches the current items
            // element by element.
            cloneText.addAll(test);

            Log.e("cloneText ##", cloneText + "<->");


        } else if (!(from == null) && from.equals("Reminder")) {
            Log.e("its", "Reminder LIsting");
            Log.e("test ##", test + "<->");

            Log.e("test size##", test.size() + "<->");


            // Reminder uses the database text for both the list and the baseline, the same as
            // main.
            updateChecklistad = new UpdateChecklistad(New_Full_Checklist.this, checktext, integers, ID);
            Log.e("integers ##", integers + "<->");
            Log.e("checktext ##", checktext + "<->");

            clonInt = (ArrayList<Integer>) integers.clone();
            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(checktext);

            Log.e("cloneText ##", cloneText + "<->");


        } else {
            Log.e("its", "default Else part");

            Log.e("test ##", test + "<->");
            // Covers every from value not matched above, including null. The database text is
            // shown and used as the baseline.
            updateChecklistad = new UpdateChecklistad(New_Full_Checklist.this, checktext, integers, ID);
            Log.e("checktext ##", checktext + "<->");
            clonInt = (ArrayList<Integer>) integers.clone();

            Log.e("clonInt ##", clonInt + "<->");
            cloneText.addAll(checktext);
            Log.e("cloneText ##", cloneText + "<->");
        }


        // Attached only after one of the branches above has created the adapter. Each branch
        // assigns it, so it is never null here.
        recyclerView.setAdapter(updateChecklistad);
        btndelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StringBuilder stringBuilder = new StringBuilder();

                // One entry per item, built from the adapter's texts and states at the time of the
                // click.
                newCheckitem = new ArrayList<>();
                // Walks the text list by index and reads the state list at the same index, so the
                // state list needs at least as many entries as there are texts.
                for (int i = 0; i < updateChecklistad.getStringlist().size(); i++) {
                    Checkitem entry = new Checkitem();
                    entry.setDescription(updateChecklistad.getStringlist().get(i));
                    // Any non-zero state counts as checked. States [1, 0, 2] mark the first and
                    // third items as selected.
                    entry.setSelected(updateChecklistad.getModifyList().get(i) != 0);
                    newCheckitem.add(entry);
                }

                // Joins the checked descriptions with a comma and a space, adding the separator
                // only after the first. With Milk checked, Eggs unchecked and Bread checked the
                // toast reads "Milk, Bread"; with nothing checked it is empty.
                for (Checkitem item : newCheckitem) {
                    if ((item.isSelected())) {
                        if (stringBuilder.length() > 0) {
                            stringBuilder.append(", ");
                        }
                        stringBuilder.append(item.getDescription());
                    }
                }

                // A long toast on the application context, so it can stay visible briefly after
                // the screen changes.
                Toast.makeText(getApplicationContext(), stringBuilder.toString(), Toast.LENGTH_LONG).show();
            }
        });

        fab_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The states and texts handed to the dialog are whatever the adapter returns at
                // the moment of the click. Nothing is written to the database here; any saving is
                // left to the dialog.
                List<Integer> selectedli = new ArrayList<>();
                updateChecklistad.notifyDataSetChanged();
                selectedli = updateChecklistad.getModifyList();
                updateChecklistad.notifyDataSetChanged();
                List<String> getlist = new ArrayList<String>();
                getlist = updateChecklistad.getStringlist();
                Log.e("getStringlist", "" + getlist);
                Log.e("getlist.size()", "" + getlist.size());

                // Picks the dialog constructor and mode string from from. main, PIN, MulPIN and
                // Reminder use the constructor without wid; Widget, Manual, Telenotes and
                // Secret_note_list also pass wid. Any other value gets the short constructor with
                // only the lists, ID, title and the mode main.
                if (!(from == null) && from.equals("main")) {

                    Log.e("its", "Main LIsting");
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "main");
                    alert_checklistupdate.show();

                } else if (!(from == null) && from.equals("PIN")) {
                    Log.e("its", "PIN");
                    // The mode passed is the lowercase pin, not the From value itself.
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "pin");
                    alert_checklistupdate.show();


                } else if (!(from == null) && from.equals("MulPIN")) {
                    Log.e("its", "Multi pin");
                    // Likewise the mode is mulpin, in lowercase.
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "mulpin");
                    alert_checklistupdate.show();


                } else if (!(from == null) && from.equals("Widget")) {
                    Log.e("its", "Widget");
                    // wid is the widget id from the extras, or -1 if none was sent.
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "Widget", wid);
                    alert_checklistupdate.show();


                } else if (!(from == null) && from.equals("Manual")) {
                    Log.e("its", "Manual");
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "Manual", wid);
                    alert_checklistupdate.show();

                } else if (!(from == null) && from.equals("Telenotes")) {
                    Log.e("its", "Telenotes");
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "Telenotes", wid);
                    alert_checklistupdate.show();


                } else if (!(from == null) && from.equals("Secret_note_list")) {
                    Log.e("its", "Secret_note_list");
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "Secret_note_list", wid);
                    alert_checklistupdate.show();


                } else if (!(from == null) && from.equals("Reminder")) {
                    Log.e("its", "Reminder LIsting");
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, issecret, getlist, selectedli, ID, titlep, getNo, getdate, getTime, getDur, getType, ISLIST, "Reminder");
                    alert_checklistupdate.show();

                } else {
                    Log.e("its", "default Else part");
                    // Uses the shorter constructor, so the secret flag, number, date, time,
                    // duration, type and ISLIST are not given to the dialog, and the mode is main.
                    Alert_Checklistupdate alert_checklistupdate = new Alert_Checklistupdate(New_Full_Checklist.this, getlist, selectedli, ID, titlep, "main");
                    alert_checklistupdate.show();
                }

            }
        });


    }


    /**
     * Shows a countdown to the note's first alarm, or hides tvAlaram when the note has none. A
     * repeating alarm whose time has passed is moved to the same hour and minute on the next day
     * and written back before the countdown starts. Clicking the label asks whether to cancel the
     * alarm; on yes, the alarm is removed and the screen restarts.
     */
    private void setstufffromFullscreen() {

        // Clears every field so that, when the note has no alarm, cal holds no leftover current
        // time. With an alarm, setTimeInMillis below overwrites it anyway.
        cal.clear();

        // Rows come back for this note ID. Only index 0 is read below, so any further alarms for
        // the same note are not shown.
        alarambeens = dbHandler.getAllAlaram(Integer.parseInt(ID));
        if (alarambeens.size() != 0) {
            // The stored alarm time is a string of epoch milliseconds; a non-numeric value makes
            // Long.parseLong throw.
            cal.setTimeInMillis(Long.parseLong(alarambeens.get(0).getAlaramtime()));
            Log.e("alram", "Found<--");
            Log.e("alram", alarambeens.get(0).getAlaramtime() + "<--");
            Log.e("User id", alarambeens.get(0).getUserid() + "<--");
            Log.e("Alaram id", alarambeens.get(0).getId() + "<--");
            Log.e("ATIME", alarambeens.get(0).getAlaramtime() + "<");
            tvAlaram.setVisibility(View.VISIBLE);

            // diffrent is positive for a future alarm and negative for a passed one. An alarm
            // 90,000 ms ahead gives 90000.
            long gettime = Long.parseLong(alarambeens.get(0).getAlaramtime());
            long diffrent = (gettime - System.currentTimeMillis());

            Log.e("gettime", gettime + "<--");
            Log.e("diffrent", diffrent + "<--");

            // toMinutes truncates toward zero: 90,000 ms gives 1 and -90,000 ms gives -1. time and
            // val are only logged.
            long time = TimeUnit.MILLISECONDS.toMinutes(diffrent);


            int val = (int) time;
            Log.e("val", val + "<--");


            // Default countdown length. It is used as is for a non-repeating alarm and for a
            // repeating alarm that is still in the future.
            totalTimeCountInMilliseconds = diffrent;
            timeBlinkInMilliseconds = 30 * 1000;
            // Any non-zero flag counts as a repeating alarm.
            if (alarambeens.get(0).getIsrepeat() != 0) {
                Log.e("in", "REPEAT ALARAM<--");
                // Only a passed repeating alarm is moved. A passed non-repeating alarm keeps its
                // negative length, and CountDownTimer then calls onFinish as soon as it is
                // started, showing Time up!
                if (Long.parseLong(alarambeens.get(0).getAlaramtime()) < System.currentTimeMillis()) {
                    Log.e("in", "Time up<--");

                    // repeating alarm already passed: move it to tomorrow
                    Calendar calD = Calendar.getInstance();
                    // cal still holds the alarm's own hour and minute, so the new time keeps them.
                    // The date becomes tomorrow: today's year and month, and today's day + 1.
                    // Calendar is lenient by default, so a day past the end of the month rolls
                    // into the next month: day 31 + 1 becomes day 1 of the following month.
                    cal.set(calD.get(Calendar.YEAR), calD.get(Calendar.MONTH), calD.get(Calendar.DAY_OF_MONTH) + 1);
                    Log.e("cdate", cal.get(Calendar.DAY_OF_MONTH) + "<--");
                    Log.e("NEWDATE", cal.getTimeInMillis() + "<--");
                    // Saves the moved time under the alarm row's own id. The next visit then reads
                    // the new date, and this branch does not run again until that time has also
                    // passed.
                    dbHandler.updateAlaramTime(String.valueOf(cal.getTimeInMillis()), alarambeens.get(0).getId());
                    // Worked example: the stored alarm is 08:00 on an earlier day and it is now
                    // 10:00. cal becomes 08:00 tomorrow, so diffrent1 is 22 hours, or 79,200,000
                    // ms.
                    long diffrent1 = (cal.getTimeInMillis() - System.currentTimeMillis());
                    Log.e("diffrent1", diffrent1 + "<--");

                    // Replaces the negative length with the time until the moved alarm.
                    totalTimeCountInMilliseconds = diffrent1;


                    timeBlinkInMilliseconds = 30 * 1000;

                }

            }


            Log.e("time", time + "<--");
            Log.e("totalTimeCou", totalTimeCountInMilliseconds + "<--");
            // Ticks every 500 ms, which sets the blink rate. The label text is rebuilt on every
            // tick from the remaining time.
            countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 500) {
                @Override
                public void onTick(long leftTimeInMilliseconds) {
                    long seconds =
                            leftTimeInMilliseconds / 1000;
                    // Only inside the last 30,000 ms. The style is switched to blinkText on every
                    // tick in that window and visibility alternates, so with 500 ms ticks the
                    // label is shown for one tick and hidden for the next.
                    if (leftTimeInMilliseconds < timeBlinkInMilliseconds) {
                        // switch to the blinking text style
                        tvAlaram.setTextAppearance(getApplicationContext(),
                                R.style.blinkText);

                        if (blink) {
                            tvAlaram.setVisibility(View.VISIBLE);
                            // if blink is true, textview will be visible
                        } else {
                            tvAlaram.setVisibility(View.INVISIBLE);
                        }

                        blink = !blink; // toggle the value of blink
                    }

                    // The HH and mm patterns format the stored alarm time in the device's default
                    // time zone.
                    SimpleDateFormat SimpleHour = new SimpleDateFormat("HH");
                    SimpleDateFormat simMInute = new SimpleDateFormat("mm");
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd/MM/yyyy");

                    // Splits the remaining time. 3,725,000 ms gives 1 hour, 2 minutes and 5
                    // seconds, shown as 1:2:5 because %d does not pad. Hours are taken modulo 24,
                    // so 90,000,000 ms (25 hours) shows as 1:0:0.
                    int seconds2 = (int) (leftTimeInMilliseconds / 1000) % 60;
                    int minutes = (int) ((leftTimeInMilliseconds / (1000 * 60)) % 60);
                    int hours = (int) ((leftTimeInMilliseconds / (1000 * 60 * 60)) % 24);
                    String timeRemaining = String.format("%d:%d:%d", hours, minutes, seconds2);

                    // The date parts come from cal, with 1 added to the month because Calendar
                    // months count from 0. Hour and minute come from the time string read at load.
                    // For a moved repeating alarm that string is the old value, but it has the
                    // same hour and minute as cal.
                    tvAlaram.setText(cal.get(Calendar.DAY_OF_MONTH) + "/" + (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR) + "--" + SimpleHour.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + " : " + simMInute.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + "\nRemaining Minutes : " + timeRemaining);

                }

                @Override
                public void onFinish() {
                    // Also reached at once when the countdown length is zero or negative.
                    tvAlaram.setText("Time up!");
                }
            }.start();
            // Attached only when an alarm exists, since tvAlaram is hidden otherwise.
            tvAlaram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(New_Full_Checklist.this);
                    alertDialogBuilder.setMessage("Are you Sure want to Cancel Reminder?");
                    alertDialogBuilder.setPositiveButton("Yes",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {

                                    // Three steps, in this order: updateAlaram sets the note's
                                    // alarm value to 0, Alaram_Reminder cancels the scheduled
                                    // alarm by the row's user id, and the alarm row is deleted by
                                    // its id.
                                    dbHandler.updateAlaram(Integer.parseInt(ID), 0);
                                    Alaram_Reminder.CANCEL_Alaram(New_Full_Checklist.this, alarambeens.get(0).getUserid());
                                    dbHandler.deleteAlaram(String.valueOf(alarambeens.get(0).getId()));


                                    // restart this screen without animation
                                    Intent intent = getIntent();
                                    // Relaunching with the same Intent runs onCreate again. The
                                    // alarm row is gone by then, so setstufffromFullscreen takes
                                    // the no-alarm path and hides the label.
                                    overridePendingTransition(0, 0);
                                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                                    finish();
                                    overridePendingTransition(0, 0);
                                    startActivity(intent);

                                    Log.e("In", "Cancle Alaram");
                                    Log.e("In", "Cancle Alaram");
                                    // alarambeens still holds the row read at load, so this read
                                    // works after the database row has been deleted.
                                    Log.e("In Cancle id", "" + alarambeens.get(0).getAlaramid());

                                }
                            });
                    alertDialogBuilder.setNegativeButton("No",
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface arg0, int arg1) {
                                    // No only closes the dialog; the alarm and the countdown keep
                                    // running.
                                    arg0.dismiss();

                                }
                            });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });
        } else {
            // No alarm row: the label takes no space, no countdown starts and countDownTimer stays
            // null.
            tvAlaram.setVisibility(View.GONE);
        }

    }

    /**
     * Maps the stored font setting to the header size in scaled pixels: 0 gives 14.5, 1 gives 11.5
     * and 2 gives 22.5. Any other value leaves the size set by the layout.
     */
    private void setfontsize() {

        // getting font size

        int font = dbHandler.get_Defaultfont(ID);
        Log.e("font", font + "<");

        if (font == 0) {

            tvheader.setTextSize(14.5f);
        } else if (font == 1) {

            tvheader.setTextSize(11.5f);
        } else if (font == 2) {

            tvheader.setTextSize(22.5f);
        }

    }


    /**
     * Stops the alarm countdown, which would otherwise keep updating this closed screen.
     */
    @Override
    protected void onDestroy() {
        // countDownTimer is null when the note had no alarm, hence the guard.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }


    /**
     * Saves the edited checklist according to what changed, then opens the screen tied to from.
     * The states are joined into a comma string, the texts into a ◊ string for the checklist row
     * and a ● string for the note text, and a ♦♦ separated record is built for the widget
     * preference. For each from value, a deletion forces a full rewrite; otherwise the lists are
     * compared with clonInt and cloneText to choose no write, a position-only, a text-only or a
     * full update.
     */
    @Override
    public void onBackPressed() {
        updateChecklistad.notifyDataSetChanged();

        List<Integer> selectedlint = new ArrayList<>();
        // States at leave time, in list order. The comparisons below test this list against
        // clonInt with List.equals, which matches element by element and in order.
        selectedlint = updateChecklistad.getModifyList();
        updateChecklistad.notifyDataSetChanged();
        Log.e("selectedgggg", selectedlint + "");

        // Example: states [1, 0, 1] give "1,0,1". An empty state list gives an empty string, which
        // is what gets stored for a list with no items.
        StringBuilder commaSepValueBuilder = new StringBuilder();

        //Looping through the list
        for (int i = 0; i < selectedlint.size(); i++) {
            //append the value into the builder
            commaSepValueBuilder.append(selectedlint.get(i));

            //if the value is not the last element of the list
            //then append the comma(,) as well
            if (i != selectedlint.size() - 1) {
                commaSepValueBuilder.append(",");
            }
        }

        Log.e("commaSepValueBuilder", commaSepValueBuilder + "");

        List<String> getlist = new ArrayList<>();
        // Texts at leave time, compared below with cloneText using List.equals. Reordering or
        // editing any item makes the two lists differ.
        getlist = updateChecklistad.getStringlist();
        Log.e("getStringlist", getlist + "");

        // join items with ◊ for the checklist table and ● for the note text
        String textst = TextUtils.join("◊", getlist);
        // Example: [Milk, Eggs] gives textst "Milk◊Eggs" and usertab "Milk●Eggs". usertab is
        // stored with a leading ●, as "●Milk●Eggs". An empty list gives "" for both.
        String usertab = TextUtils.join("●", getlist);
        Log.e("textst", textst + "");

        Log.e("checktext", checktext + "");
        Log.e("getlist", getlist + "");

        // The fields are joined with ♦♦ in a fixed order: ID, number, title, date, time, the
        // ●-prefixed text, the literal 1, the state string and the secret flag. For texts [Milk,
        // Eggs] and states [1, 0], the middle reads ♦♦●Milk●Eggs♦♦1♦♦1,0♦♦ followed by the secret
        // flag.
        String seprator = "♦♦";
        String save = ID + seprator + getNo + seprator + titlep + seprator + getdate + seprator + getTime + seprator + "●" + usertab + seprator + "1" + seprator + "" + commaSepValueBuilder.toString() + seprator + "" + issecret;

        // The preference key is "Widget" followed by this id. The record built above is stored
        // under that key in every branch below that saves.
        int getWidDb = Globleclass.getWidgetid(New_Full_Checklist.this, ID);
        Log.e("getWidDb", getWidDb + "");
        // "PIN" saves and returns the same way as "main".
        if (!(from == null) && (from.equals("main") || from.equals("PIN"))) {
            // The checks below run in order and the first match wins, so a deletion is handled
            // before any comparison with the baselines.
            Log.e("its back", "Main LIsting");
            Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
            // Any deletion rewrites the text and the states together, even when the remaining
            // lists would compare equal to the baseline.
            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Main SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");

                // The multi-pin service hears about the new text only when it is running and this
                // note ID is in the multi-pin table. The Intent carries the note's fields, with
                // the ●-prefixed text as MSg.
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // usertab is empty when every item was deleted, because joining an empty list
                // gives "". The note text is then stored as "" without the ● prefix, and the
                // checklist row gets null text and an empty state string.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    // Empties the list object that getStringlist returned, then recomputes textst.
                    // The row update below passes null rather than that textst.
                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);
                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    // Items remain: the note text keeps its ● prefix and the checklist row gets
                    // the ◊ text and the comma states.
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                // Runs after either case and stores the record built before the branch, which is
                // not rebuilt here. For an emptied list it holds ● alone in the text field.
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // No deletion and both lists equal their baselines, so nothing is written and
                // neither the service nor the preference is touched.
                Log.e("its back", "Main Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Only the states differ, for example [1, 0] against a baseline of [0, 0].
                // updateChecklistPOSITON writes the new state string, the widget record is saved,
                // and the pinned notification is refreshed if the note is pinned.
                Log.e("its back", "Main ONLY POSITION chage**");
                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Only the texts differ. The checklist text and the note text are rewritten; the
                // state string passed along is unchanged.
                Log.e("its back", "Main ONLY TEXT chage**");
                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else {
                // Both lists differ: a full checklist update and the note text, followed by the
                // same service and preference refresh.
                Log.e("its back", "Main both chage**");

                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            }


            // NEW_TASK together with CLEAR_TASK removes every activity in the task and starts
            // MainActivity as the only one, so back from there does not return here.
            Intent i = new Intent(New_Full_Checklist.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (!(from == null) && from.equals("MulPIN")) {
            // MulPIN makes the same five-way choice. In its text-only and both-changed cases it
            // starts MultiPinNotification directly, without checking that the service is running
            // or that the note is pinned.
            Log.e("its back", "Multi pin");

            // A deletion is handled first here too, using the same empty and non-empty split as
            // the main branch.
            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Multi pin SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // Same rule as in the main branch: when no text remains, the note text is stored
                // empty and the checklist row gets null text and an empty state string.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);

                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                // Saved after either deletion case, with the record built before the branch.
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // No change, so no database, preference or service work is done before the return
                // to MainActivity.
                Log.e("its back", "Main Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Position-only: the service is refreshed first, then the state string is written,
                // then the widget record is saved.
                Log.e("its back", "Main ONLY POSITION chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Text-only: the rows and the preference are written first, and the service Intent
                // below is sent afterwards.
                Log.e("its back", "Main ONLY TEXT chage**");
                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                // Sent without the running and membership checks the other cases use.
                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                serviceIntent.putExtra("ID", ID);
                serviceIntent.putExtra("Number", getNo);
                serviceIntent.putExtra("MSg", "●" + usertab);
                serviceIntent.putExtra("Date", getdate);
                serviceIntent.putExtra("Time", getTime);
                serviceIntent.putExtra("Name", titlep);
                serviceIntent.putExtra("Dur", getDur);
                serviceIntent.putExtra("Type", getType);
                serviceIntent.putExtra("ISLIST", ISLIST);
                startService(serviceIntent);

            } else {
                // Both changed: a full row update, the note text and the preference, then the
                // service Intent sent without those checks.
                Log.e("its back", "Main both chage**");

                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                serviceIntent.putExtra("ID", ID);
                serviceIntent.putExtra("Number", getNo);
                serviceIntent.putExtra("MSg", "●" + usertab);
                serviceIntent.putExtra("Date", getdate);
                serviceIntent.putExtra("Time", getTime);
                serviceIntent.putExtra("Name", titlep);
                serviceIntent.putExtra("Dur", getDur);
                serviceIntent.putExtra("Type", getType);
                serviceIntent.putExtra("ISLIST", ISLIST);
                startService(serviceIntent);

            }


            // After saving, MulPIN returns to MainActivity in a cleared task, as main does.
            Intent i = new Intent(New_Full_Checklist.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (!(from == null) && from.equals("Widget")) {
            // Widget saves with the same rules as main but then only finishes, so the user returns
            // to whatever screen launched this one.
            Log.e("its back", "Widget");

            // A deletion forces the full rewrite before any baseline comparison.
            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Widget SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // An emptied list clears both the note text and the checklist row, as in the other
                // branches.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);

                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                // Saves the widget record after either deletion case.
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Nothing changed: no writes, and the screen just finishes.
                Log.e("its back", "Main Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Position-only: the pinned notification is refreshed, then only the state string
                // is written. Example: states [0, 1] against a baseline of [1, 0] store "0,1".
                Log.e("its back", "Main ONLY POSITION chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Text-only: the service is refreshed before the text and note rows are written.
                Log.e("its back", "Main ONLY TEXT chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else {
                // In the both-changed case the service is notified before the database writes, not
                // after.
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                Log.e("its back", "Main both chage**");
                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            }


            // Closes this screen. The super.onBackPressed call at the end of the method then runs
            // as well.
            finish();

        } else if (!(from == null) && from.equals("Manual")) {
            // Manual saves the way Widget does, checking the service before each write, and then
            // opens Manual_note_List.
            Log.e("its back", "Manual LIsting");
            Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
            // A deletion takes priority, as in every branch.
            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Manual SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // An emptied list stores an empty note text and a null checklist text.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);

                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // No change: nothing is written before Manual_note_List opens.
                Log.e("its back", "Manual Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Position-only: service refresh, state write, widget record.
                Log.e("its back", "Manual ONLY POSITION chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Text-only: service refresh, then the ◊ text and the ● note text are written.
                Log.e("its back", "Manual ONLY TEXT chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
            } else {
                // Both changed: service refresh, full update, note text and widget record.
                Log.e("its back", "Manual both chage**");
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            }


            // Returns to Manual_note_List in a cleared task.
            Intent i = new Intent(New_Full_Checklist.this, Manual_note_List.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (!(from == null) && from.equals("Telenotes")) {
            // Telenotes follows the Manual rules and then opens Telenotes_list.
            Log.e("its back", "Telenotes LIsting");
            Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Telenotes SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // All items removed: the note text is stored as "", and the checklist row is
                // cleared.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);

                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // No change: no writes.
                Log.e("its back", "Telenotes Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Position-only: with texts unchanged, only the state string is rewritten.
                Log.e("its back", "Telenotes ONLY POSITION chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Text-only: with states unchanged, the text and note rows are rewritten.
                Log.e("its back", "Telenotes ONLY TEXT chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
            } else {
                // Both changed: full rewrite.
                Log.e("its back", "Telenotes both chage**");
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            }


            // Returns to Telenotes_list in a cleared task.
            Intent i = new Intent(New_Full_Checklist.this, Telenotes_list.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (!(from == null) && from.equals("Secret_note_list")) {
            // Secret_note_list follows the same rules and then opens New_SecretNote_List.
            Log.e("its back", "Secret_note_list LIsting");
            Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Secret_note_list SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // Emptied list: empty note text, null checklist text, empty states.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);

                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // No change: no writes.
                Log.e("its back", "Secret_note_list Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Position-only update.
                Log.e("its back", "Secret_note_list ONLY POSITION chage**");
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Text-only update.
                Log.e("its back", "Secret_note_list ONLY TEXT chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else {
                // Both changed: full update.
                Log.e("its back", "Secret_note_list both chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            }


            // Returns to New_SecretNote_List in a cleared task.
            Intent i = new Intent(New_Full_Checklist.this, New_SecretNote_List.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        } else if (!(from == null) && from.equals("Reminder")) {
            // Reminder writes the way main does, but only the delete, text-only and both-changed
            // cases open MainActivity, through startActivityForResult with request code 1000. The
            // unchanged and position-only cases only finish.
            Log.e("its back", "Reminder");

            if (updateChecklistad.getIsDelete()) {
                Log.e("its back", "Main SOmthing delete chage**");
                Log.e("its textst", textst + "<");
                Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                Log.e("textst", textst + "<<");
                Log.e("usertab", usertab + "<<");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }

                // Emptied list: the note text is stored as "", and the checklist row gets null
                // text and empty states.
                if (usertab == null || usertab.equals("")) {
                    dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                    getlist = updateChecklistad.getStringlist();
                    Log.e("getlist.size()", "" + getlist.size());

                    getlist.clear();

                    textst = TextUtils.join("◊", getlist);

                    commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                } else {
                    dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                    dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                }

                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                Intent intent = new Intent(New_Full_Checklist.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                // The NEW_TASK and CLEAR_TASK flags clear the task just as they do in the branches
                // that use startActivity.
                startActivityForResult(intent, 1000);
            } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Nothing changed: no writes, and no activity is started before finish.
                Log.e("its back", "Main Nothing chage**");

            } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                // Position-only: the state string and the preference are written, but MainActivity
                // is not started, so only finish runs.
                Log.e("its back", "Main ONLY POSITION chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

            } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                // Text-only: after the writes, MainActivity is started in a cleared task.
                Log.e("its back", "Main ONLY TEXT chage**");

                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                Intent intent = new Intent(New_Full_Checklist.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, 1000);
            } else {
                // Both changed: full update, then MainActivity in a cleared task.
                Log.e("its back", "Main both chage**");
                if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                    ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                    if (multipins.contains(Integer.parseInt(ID))) {
                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);
                    }
                }
                dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));

                Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                Intent intent = new Intent(New_Full_Checklist.this, MainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivityForResult(intent, 1000);
            }


            // Always closes this screen for Reminder, whether or not MainActivity was started
            // above.
            finish();

        } else {
            // Any other from value, including null, saves nothing and goes straight to
            // MainActivity.
            Log.e("its back", "default Else part");

            Intent i = new Intent(New_Full_Checklist.this, MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(i);
        }


        // Runs after every branch, so the default back handling always follows the save and the
        // navigation.
        super.onBackPressed();

    }


    /**
     * Handles the toolbar's up arrow by running the same save-and-navigate logic as onBackPressed,
     * with one branch per from value. Unlike onBackPressed, it does not call super.onBackPressed
     * afterwards; the screen closes through finish or through the cleared task.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {


        // Only android.R.id.home is handled. Other items go straight to the superclass call below.
        switch (item.getItemId()) {

            case android.R.id.home:

                updateChecklistad.notifyDataSetChanged();

                List<Integer> selectedlint = new ArrayList<>();
                // Reads the adapter the same way the back key does, so both exits store the same
                // values.
                selectedlint = updateChecklistad.getModifyList();
                updateChecklistad.notifyDataSetChanged();
                Log.e("selectedgggg", selectedlint + "");

                // Same comma form as on back: [0, 1] gives "0,1".
                StringBuilder commaSepValueBuilder = new StringBuilder();

                //Looping through the list
                for (int i = 0; i < selectedlint.size(); i++) {
                    //append the value into the builder
                    commaSepValueBuilder.append(selectedlint.get(i));

                    //if the value is not the last element of the list
                    //then append the comma(,) as well
                    if (i != selectedlint.size() - 1) {
                        commaSepValueBuilder.append(",");
                    }
                }

                Log.e("commaSepValueBuilder", commaSepValueBuilder + "");

                List<String> getlist = new ArrayList<>();
                getlist = updateChecklistad.getStringlist();
                Log.e("getStringlist", getlist + "");

                // join items with ◊ for the checklist table and ● for the note text
                String textst = TextUtils.join("◊", getlist);
                // Example: the single item [Call back] gives "Call back" for both strings, since a
                // one-element join adds no separator.
                String usertab = TextUtils.join("●", getlist);
                Log.e("textst", textst + "");

                Log.e("checktext", checktext + "");
                Log.e("getlist", getlist + "");

                String seprator = "♦♦";
                // The widget record is built once before the branch and stored unchanged by every
                // branch below that saves the preference.
                String save = ID + seprator + getNo + seprator + titlep + seprator + getdate + seprator + getTime + seprator + "●" + usertab + seprator + "1" + seprator + "" + commaSepValueBuilder.toString() + seprator + "" + issecret;

                int getWidDb = Globleclass.getWidgetid(New_Full_Checklist.this, ID);
                Log.e("getWidDb", getWidDb + "");
                // main and PIN are saved and navigated alike here, matching the back key.
                if (!(from == null) && (from.equals("main") || from.equals("PIN"))) {
                    Log.e("its back", "Main LIsting");
                    Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
                    // A deletion takes precedence over the equality checks below.
                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Main SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // All items gone: the empty usertab is stored without ●, and the checklist
                        // row is cleared to null text with empty states.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Nothing changed, so the database, the preference and the service are all
                        // left alone before returning to MainActivity.
                        Log.e("its back", "Main Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only: states [1, 1] against a baseline of [1, 0] write the
                        // state string "1,1" and keep the text.
                        Log.e("its back", "Main ONLY POSITION chage**");
                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Text-only: both the ◊ checklist text and the ● note text are rewritten.
                        Log.e("its back", "Main ONLY TEXT chage**");
                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else {
                        // Both changed: a full row update, then the note text.
                        Log.e("its back", "Main both chage**");

                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    }


                    // Returns to MainActivity in a cleared task.
                    Intent i = new Intent(New_Full_Checklist.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (!(from == null) && from.equals("MulPIN")) {
                    // MulPIN on the up arrow follows the same five cases as on back.
                    Log.e("its back", "Multi pin");
                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Multi pin SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // Emptied list: empty note text and a null checklist text.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // No change: no writes.
                        Log.e("its back", "Main Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only: service first, then the state write and the preference.
                        Log.e("its back", "Main ONLY POSITION chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Writes first, then starts the multi-pin service without checking that it
                        // is running.
                        Log.e("its back", "Main ONLY TEXT chage**");
                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);

                    } else {
                        // Both changed: writes, preference, then an unconditional service start.
                        Log.e("its back", "Main both chage**");

                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                        Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                        serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                        serviceIntent.putExtra("YID", Integer.parseInt(ID));
                        serviceIntent.putExtra("ID", ID);
                        serviceIntent.putExtra("Number", getNo);
                        serviceIntent.putExtra("MSg", "●" + usertab);
                        serviceIntent.putExtra("Date", getdate);
                        serviceIntent.putExtra("Time", getTime);
                        serviceIntent.putExtra("Name", titlep);
                        serviceIntent.putExtra("Dur", getDur);
                        serviceIntent.putExtra("Type", getType);
                        serviceIntent.putExtra("ISLIST", ISLIST);
                        startService(serviceIntent);

                    }


                    // Returns to MainActivity in a cleared task.
                    Intent i = new Intent(New_Full_Checklist.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (!(from == null) && from.equals("Widget")) {
                    // Widget on the up arrow saves, then only finishes.
                    Log.e("its back", "Widget");

                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Widget SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // Emptied list: the same clearing as on back.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // No change: no writes before finish.
                        Log.e("its back", "Main Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only: only the state string is written.
                        Log.e("its back", "Main ONLY POSITION chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Text-only: the text and note rows are written.
                        Log.e("its back", "Main ONLY TEXT chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                    } else {
                        // Both changed: the service is notified before the writes.
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        Log.e("its back", "Main both chage**");
                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    }


                    // Closes this screen; the superclass call after the switch still runs.
                    finish();
                } else if (!(from == null) && from.equals("Manual")) {
                    // Manual on the up arrow saves and then opens Manual_note_List.
                    Log.e("its back", "Manual LIsting");
                    Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Manual SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // Emptied list: empty note text and null checklist text.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // No change: no writes.
                        Log.e("its back", "Manual Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only update.
                        Log.e("its back", "Manual ONLY POSITION chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Text-only update.
                        Log.e("its back", "Manual ONLY TEXT chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                    } else {
                        // Both changed: full update.
                        Log.e("its back", "Manual both chage**");
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    }


                    // Opens Manual_note_List in a cleared task.
                    Intent i = new Intent(New_Full_Checklist.this, Manual_note_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (!(from == null) && from.equals("Telenotes")) {
                    // Telenotes on the up arrow saves and then opens Telenotes_list.
                    Log.e("its back", "Telenotes LIsting");
                    Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Telenotes SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // Emptied list: clearing as in the other branches.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // No change: no writes.
                        Log.e("its back", "Telenotes Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only update.
                        Log.e("its back", "Telenotes ONLY POSITION chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Text-only update.
                        Log.e("its back", "Telenotes ONLY TEXT chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                    } else {
                        // Both changed: full update.
                        Log.e("its back", "Telenotes both chage**");
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    }


                    // Opens Telenotes_list in a cleared task.
                    Intent i = new Intent(New_Full_Checklist.this, Telenotes_list.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (!(from == null) && from.equals("Secret_note_list")) {
                    // Secret_note_list on the up arrow saves and then opens New_SecretNote_List.
                    Log.e("its back", "Secret_note_list LIsting");
                    Log.e("updateDELETE", "" + updateChecklistad.getIsDelete());
                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Secret_note_list SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // Emptied list: clearing as in the other branches.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // No change: no writes.
                        Log.e("its back", "Secret_note_list Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only update.
                        Log.e("its back", "Secret_note_list ONLY POSITION chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Text-only update.
                        Log.e("its back", "Secret_note_list ONLY TEXT chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                    } else {
                        // Both changed: full update.
                        Log.e("its back", "Secret_note_list both chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    }


                    // Opens New_SecretNote_List in a cleared task.
                    Intent i = new Intent(New_Full_Checklist.this, New_SecretNote_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                } else if (!(from == null) && from.equals("Reminder")) {
                    // Reminder on the up arrow: MainActivity is started only in the delete,
                    // text-only and both-changed cases, and finish always follows.
                    Log.e("its back", "Reminder");

                    if (updateChecklistad.getIsDelete()) {
                        Log.e("its back", "Main SOmthing delete chage**");
                        Log.e("its textst", textst + "<");
                        Log.e("commaSepValueBuilder", commaSepValueBuilder + "<");
                        Log.e("textst", textst + "<<");
                        Log.e("usertab", usertab + "<<");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }

                        // Emptied list: empty note text and null checklist text.
                        if (usertab == null || usertab.equals("")) {
                            dbHandler.UpdateUserDescrip(usertab, Integer.parseInt(ID));
                            getlist = updateChecklistad.getStringlist();
                            Log.e("getlist.size()", "" + getlist.size());

                            getlist.clear();

                            textst = TextUtils.join("◊", getlist);

                            commaSepValueBuilder.delete(0, commaSepValueBuilder.length());
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), null, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        } else {
                            dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                            dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        }

                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                        Intent intent = new Intent(New_Full_Checklist.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        // Request code 1000, with the same task-clearing flags as the other
                        // branches.
                        startActivityForResult(intent, 1000);

                    } else if (selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // No change: no writes and no new activity; only finish runs.
                        Log.e("its back", "Main Nothing chage**");

                    } else if (!selectedlint.equals(clonInt) && getlist.equals(cloneText)) {

                        // Position-only: writes the states and the preference without starting
                        // MainActivity.
                        Log.e("its back", "Main ONLY POSITION chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        dbHandler.updateChecklistPOSITON(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);

                    } else if (selectedlint.equals(clonInt) && !getlist.equals(cloneText)) {

                        // Text-only: writes, then MainActivity in a cleared task.
                        Log.e("its back", "Main ONLY TEXT chage**");

                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        dbHandler.updateChecklistTEXT(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                        Intent intent = new Intent(New_Full_Checklist.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1000);
                    } else {
                        // Both changed: full update, then MainActivity in a cleared task.
                        Log.e("its back", "Main both chage**");
                        if (Globleclass.isMyServiceRunning(MultiPinNotification.class, New_Full_Checklist.this)) {
                            ArrayList<Integer> multipins = dbHandler.getALLMultipin();
                            if (multipins.contains(Integer.parseInt(ID))) {
                                Intent serviceIntent = new Intent(New_Full_Checklist.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(ID));
                                serviceIntent.putExtra("ID", ID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", "●" + usertab);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", titlep);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", ISLIST);
                                startService(serviceIntent);
                            }
                        }
                        dbHandler.updateChecklist(new CheckLIstbeen(Integer.parseInt(ID), textst, commaSepValueBuilder.toString()), Integer.parseInt(ID));

                        dbHandler.UpdateUserDescrip("●" + usertab, Integer.parseInt(ID));
                        Globleclass.saveToPreferences(New_Full_Checklist.this, "Widget" + getWidDb, save.trim(), getWidDb);
                        Intent intent = new Intent(New_Full_Checklist.this, MainActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivityForResult(intent, 1000);
                    }


                    // Always closes this screen for Reminder.
                    finish();
                } else {
                    // Any other from value, including null, saves nothing and opens MainActivity.
                    Log.e("its back", "default Else part");

                    Intent i = new Intent(New_Full_Checklist.this, MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(i);
                }

                // Leaves the switch so the superclass result is returned for the home item as
                // well.
                break;
        }
        // Returns the superclass result. For the home item, navigation has already been started by
        // the time this runs.
        return super.onOptionsItemSelected(item);


    }


}
