/*
 * Activity for editing one saved note. onCreate copies the note's fields from the launching
 * intent's extras into instance fields, shows the header, text, time and date, and sizes the text
 * from a per-note value in DBHandler. setstufffromFullscreen then loads the note's alarms and, if
 * there are any, shows a live countdown that can be tapped to cancel. On Done, the edited text is
 * written through DBHandler and a separator-joined entry is passed to
 * Globleclass.saveToPreferences. Based on the From extra, the handler may then restart a
 * pinned-notification service and open another screen; Back and Up use the same From value to
 * choose where to return.
 */
package co.quarotia.TeleNotes;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import co.quarotia.TeleNotes.Globle.Alaram_Reminder;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.PinNotofication;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

/**
 * Click handlers, the countdown and back navigation all read the string fields below, so onCreate
 * must fill them first. They stay null when the launching intent carries no extras.
 */
public class EditNotes extends AppCompatActivity {
    /**
     * Each field is copied once from the extra of the same meaning. When the note is saved they
     * are forwarded unchanged, and only the message is replaced by the edited text.
     */
    String getNo = null;
    String getMsg = null;
    String getdate = null;
    String getTime = null;
    String getName = null;
    String getDur = null;
    String getType = null;
    String getID = null;
    /**
     * Origin tag read from the From extra. The Done handler checks MulPIN, PIN, Widget, Manual,
     * Telenotes, Secret_note_list and Reminder, and sends null to its default branch. Any other
     * non-null value matches no Done branch, so only the database update and the toast happen.
     * Back and Up send every unmatched value, null included, to MainActivity.
     */
    String From = null;
    /**
     * Set by setstufffromFullscreen to getdate parsed and re-formatted with the same pattern. It
     * stays null if parsing fails.
     */
    String  newFDate = null;
    Button btnsubmit;
    EditText edDetails;
    private DBHandler dbHandler;
    /**
     * Shared between setstufffromFullscreen and the countdown's onTick. It is loaded with the
     * first alarm's time, possibly moved to tomorrow, and then read for the date shown on each
     * tick.
     */
    Calendar cal = Calendar.getInstance();
    /**
     * Alarms loaded for this note's id. Only index 0 is displayed, counted down and cancelled.
     */
    ArrayList<Alarambeen> alarambeens = new ArrayList<>();
    /**
     * Flags from the ISLIST and ISSecret extras, 0 when the extra is absent. Both go into the
     * saved entry string, and ISLIST is also forwarded to the notification services.
     */
    int isllist = 0;
    int issecret = 0;
    private long timeBlinkInMilliseconds; // start time of the blinking time i.e., Last 30 seconds
    /**
     * Kept as a field so onDestroy can cancel it. It stays null when the note has no alarm,
     * because no timer is created then.
     */
    private CountDownTimer countDownTimer;
    /**
     * Countdown length in milliseconds: the alarm time minus now. It is negative when the alarm
     * has already passed and is not moved forward.
     */
    private long totalTimeCountInMilliseconds;
    /**
     * Flipped on every tick inside the blink window, so the alarm text alternates between visible
     * and invisible.
     */
    private boolean blink;
    TextView tvAlaram,tvheading,tvdate,tvtime,tvnotedetails;
    String getDefaultvalue = null;
    UserSessionManager session;
    HashMap<String, String> user ;
    /**
     * Order matters here. The theme goes in before setContentView, the views are bound, the extras
     * are copied, and only then does setstufffromFullscreen run, because it parses getdate and
     * getID.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the soft keyboard closed when the screen opens, even though the EditText can take
        // focus.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // A theme only affects views inflated after it is set, so this call must come before
        // setContentView.
        Globleclass.dynamictheme(EditNotes.this);
        setContentView(R.layout.edit_notes);
        // For API levels above GINGERBREAD this disables every thread-policy check on the main
        // thread, so operations StrictMode would flag there are not reported.
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Shows the Up arrow. Its press reaches onOptionsItemSelected as android.R.id.home.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        dbHandler = new DBHandler(this);
        // The session's details map is fetched once. Here only the entry under
        // Globleclass.Defaultfont is read from it.
        session = new UserSessionManager(getApplicationContext());
        user = session.getUserDetails();
        getDefaultvalue = user.get(Globleclass.Defaultfont);
        tvheading = (TextView)findViewById(R.id.tvhead);
        tvtime = (TextView)findViewById(R.id.textView2);
        tvdate = (TextView)findViewById(R.id.textView);
        edDetails = (EditText) findViewById(R.id.EDdetails);
        btnsubmit = (Button) findViewById(R.id.buttonDone);
        tvAlaram =(TextView)findViewById(R.id.tvAlaram);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Fields are only filled when extras exist. setstufffromFullscreen and the Done handler
        // still run either way and read whatever the fields hold.
        if (bundle != null) {
            getNo=bundle.getString("Number");
            Log.e("getNo",getNo);
            getMsg=bundle.getString("MSg");
            Log.e("getMsg",getMsg);
             getdate=bundle.getString("Date");
            Log.e("getdate",getdate);
             getTime=bundle.getString("Time");
            Log.e("getTime",getTime);
            getName=bundle.getString("Name");
            getDur=bundle.getString("Dur");
            getType=bundle.getString("Type");
            getID=bundle.getString("ID");
            // getInt falls back to 0 when the key is missing, so a note launched without these
            // extras is treated as flag 0.
            isllist =bundle.getInt("ISLIST",0);
            issecret =bundle.getInt("ISSecret",0);
            Log.e("EDitID",getID);
            From=bundle.getString("From");
            Log.e("From", "="+From);
            // A real name is shown as the header. The text Unknown, an empty string, null, or the
            // literal text null all show the number instead. For example, Name = Unknown gives
            // Note For : followed by the Number extra.
            if(getName!=null && !getName.isEmpty() && !getName.equals("null") && !getName.equals("Unknown")) {
                tvheading.setText("Note For : " + getName);
                Log.e("NAME", "FOUND");
                Log.e("getName",getName);
            }
            else if(getName!=null && !getName.isEmpty() && getName.equals("Unknown")) {
                tvheading.setText("Note For : " + getNo);
                Log.e("NAME", "UnknowN OR NULL");
            }
            else{
                tvheading.setText("Note For : " + getNo);
                Log.e("NAME", "EMPTY OR NULL");
            }
            // Text size comes from the stored per-note value, not from the session's default-font
            // entry read above.
            setfont(getID);
            edDetails.setText(getMsg);
            tvtime.setText(getTime);
            // The Date extra must match yyyy-MM-dd HH:mm:ss. It is shown as two-digit day,
            // abbreviated month name in the default locale, and four-digit year. If parsing fails,
            // the date view keeps its layout text and the screen still opens.
            SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            try {
                Date input = inputFormat.parse(getdate);
                SimpleDateFormat outputFormat = new SimpleDateFormat("dd-MMM-yyyy");
                String outputDateStr = outputFormat.format(input);
                tvdate.setText(outputDateStr);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
        // Must run after the extras are copied, because it parses getdate and getID.
        setstufffromFullscreen();
        // The Done handler always updates the database first. It then builds the entry string,
        // shows the toast, and takes one branch chosen by From.
        btnsubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // String.equals(null) is false for any string, so only an empty field is rejected
                // here. Text made only of spaces is saved.
                if (edDetails.getText().toString().equals(null) || edDetails.getText().toString().equals("") ) {
                    edDetails.setError("Empty Field Can't be Accepted");
                } else {
                    String newupdate =edDetails.getText().toString();

                    // Integer.parseInt needs getID to be a decimal integer string. Otherwise it
                    // throws NumberFormatException before anything else in the handler runs.
                    dbHandler.UpdateUserDescrip(newupdate, Integer.parseInt(getID));

                    // Widget entry: fields joined by the separator
                    String separator = "♦♦";
                    String getNo1=getNo;
                    String getName1=getName;
                    String getdate1 =getdate;
                    String getTime1 =getTime;
                    String newMsg1 = newupdate;
                    String getID1 =getID;
                    int issecret2 =issecret;
                    String getStringPos = null;
                    int isllist2 =isllist;
                    // The string holds nine fields in this order: id, number, name, date, time,
                    // new text, list flag, position, secret flag. getStringPos is null, so the
                    // position slot holds the text null. For example, list flag 0 and secret flag
                    // 1 end the string with ♦♦0♦♦null♦♦1.
                    String item1 = getID1+ separator + getNo1 + separator + getName1 + separator + getdate1 + separator + getTime1 + separator + newMsg1
                            + separator + isllist2 +separator+getStringPos+separator+issecret2;
                    // The toast is shown before the branches, so it appears even when no branch
                    // matches.
                    Toast.makeText(getApplicationContext(),"Edit Successfully",Toast.LENGTH_SHORT).show();
                    // This widget id is linked to the note and is used by every branch except
                    // Widget, both as the key suffix and as the id argument.
                    int getwidfrmdb = Globleclass.getWidgetid(EditNotes.this,getID1);
                    if(From!=null) {
                        // MulPIN also updates the note's multi-pin row with the new text. It then
                        // restarts MultiPinNotification with the edited note and makes
                        // MainActivity the root of a fresh task.
                        if (From.equals("MulPIN")) {
                            Log.e("FRom", "Notification" + From);
                            dbHandler.updateMultipin(Integer.parseInt(getID),newupdate);
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                            // The extra keys match those onCreate reads, with MSg set to the
                            // edited text. YID adds the id as an int alongside the string ID.
                            Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(getID));
                            serviceIntent.putExtra("ID",getID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg",newupdate);
                            serviceIntent.putExtra("Date", getdate);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("Name", getName);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", isllist);
                            startService(serviceIntent);
                            Intent i =new Intent(EditNotes.this,MainActivity.class);
                            // NEW_TASK together with CLEAR_TASK clears the existing task, so this
                            // screen and the ones under it are gone and MainActivity becomes the
                            // only activity.
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else if (From.equals("PIN")) {
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                            Log.e("FRom", "Notification" + From);
                            Intent serviceIntent = new Intent(EditNotes.this, PinNotofication.class);
                            serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                            serviceIntent.putExtra("YID", Integer.parseInt(getID));
                            serviceIntent.putExtra("ID",getID);
                            serviceIntent.putExtra("Number", getNo);
                            serviceIntent.putExtra("MSg", newupdate);
                            serviceIntent.putExtra("Date", getdate);
                            serviceIntent.putExtra("Time", getTime);
                            serviceIntent.putExtra("Name", getName);
                            serviceIntent.putExtra("Dur", getDur);
                            serviceIntent.putExtra("Type", getType);
                            serviceIntent.putExtra("ISLIST", isllist);
                            startService(serviceIntent);
                            Intent i=new Intent(EditNotes.this,MainActivity.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else if (From.equals("Widget")) {
                            Log.e("FRom", "Widget" + From);
                            // Widget launches pass their own widget id in the widid extra, which
                            // defaults to 0. The entry is keyed by that id instead of the database
                            // lookup.
                            int wid = bundle.getInt("widid", 0);
                            Log.e("wid", ">" + wid);
                            String separator1 = "♦♦";
                            String getwidID = getID;
                            String getwidNo = getNo;
                            String getwidName = getName;
                            String getwiddate = getdate;
                            String getwidTime = getTime;
                            String getwidMsg = newupdate;
                            String getwisllist = String.valueOf(isllist);
                            int getwidwid = wid;
                            int getwidisso = issecret;

                            // The field layout is the same as item1. separator1 and separator hold
                            // the same text, so mixing them yields the same string.
                            String item = getwidID + separator1 + getwidNo + separator1 + getwidName + separator1 + getwiddate + separator1 + getwidTime + separator1 + getwidMsg +
                                    separator1 + getwisllist + separator + getStringPos + separator + getwidisso;
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidwid, item.trim(), getwidwid);
                            // The multi-pin notification is refreshed only when that service is
                            // running and getALLMultipin's ids contain this note's id. Otherwise
                            // no service is started.
                            if(Globleclass.isMyServiceRunning(MultiPinNotification.class,EditNotes.this)) {
                                ArrayList<Integer> al =dbHandler.getALLMultipin();
                                if(al.contains(Integer.parseInt(getID))) {
                                    Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                    serviceIntent.putExtra("YID", Integer.parseInt(getID));
                                    serviceIntent.putExtra("ID", getID);
                                    serviceIntent.putExtra("Number", getNo);
                                    serviceIntent.putExtra("MSg", newupdate);
                                    serviceIntent.putExtra("Date", getdate);
                                    serviceIntent.putExtra("Time", getTime);
                                    serviceIntent.putExtra("Name", getName);
                                    serviceIntent.putExtra("Dur", getDur);
                                    serviceIntent.putExtra("Type", getType);
                                    serviceIntent.putExtra("ISLIST", isllist);
                                    startService(serviceIntent);
                                }
                            }
                            // Finish goes back to whatever launched the widget edit, instead of
                            // opening a list screen.
                            finish();
                        } else if (From.equals("Manual")) {
                            Log.e("FRom", "Manual");
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                            if(Globleclass.isMyServiceRunning(MultiPinNotification.class,EditNotes.this)) {
                                ArrayList<Integer> al =dbHandler.getALLMultipin();
                                if(al.contains(Integer.parseInt(getID))) {
                                    Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                    serviceIntent.putExtra("YID", Integer.parseInt(getID));
                                    serviceIntent.putExtra("ID", getID);
                                    serviceIntent.putExtra("Number", getNo);
                                    serviceIntent.putExtra("MSg", newupdate);
                                    serviceIntent.putExtra("Date", getdate);
                                    serviceIntent.putExtra("Time", getTime);
                                    serviceIntent.putExtra("Name", getName);
                                    serviceIntent.putExtra("Dur", getDur);
                                    serviceIntent.putExtra("Type", getType);
                                    serviceIntent.putExtra("ISLIST", isllist);
                                    startService(serviceIntent);
                                }
                            }
                            Intent i =new Intent(EditNotes.this,Manual_note_List.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else if (From.equals("Telenotes")) {
                            Log.e("FRom", "Telenotes");
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                            if(Globleclass.isMyServiceRunning(MultiPinNotification.class,EditNotes.this)) {
                                ArrayList<Integer> al =dbHandler.getALLMultipin();
                                if(al.contains(Integer.parseInt(getID))) {
                                    Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                    serviceIntent.putExtra("YID", Integer.parseInt(getID));
                                    serviceIntent.putExtra("ID", getID);
                                    serviceIntent.putExtra("Number", getNo);
                                    serviceIntent.putExtra("MSg", newupdate);
                                    serviceIntent.putExtra("Date", getdate);
                                    serviceIntent.putExtra("Time", getTime);
                                    serviceIntent.putExtra("Name", getName);
                                    serviceIntent.putExtra("Dur", getDur);
                                    serviceIntent.putExtra("Type", getType);
                                    serviceIntent.putExtra("ISLIST", isllist);
                                    startService(serviceIntent);
                                }
                            }
                            Intent i =new Intent(EditNotes.this,Telenotes_list.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else if (From.equals("Secret_note_list")) {
                            Log.e("FRom", "Secret_note_list");
                            if(Globleclass.isMyServiceRunning(MultiPinNotification.class,EditNotes.this)) {
                                ArrayList<Integer> al =dbHandler.getALLMultipin();
                                if(al.contains(Integer.parseInt(getID))) {
                                    Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                    serviceIntent.putExtra("YID", Integer.parseInt(getID));
                                    serviceIntent.putExtra("ID", getID);
                                    serviceIntent.putExtra("Number", getNo);
                                    serviceIntent.putExtra("MSg", newupdate);
                                    serviceIntent.putExtra("Date", getdate);
                                    serviceIntent.putExtra("Time", getTime);
                                    serviceIntent.putExtra("Name", getName);
                                    serviceIntent.putExtra("Dur", getDur);
                                    serviceIntent.putExtra("Type", getType);
                                    serviceIntent.putExtra("ISLIST", isllist);
                                    startService(serviceIntent);
                                }
                            }
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                            Intent i = new Intent(EditNotes.this, New_SecretNote_List.class);
                            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(i);
                        } else if (From.equals("Reminder")) {
                            Log.e("FRom", "Reminder");
                            if(Globleclass.isMyServiceRunning(MultiPinNotification.class,EditNotes.this)) {
                                ArrayList<Integer> al =dbHandler.getALLMultipin();
                                if(al.contains(Integer.parseInt(getID))) {
                                    Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                                    serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                    serviceIntent.putExtra("YID", Integer.parseInt(getID));
                                    serviceIntent.putExtra("ID", getID);
                                    serviceIntent.putExtra("Number", getNo);
                                    serviceIntent.putExtra("MSg", newupdate);
                                    serviceIntent.putExtra("Date", getdate);
                                    serviceIntent.putExtra("Time", getTime);
                                    serviceIntent.putExtra("Name", getName);
                                    serviceIntent.putExtra("Dur", getDur);
                                    serviceIntent.putExtra("Type", getType);
                                    serviceIntent.putExtra("ISLIST", isllist);
                                    startService(serviceIntent);
                                }
                            }
                            Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                            Intent i = new Intent(EditNotes.this, MainActivity.class);
                            overridePendingTransition(0, 0);
                            i.setFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            startActivityForResult(i, 1000);
                            overridePendingTransition(0, 0);
                            finish();
                        }
                    }
                    else {
                        Log.e("FRom", "Normal");
                        if(Globleclass.isMyServiceRunning(MultiPinNotification.class,EditNotes.this)) {
                            ArrayList<Integer> al =dbHandler.getALLMultipin();
                            if(al.contains(Integer.parseInt(getID))) {
                                Intent serviceIntent = new Intent(EditNotes.this, MultiPinNotification.class);
                                serviceIntent.setAction("com.marothiatechs.customnotification.action.next");
                                serviceIntent.putExtra("YID", Integer.parseInt(getID));
                                serviceIntent.putExtra("ID", getID);
                                serviceIntent.putExtra("Number", getNo);
                                serviceIntent.putExtra("MSg", newupdate);
                                serviceIntent.putExtra("Date", getdate);
                                serviceIntent.putExtra("Time", getTime);
                                serviceIntent.putExtra("Name", getName);
                                serviceIntent.putExtra("Dur", getDur);
                                serviceIntent.putExtra("Type", getType);
                                serviceIntent.putExtra("ISLIST", isllist);
                                startService(serviceIntent);
                            }
                        }
                        Globleclass.saveToPreferences(EditNotes.this, "Widget" + getwidfrmdb, item1.trim(), getwidfrmdb);
                        Intent i =new Intent(EditNotes.this,MainActivity.class);
                        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(i);
                    }
                }
            }
        });
    }

    /**
     * The size code is read from DBHandler by note id, and the header is set half a unit larger
     * than the body. setTextSize(float) uses sp. Any code other than 0, 1 or 2 leaves the sizes
     * from the layout.
     */
    private void setfont(String getID) {
        int font = dbHandler.get_Defaultfont(getID);
        Log.e("font",font+"<");
        // 0 = default, 1 = small, 2 = large
        if (font == 0) {
            edDetails.setTextSize(14f);
            tvheading.setTextSize(14.5f);
        } else if (font == 1) {
            edDetails.setTextSize(11f);
            tvheading.setTextSize(11.5f);
        } else if (font == 2) {
            edDetails.setTextSize(22f);
            tvheading.setTextSize(22.5f);
        }
    }

    /**
     * A one-shot variant of the alarm display. It shows the first alarm's date, hour and minute,
     * plus the remaining minutes computed once when called, with no countdown and no repeat
     * handling. Its tap-to-cancel dialog works the same way as setstufffromFullscreen's.
     */
    private void old_setstufffromFullscreen() {
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            Date input = inputFormat.parse(getdate);
            newFDate = inputFormat.format(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        alarambeens = dbHandler.getAllAlaram(Integer.parseInt(getID));
        if (alarambeens.size() != 0) {
            Log.e("alram", "Found<--");
            Log.e("alram", alarambeens.get(0).getAlaramtime() + "<--");
            Log.e("User id", alarambeens.get(0).getUserid() + "<--");
            Log.e("Alaram id", alarambeens.get(0).getId() + "<--");
            tvAlaram.setVisibility(View.VISIBLE);
            // The remaining time is the stored epoch-millisecond alarm time minus now. toMinutes
            // truncates toward zero, so 119,999 ms shows 1.
            long difference = Long.parseLong(alarambeens.get(0).getAlaramtime()) - Calendar.getInstance().getTimeInMillis();
            Log.e("difference IN__", difference + "<--");
            long remainingMinutes = TimeUnit.MILLISECONDS.toMinutes(difference);
            SimpleDateFormat std = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss");
            SimpleDateFormat SimpleHour = new SimpleDateFormat("HH");
            SimpleDateFormat simMInute1 = new SimpleDateFormat("mm");
            SimpleDateFormat indianstylw = new SimpleDateFormat("dd/MM/yyyy");
            // Every part of the text is formatted from the same stored time: day/month/year, then
            // hour : minute, then the remaining minutes on a second line.
            tvAlaram.setText(indianstylw.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + "--" + SimpleHour.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + " : " + simMInute1.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + "\nRemaining Minutes : " + remainingMinutes + "");
            tvAlaram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditNotes.this);
                    alertDialogBuilder.setMessage("Are you Sure want to Cancel Reminder?");
                    // Confirming calls updateAlaram for this note with 0, cancels the scheduled
                    // alarm through Alaram_Reminder using the first alarm's user id, and then
                    // deletes that alarm row by its id.
                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            dbHandler.updateAlaram(Integer.parseInt(getID), 0);
                            Alaram_Reminder.CANCEL_Alaram(EditNotes.this, alarambeens.get(0).getUserid());
                            dbHandler.deleteAlaram(String.valueOf(alarambeens.get(0).getId()));
                            // Restart this screen without animation to refresh it
                            Intent intent = getIntent();
                            overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            finish();
                            overridePendingTransition(0, 0);
                            // The relaunch reuses getIntent, so the same extras come back. The new
                            // instance re-queries getAllAlaram.
                            startActivity(intent);
                            Log.e("In", "Cancle Alaram");
                            Log.e("In", "Cancle Alaram");
                            Log.e("In Cancle id", alarambeens.get(0).getAlaramid() + "");
                        }
                    });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });
        } else {
            tvAlaram.setVisibility(View.GONE);
        }
    }

    /**
     * When the note has alarms, the first one's time goes into cal and the milliseconds until it
     * become the countdown length. A repeating alarm that has already passed is first moved to the
     * same clock time tomorrow and saved. A CountDownTimer then refreshes tvAlaram every 500 ms,
     * and a tap offers to cancel. With no alarms, the view is hidden and no timer is created.
     */
    private void setstufffromFullscreen() {
        long gettime = 0;
        // Clearing resets every calendar field before setTimeInMillis loads the alarm. If there is
        // no alarm, cal stays cleared and is never read.
        cal.clear();
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // getdate is parsed and formatted with the same pattern, so on success newFDate has
        // getdate's layout. A parse failure leaves it null and the method goes on.
        try {
            Date input = inputFormat.parse(getdate);
            newFDate = inputFormat.format(input);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Integer.parseInt(getID) requires getID to be a decimal integer string. The note's alarms
        // are looked up by that int.
        alarambeens = dbHandler.getAllAlaram(Integer.parseInt(getID));
        if (alarambeens.size() != 0) {
            cal.setTimeInMillis(Long.parseLong(alarambeens.get(0).getAlaramtime()));
            Log.e("alram", "Found<--");
            Log.e("alram", alarambeens.get(0).getAlaramtime() + "<--");
            Log.e("User id", alarambeens.get(0).getUserid() + "<--");
            Log.e("Alaram id", alarambeens.get(0).getId() + "<--");
            Log.e("ATIME", alarambeens.get(0).getAlaramtime() + "<");
            tvAlaram.setVisibility(View.VISIBLE);
            gettime = Long.parseLong(alarambeens.get(0).getAlaramtime());
            // For example, an alarm stored 300,000 ms ahead gives diffrent 300000 and val 5. A
            // past alarm gives a negative value.
            long diffrent = gettime - System.currentTimeMillis();
            Log.e("gettime", gettime + "<--");
            Log.e("diffrent", diffrent + "<--");
            long time = TimeUnit.MILLISECONDS.toMinutes(diffrent);
            int val = (int) time;
            Log.e("val", val + "<--");
            totalTimeCountInMilliseconds = diffrent;
            // The last 30,000 ms of the countdown form the blink window checked in onTick.
            timeBlinkInMilliseconds = 30 * 1000;

            // A non-zero repeat value enables the roll-forward below. A non-repeating past alarm
            // keeps its negative length.
            if (alarambeens.get(0).getIsrepeat() != 0) {
                Log.e("in", "REPEAT ALARAM<--");
                gettime = Long.parseLong(alarambeens.get(0).getAlaramtime());
                // A repeating alarm that has already passed is moved to the next day
                if (gettime < System.currentTimeMillis()) {
                    Log.e("in", "Time up<--");
                    Calendar calD = Calendar.getInstance();
                    // The alarm keeps its hour and minute, but its date becomes tomorrow: today's
                    // year, month and day plus one. Calendar is lenient, so day 31 plus one rolls
                    // into the next month. The new time is written back to the database, so the
                    // next visit counts down from it.
                    cal.set(calD.get(Calendar.YEAR), calD.get(Calendar.MONTH), calD.get(Calendar.DATE) + 1);
                    Log.e("cdate", cal.get(Calendar.DATE) + "<--");
                    Log.e("NEWDATE", cal.getTimeInMillis() + "<--");
                    // The moved time is stored as a decimal string of epoch milliseconds, the same
                    // form that Long.parseLong reads above.
                    dbHandler.updateAlaramTime(String.valueOf(cal.getTimeInMillis()), alarambeens.get(0).getId());
                    long diffrent1 = cal.getTimeInMillis() - System.currentTimeMillis();
                    Log.e("diffrent1", diffrent1 + "<--");
                    totalTimeCountInMilliseconds = diffrent1;
                    timeBlinkInMilliseconds = 30 * 1000;
                }
            }
            Log.e("time", time + "<--");
            Log.e("totalTimeCou", totalTimeCountInMilliseconds + "<--");
            // The timer ticks every 500 ms. A zero or negative length, as for a past non-repeating
            // alarm, makes start call onFinish at once, which shows Time up!
            countDownTimer = new CountDownTimer(totalTimeCountInMilliseconds, 500) {
                public void onTick(long leftTimeInMilliseconds) {
                    long seconds = leftTimeInMilliseconds / 1000;
                    // Within the final 30 seconds, each 500 ms tick reapplies the blink style and
                    // toggles visibility, so the text is shown and hidden about once a second.
                    if (leftTimeInMilliseconds < timeBlinkInMilliseconds) {
                        tvAlaram.setTextAppearance(getApplicationContext(), R.style.blinkText);
                        if (blink) {
                            tvAlaram.setVisibility(View.VISIBLE);
                        } else {
                            tvAlaram.setVisibility(View.INVISIBLE);
                        }
                        blink = !blink;
                    }
                    SimpleDateFormat SimpleHour = new SimpleDateFormat("HH");
                    SimpleDateFormat simMInute1 = new SimpleDateFormat("mm");
                    SimpleDateFormat indianstylw = new SimpleDateFormat("dd/MM/yyyy");
                    // For example, 3,725,000 ms left gives seco 3725 % 60 = 5, minutes 62 % 60 = 2
                    // and hours 1, so the text is 1:2:5 with no zero padding. Because of % 24, 25
                    // hours left shows 1:0:0.
                    int seco = (int) (leftTimeInMilliseconds / 1000) % 60;
                    int minutes = (int) ((leftTimeInMilliseconds / (1000 * 60)) % 60);
                    int hours = (int) ((leftTimeInMilliseconds / (1000 * 60 * 60)) % 24);
                    String left = String.format("%d:%d:%d", hours, minutes, seco);

                    // The date comes from cal, so a rolled repeating alarm shows tomorrow's date,
                    // and MONTH gets one added because Calendar months start at 0. Hour and minute
                    // are formatted from the stored alarm time. They match cal's, since the roll
                    // changed only the date.
                    tvAlaram.setText(cal.get(Calendar.DATE) + "/" +
                            (cal.get(Calendar.MONTH) + 1) + "/" + cal.get(Calendar.YEAR)
                            + "--" + SimpleHour.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + " : " + simMInute1.format(Long.parseLong(alarambeens.get(0).getAlaramtime())) + "\nRemaining Minutes : " + left);
                }

                public void onFinish() {
                    tvAlaram.setText("Time up!");
                }
            }.start();

            // A tap asks for confirmation. No cancels nothing, and Yes removes the alarm and
            // relaunches this screen.
            tvAlaram.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(EditNotes.this);
                    alertDialogBuilder.setMessage("Are you Sure want to Cancel Reminder?");
                    // Calls updateAlaram for this note with 0, cancels through Alaram_Reminder by
                    // the first alarm's user id, then deletes the alarm row by its id, all before
                    // the relaunch.
                    alertDialogBuilder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            dbHandler.updateAlaram(Integer.parseInt(getID), 0);
                            Alaram_Reminder.CANCEL_Alaram(EditNotes.this, alarambeens.get(0).getUserid());
                            dbHandler.deleteAlaram(String.valueOf(alarambeens.get(0).getId()));
                            // Restart this screen without animation to refresh it
                            Intent intent = getIntent();
                            overridePendingTransition(0, 0);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                            finish();
                            overridePendingTransition(0, 0);
                            // Finishing first and then starting getIntent relaunches the screen
                            // with its original extras. The new instance re-runs getAllAlaram and
                            // rebuilds the alarm view.
                            startActivity(intent);
                            Log.e("In", "Cancle Alaram");
                            Log.e("In", "Cancle Alaram");
                            Log.e("In Cancle id", alarambeens.get(0).getAlaramid() + "");
                        }
                    });

                    alertDialogBuilder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    AlertDialog alertDialog = alertDialogBuilder.create();
                    alertDialog.show();

                }
            });
        } else {
            // No alarm means no timer, so countDownTimer stays null, which is why onDestroy checks
            // it.
            tvAlaram.setVisibility(View.GONE);
        }
    }


    /**
     * Stops the alarm countdown, which would otherwise keep updating this closed screen.
     */
    @Override
    protected void onDestroy() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    /**
     * super.onBackPressed runs first and finishes this activity. The list screen matching From is
     * then started with CLEAR_TOP, which removes any activities above it if it is already in the
     * task. Widget only calls finish, and null or an unmatched value goes to MainActivity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        if(From!=null && From.equals("Manual")) {
            Log.e("FRom","Manual");
            Intent i =new Intent(EditNotes.this,Manual_note_List.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP );
            startActivity(i);
        }
        else if(From!=null && From.equals("Telenotes")) {
            Log.e("FRom","Telenotes");
            Intent i =new Intent(EditNotes.this,Telenotes_list.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        else if(From!=null && From.equals("Secret_note_list")) {
            Log.e("FRom","Secret_note_list");
            Intent i =new Intent(EditNotes.this,New_SecretNote_List.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
        else if(From!=null && From.equals("Widget")) {
            Log.e("FRom","Widget");
            finish();
        }
        else {
            Log.e("FRom","Normal");
            Intent i =new Intent(EditNotes.this,MainActivity.class);
            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(i);
        }
    }

    /**
     * Up chooses the same target screens as onBackPressed but does not call super.onBackPressed.
     * This activity is therefore finished explicitly only in the Widget case. Every item, home
     * included, is still passed on to super.onOptionsItemSelected.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                if(From!=null && From.equals("Manual")) {
                    Log.e("FRom","Manual");
                    Intent i =new Intent(EditNotes.this,Manual_note_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                else if(From!=null && From.equals("Telenotes")) {
                    Log.e("FRom","Telenotes");
                    Intent i =new Intent(EditNotes.this,Telenotes_list.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                else if(From!=null && From.equals("Secret_note_list")) {
                    Log.e("FRom","Secret_note_list");
                    Intent i =new Intent(EditNotes.this,New_SecretNote_List.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }
                else if(From!=null && From.equals("Widget")) {
                    Log.e("FRom","Widget");
                    finish();
                }
                else {
                    Log.e("FRom","Normal");
                    Intent i =new Intent(EditNotes.this,MainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                }

                break;

        }
        return super.onOptionsItemSelected(item);
    }
}
