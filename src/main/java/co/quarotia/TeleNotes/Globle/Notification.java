/*
 * Schedules and cancels the one-shot wake-up alarms that deliver a broadcast to MultipleAlaram.
 * Callers pass a zero-based month, and a time that has already passed is moved forward one day.
 * The static pendingIntent is replaced by each schedule or cancel call.
 */
package co.quarotia.TeleNotes.Globle;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import java.util.Calendar;
import java.util.Date;

public class Notification {
    /**
     * Holds only the PendingIntent from the latest schedule or cancel call.
     */
    public static PendingIntent pendingIntent;

    public static void setMorningRepeatingTask(Context context, int year, int tmonth, int day, int hour, int minutes, boolean forceScheduleNextDay, int id) {
        AlarmManager alarmMgr;
        alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MultipleAlaram.class);
        intent.putExtra(Globleclass.TASK_ID, id);
        // MultipleAlaram finds the note by its "ID" text extra
        intent.putExtra("ID", String.valueOf(id));
        // The note id is the request code, so each note gets its own alarm. Scheduling the same id
        // again updates the extras and replaces the earlier alarm.
        pendingIntent = PendingIntent.getBroadcast(context, id, intent, PendingIntent.FLAG_UPDATE_CURRENT);

        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        // Calendar.MONTH is zero-based: 0 is January.
        calendar.set(Calendar.MONTH, tmonth);
        calendar.set(Calendar.DAY_OF_MONTH, day);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minutes);
        calendar.set(Calendar.SECOND, 0);

        // For example, at 10:00 a request for 9:30 today has already passed, so the alarm is moved
        // to 9:30 tomorrow. forceScheduleNextDay forces that move even when the time is still
        // ahead.
        if (checkIfTheTimeHasPassed(calendar.getTimeInMillis()) || forceScheduleNextDay) {
            Log.e("in the", "Passaway");
            calendar.add(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.MINUTE, minutes);
            calendar.set(Calendar.SECOND, 0);
        }

        // RTC_WAKEUP fires once at wall-clock time and wakes the device. It does not repeat.
        alarmMgr.set(AlarmManager.RTC_WAKEUP, calendar.getTimeInMillis(), pendingIntent);

        Log.e("Morning Alarm", "Alarm is set for " + calendar.get(Calendar.DATE)
                + " at " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        Log.e("Alarm Set", "Morning repeating Alarm Set");
        Log.e("Morning Alarm", "Alarm is set for " + calendar.get(Calendar.DATE)
                + " at " + calendar.get(Calendar.HOUR_OF_DAY) + ":" + calendar.get(Calendar.MINUTE));
        Log.e("ID", "" + id);
    }

    /**
     * Cancels the alarm whose PendingIntent matches a MultipleAlaram broadcast with request code 0
     * and no flags, then shows a toast.
     */
    public static void CANCEL_Alaram(Context context) {
        Intent alarmIntent = new Intent(context, MultipleAlaram.class);
        pendingIntent = PendingIntent.getBroadcast(context, 0, alarmIntent, 0);

        AlarmManager manager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        manager.cancel(pendingIntent);
        Toast.makeText(context, "Alarm Cancel", Toast.LENGTH_SHORT).show();
        Log.e("ALARSM,", "CANCLE");
    }

    /**
     * Checking user entered time has passed or not
     *
     * @param timeInMillis user selected time
     * @return boolean
     */
    public static boolean checkIfTheTimeHasPassed(long timeInMillis) {
        Log.e("Time,", "Passaway");
        // True only when the current time is strictly later; a time equal to now counts as not
        // passed.
        long nowTime = new Date().getTime();
        if (nowTime > timeInMillis)
            return true;
        return false;
    }
}
