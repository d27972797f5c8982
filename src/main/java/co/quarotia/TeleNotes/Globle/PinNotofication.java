/*
 * Keeps notes pinned as ongoing notifications, driven by intents sent to this started service.
 * onStartCommand copies a note's fields from the intent extras into instance and static fields,
 * then dispatches on the action: the start action builds the notification through loadnotify, the
 * next action rebuilds it through UPDATE, and the stop actions cancel a notification, clear the
 * stored pin id and database row, and stop the service. Both builders record the notification id
 * as the session's pin id, store the current start id against it in the database, and add an Unpin
 * button that broadcasts to CancleBroadcast with the id and start id. The builders read the fields
 * that onStartCommand has just set, and they use the database handler and notification manager
 * that onCreate creates. Two connectivity checks and a process-wide id counter are also offered as
 * helpers.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.IBinder;
import android.os.StrictMode;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.EditNotes;
import co.quarotia.TeleNotes.New_Full_Checklist;
import co.quarotia.TeleNotes.Pinbeen;
import co.quarotia.TeleNotes.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One service instance handles every command, so each new command overwrites the note fields
 * below. The static id, id2, startId, islist and issecret are shared across instances and readable
 * from other classes.
 */
public class PinNotofication extends Service {


    /**
     * Starts at 0, so getIDN hands out 1, 2, 3 and so on for the life of the process, and the
     * count starts over when the process restarts.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(0);
    ConnectionDetector cd;
    UserSessionManager sessionManager;
    NotificationManager notificationmanager;
    DBHandler dbHandler;
    private ArrayList<HashMap<String, String>> data;
    Boolean isInternetPresent = false;
    Boolean hasActive = false;
    /**
     * Filled from the extras on every command. A missing extra leaves the field null, and both
     * builders call equals on getName, so the Name extra must be present for the start and next
     * actions.
     */
    String getNo = null, getMsg = null, getdate = null, getTime = null, getName = null, getDur = null, getType = null, getID = null, newFDate = null, POI = null;
    /**
     * Set only by the two stop branches, from the session PID and the closeid extra.
     */
    int getnid, closeid;

    /**
     * Extra key under which the stop intents carry the start id that is handed to stopSelf.
     */
    String STARTID = "startid";
    /**
     * Used as the notification id for notify and cancel, and sent as closeid in the Unpin
     * broadcast.
     */
    public static int id ;
    public static int id2 ;
    /**
     * startId holds the start id of the most recent command, so the builders can store it in the
     * database beside the notification id.
     */
    public static int startId = 0, islist, issecret;
    HashMap<String, String> getUserDetails = new HashMap<String, String>();
    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported, so the service is driven only through startService intents
        // handled in onStartCommand.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int ssStartId) {

        // Stored before dispatch so that loadnotify and UPDATE record this command's start id with
        // update_PIN_startid and in the Unpin extras.
        startId = ssStartId;
        Log.e("pin Int startId",startId+ "?");


        // A null intent or a null action does nothing, and the method still returns the redelivery
        // mode.
        if (intent != null) {
            if (intent.getAction() != null) {
                sessionManager = new UserSessionManager(PinNotofication.this);
                getUserDetails = sessionManager.getUserDetails();

                // Integer extras default to 0 when absent, so a command without YID pins or
                // cancels notification id 0.
                id = intent.getIntExtra("YID", 0);
                id2 = intent.getIntExtra("id2", 0);
                islist = intent.getIntExtra("ISLIST", 0);
                getNo = intent.getStringExtra("Number");
                getMsg = intent.getStringExtra("MSg");

                getdate = intent.getStringExtra("Date");
                getTime = intent.getStringExtra("Time");
                getName = intent.getStringExtra("Name");
                getDur = intent.getStringExtra("Dur");
                getType = intent.getStringExtra("Type");
                getID = intent.getStringExtra("ID");
                issecret = intent.getIntExtra("ISSecret", 0);

                // Exactly one branch runs per command; an action that matches none of them only
                // refreshes the fields above.
                if (intent.getAction().equals("com.marothiatechs.customnotification.action.startforeground")) {
                    loadnotify();
                } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.next")) {
                    UPDATE();
                } else if (intent.getAction().equals("com.marothiatechs.customnotification.action.stopforeground")) {
                    POI = intent.getStringExtra("POI");
                    // PID must hold an integer string here, because parseInt below throws on null
                    // or non-numeric text and the command then fails before stopSelf.
                    String pid=getUserDetails.get("PID");
                    // Defaults to 0 when the caller sent no start id.
                    int stat=intent.getIntExtra(STARTID,0);
                    Log.e("pid", pid + "<--");
                    Log.e("stat", stat + "<--");
                    closeid = intent.getIntExtra("closeid", 0);

                    getnid = Integer.parseInt(pid);
                    int pinId = Integer.parseInt(pid);

                    Log.e("CloseId", closeid + "<--");
                    Log.e("getnid", getnid + "<--");
                    Log.e("POI", POI + "<--");


                    // A PID of 0 means no pin is stored, so nothing is cancelled or deleted. The
                    // service is still asked to stop below. PID is the last note pinned, so the
                    // closed note loses its row, and PID goes only when it is that note.
                    if (pinId != 0) {
                        Log.e("in", "loop not" + "<--");
                        // Cancels by the closeid extra and not by PID, so any pinned note can be
                        // closed, not only the last one pinned.
                        notificationmanager.cancel(closeid);
                        if (pinId == closeid)
                            sessionManager.REMOVE_PinId();
                        dbHandler.delete_pin(closeid);


                    }

                    // stopSelf(int) stops the service only if stat equals the most recent start
                    // id; for example, after commands with ids 3 and 4, stopSelf(3) leaves the
                    // service running.
                    stopSelf(stat);
                    Log.e("LOG_TAG", "Received Stop Foreground Intent");

                } else if (intent.getAction().equals("comxy.jaymanxy.customnotificationxy.actionxy.stopforegroundxyx")) {
                    String pid = getUserDetails.get("PID");
                    // As above, parseInt throws if PID is missing or not numeric.
                    getnid = Integer.parseInt(pid);
                    int pinId = Integer.parseInt(pid);
                    POI = intent.getStringExtra("POI");
                    closeid = intent.getIntExtra("closeid", 0);
                    Log.e("IN", "PIN_STO__ACTION" + "+");
                    Log.e("CloseId", closeid + "<--");
                    Log.e("getnid", getnid + "<--");
                    Log.e("POI", POI + "<--");
                    Log.e("c", pinId + "<--");
                    if (pinId != 0) {
                        Log.e("in", "loop not" + "<--");
                        notificationmanager.cancel(closeid);
                        if (pinId == closeid)
                            sessionManager.REMOVE_PinId();
                        dbHandler.delete_pin(closeid);

                    }
                    // Looked up with the static id taken from this intent's YID extra; the value
                    // is only logged, and stat from the extra decides the stop.
                    int start=dbHandler.get_PIN_startid(id);
                    int stat=intent.getIntExtra(STARTID,0);
                    Log.e("start",start+"<");
                    Log.e("stat",stat+"<--");

                    stopSelf(stat);
                } else if(intent.getAction().equals("FromBroadcastDeleteInstant")){
                    int starrtid=intent.getIntExtra(STARTID,0);
                    Log.e("IN","FromBroadcastDeleteInstant");
                    Log.e("IN starrtid", starrtid+"<");

                    stopSelf(starrtid);
                }
            }

        }
        // If the process is killed, the system restarts the service and delivers the last intent
        // again, so its action runs a second time.
        return START_REDELIVER_INTENT;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Allows every kind of blocking call on the main thread without StrictMode flagging it,
        // which matters for the network helper that runs synchronously.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }

        // Created once per instance; onStartCommand always runs after onCreate, so the stop
        // branches can rely on these fields being set.
        dbHandler = new DBHandler(this);
        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        cd = new ConnectionDetector(getApplicationContext());
        Log.e("in to the", "Services");
        Log.d("Testing", "Service got created");
    }

    @Override public void onDestroy() {
        super.onDestroy();

    }
/**
 * Rebuilds the pinned notification from the current fields. Unlike loadnotify, it shows the
 * message as plain text with default priority, never adds a PIN row, and makes its Unpin
 * PendingIntent one-shot.
 */
private void UPDATE(){
    Intent nextIntent = new Intent(this, PinNotofication.class);
    nextIntent.setAction("com.marothiatechs.customnotification.action.next");
    PendingIntent.getService(this, 0, nextIntent, 0);
    Intent closeIntent = new Intent(PinNotofication.this, CancleBroadcast.class);
    // A unique action and data URI make each close intent distinct under Intent equality, so every
    // PendingIntent is separate and does not pick up an earlier one's extras.
    closeIntent.setAction(Long.toString(System.currentTimeMillis()));
    closeIntent.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis()));
    closeIntent.putExtra("closeid", id);
    closeIntent.putExtra("POI", getID);
    closeIntent.putExtra("start", startId);
    closeIntent.putExtra("ACTION", "PIN");
    Log.e("CloseId of" + getNo, id + "<--");
    // Overwrites PID with this note's id, so PID always names the most recently pinned note, which
    // the stop branches compare against closeid.
    sessionManager.ADD_PinId("" + id);
    dbHandler.update_PIN_startid(id, startId);
    // The request code is the current time truncated to int; FLAG_ONE_SHOT lets the Unpin button
    // fire only once.
    PendingIntent pcloseIntent = PendingIntent.getBroadcast(PinNotofication.this, (int) System.currentTimeMillis(), closeIntent, PendingIntent.FLAG_ONE_SHOT);

    Intent intent = new Intent(this, EditNotes.class);
    intent.putExtra("ID", getID);
    intent.putExtra("Number", getNo);
    intent.putExtra("MSg", getMsg);
    intent.putExtra("Date", getdate);
    intent.putExtra("Time", getTime);
    intent.setAction(Long.toString(System.currentTimeMillis()));
    intent.putExtra("Name", getName);
    intent.putExtra("Dur", getDur);
    intent.putExtra("Type", getType);
    intent.putExtra("From", "PIN");
    intent.putExtra("ISSecret", issecret);
    PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

    // A note whose name is "Unknown" is titled with its number; any other note is titled with its
    // name.
    if (getName.equals("Unknown")) {
        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.tele)
                .setTicker(getNo)
                .setContentTitle(getNo)

                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(getMsg))
                .setSound(defaultSoundUri)
                .addAction(R.drawable.pushpin, "Unpin", pcloseIntent)
                .setAutoCancel(false)
                .setOngoing(true);
        Intent detailIntent;

        // islist 0 opens the note editor; any other value opens the checklist screen.
        if (islist == 0) {

            detailIntent = new Intent(PinNotofication.this, EditNotes.class);
            detailIntent.setAction(Long.toString(System.currentTimeMillis()));
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("ID", getID);
            detailIntent.putExtra("Number", getNo);
            detailIntent.putExtra("MSg", getMsg);
            detailIntent.putExtra("Date", getdate);
            detailIntent.putExtra("Time", getTime);
            detailIntent.putExtra("From", "PIN");

            detailIntent.putExtra("Name", getName);
            detailIntent.putExtra("Dur", getDur);
            detailIntent.putExtra("Type", getType);
            detailIntent.putExtra("ISLIST", islist);
            detailIntent.putExtra("ISSecret", issecret);

        } else {
            // Splits on the bullet and drops the text before the first bullet, so "Shop●milk●eggs"
            // yields the items milk and eggs.
            List<String> myList = new ArrayList<String>(Arrays.asList(getMsg.split("●")));
            if (myList.size() != 0) {
                myList.remove(0);
            }
            detailIntent = new Intent(PinNotofication.this, New_Full_Checklist.class);
            detailIntent.setAction(Long.toString(System.currentTimeMillis()));
            // The cast holds because myList was created as an ArrayList just above.
            detailIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
            detailIntent.putExtra("joined", getMsg);
            detailIntent.putExtra("Number", getNo);
            detailIntent.putExtra("title", getName);
            detailIntent.putExtra("ID", getID);
            detailIntent.putExtra("Date", getdate);
            detailIntent.putExtra("Time", getTime);
            detailIntent.putExtra("From", "PIN");

            detailIntent.putExtra("Dur", getDur);
            detailIntent.putExtra("Type", getType);
            detailIntent.putExtra("ISLIST", islist);
            detailIntent.putExtra("ISSecret", issecret);
            Log.e("h", "go to list");
        }


        // One-shot with a time-based request code, so a tap opens the note once and each rebuild
        // gets a fresh PendingIntent.
        PendingIntent pIntent = PendingIntent.getActivity(PinNotofication.this, (int) System.currentTimeMillis(), detailIntent, PendingIntent.FLAG_ONE_SHOT);


        builder.setContentIntent(pIntent);


        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Posting with an id that is already showing replaces that notification instead of adding
        // a second one.
        notificationmanager.notify(id, builder.build());
    } else {

        Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.tele)
                .setTicker(getName)
                .setContentTitle(getName)

                .setStyle(new NotificationCompat.BigTextStyle()
                        .bigText(getMsg))
                .setSound(defaultSoundUri)
                .addAction(R.drawable.pushpin, "Unpin", pcloseIntent)
                .setAutoCancel(false)
                .setOngoing(true);

        Intent detailIntent;

        if (islist == 0) {

            detailIntent = new Intent(PinNotofication.this, EditNotes.class);
            detailIntent.setAction(Long.toString(System.currentTimeMillis()));
            detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            detailIntent.putExtra("ID", getID);
            detailIntent.putExtra("Number", getNo);
            detailIntent.putExtra("MSg", getMsg);
            detailIntent.putExtra("Date", getdate);
            detailIntent.putExtra("Time", getTime);
            detailIntent.putExtra("From", "PIN");

            detailIntent.putExtra("Name", getName);
            detailIntent.putExtra("Dur", getDur);
            detailIntent.putExtra("Type", getType);
            detailIntent.putExtra("ISLIST", islist);
            detailIntent.putExtra("ISSecret", issecret);

        } else {
            List<String> myList = new ArrayList<String>(Arrays.asList(getMsg.split("●")));
            if (myList.size() != 0) {
                myList.remove(0);
            }
            detailIntent = new Intent(PinNotofication.this, New_Full_Checklist.class);
            detailIntent.setAction(Long.toString(System.currentTimeMillis()));
            detailIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
            detailIntent.putExtra("joined", getMsg);
            detailIntent.putExtra("Number", getNo);
            detailIntent.putExtra("title", getName);
            detailIntent.putExtra("ID", getID);
            detailIntent.putExtra("Date", getdate);
            detailIntent.putExtra("Time", getTime);
            detailIntent.putExtra("From", "PIN");

            detailIntent.putExtra("Dur", getDur);
            detailIntent.putExtra("Type", getType);
            detailIntent.putExtra("ISLIST", islist);
            detailIntent.putExtra("ISSecret", issecret);
            Log.e("h", "go to list");
        }


        // Keyed by the notification id with FLAG_UPDATE_CURRENT, so rebuilding the same note
        // reuses one PendingIntent and refreshes its extras.
        PendingIntent pIntent = PendingIntent.getActivity(PinNotofication.this, id, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        builder.setContentIntent(pIntent);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);

        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notificationmanager.notify(id, builder.build());
    }

}
    /**
     * Builds the pinned notification when a note is first pinned. It differs from UPDATE in
     * rendering the checklist body as HTML, using minimum priority, making the Unpin intent
     * updatable, and adding a PIN row for named notes.
     */
    private void loadnotify(){

            Intent nextIntent = new Intent(this, PinNotofication.class);
            nextIntent.setAction("com.marothiatechs.customnotification.action.next");
            PendingIntent.getService(this, 0, nextIntent, 0);
            Intent closeIntent = new Intent(PinNotofication.this, CancleBroadcast.class);
            closeIntent.setAction(Long.toString(System.currentTimeMillis()));
            closeIntent.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis()));
            closeIntent.putExtra("ACTION", "PIN");
            closeIntent.putExtra("closeid", id);
            closeIntent.putExtra("POI", getID);
            closeIntent.putExtra("start", startId);

            Log.e("CloseId of" + getNo, id + "<--");
            sessionManager.ADD_PinId("" + id);
            dbHandler.update_PIN_startid(id, startId);
            // FLAG_UPDATE_CURRENT keeps the Unpin intent usable after a tap, whereas UPDATE's
            // one-shot version works only once.
            PendingIntent pcloseIntent = PendingIntent.getBroadcast(PinNotofication.this, (int) System.currentTimeMillis(), closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Intent intent = new Intent(this, EditNotes.class);
            intent.putExtra("ID", getID);
            intent.putExtra("Number", getNo);
            intent.putExtra("MSg", getMsg);
            intent.putExtra("Date", getdate);
            intent.putExtra("Time", getTime);
            intent.setAction(Long.toString(System.currentTimeMillis()));
            intent.putExtra("Name", getName);
            intent.putExtra("Dur", getDur);
            intent.putExtra("Type", getType);
            intent.putExtra("From", "PIN");
            intent.putExtra("ISSecret", issecret);
            PendingIntent.getService(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        // Checklist notes: rebuild the message as HTML, striking through checked items. The HTML
        // goes into shown, so getMsg keeps the raw text for the extras and the item split below.
        String shown = getMsg;
        // A bullet in the message marks a checklist note; getID must then parse as an integer for
        // the check-state lookup.
        if (getMsg.contains("●")) {
            // Returns the item states as a comma-separated string, one entry per item, where "1"
            // marks a checked item.
            String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(getID));
            List<String> myList = new ArrayList<String>(Arrays.asList(getMsg.split("●")));
            ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));

            Log.e("myList", myList + "");
            Log.e("getStringPos", getStringPos + "");
            Log.e("sli", checkedFlags + "");
            // In a regex replacement the backslash escapes the ampersand, so each bullet becomes
            // the HTML entity &#9679;, which Html.fromHtml turns back into a bullet.
            shown = getMsg.replaceAll("●", "\\&#9679;");
            Log.e("stmsg//", shown + "<");
            if (myList.size() != 0) {
                myList.remove(0);

                SpannableStringBuilder builder = new SpannableStringBuilder();
                builder.append("");
                String text = "";

                // Pairs item j with flag j, so the list needs at least as many items as there are
                // flags; for "Shop●milk●eggs" with flags "1,0" the result is
                // "&#9679;<strike>milk</strike><Br>&#9679;eggs<Br>", and items past the last flag
                // are left out.
                for (int j = 0; j < checkedFlags.size(); j++) {
                    SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(myList.get(j));

                    if (checkedFlags.get(j).equals("1")) {

                        Log.e("myList.get(j)", myList.get(j) + "");
                        Log.e("YO", myList.get(j) + "");
                        StrikethroughSpan strikethroughSpan = new StrikethroughSpan();
                        spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        // Spans do not survive the string concatenation, so the strike is HTML.
                        builder.append("&#9679;" + "<strike>" + spannableStringBuilder + "</strike><Br>");

                        Log.e("spannableStringBuilder", spannableStringBuilder + "");

                    } else {
                        Log.e("in", "0");
                        // The color span is lost in the same way when appended as a String, so
                        // unchecked items show as plain text.
                        ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black));
                        spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        builder.append("&#9679;" + spannableStringBuilder + "<Br>");

                    }
                    Log.e("builder", builder + "");
                }
                Log.e("text", text + "");
                // Replaces the entity-only version built above, and Html.fromHtml renders the
                // strike and line-break tags.
                shown = "<Html><Body>" + builder.toString() + "</Body></Html>";
            }
        }

            // Same title rule as in UPDATE: number for "Unknown", name otherwise.
            if (getName.equals("Unknown")) {
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setLargeIcon(icon)
                        .setSmallIcon(R.drawable.tele)
                        .setTicker(getNo)
                        .setContentTitle(getNo)

                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(Html.fromHtml(shown)))
                        .setSound(defaultSoundUri)
                        .addAction(R.drawable.pushpin, "Unpin", pcloseIntent)
                        .setAutoCancel(false)
                        .setOngoing(true);


                Intent detailIntent;

                if (islist == 0) {

                    detailIntent = new Intent(PinNotofication.this, EditNotes.class);
                    detailIntent.setAction(Long.toString(System.currentTimeMillis()));
                    detailIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    detailIntent.putExtra("ID", getID);
                    detailIntent.putExtra("Number", getNo);
                    detailIntent.putExtra("MSg", getMsg);
                    detailIntent.putExtra("Date", getdate);
                    detailIntent.putExtra("Time", getTime);
                    detailIntent.putExtra("From", "PIN");

                    detailIntent.putExtra("Name", getName);
                    detailIntent.putExtra("Dur", getDur);
                    detailIntent.putExtra("Type", getType);
                    detailIntent.putExtra("ISLIST", islist);
                    detailIntent.putExtra("ISSecret", issecret);

                } else {
                    List<String> myList = new ArrayList<String>(Arrays.asList(getMsg.split("●")));
                    if (myList.size() != 0) {
                        myList.remove(0);
                    }
                    detailIntent = new Intent(PinNotofication.this, New_Full_Checklist.class);
                    detailIntent.setAction(Long.toString(System.currentTimeMillis()));
                    detailIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    detailIntent.putExtra("joined", getMsg);
                    detailIntent.putExtra("Number", getNo);
                    detailIntent.putExtra("title", getName);
                    detailIntent.putExtra("ID", getID);
                    detailIntent.putExtra("Date", getdate);
                    detailIntent.putExtra("Time", getTime);
                    detailIntent.putExtra("From", "PIN");

                    detailIntent.putExtra("Dur", getDur);
                    detailIntent.putExtra("Type", getType);
                    detailIntent.putExtra("ISLIST", islist);
                    detailIntent.putExtra("ISSecret", issecret);
                    Log.e("h", "go to list");
                }

                // One-shot with a time-based request code, as in UPDATE's "Unknown" branch.
                PendingIntent pIntent = PendingIntent.getActivity(PinNotofication.this, (int) System.currentTimeMillis(), detailIntent, PendingIntent.FLAG_ONE_SHOT);
                builder.setContentIntent(pIntent);

                // Minimum priority here, while UPDATE posts at default priority.
                builder.setPriority(NotificationCompat.PRIORITY_MIN);


                notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationmanager.notify(id, builder.build());

            } else {

                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
                Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                        .setLargeIcon(icon)
                        .setSmallIcon(R.drawable.tele)
                        .setTicker(getName)
                        .setContentTitle(getName)

                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(Html.fromHtml(shown)))
                        .setSound(defaultSoundUri)
                        .addAction(R.drawable.pushpin, "Unpin", pcloseIntent)
                        .setAutoCancel(false)
                        .setOngoing(true);

                Intent detailIntent;

                if (islist == 0) {

                    detailIntent = new Intent(PinNotofication.this, EditNotes.class);
                    // The FRM extra is set only on this path, named notes opened in the editor
                    // from loadnotify.
                    detailIntent.putExtra("FRM", "Noti");

                    detailIntent.setAction(Long.toString(System.currentTimeMillis()));
                    detailIntent.putExtra("ID", getID);
                    detailIntent.putExtra("Number", getNo);
                    detailIntent.putExtra("MSg", getMsg);
                    detailIntent.putExtra("Date", getdate);
                    detailIntent.putExtra("Time", getTime);
                    detailIntent.putExtra("From", "PIN");

                    detailIntent.putExtra("Name", getName);
                    detailIntent.putExtra("Dur", getDur);
                    detailIntent.putExtra("Type", getType);
                    detailIntent.putExtra("ISSecret", issecret);
                    detailIntent.putExtra("ISLIST", islist);
                    Log.e("h", "go to edit");
                } else {
                    List<String> myList = new ArrayList<String>(Arrays.asList(getMsg.split("●")));
                    if (myList.size() != 0) {
                        myList.remove(0);
                    }
                    detailIntent = new Intent(PinNotofication.this, New_Full_Checklist.class);
                    detailIntent.setAction(Long.toString(System.currentTimeMillis()));
                    detailIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                    detailIntent.putExtra("joined", getMsg);
                    detailIntent.putExtra("title", getName);
                    detailIntent.putExtra("ID", getID);
                    detailIntent.putExtra("From", "PIN");

                    detailIntent.putExtra("Date", getdate);
                    detailIntent.putExtra("Time", getTime);
                    detailIntent.putExtra("Dur", getDur);
                    detailIntent.putExtra("Type", getType);
                    detailIntent.putExtra("ISSecret", issecret);
                    detailIntent.putExtra("ISLIST", islist);
                    Log.e("h", "go to list");
                }
                Log.e("islist", "-" + islist);

                // Keyed by the notification id, so pinning the same note again replaces the extras
                // of its existing PendingIntent.
                PendingIntent pIntent = PendingIntent.getActivity(PinNotofication.this, id, detailIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                builder.setContentIntent(pIntent);

                builder.setPriority(NotificationCompat.PRIORITY_MIN);


                notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
                notificationmanager.notify(id, builder.build());

                // Only named notes get a PIN row here, pairing the notification id with the start
                // id of this command.
                dbHandler.addPIN(new Pinbeen(id, startId));

            }


    }


    /**
     * Reports only the device's local network state and sends no traffic; it returns true when the
     * active network's state is CONNECTED, and false when there is no connectivity service or no
     * active network.
     */
    public boolean isConnectingToInternet() {
        ConnectivityManager connectivity = (ConnectivityManager) this.getSystemService(CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();

            if (activeNetwork != null) {

                if (activeNetwork.getState() == NetworkInfo.State.CONNECTED) {
                    Log.e("Internet-->", "Connection TRUE");
                    return true;

                }
            }
        }
        Log.e("Internet-->", "Connection False");
        return false;
    }


    /**
     * Makes a real, blocking HTTP request to a fixed address and returns true only for a 200
     * response. Any IOException, including a connect timeout after 1500 ms, yields false. The
     * thread policy is relaxed first so the call is not flagged when made on the main thread.
     */
    public static boolean hasActiveInternetConnection() {
        if (android.os.Build.VERSION.SDK_INT > android.os.Build.VERSION_CODES.GINGERBREAD) {
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        try {
            HttpURLConnection urlc = (HttpURLConnection) (new URL("http://www.google.com").openConnection());
            urlc.setRequestProperty("User-Agent", "Test");
            urlc.setRequestProperty("Connection", "close");
            urlc.setConnectTimeout(1500);
            urlc.connect();
            return (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
        } catch (IOException e) {
            Log.e("Net}-->", "" + e);
        }
        Log.e("Net-->", "Connection False");
        return false;
    }
    /**
     * incrementAndGet is atomic, so concurrent callers never get the same value; the first call
     * returns 1.
     */
    public static int getIDN() {
        return idCounter.incrementAndGet();
    }
}
