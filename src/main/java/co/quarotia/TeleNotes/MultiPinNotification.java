/*
 * Keeps notes pinned as ongoing notifications, one per note id, and removes them again.
 * onStartCommand dispatches on the intent action. A start action parses a comma-separated id list
 * and posts a notification for each note, recording each pin in DBHandler. A next action reposts
 * one note from its extras, and the stop actions cancel notifications, delete pin rows and call
 * stopSelf. Both posting paths build the same notification: an Unpin button that fires
 * CancleBroadcast, and a tap target that opens EditNotes for plain notes or New_Full_Checklist for
 * checklists, whose body is rendered as HTML with checked items struck through.
 */
package co.quarotia.TeleNotes;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;
import android.util.Log;

import co.quarotia.TeleNotes.Globle.CancleBroadcast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

public class MultiPinNotification extends Service {
    /**
     * Action strings that onStartCommand compares against. INT_STOP_NOT_ALL carries a "CLOSEID"
     * integer list and a "start" id; ACTION_NEXT carries the fields of one note.
     */
    public static final String
            ACTION_START_FOREGROUND_SERVICE = "com.marothiatechs.customnotification.action.startforeground",
            ACTION_STOP_FOREGROUND_SERVICE = "com.marothiatechs.customnotification.action.stopforeground",
            ACTION_NEXT = "com.marothiatechs.customnotification.action.next",
            INT_STOP_NOT_ALL = "com.jayman.customnotification.action.stopforeground";
    /**
     * Static, so every instance shares it and each onStartCommand overwrites it. UPDATE and
     * generatenotification read it as the latest start id and write it into each Unpin intent as
     * "start".
     */
    public static int startId = 0;

    /**
     * idsep holds the comma-separated note ids from the "YID" extra, which loadnotify parses as
     * integers; the "nodata" default would throw NumberFormatException if parsed. ACTION holds the
     * "ACTION" extra of the fallback branch.
     */
    String idsep = "nodata", ACTION = "no data";
    NotificationManager notificationmanager;
    ArrayList<User> users = null;
    /**
     * myList holds the id strings split from idsep and is what MultiSelect receives; newList holds
     * the same ids as Integers, and its size sets how many notifications generatenotification
     * posts.
     */
    List<String> myList = null;
    List<Integer> newList;
    /**
     * Set from the ACTION_NEXT extras, both 0 when absent; islist 0 selects a plain note, any
     * other value a checklist.
     */
    int islist,issecret;
    /**
     * Notification id taken from the "closeid" extra in the fallback branch. It keeps its last
     * value, so the stop-foreground branch cancels whatever id an earlier request stored, or 0 in
     * a fresh instance.
     */
    int idclo = 0;
    ArrayList<Multipin> multipins = new ArrayList<>();
    /**
     * listClose holds the ids from the "CLOSEID" extra; multipinid is reloaded from getALLMultipin
     * in each branch that needs the currently pinned ids.
     */
    ArrayList<Integer> listClose = null, multipinid = null;
    private DBHandler dbHandler;
    /**
     * Fields of the single note that ACTION_NEXT reposts, copied from extras and read by UPDATE;
     * getID must parse as an integer because it becomes the notification id.
     */
    String getNo = null, getMsg = null, getdate = null, getTime = null, getName = null, getDur = null, getType = null, getID = null, newFDate = null, POI = null;


    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is driven only through start intents.
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The parameter shadows the static field, so this.startId is needed to store it. Each
        // branch below calls getAction().equals directly, so every start intent must carry an
        // action.
        this.startId = startId;
        Log.e("Int startId", "" + startId + "<*");
        // extras can be null; only the fallback branch checks for that, while INT_STOP_NOT_ALL
        // reads "start" from it directly.
        Bundle extras = intent.getExtras();
        if (intent.getAction().equals(ACTION_START_FOREGROUND_SERVICE)) {
            idsep = intent.getStringExtra("YID");
            Log.e("idsep", idsep + "<itsin");
            // Posts one notification per id in idsep and records each pin, so the pinned ids
            // reloaded just after already include them.
            loadnotify();
            multipinid = dbHandler.getALLMultipin();
            Log.e("Int multipinid", "" + multipinid + "<*");


        } else if (intent.getAction().equals(
                ACTION_STOP_FOREGROUND_SERVICE)) {
            // Cancels the notification whose id the fallback branch last stored in idclo.
            notificationmanager.cancel(idclo);
            multipinid = dbHandler.getALLMultipin();
            Log.e("Int multipinid", "" + multipinid + "<*");
            if (multipins.size() == 0) {

                // stopSelf(startId) takes effect only when startId is the most recent start id, so
                // a newer request that has already arrived keeps the service running.
                stopSelf(startId);
            }

        } else if (intent.getAction().equals(INT_STOP_NOT_ALL)) {
            listClose = intent.getIntegerArrayListExtra("CLOSEID");
            int st = extras.getInt("start");
            Log.e("Int st", "" + st + "<*");
            Log.e("in", "PIN_STOPMULTYPLE__ACTION");
            Log.e("in", "listClose-" + listClose);
            multipinid = dbHandler.getALLMultipin();
            Log.e("Int multipinid", "" + multipinid + "<*");
            boolean anyPinned = false;
            int i;
            // The first pass only decides whether any requested id is still pinned. For example,
            // CLOSEID [3, 9] with pinned ids [9] sets anyPinned, and then both 3 and 9 are
            // cancelled and deleted below.
            for (i = 0; i < listClose.size(); i++) {
                if (multipinid.contains(listClose.get(i))) {
                    Log.e("multipins id idlist", listClose.get(i) + "");
                    Log.e("multipins id", "" + String.valueOf(listClose.get(i)));
                    anyPinned = true;
                }
            }
            if (anyPinned) {
                for (i = 0; i < listClose.size(); i++) {
                    Log.e("in For", "-" + String.valueOf(listClose.get(i)));
                    notificationmanager.cancel(listClose.get(i));
                    // The stored start id is read before the pin row is deleted, because it can no
                    // longer be looked up afterwards; here it is only logged.
                    int start = dbHandler.get_multypin_startid(listClose.get(i));
                    dbHandler.deleteMultipin(listClose.get(i));
                    Log.e("startid ,uk", start + ">>");
                }

            }
            // Runs whether or not anything was pinned, using the caller's "start" value rather
            // than this request's id.
            stopSelf(st);


        } else if (intent.getAction().equals(ACTION_NEXT)) {
            // Each extra is copied into a field because UPDATE takes no arguments and reads them
            // from there.
            islist = intent.getIntExtra("ISLIST", 0);
            getNo = intent.getStringExtra("Number");
            getMsg = intent.getStringExtra("MSg");
            getdate = intent.getStringExtra("Date");
            getTime = intent.getStringExtra("Time");
            getName = intent.getStringExtra("Name");
            getDur = intent.getStringExtra("Dur");
            getType = intent.getStringExtra("Type");
            getID = intent.getStringExtra("ID");
            issecret= intent.getIntExtra("ISSecret",0);
            UPDATE();
        } else if (intent.getAction().equals("FromBroadcastDeleteInstant")) {
            Log.e("Int", "FromBroadcastDeleteInstant+<*");
            // Stops with the start id the broadcast supplies, or 0 when the extra is missing.
            int star = intent.getIntExtra("startid", 0);
            Log.e("Int st", "" + star + "<*");
            stopSelf(star);


        }else {
            // Fallback for any other action, such as requests carrying "closeid", "ACTION" and
            // "start" extras. With no extras, ACTION and idclo keep their previous values.
            int st = 0;
            if (extras != null) {
                idclo = extras.getInt("closeid", 0);
                Log.e("Int Close", "" + idclo + "<*");
                ACTION = extras.getString("ACTION");
                st = extras.getInt("start");
                Log.e("Int st", "" + st + "<*");

            }


            // Only the exact value "ACTION" unpins; a null or any other value leaves the service
            // running.
            if (ACTION != null)
                if (ACTION.equals("ACTION")) {
                    multipinid = dbHandler.getALLMultipin();
                    Log.e("Int multipinid", "" + multipinid + "<*");
                    Log.e("in", ACTION + "<--");
                    // getMULtiint maps the notification id to a pin id, with 0 meaning none; only
                    // a nonzero result cancels the notification and deletes the pin.
                    int multipinId = dbHandler.getMULtiint(idclo);
                    Log.e("in i", multipinId + "<--");
                    if (multipinId != 0) {
                        Log.e("in i", multipinId + "<--");
                        notificationmanager.cancel(idclo);
                        dbHandler.deleteMultipin(multipinId);
                        Log.e("in i", multipinId + "in the loop not <--");
                    }
                    stopSelf(st);
                }

        }

        // If the process is killed, the system restarts the service and redelivers the last
        // intent, so each branch can run again with the same extras.
        return Service.START_REDELIVER_INTENT;
    }


    /**
     * Reposts one note from the fields filled by ACTION_NEXT. It builds the Unpin and open-note
     * pending intents, then picks between the raw text and an HTML checklist body according to
     * islist.
     */
    private void UPDATE() {
        Log.e("inside", "Update");
        String getmessage = "";
        Intent closeIntent = new Intent(this, CancleBroadcast.class);
        // A timestamp action and data URI make each close intent distinct, so
        // PendingIntent.getBroadcast creates a new entry instead of reusing one built for another
        // note.
        closeIntent.setAction(Long.toString(System.currentTimeMillis()));
        closeIntent.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis()));
        closeIntent.putExtra("closeid", Integer.parseInt(getID));
        closeIntent.putExtra("start", this.startId);
        closeIntent.putExtra("ACTION", "MULTIPIN");

        Log.e("CloseId of", getID + "<--");
        // Records this request's start id against the note before its notification is shown.
        dbHandler.update_multipin_startid(Integer.parseInt(getID), this.startId);
        // The request code is the current time cast to int. The cast truncates the long, but the
        // value still differs between calls made in different milliseconds.
        PendingIntent pcloseIntent = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Bitmap icon = BitmapFactory.decodeResource(getResources(),
                R.mipmap.ic_launcher);
        Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        // setOngoing(true) with setAutoCancel(false) keeps the notification from being swiped away
        // or cleared on tap, which leaves the Unpin action to remove it.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                .setLargeIcon(icon)
                .setSmallIcon(R.drawable.tele)
                .setTicker(getName)
                .setContentTitle(getName)
                .setSound(soundUri)


                .addAction(R.drawable.pushpin, "Unpin",
                        pcloseIntent)
                .setAutoCancel(false).setOngoing(true);
        Intent openNoteIntent;

        // A plain note shows its text unchanged and opens EditNotes with every field, so the
        // editor can load it.
        if (islist == 0) {

            getmessage = getMsg;
            openNoteIntent = new Intent(this, EditNotes.class);
            openNoteIntent.setAction(Long.toString(System.currentTimeMillis()));
            openNoteIntent.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis()));
            openNoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_CLEAR_TOP);
            openNoteIntent.putExtra("ID", getID);
            openNoteIntent.putExtra("Number", getNo);
            openNoteIntent.putExtra("MSg", getMsg);

            openNoteIntent.putExtra("Date", getdate);
            openNoteIntent.putExtra("Time", getTime);
            openNoteIntent.putExtra("From", "MulPIN");
            openNoteIntent.putExtra("ISSecret", issecret);
            openNoteIntent.putExtra("Name", getName);

            openNoteIntent.putExtra("Dur", getDur);
            openNoteIntent.putExtra("Type", getType);
            openNoteIntent.putExtra("ISLIST", islist);


        } else {
            // The text is split on the bullet character and the first piece, whatever precedes the
            // first bullet, is dropped. For example, "●milk●eggs" splits into "", "milk", "eggs"
            // and leaves [milk, eggs]. A text with no bullet gives a single piece, which is
            // removed, leaving an empty list.
            List<String> myList = new ArrayList<String>(Arrays.asList(getMsg.split("●")));

            if (myList.size() != 0) {

                myList.remove(0);

                getmessage = getMsg;
                // Only text that contains a bullet is turned into HTML; otherwise getmessage stays
                // the raw text and Html.fromHtml shows it as it is.
                if (getmessage.contains("●")) {
                    String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(getID));
                    // Stored check positions are comma-separated, one per item in order, with "1"
                    // meaning checked. For example, "1,0" strikes "milk" and leaves "eggs". The
                    // loop runs over checkedFlags, so checkedFlags must have no more entries than myList.
                    ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
                    Log.e("myList", myList + "");
                    Log.e("getStringPos", getStringPos + "");
                    Log.e("sli", checkedFlags + "");
                    getmessage = getmessage.replaceAll("\\●", ("\\&" + "#9679;"));
                    Log.e("stmsg//", getmessage + "<");
                    SpannableStringBuilder Spbuilder = new SpannableStringBuilder();
                    Spbuilder.append("");
                    String bullet = "&#9679;";
                    String underline = "&#x336;";

                    String text = "";
                    // Items marked "1" in the stored check positions are rendered struck through
                    for (int j = 0; j < checkedFlags.size(); j++) {

                        // Each item becomes the bullet entity followed by the item's text.
                        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(myList.get(j));
                        if (checkedFlags.get(j).equals("1")) {
                            Log.e("myList.get(j)", "" + myList.get(j));

                            Log.e("YO", myList.get(j) + "");
                            StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

                            spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // Checked items are wrapped in <strike>, as spans do not survive the
                            // string concatenation. Each item ends in <Br> because the result is
                            // rendered through Html.fromHtml, where plain newlines are ignored.
                            Spbuilder.append(bullet + "<strike>" + spannableStringBuilder + "</strike><Br>");
                            Log.e("spannableStringBuilder", spannableStringBuilder + "");

                        } else {
                            Log.e("in", "0");
                            ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black));
                            spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                            Spbuilder.append(bullet + spannableStringBuilder + "<Br>");
                        }


                        Log.e("Spbuilder", Spbuilder + "");
                    }
                    Log.e("text", text + "");


                    // Wraps the items so that Html.fromHtml below renders the bullet entities and
                    // the strike tags.
                    getmessage = "<Html><Body>" + Spbuilder.toString() + "</Body></Html>";


                }
            }


            // Checklists open New_Full_Checklist with the parsed items under "test" and the raw
            // text under "joined".
            openNoteIntent = new Intent(this, New_Full_Checklist.class);
            openNoteIntent.setAction(Long.toString(System.currentTimeMillis()));
            openNoteIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
            openNoteIntent.putExtra("joined", getMsg);
            openNoteIntent.putExtra("Number", getNo);
            openNoteIntent.putExtra("title", getName);
            openNoteIntent.putExtra("ID", getID);
            openNoteIntent.putExtra("Date", getdate);
            openNoteIntent.putExtra("Time", getTime);
            openNoteIntent.putExtra("ISSecret", issecret);
            openNoteIntent.putExtra("Dur", getDur);
            openNoteIntent.putExtra("Type", getType);
            openNoteIntent.putExtra("ISLIST", islist);
            openNoteIntent.putExtra("From", "MulPIN");

            Log.e("h", "go to list");
        }
        // The open intent also gets a time-based request code, so each note keeps a separate tap
        // target.
        PendingIntent pIntent = PendingIntent.getActivity(this, (int) Calendar.getInstance().getTimeInMillis(), openNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // BigTextStyle shows the whole rendered body when the notification is expanded, not just
        // one line.
        builder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(getmessage)));
        builder.setContentIntent(pIntent);

        builder.setPriority(Notification.PRIORITY_DEFAULT);

        // The manager is also obtained in onCreate, so the stop branches of a fresh instance have it.
        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // The notification id is the note id, so posting again for the same note replaces its
        // notification rather than adding another.
        notificationmanager.notify(Integer.parseInt(getID), builder.build());


    }


    /**
     * Returns true only if an activity PendingIntent with request code MY_ID and an intent for
     * this service class already exists; FLAG_NO_CREATE makes getActivity return null instead of
     * creating one.
     */
    private boolean isNotificationVisible(int MY_ID) {
        Intent notificationIntent = new Intent(this, MultiPinNotification.class);

        PendingIntent test = PendingIntent.getActivity(this, MY_ID, notificationIntent, PendingIntent.FLAG_NO_CREATE);
        return test != null;
    }


    @Override
    public void onCreate() {
        super.onCreate();
        // Every action branch uses dbHandler, and the stop branches notificationmanager, so both
        // must exist before onStartCommand runs.
        dbHandler = new DBHandler(this);
        notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        Log.e("in to the", "Multiple PIn Services");
        Log.d("Testing", "Service got created");


    }

    @Override
    public void onDestroy() {


        // Only logs; notifications and pin rows are left as they are.
        Log.e("its called", "destroed" + startId);
        super.onDestroy();


    }

    /**
     * Parses idsep into myList and newList, then posts the notifications. For example, "12,15"
     * gives myList ["12","15"] and newList [12, 15]. A blank or non-numeric entry throws
     * NumberFormatException before anything is posted.
     */
    private void loadnotify() {

        myList = new ArrayList<String>(Arrays.asList(idsep.split(",")));
        Log.e("Mylist", myList.toString() + "<");

        newList = new ArrayList<Integer>(myList.size());

        for (String myInt : myList) {
            newList.add(Integer.valueOf(myInt));
        }
        Log.e("newList", newList.toString() + "<");

        generatenotification();


    }


    /**
     * Posts one notification per id in newList and adds a Multipin row for each. The notification
     * is built the same way as in UPDATE, but the note fields come from the User records that
     * DBHandler returns.
     */
    private void generatenotification() {


        String getmessage = "";

        Intent nextIntent = new Intent(this, MultiPinNotification.class);
        nextIntent.setAction(ACTION_NEXT);
        PendingIntent.getService(this, 0,
                nextIntent, 0);

        // users.get(i) is paired with position i, so MultiSelect must return at least one User per
        // id in newList, in matching order; it is queried again on every pass with the same list.
        for (int i = 0; i < newList.size(); i++) {

            users = dbHandler.MultiSelect(this.myList);
            Log.e("user", "" + users);
            Intent closeIntent = new Intent(this, CancleBroadcast.class);
            closeIntent.setAction(Long.toString(System.currentTimeMillis()));
            // The note id in the data keeps the close intents of notes pinned in the same
            // millisecond apart, so FLAG_UPDATE_CURRENT does not merge their Unpin buttons.
            closeIntent.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis() + "/" + users.get(i).getId()));
            closeIntent.putExtra("closeid", Integer.parseInt(users.get(i).getId()));
            closeIntent.putExtra("start", this.startId);
            closeIntent.putExtra("ACTION", "MULTIPIN");

            Log.e("CloseId of", users.get(i).getId() + "<--");
            // Stores the current start id for this note, the same value its Unpin intent carries
            // as "start".
            dbHandler.update_multipin_startid(Integer.parseInt(users.get(i).getId()), this.startId);

            PendingIntent pcloseIntent = PendingIntent.getBroadcast(this, (int) System.currentTimeMillis(), closeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

            Bitmap icon = BitmapFactory.decodeResource(getResources(),
                    R.mipmap.ic_launcher);
            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            NotificationCompat.Builder builder = new NotificationCompat.Builder(this)
                    .setLargeIcon(icon)
                    .setSmallIcon(R.drawable.tele)
                    .setTicker(users.get(i).getName())
                    .setContentTitle(users.get(i).getName())
                    .setSound(soundUri)

                    .addAction((R.drawable.pushpin),
                            "Unpin", pcloseIntent)

                    .setAutoCancel(false).setOngoing(true);
            Intent openNoteIntent;

            if (users.get(i).getISLISt() == 0) {
                getmessage = users.get(i).getDescription();
                openNoteIntent = new Intent(this, EditNotes.class);
                openNoteIntent.setAction(Long.toString(System.currentTimeMillis()));
            // Appending the note id keeps the open intents of notes pinned in the same millisecond
            // distinct.
            openNoteIntent.setData(Uri.parse("content://" + Calendar.getInstance().getTimeInMillis() + "/" + users.get(i).getId()));
                openNoteIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                openNoteIntent.putExtra("ID", users.get(i).getId());
                openNoteIntent.putExtra("Number", users.get(i).getNo());
                openNoteIntent.putExtra("MSg", users.get(i).getDescription());
                openNoteIntent.putExtra("Date", users.get(i).getDate());
                openNoteIntent.putExtra("Time", users.get(i).getTime());
                openNoteIntent.putExtra("From", "MulPIN");

                openNoteIntent.putExtra("Name", users.get(i).getName());
                openNoteIntent.putExtra("Dur", users.get(i).getDur());
                openNoteIntent.putExtra("Type", users.get(i).getType());
                openNoteIntent.putExtra("ISLIST", users.get(i).getISLISt());
                openNoteIntent.putExtra("ISSecret", users.get(i).getIssecret());

            } else {
                // Same split as in UPDATE: the part before the first bullet is dropped and the
                // remaining pieces are the checklist items.
                List<String> myList = new ArrayList<String>(Arrays.asList(users.get(i).getDescription().split("●")));
                if (myList.size() != 0) {

                    myList.remove(0);

                    getmessage = users.get(i).getDescription();
                    if (getmessage.contains("●")) {
                        String getStringPos = dbHandler.geCheckPosi(Integer.parseInt(users.get(i).getId()));
                        ArrayList<String> checkedFlags = new ArrayList<String>(Arrays.asList(getStringPos.split(",")));
                        Log.e("myList", myList + "");
                        Log.e("getStringPos", getStringPos + "");
                        Log.e("sli", checkedFlags + "");
                        getmessage = getmessage.replaceAll("\\●", ("\\&" + "#9679;"));
                        Log.e("stmsg//", getmessage + "<");
                        SpannableStringBuilder Spbuilder = new SpannableStringBuilder();
                        Spbuilder.append("");
                        String bullet = "&#9679;";
                        String underline = "&#x336;";

                        String text = "";
                        // Items marked "1" in the stored check positions are rendered struck through
                        for (int j = 0; j < checkedFlags.size(); j++) {

                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(myList.get(j));
                            if (checkedFlags.get(j).equals("1")) {
                                Log.e("myList.get(j)", "" + myList.get(j));

                                Log.e("YO", myList.get(j) + "");
                                StrikethroughSpan strikethroughSpan = new StrikethroughSpan();

                                spannableStringBuilder.setSpan(strikethroughSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Spbuilder.append(bullet + "<strike>" + spannableStringBuilder + "</strike><Br>");
                                Log.e("spannableStringBuilder", spannableStringBuilder + "");

                            } else {
                                Log.e("in", "0");
                                ForegroundColorSpan blackForegroundColorSpan = new ForegroundColorSpan(ContextCompat.getColor(this, android.R.color.black));
                                spannableStringBuilder.setSpan(blackForegroundColorSpan, 0, myList.get(j).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                Spbuilder.append(bullet + spannableStringBuilder + "<Br>");
                            }


                            Log.e("Spbuilder", Spbuilder + "");
                        }
                        Log.e("text", text + "");


                        getmessage = "<Html><Body>" + Spbuilder.toString() + "</Body></Html>";


                    }
                }
                openNoteIntent = new Intent(this, New_Full_Checklist.class);
                // The action carries the note id as well as the time, so intents for different
                // notes stay distinct.
                openNoteIntent.setAction(Long.toString(System.currentTimeMillis()) + "/" + users.get(i).getId());
                openNoteIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                openNoteIntent.putExtra("joined", users.get(i).getDescription());
                openNoteIntent.putExtra("title", users.get(i).getName());
                openNoteIntent.putExtra("ID", users.get(i).getId());
                openNoteIntent.putExtra("From", "MulPIN");
                openNoteIntent.putExtra("Number", users.get(i).getNo());
                openNoteIntent.putExtra("Date", users.get(i).getDate());
                openNoteIntent.putExtra("Time", users.get(i).getTime());

                openNoteIntent.putExtra("Dur", users.get(i).getDur());
                openNoteIntent.putExtra("Type", users.get(i).getType());
                openNoteIntent.putExtra("ISLIST", users.get(i).getISLISt());
                openNoteIntent.putExtra("ISSecret", users.get(i).getIssecret());

                Log.e("h", "go to list");
            }

            PendingIntent pIntent = PendingIntent.getActivity(this, (int) Calendar.getInstance().getTimeInMillis(), openNoteIntent, PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setStyle(new NotificationCompat.BigTextStyle().bigText(Html.fromHtml(getmessage)));
            builder.setContentIntent(pIntent);


            notificationmanager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
            // Posted under the note id, which the stop branches later pass to cancel.
            notificationmanager.notify(Integer.parseInt(users.get(i).getId()), builder.build());
            // The pin is recorded only after its notification is posted, with the note id and the
            // note's full text.
            dbHandler.addMultipin(new Multipin(Integer.parseInt(users.get(i).getId()),
                    users.get(i).getDescription()));
        }


    }

}
