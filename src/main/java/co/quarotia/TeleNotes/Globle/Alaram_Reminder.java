/*
 * Schedules and cancels one reminder alarm per note through AlarmManager, using the note id as the
 * PendingIntent request code. setAlaramevent first asks DBHandler for the note's trash flag: a
 * non-zero flag routes to CANCEL_Alaram plus a database update, and a zero flag leads to
 * scheduling. A requested time already in the past is pushed forward one day, then it is set as a
 * one-shot or a daily repeating wake-up alarm. Both methods overwrite the shared static
 * pendingIntent, so it holds whichever one was built last.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import co.quarotia.TeleNotes.DBHandler;

import java.util.Calendar;

public class Alaram_Reminder {
    public static PendingIntent pendingIntent;
    static DBHandler dbHandler;

    public static void setAlaramevent(Context context, int id, Intent intent, int year, int month, int day, int hour, int minute, boolean forceScheduleNextDay, boolean repeatdaily) {

        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Log.e("Repeate dailey", "" + repeatdaily + "<");
        // FLAG_UPDATE_CURRENT reuses any existing PendingIntent with this id and replaces its
        // extras, so scheduling the same note again replaces its earlier alarm rather than adding
        // a second one.
        pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(System.currentTimeMillis());
        // Clearing zeroes seconds and milliseconds, so the alarm fires at the start of the minute;
        // month is Calendar's zero-based month.
        cal.clear();
        // the check below is on the asked time, not on the cleared calendar
        cal.set(year, month, day, hour, minute);
        dbHandler = new DBHandler(context);
        int istrash = dbHandler.getUsertrash(id);
        Log.e("i", "" + istrash + ">");

        // A non-zero trash flag cancels this id's alarm and writes 1 for it through updateAlaram
        // instead of scheduling.
        if (istrash != 0) {
            CANCEL_Alaram(context, id);
            dbHandler.updateAlaram(id, 1);
        } else {


            // Example: asked for 08:00 today while it is 09:30, so the first trigger becomes 08:00
            // tomorrow; add(DATE, 1) also rolls the month, so 31 January becomes 1 February.
            if (checkIfTheTimeHasPassed(cal.getTimeInMillis())) {
                Log.e("in", "Timepassaway");
                cal.set(year, month, day, hour, minute);
                cal.add(Calendar.DATE, 1);
                if (repeatdaily) {
                    // With setRepeating and INTERVAL_DAY, later triggers follow every 24 hours
                    // from the first one.
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                } else {
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
                }

            } else {
                Log.e("In", "ELSE");
                cal.set(year, month, day, hour, minute);
                if (repeatdaily) {
                    alarmMgr.setRepeating(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), AlarmManager.INTERVAL_DAY, pendingIntent);
                } else {
                    alarmMgr.set(AlarmManager.RTC_WAKEUP, cal.getTimeInMillis(), pendingIntent);
                }
            }
            Log.e("now set -Alramid--", id + "<--");
            Log.e("Morning Alarm", "Alarm is set for " + cal.get(Calendar.DATE) + " at " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));
            Log.e("Alarm Set", "Morning repeating Alarm Set");
            Log.e("Morning Alarm", "Alarm is set for " + cal.get(Calendar.DATE) + " at " + cal.get(Calendar.HOUR_OF_DAY) + ":" + cal.get(Calendar.MINUTE));

        }

    }


    public static void CANCEL_Alaram(Context context, int id) {
        // AlarmManager matches by request code and by the intent's component, action and data, not
        // its extras, so this cancels an alarm scheduled under the same id with a MultipleAlaram
        // intent.
        Intent alarmIntent = new Intent(context, MultipleAlaram.class);
        alarmIntent.putExtra(Globleclass.TASK_ALARAM, Globleclass.IS_CLOSE);
        pendingIntent = PendingIntent.getBroadcast(context, id, alarmIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
        // Cancelling the PendingIntent itself keeps it from being sent later by anything that
        // still holds it.
        pendingIntent.cancel();
        Toast.makeText(context, "Reminder Cancel", Toast.LENGTH_SHORT).show();
        Log.e("ALARSM,", "CANCLE");
        Log.e("Cancle -Alramid--", id + "<--");
    }

    /**
     * Returns true when the time is before now.
     */
    public static boolean checkIfTheTimeHasPassed(long timeInMillis) {
        long nowTime = System.currentTimeMillis();

        // A time exactly equal to now counts as not passed and is scheduled unchanged.
        if (timeInMillis < nowTime) {
            return true;
        } else {
            return false;
        }
    }

}
