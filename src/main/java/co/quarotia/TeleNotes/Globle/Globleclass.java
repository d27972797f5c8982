/*
 * Static helpers shared across the app cover four jobs: scheduling and cancelling AlarmManager
 * broadcasts to AlarmReceiver, pressed-state touch feedback for views, theming from the saved
 * COLOR preference, and keeping home-screen widgets in step with notes. Widget sync takes two
 * paths. The DBHandler-backed methods look up a note's widget row, broadcast an ACTION_TOAST
 * intent to New_Widget_Provider, then update or delete that row. The preference-backed methods
 * write a record into the "Data" SharedPreferences file and broadcast ACTION_APPWIDGET_UPDATE to
 * WIDGET_PRO, and that same file maps a user-id key to a widget id, with -1 meaning none. The
 * static pendingIntent and dbHandler are overwritten by each call that builds one.
 */
package co.quarotia.TeleNotes.Globle;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.CardView;
import android.util.Log;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.R;
import co.quarotia.TeleNotes.Widget.New_Widget_Provider;
import co.quarotia.TeleNotes.Widget.WIDGET_PRO;
import co.quarotia.TeleNotes.widget_been;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * Holds only static members, so it is used without an instance, and each method takes the Context
 * it needs as a parameter.
 */
public class Globleclass {
    public static   String isbroadcaststart;
    public static   int CLEAR_ALRAM = 61961978;
    /**
     * Replaced by a fresh DBHandler at the start of Delete_Widget, UPDate_Widget and
     * UPDate_Checked_Widget, so it refers to the handler of the most recent of those calls.
     */
    public static   DBHandler dbHandler;
    public static   String TOASGENERAL = "This feature will be available soon in pro version of this app.We will notify you once it's available.";
    /**
     * The string constants act as shared keys and user-facing texts; within this class
     * DAILEY_BACKUP is the preference key that gates the backup alarm, and WIDGET_DELETE_TEXT is
     * the text placed on a deleted note's widget.
     */
    public static   String LIST_GRIDE = "LIST_GRIDE";
    public static   String GO_To_SECRERT = "gotosecretnotes";
    public static   int PRIVATE_MODE = 0;
    public static   String MASTER_Pass = "MasterPass";
    public static   String Defaultfont = "default";
    public static   String SAVeUri = "Saveuri";
    public static   int globalPosition = 0;
    /**
     * Overwritten by Alaram, NewAlaram, setMorningRepeatingTask and CANCEL_Alaram with the
     * PendingIntent each one builds, so it holds whichever was built last.
     */
    public static   PendingIntent pendingIntent;
    public static   String TASK_ID = "task_Id_12i";
    /**
     * Resolved once, when the class is first loaded, to the system's default notification sound
     * URI.
     */
    public static   Uri defaulturi = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    public static   String SHARE_STRING = "shared via TeleNotes";
    public static   String To_Fullscreen = "FullScreen";
    public static   String To_Fullscreen_Trash = "FullScreenTrashview";
    public static   String To_Pinto_stats = "pin";
    public static   String To_Delete = "delete";
    public static   String To_Share = "Share";
    public static   String To_Secret = "Secret";
    public static   String To_Manual_Secret = "Manual_Make_Secret";
    public static   String To_Telenotelist_Secret = "Telenotes_Make_Secret";
    public static   String To_Normalt = "Normal";
    public static   String To_Secret_Multy = "SecrertMulti";
    public static   String To_Secret_CALENDAR = "SECRET_CAL";
    public static   String To_Secret_font = "SECRET_fonts";
    public static   String To_Secret_multy_font = "multiplefontsecret";
    public static   String To_Secret_MUlty_PIn = "SEcret_Multy_Pin";
    public static   String NOTI_TASK_ID = "taskid";
    public static   String MULTY_NOTI_TASK_ID = "multytaskid";
    public static   String TASK_ALARAM = "TASK";
    public static   String IS_CLOSE = "CLOSE";
    public static   String AUTO_CLEAN = "AUTOcleanup";
    public static   String DAILEY_BACKUP = "daily_backup_notes";
    public static   String DAILEY_BACKUP_TIME = "daily_backup_notes_time";
    public static   String DAILEY_BACKUP_TRUE_FALSE = "true_false_dailey";
    public static   String To_Delete_fromTrash = "delete_from_trash";
    public static   String To_Recover_fromTrash = "recover_from_trash";
    public static   String To_MultiDelete_fromTrash = "multiDelete_from_trash";
    public static   String To_MultiRecover_fromTrash = "multiRecover_from_trash";
    public static   String WIDGET_Home_ID = "widget_remoteview_id";
    public static   String RECOVER_NOTES = "Are you sure you want to RECOVER these notes?";
    public static   String RECOVER_NOTE = "Are you sure you want to RECOVER this note?";
    public static   String WIDGET_DELETE_TEXT = "DELETED or\nmoved to TRASH";
    public static   String TRASH_DELETE_TEXT = "Are you sure you want to send \nthis note to TRASH?";
    public static   String TRASH_DELETE_MORETEXT = "Are you sure you want to send \nthese notes to TRASH?";
    public static   String PROAPPLINK = "Kindly Download Our Application Using : https://play.google.com/store/apps/details?id=com.quarotia.TeleNotes";

    /**
     * Schedules a daily repeating RTC_WAKEUP broadcast to AlarmReceiver under request code 0, with
     * the first firing at hour 2, minute 30 of the current Calendar half-day. Calendar.HOUR is the
     * 12-hour field, so on a PM clock the target is 14:30 rather than 02:30. If that moment has
     * passed, the first firing moves one day ahead. For example, at 15:00 the target 14:30 has
     * passed, so the first firing is tomorrow at 14:30.
     */
    public static void Alaram(Context context) {
        Calendar firingCal = Calendar.getInstance();
        Calendar currentCal = Calendar.getInstance();

        firingCal.set(Calendar.HOUR, 2); // At the hour you wanna fire
        firingCal.set(Calendar.MINUTE, 30); // Particular minute
        firingCal.set(Calendar.SECOND, 0); // particular second

        long intendedTime = firingCal.getTimeInMillis();
        long currentTime = currentCal.getTimeInMillis();

        Calendar cal = Calendar.getInstance();
        Intent intent1 = new Intent(context, AlarmReceiver.class);
        // Flags 0, request code 0 and no extras mean that a later getBroadcast with the same
        // intent, as in NewAlaram, returns the same PendingIntent. Re-scheduling therefore
        // replaces the existing alarm rather than adding a second one.
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent1, 0);
        AlarmManager am = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Using >= means a target equal to the current millisecond still starts today.
        if (intendedTime >= currentTime)
            // set from today
            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        else {
            // set from next day
            firingCal.add(Calendar.DAY_OF_MONTH, 1); // add next day
            intendedTime = firingCal.getTimeInMillis();
            am.setRepeating(AlarmManager.RTC_WAKEUP, intendedTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        }
        Toast.makeText(context, "Alarm Set", Toast.LENGTH_SHORT).show();
        Log.e("ALARSM,", "SET START");

    }

    /**
     * Sets the same daily AlarmReceiver broadcast as Alaram, but at 12:30 on the 24-hour clock and
     * with FLAG_UPDATE_CURRENT. Because the request code and intent match Alaram's, calling either
     * method replaces the alarm the other one set.
     */
    public static void NewAlaram(Context context) {
        Intent intent = new Intent(context, AlarmReceiver.class);
        pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.HOUR_OF_DAY, 12);
        calendar.set(Calendar.MINUTE, 30);
        calendar.set(Calendar.SECOND, 0);

        //getintervalmilisecoond alarm repeat after every 24 hours
        long startUpTime = calendar.getTimeInMillis();

        // If 12:30 today has already gone, one INTERVAL_DAY (86,400,000 ms) is added. For example,
        // a call at 13:00 makes the first firing 12:30 tomorrow, while a call at 09:00 keeps 12:30
        // today.
        if (System.currentTimeMillis() > startUpTime) {
            startUpTime += AlarmManager.INTERVAL_DAY;
        }
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, startUpTime, AlarmManager.INTERVAL_DAY, pendingIntent);
        Toast.makeText(context, "Alarm Set", Toast.LENGTH_SHORT).show();
        Log.e("ALARSM,", "SET START");
    }

    //repeating time
    public static void setMorningRepeatingTask(Context context,int hour, int minutes, boolean forceScheduleNextDay) {
        UserSessionManager session = new UserSessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        String isbackup = user.get(Globleclass.DAILEY_BACKUP);
        Log.e("isbackup", isbackup +"<");
        if (isbackup != null && isbackup.equals("1")) {
                AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
                Intent intent = new Intent(context, AlarmReceiver.class);
                Bundle extras = new Bundle();
                extras.putString("FROM", "Dailey_Email");
                intent.putExtras(extras);
                // Request code 99999 keeps this alarm apart from the request-code-0 alarms.
                // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent,
                // so repeated calls move one alarm instead of stacking several.
                pendingIntent= PendingIntent.getBroadcast(context, 99999, intent,    PendingIntent.FLAG_UPDATE_CURRENT);
                Calendar now = Calendar.getInstance();

                Calendar cal = Calendar.getInstance();
                cal.set(Calendar.HOUR_OF_DAY, hour);
                cal.set(Calendar.MINUTE, minutes);
                cal.set(Calendar.SECOND, 0);

                // If the requested time today is already behind now, the alarm moves to tomorrow.
                // For example, hour=9, minutes=0 called at 10:15 gives 09:00 tomorrow, while the
                // same call at 08:00 gives 09:00 today.
                if (cal.before(now)) {
                    // set day to next day if the selected date starttime is before now
                    cal.add(Calendar.DATE, 1);
                    Log.e("in","timepassawy");
                }

                // difference and minutesLeft are computed only for the log output; the alarm time
                // itself comes from cal.
                long difference = cal.getTimeInMillis() - Calendar.getInstance().getTimeInMillis();
                Log.e("difference IN__",difference+"<--");
                long minutesLeft = TimeUnit.MILLISECONDS.toMinutes(difference);
                Log.e("YY IN__",minutesLeft+"<--");
                alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);

                Log.e("Morning Alarm", "Alarm is set for " + cal.get(Calendar.DAY_OF_MONTH) + " at " +
                        cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));


                Log.e("Alarm Set", "Morning repeating Alarm Set");
                Log.e("Morning Alarm", "Alarm is set for " + cal.get(Calendar.DAY_OF_MONTH) + " at " +
                        cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
        }
        else
        {
            Log.e("in","NO alram ");
        }
    }


    /**
     * Cancels the backup alarm both in AlarmManager and on the PendingIntent itself. Without
     * FLAG_NO_CREATE, getBroadcast creates a PendingIntent when none exists, so calling this with
     * no alarm set still completes.
     */
    public static void CANCEL_Alaram(Context context) {


        Intent intent = new Intent(context, AlarmReceiver.class);
        // Request code 99999, the AlarmReceiver target and the flags match the PendingIntent built
        // in setMorningRepeatingTask, and extras are not part of PendingIntent matching, so this
        // cancels the daily backup alarm. It does not touch the request-code-0 alarms from Alaram
        // and NewAlaram.
        pendingIntent = PendingIntent.getBroadcast(context, 99999, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
        // Cancelling the token as well means any other reference to this PendingIntent can no
        // longer be sent.
        pendingIntent.cancel();
        Log.e("ALARSM,", "CANCLE");

    }

    /**
     * Gives an ImageView pressed feedback: ACTION_DOWN lays a grey filter over the drawn image,
     * and ACTION_UP clears it.
     */
    public static void setTouchEvent(ImageView image, final Context context) {
        final ImageView imageView = image;
        // Alpha 120 of 255 is about 47% opaque black, and with SRC_ATOP it darkens only the
        // image's non-transparent pixels.
        int FILTERED_GREY = Color.argb(120, 0, 0, 0); // semi-transparent grey
        imageView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        imageView.setColorFilter(FILTERED_GREY, PorterDuff.Mode.SRC_ATOP);
                        v.invalidate();
                        break;
                    }
                    case MotionEvent.ACTION_UP:
                        imageView.clearColorFilter();  // Release the grey filter for unpressed state
                        v.invalidate();
                        break;
                }
                // Returning false leaves the event unconsumed, so the view's own click handling
                // and any OnClickListener still run.
                return false;
            }
        });

    }

    /**
     * Applies the same pressed feedback to a Button: the layout_back_click colour while pressed,
     * then the border drawable on release. On release the border drawable replaces whatever
     * background the button had before the first touch.
     */
    public static void setTouchEvent(Button image, final Context context) {
        final Button button = image;
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        button.setBackgroundColor(context.getResources().getColor(R.color.layout_back_click));
                        break;

                    // This case falls through into default, which only breaks, so the outcome is
                    // the same as an explicit break.
                    case MotionEvent.ACTION_UP:
                        button.setBackgroundResource(R.drawable.border);
                    default:
                        break;
                }
                return false;
            }
        });

    }

    /**
     * CardView variant of the pressed feedback; on release the background becomes transparent
     * rather than being restored to its earlier value.
     */
    public static void setTouchEvent(CardView image, final Context context) {
        final CardView cardView = image;
        cardView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()){
                    case MotionEvent.ACTION_DOWN:
                        cardView.setBackgroundColor(context.getResources().getColor(R.color.layout_back_click));
                        break;

                    case MotionEvent.ACTION_UP:
                        cardView.setBackgroundColor(Color.TRANSPARENT);
                    default:
                        break;
                }
                return false;
            }
        });

    }
    /**
     * Uses a strict comparison, so a time equal to the current millisecond counts as not yet
     * passed. For example, with now=1000, timeInMillis=1000 returns false and 999 returns true.
     */
    public static boolean checkIfTheTimeHasPassed(long timeInMillis) {
        long nowTime = new Date().getTime();
        return nowTime > timeInMillis;
    }

    /**
     * Shows a message dialog with one OK button that dismisses it. The context must be able to
     * host a window, such as an Activity.
     */
    public static void alertDialogShow(Context context, String message) {
        final AlertDialog alertDialog = new AlertDialog.Builder(context).create();

        // Setting Dialog Message
        alertDialog.setMessage(message);
        alertDialog.setButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    //check service is running or not
    public static boolean isMyServiceRunning(Class<?> serviceClass,Context context) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClass.getName().equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    //activity run or not
    public static Boolean isActivityRunning( Class activityClass,Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(Integer.MAX_VALUE);

        for (ActivityManager.RunningTaskInfo task : tasks) {
            if (activityClass.getCanonicalName().equalsIgnoreCase(task.baseActivity.getClassName()))
                return true;
        }
        return false;
    }

    /**
     * Resolves the accent colour attribute from the context's theme, following references through
     * to the final value. On API 21 and later the platform colorAccent is used; otherwise the
     * app's own colorAccent attribute id is looked up by name. If the attribute cannot be
     * resolved, the result is the TypedValue's untouched data field, which is 0.
     */
    public static int getThemeAccentColor(final Context context) {
        int colorAttr;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            colorAttr = android.R.attr.colorAccent;
        } else {
            //Get colorAccent defined for AppCompat
            colorAttr = context.getResources().getIdentifier("colorAccent", "attr", context.getPackageName());
        }
        TypedValue outValue = new TypedValue();
        context.getTheme().resolveAttribute(colorAttr, outValue, true);
        return outValue.data;
    }

    /**
     * Applies one of four themes chosen by the COLOR preference value, TH1 to TH4, and on API 21
     * and later colours the status and navigation bars to match. Preconditions: context must be an
     * Activity and COLOR must be set; an unrecognised value leaves the theme unchanged.
     * Context.setTheme affects only views inflated afterwards, so this call belongs before
     * setContentView.
     */
    public static void dynamictheme(Context context) {
        Log.e("in","-->dynamictheme");
        UserSessionManager session = new UserSessionManager(context.getApplicationContext());
        HashMap<String, String> user = session.getUserDetails();
        String colortheam = user.get("COLOR");
        Log.e("colortheam","-->"+colortheam);
        Activity activity= (Activity) context;
        if (colortheam.equals("TH2")) {
            Log.e("HEA","-->"+"TH2");
            Log.e("colo","-->"+colortheam);
            context.setTheme(R.style.AppTheme1);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme1));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS must be added and FLAG_TRANSLUCENT_STATUS
                // cleared; otherwise the colours passed to setStatusBarColor and
                // setNavigationBarColor are not drawn.
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.primary1));
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.primarydark1));
            }
        }
        else if (colortheam.equals("TH1")) {
            context.setTheme(R.style.AppTheme);

            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.colorPrimary));
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.colorPrimaryDark));
            }
            Log.e("HEA","-->"+"TH1");
        }
        else if (colortheam.equals("TH3")) {
            context.setTheme(R.style.AppTheme2);
            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(context, R.style.AppTheme2));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.primary2));
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.primarydark2));
            }
            Log.e("HEA","-->"+"TH3");
        }
        else if (colortheam.equals("TH4")) {
            context.setTheme(R.style.AppTheme3);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                activity.getWindow().setNavigationBarColor(ContextCompat.getColor(context, R.color.primary3));
                activity.getWindow().setStatusBarColor(ContextCompat.getColor(context, R.color.primarydark3));
            }
            Log.e("HEA","-->"+"TH4");
        }
    }

    /**
     * Returns only the current local time in 12-hour form with an AM/PM marker, for example "3:05
     * PM" at 15:05. The date is not part of the result, and the marker text follows the device's
     * default locale.
     */
    public static String getcurrentTime(Context context)
    {
        SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
        SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");
        SimpleDateFormat sdf      = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

        Date date = new Date(System.currentTimeMillis());
        String createTime=sdf_time.format(date);

        Log.e("Time",createTime+"<");
        return createTime;

    }

    /**
     * Puts a placeholder on the widget of a deleted note, then removes that widget's row. Userid
     * must parse as an int, or parseInt throws NumberFormatException. When no row matches, nothing
     * is sent or deleted, and when several match, only the first is used.
     */
    public static void Delete_Widget(Context context,String Userid)
    {
        dbHandler = new DBHandler (context);
        new ArrayList<>();
        Log.e("Userid",Userid+"uid");
        ArrayList<widget_been> istWidget=dbHandler.Widget_SortbyDate(Integer.parseInt(Userid));

        if(istWidget.size()!=0)
        {
            Log.e("Delete_Widget","Delete_Widget");
            Log.e("IN the--->>","Widget id mathched");
            Log.e("istWidget.get(0)",""+istWidget.get(0).getWidget_id());
            Intent Myintent = new Intent(context, New_Widget_Provider.class);
            Myintent.setAction("com.sample.widgets.ACTION_TOAST");
            Myintent.putExtra("ID", "0");
            Myintent.putExtra("Number", "Deleted Notes");
            Myintent.putExtra("MSg", Globleclass.WIDGET_DELETE_TEXT);
            Myintent.putExtra("Date","");
            Myintent.putExtra("Time","");
            // The data URI is the intent serialised with the extras added so far, which makes
            // broadcasts for different notes differ under Intent.filterEquals. Extras put after
            // this line are not part of it.
            Myintent.setData(Uri.parse(Myintent.toUri(Intent.URI_INTENT_SCHEME)));
            Myintent.putExtra("Name", "Deleted Notes");
            Myintent.putExtra("ISLIST",0);
            Myintent.putExtra("ISTRASH",1);
            Myintent.putExtra("appWidgetId", istWidget.get(0).getWidget_id());
            context.sendBroadcast(Myintent);



            // This runs as soon as sendBroadcast returns, which does not wait for
            // New_Widget_Provider to handle the intent.
            dbHandler.deleteSingleWidget(Userid);

        }

    }

    /**
     * Pushes a note's new values to its widget and stores them. The broadcast carries all given
     * fields plus the stored list, trash and widget-id values. The row is rewritten with the new
     * name, number, time, date and message while keeping those three stored values. dur and type
     * travel only in the broadcast and are not written to the row.
     */
    public static void UPDate_Widget(Context context,String id ,String no,String msg,String date,String time,String name,String dur,String type)
    {
        dbHandler = new DBHandler (context);
        new ArrayList<>();
        Log.e("Userid",id+"uid");

        ArrayList<widget_been> istWidget=dbHandler.Widget_SortbyDate(Integer.parseInt(id));

        if(istWidget.size()!=0) {


            Log.e("IN the--->>", "UPDate_Widget");
            Log.e("IN the--->>", "Widget id mathched");

            Intent Myintent = new Intent(context, New_Widget_Provider.class);
            Myintent.setAction("com.sample.widgets.ACTION_TOAST");
            Myintent.putExtra("ID", id);
            Myintent.putExtra("Number", no);
            Myintent.putExtra("MSg", msg);
            Myintent.putExtra("Date", date);
            Myintent.putExtra("Time", time);
            Myintent.setData(Uri.parse(Myintent.toUri(Intent.URI_INTENT_SCHEME)));
            Myintent.putExtra("Name", name);
            Myintent.putExtra("Dur", dur);
            Myintent.putExtra("Type", type);
            Myintent.putExtra("ISLIST",istWidget.get(0).getIslist());
            Myintent.putExtra("ISTRASH",istWidget.get(0).getIstrash());
            Myintent.putExtra("appWidgetId", istWidget.get(0).getWidget_id());
            context.sendBroadcast(Myintent);



            widget_been widgetRow = new widget_been(Integer.parseInt(id), istWidget.get(0).getWidget_id(), name, no, time,
                    istWidget.get(0).getIslist(), istWidget.get(0).getIstrash(),
                    date, msg);

            dbHandler.updateWidget(widgetRow);
        }
    }


    /**
     * Variant for a changed message only: every other field, in both the broadcast and the
     * rewritten row, is copied from the first stored row. As a result MSg changes while Name,
     * Number, Date and Time stay as saved.
     */
    public static void UPDate_Checked_Widget(Context context,String id ,String msg) {

        dbHandler = new DBHandler(context);
        new ArrayList<>();
        Log.e("Userid", id + "uid");
        Log.e("msg", msg + "<");
        ArrayList<widget_been> istWidget = dbHandler.Widget_SortbyDate(Integer.parseInt(id));

        if (istWidget.size() != 0) {


            Log.e("IN the--->>", "UPDate_Widget");
            Log.e("IN the--->>", "Widget id mathched");

            Intent Myintent = new Intent(context, New_Widget_Provider.class);
            Myintent.setAction("com.sample.widgets.ACTION_TOAST");
            Myintent.putExtra("ID", id);
            Myintent.putExtra("Number", istWidget.get(0).getNo());
            Myintent.putExtra("MSg", msg);
            Myintent.putExtra("Date", istWidget.get(0).getDate());
            Myintent.putExtra("Time", istWidget.get(0).getTime());
            Myintent.setData(Uri.parse(Myintent.toUri(Intent.URI_INTENT_SCHEME)));
            Myintent.putExtra("Name", istWidget.get(0).getName());
            Myintent.putExtra("ISLIST", istWidget.get(0).getIslist());
            Myintent.putExtra("ISTRASH", istWidget.get(0).getIstrash());
            Myintent.putExtra("appWidgetId", istWidget.get(0).getWidget_id());
            context.sendBroadcast(Myintent);

            widget_been widgetRow = new widget_been(Integer.parseInt(id), istWidget.get(0).getWidget_id(),
                    istWidget.get(0).getName(), istWidget.get(0).getNo(), istWidget.get(0).getTime(),
                    istWidget.get(0).getIslist(), istWidget.get(0).getIstrash(),
                    istWidget.get(0).getDate(), msg);

            dbHandler.updateWidget(widgetRow);
        }

    }

    /**
     * Stores data under file_name in the "Data" preferences and asks WIDGET_PRO to redraw widget
     * wid. A wid of -1, which is what getWidgetid returns for an unknown key, skips both the write
     * and the broadcast.
     */
    @SuppressLint("WorldWriteableFiles")
    public static void saveToPreferences(Context context, String file_name, String data,int wid) {

        Log.e("in","saveToPreferences");
        Log.e("wid",wid+"");
        Log.e("data",data+"");
        if(wid!=-1) {
            SharedPreferences myPrefs = context.getSharedPreferences(
                    "Data", Context.MODE_PRIVATE);

            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString(file_name, data);
            prefsEditor.apply();
            Intent updateIntent = new Intent(context, WIDGET_PRO.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            // A per-widget data URI keeps update intents for different widgets distinct under
            // Intent.filterEquals, while the id itself travels in the ID extra.
            updateIntent.setData(Uri.withAppendedPath(Uri.parse("abcdef://widget/id/"), String.valueOf(wid)));

            updateIntent.putExtra("ID", wid);
            context.sendBroadcast(updateIntent);


        }
        else
        {
            Log.e("in","widget id -1");
        }
    }


    /**
     * Records which widget id belongs to key_Uid in the same "Data" file, so a later call with the
     * same key overwrites the earlier id. Unlike apply elsewhere in this class, commit writes to
     * disk before returning.
     */
    public static void SAVEWIDGET_UID_ID(Context context,String key_Uid,int wid) {

        Log.e("in","SAVEWIFGET_UIDID");
        Log.e("wid",wid+"");
        Log.e("uid",key_Uid+"");
            SharedPreferences myPrefs = context.getSharedPreferences(
                    "Data", Context.MODE_PRIVATE);

            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putInt(key_Uid, wid);
            prefsEditor.commit();

    }

    /**
     * Returns the widget id stored by SAVEWIDGET_UID_ID for userid, or -1 when none is stored.
     */
    public static int getWidgetid(Context context, String userid) {

        Log.e("in","getWidgetid");
        Log.e("userid",userid+"");


        SharedPreferences myPrefs = context.getSharedPreferences("Data", Context.MODE_PRIVATE);
        Log.e("getWidgetid",""+myPrefs.getInt(userid, -1));
        return myPrefs.getInt(userid, -1);
    }

    /**
     * Removes the userid-to-widget mapping only when one exists, so an unknown key causes no
     * write.
     */
    public static void RemoveUID_ID(Context context, String userid) {
        Log.e("in","RemoveUID_ID");
        Log.e("Key",">"+userid);
        SharedPreferences myPrefs = context.getSharedPreferences(
                "Data", Context.MODE_PRIVATE);
        int widgetId=myPrefs.getInt(userid, -1);
        if(widgetId!=-1) {
            Log.e("in","not -1 going to delete");
            SharedPreferences.Editor prefsEditor = myPrefs.edit();

            prefsEditor.remove(userid);

            prefsEditor.apply();
        }
    }

    /**
     * Replaces an existing widget record with a deleted-note placeholder and triggers a redraw. A
     * key with no stored string is left alone, and no broadcast is sent for it.
     */
    public static void RemoveWidgetData(Context context, String file_name,int wid) {

        Log.e("in","RemovedWidget");
        Log.e("Key",">"+file_name);
        Log.e("wid",">"+wid);
        String save="";
        SharedPreferences myPrefs = context.getSharedPreferences(
                "Data", Context.MODE_PRIVATE);
        String keyval=myPrefs.getString(file_name, null);
        if(keyval!=null) {
            Log.e("in","not null going to delete");
            String seprator = "\u2666\u2666";
            // Builds nine fields joined by eight separators: empty, the deleted text, four empty
            // fields, "0", empty, "0". SecretWidgetData writes the same layout with a different
            // second field, so any change to the layout should be made in both places.
            save += seprator + WIDGET_DELETE_TEXT + seprator + seprator + seprator + seprator+seprator+"0"+seprator+seprator+"0";

            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString(file_name, save);
            prefsEditor.apply();
            Intent updateIntent = new Intent(context, WIDGET_PRO.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.setData(Uri.withAppendedPath(Uri.parse("abcdef://widget/id/"), String.valueOf(wid)));

            updateIntent.putExtra("ID", wid);
            context.sendBroadcast(updateIntent);

        }
    }

    /**
     * Works like RemoveWidgetData, but the placeholder says the note moved to the secret list; the
     * log lines reuse the delete wording.
     */
    public static void SecretWidgetData(Context context, String file_name,int wid) {

        Log.e("in","SecretWidgetData");
        Log.e("Key",">"+file_name);
        Log.e("wid",">"+wid);
        String save="";
        SharedPreferences myPrefs = context.getSharedPreferences(
                "Data", Context.MODE_PRIVATE);
        String keyval=myPrefs.getString(file_name, null);
        if(keyval!=null) {
            Log.e("in","not null going to delete");
            String seprator = "\u2666\u2666";
            save += seprator + "Moved to SecretList" + seprator + seprator + seprator + seprator+seprator+"0"+seprator+seprator+"0";

            SharedPreferences.Editor prefsEditor = myPrefs.edit();
            prefsEditor.putString(file_name, save);
            prefsEditor.apply();
            Intent updateIntent = new Intent(context, WIDGET_PRO.class);
            updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
            updateIntent.setData(Uri.withAppendedPath(Uri.parse("abcdef://widget/id/"), String.valueOf(wid)));

            updateIntent.putExtra("ID", wid);
            context.sendBroadcast(updateIntent);

        }
    }

}
