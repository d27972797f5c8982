/*
 * Reacts to a fired reminder alarm for one note, identified by the "ID" text extra. If the
 * database marks the note as trashed, the note's stored alarm row is switched off, cancelled and
 * deleted, and nothing is shown. Otherwise a notification is posted that opens the note, either in
 * EditNotes or, for a checklist, in New_Full_Checklist, with the sound taken from the user's saved
 * ringtone. After that, a one-time alarm's row is removed and an open list screen is sent to
 * BroadcastMoveClass; a repeating alarm keeps its row. All fields are filled from the intent on
 * every call to onReceive and are only used within that call.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import co.quarotia.TeleNotes.Alarambeen;
import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.EditNotes;
import co.quarotia.TeleNotes.MainActivity;
import co.quarotia.TeleNotes.Manual_note_List;
import co.quarotia.TeleNotes.New_Full_Checklist;
import co.quarotia.TeleNotes.New_SecretNote_List;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.Telenotes_list;
import co.quarotia.TeleNotes.Widget.BroadcastMoveClass;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Receives a scheduled reminder alarm and shows the notification for the note, or cancels the alarm
 * when the note has been trashed.
 */
public class MultipleAlaram extends BroadcastReceiver {
    /**
     * Static, so notification ids keep climbing across broadcasts for as long as the process
     * lives; the first getID call returns 111111112. Each notification therefore gets its own id
     * and does not replace an earlier one.
     */
    private static final AtomicInteger idCounter = new AtomicInteger(111111111);
    /**
     * Saved ringtone URI text from the session; null or "0" selects the default sound.
     */
    String getRington = null;
    UserSessionManager session;
    HashMap<String, String> user;

    String getNo = null;
    String getMsg = null;
    String getdate = null;
    String getTime = null;
    String getName = null;
    String getDur = null;
    String getType = null;

    String getID1 = null;
    String newFDate = null;
    /**
     * Nonzero when DBHandler reports the note as trashed; this decides which branch onReceive
     * takes.
     */
    int istrash;
    NotificationManager notificationmanager;
    String From = null;
    String stfrom = null;
    /**
     * 0 means a plain note and anything else a checklist; the value picks which screen the
     * notification opens.
     */
    int islist;
    int issecret;
    private DBHandler dbHandler;
    /**
     * Alarm rows stored for the note; only the first row is used, both when cancelling and when
     * checking whether the alarm repeats.
     */
    ArrayList<Alarambeen> alarambeens = new ArrayList<>();
    String send_data;

    @Override
    public void onReceive(final Context context, Intent intent) {
        // A new handler and session are built for each broadcast, because receiver fields do not
        // keep their values from one alarm to the next.
        dbHandler = new DBHandler(context);
        session = new UserSessionManager(context);
        user = session.getUserDetails();
        getRington = user.get(Globleclass.SAVeUri);
        Bundle bundle = intent.getExtras();
        send_data = bundle.getString("send_data");
        getNo = bundle.getString("Number");
        Log.e("getNo", "" + getNo);
        getMsg = bundle.getString("MSg");
        Log.e("getMsg", "" + getMsg);
        getdate = bundle.getString("Date");
        Log.e("getdate", "" + getdate);
        getTime = bundle.getString("Time");
        Log.e("getTime", "" + getTime);
        getName = bundle.getString("Name");
        getDur = bundle.getString("Dur");
        getType = bundle.getString("Type");
        getID1 = bundle.getString("ID");
        Log.e("GETID", "" + getID1);
        From = bundle.getString("FRM");
        stfrom = bundle.getString("From");
        islist = bundle.getInt("ISLIST", 0);
        issecret = bundle.getInt("issecret", 0);
        // The ID extra must be a decimal string, because it is parsed here and again further down;
        // Notification.setMorningRepeatingTask puts it in as String.valueOf(id). The trash state
        // is read from the database when the alarm fires, not when it is set, so a note trashed
        // later is still caught.
        istrash = dbHandler.getUsertrash(Integer.parseInt(getID1));
        Log.e("in","MultipleAlaram");
        Log.e("i", istrash + ">");
        // Trashed note: the alarm flag is cleared, the scheduled alarm is cancelled by the row's
        // user id, and the row is deleted, so the alarm stops firing and no notification appears.
        if (istrash != 0) {
            alarambeens = dbHandler.getAllAlaram(Integer.parseInt(getID1));
            if (alarambeens.size() != 0) {
                dbHandler.updateAlaram(Integer.parseInt(getID1), 0);
                Alaram_Reminder.CANCEL_Alaram(context, alarambeens.get(0).getUserid());
                dbHandler.deleteAlaram(String.valueOf(alarambeens.get(0).getId()));
                Log.e("In ///", "Cancle Alaram");
            }
        } else {
            Log.e("In ", "else part");
            Log.e("i", istrash + ">");
            NotificationCompat.Builder builder;
            BitmapFactory.decodeResource(context.getResources(),
                    R.mipmap.ic_launcher);
            RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM);

            // The note name becomes the title and the full message goes in BigTextStyle, so long
            // text can be expanded. Auto-cancel removes the notification once it is tapped.
            builder = new NotificationCompat.Builder(context)
                    .setSmallIcon(R.drawable.tele)
                    .setContentTitle(getName)
                    .setStyle(new NotificationCompat.BigTextStyle().bigText(getMsg))
                    .setAutoCancel(true)
                    .setOngoing(false);

            // A saved URI is used unless it is missing or the "0" marker; otherwise
            // Globleclass.defaulturi is used. In both cases the Ringtone is looked up only so its
            // title can be logged.
            if (getRington != null && !getRington.equals("0")) {
                Uri uri = Uri.parse(getRington);
                builder.setSound(uri);
                Ringtone mytone = RingtoneManager.getRingtone(context, uri);
                Log.e("mytone", "In set uri<-");
                Log.e("mytone", mytone.getTitle(context) + "<-");
            } else {
                Log.e("mytone", "In defaut uri<-");
                Ringtone mytone = RingtoneManager.getRingtone(context, Globleclass.defaulturi);
                builder.setSound(Globleclass.defaulturi);
                Log.e("mytone", mytone.getTitle(context) + "<-");
            }
            notificationmanager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);

            Intent launchNotificationIntent;

            // islist 0 sends the user to EditNotes with the note fields. Any other value goes to
            // the checklist screen.
            if (islist == 0) {
                launchNotificationIntent = new Intent(context,
                        EditNotes.class);

                launchNotificationIntent.putExtra("ID", getID1);
                launchNotificationIntent.putExtra("Number", getNo);
                launchNotificationIntent.putExtra("MSg", getMsg);
                launchNotificationIntent.putExtra("Date", getdate);
                launchNotificationIntent.putExtra("Time", getTime);
                // Each launch intent gets a unique timestamp action. All PendingIntents here use
                // request code 0, so two notifications with the same action would share one
                // PendingIntent, and FLAG_UPDATE_CURRENT would overwrite the extras of the earlier
                // one.
                launchNotificationIntent.setAction(Long.toString(System.currentTimeMillis()));
                launchNotificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                launchNotificationIntent.putExtra("Name", getName);
                launchNotificationIntent.putExtra("Dur", getDur);
                launchNotificationIntent.putExtra("From", "Reminder");
                launchNotificationIntent.putExtra("Type", getType);
                Log.e("ID", "" + getID());
            } else {
                // Checklist items are joined with a bullet; the text before the first bullet is dropped
                List<String> myList = new ArrayList<>(Arrays.asList(getMsg.split("●")));
                // For example, "●milk●eggs" splits into ["", "milk", "eggs"], and dropping index 0
                // leaves ["milk", "eggs"]. A message with no bullet, such as "milk", splits into
                // ["milk"] and ends up as an empty list.
                if (myList.size() != 0) {
                    myList.remove(0);
                }
                launchNotificationIntent = new Intent(context, New_Full_Checklist.class);

                launchNotificationIntent.setAction(Long.toString(System.currentTimeMillis()));
                launchNotificationIntent.putStringArrayListExtra("test", (ArrayList<String>) myList);
                launchNotificationIntent.putExtra("joined", getMsg);
                launchNotificationIntent.putExtra("Number", getNo);
                launchNotificationIntent.putExtra("title", getName);
                launchNotificationIntent.putExtra("ID", getID1);
                launchNotificationIntent.putExtra("Date", getdate);
                launchNotificationIntent.putExtra("Time", getTime);
                launchNotificationIntent.putExtra("From", "Reminder");
                launchNotificationIntent.putExtra("Dur", getDur);
                launchNotificationIntent.putExtra("Type", getType);
                launchNotificationIntent.putExtra("ISLIST", islist);
                launchNotificationIntent.putExtra("ISSecret", issecret);
                Log.e("h", "go to list");

            }

            // The FLAG_UPDATE_CURRENT PendingIntent is attached as the tap action. Maximum
            // priority lets the reminder appear as a heads-up on older Android versions.
            PendingIntent pIntent = PendingIntent.getActivity(context, 0, launchNotificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            builder.setContentIntent(pIntent);
            builder.setPriority(NotificationCompat.PRIORITY_MAX);
            // A fresh id from the shared counter is used for each notification, so several
            // reminders can be on screen at the same time.
            notificationmanager.notify(getID(), builder.build());

            // Alarm rows are read again after notifying. Only a row whose isrepeat is 0, meaning a
            // one-time alarm, is switched off, cancelled and deleted; repeating alarms stay
            // scheduled.
            alarambeens = dbHandler.getAllAlaram(Integer.parseInt(getID1));
            if (alarambeens.size() != 0 && alarambeens.get(0).getIsrepeat() == 0) {
                dbHandler.updateAlaram(Integer.parseInt(getID1), 0);
                Alaram_Reminder.CANCEL_Alaram(context, alarambeens.get(0).getUserid());
                dbHandler.deleteAlaram(String.valueOf(alarambeens.get(0).getId()));

                // At most one list screen is refreshed: the first running one in the order main,
                // Telenotes, manual, secret. BroadcastMoveClass is started in a new, cleared task
                // with no animation, and the "From" tag names the screen. FLAG_ACTIVITY_NEW_TASK
                // is required because a receiver context is not an activity.
                if (Globleclass.isActivityRunning(MainActivity.class, context)) {
                    Intent intent1 = new Intent(context, BroadcastMoveClass.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.putExtra("From", "Main");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent1);
                    Log.e("In", "GOING TO MAIN");
                } else if (Globleclass.isActivityRunning(Telenotes_list.class, context)) {
                    Intent intent1 = new Intent(context, BroadcastMoveClass.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.putExtra("From", "Tele");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent1);
                    Log.e("In", "GOING TO TELENOTES");
                } else if (Globleclass.isActivityRunning(Manual_note_List.class, context)) {
                    Intent intent1 = new Intent(context, BroadcastMoveClass.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.putExtra("From", "Manual");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent1);
                    Log.e("In", "GOING TO MANNUAL");
                } else if (Globleclass.isActivityRunning(New_SecretNote_List.class, context)) {
                    Intent intent1 = new Intent(context, BroadcastMoveClass.class);
                    intent1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                            Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent1.putExtra("From", "Secret");
                    intent1.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                    context.startActivity(intent1);
                    Log.e("In", "GOING TO SECURE");
                } else {
                    Log.e("In", "GOING TO NO ACTIVITY");
                }
                Log.e("In", "Cancle Alaram");
            } else {
                // Repeating alarm: its row and its scheduled alarm are kept.
                Log.e("In", "REPEATE Alaram");
            }
        }
    }


    /**
     * Thread-safe increment of the shared counter. Every call uses up one id.
     */
    public static int getID() {
        return idCounter.incrementAndGet();
    }
}
