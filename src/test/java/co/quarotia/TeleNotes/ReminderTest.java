/*
 * Drives the reminder flows under Robolectric: setting a reminder through Alert_Reminder_calender
 * as MainActivity opens it, firing it by sending the scheduled PendingIntent by hand, and
 * re-arming stored reminders from boot and reboot broadcasts. Each test writes notes and alarm
 * rows through DBHandler, then checks the result in three places: the alarms held by the
 * AlarmManager shadow, the alarm table, and the notifications shown. The setup moves the default
 * time zone so the clock reads about noon. That is what makes fixed times such as 10:00 count as
 * passed and 14:00 as still ahead, and every time helper below reads that zone.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.AlarmReceiver;
import co.quarotia.TeleNotes.Globle.Alaram_Reminder;
import co.quarotia.TeleNotes.Globle.DeviceReBOOT;
import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.MultipleAlaram;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowPopupMenu;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.SimpleTimeZone;
import java.util.TimeZone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs J6 (set a reminder, the reminder fires) and J7 (re-arm after a reboot). */
@RunWith(RobolectricTestRunner.class)
public class ReminderTest {

    /**
     * Ringtone the user is made to have chosen; the fired notification must carry it as its sound.
     */
    private static final Uri SOUND = Uri.parse("content://media/internal/audio/media/7");
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The tests take this database to start empty, so notes get ids 1, 2, 3 in the order they are
     * added, and the dialogs, rows and request codes are addressed by those ids.
     */
    private final DBHandler db = new DBHandler(app);
    /**
     * Zone in force before the test, put back in restoreZone so the shifted zone does not leak
     * into other tests.
     */
    private TimeZone savedZone;

    /**
     * A zone where the test starts at about noon, so times chosen below fall on today; and media
     * for the two sounds, as a device has (Robolectric's MediaPlayer knows none by itself).
     */
    @Before
    public void noonZoneAndSounds() {
        savedZone = TimeZone.getDefault();
        // Hour of the day in UTC, 0 to 23: epoch milliseconds divided into whole hours, then taken
        // modulo 24.
        long utcHour = new Date().getTime() / 3600000 % 24;
        // An offset of 12 minus that hour makes local time read 12:xx; for example at 20:15 UTC
        // the offset is -8 hours, giving 12:15. A SimpleTimeZone with only a raw offset has no
        // daylight saving, so adding INTERVAL_DAY always lands on the same clock time the next
        // day, which the assertions rely on.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 - utcHour) * 3600000, "Noon"));
        // Without these entries the MediaPlayer shadow has no info for either the chosen sound or
        // the app's default one; each gets a 1000 ms duration and no preparation delay.
        for (Uri sound : new Uri[] {SOUND, Globleclass.defaulturi}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, sound), new ShadowMediaPlayer.MediaInfo(1000, 0));
        }
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(savedZone);
    }

    @Test
    public void setReminderFromMainMenu() {
        addNote("Ann", "call back");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView list = main.findViewById(R.id.usersList);
        // Measuring and laying out by hand makes the RecyclerView create its rows now, so
        // getChildAt(0) is not null.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 1280);
        // The long click selects the first note; the menu opened next acts on that selection, and
        // its item R.id.one opens the reminder dialog.
        list.getChildAt(0).findViewById(R.id.relativ_Click).performLongClick();
        main.findViewById(R.id.im_menu2).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(R.id.one));
        // Minute read just before OK; with the dialog's default choice the trigger is three
        // minutes after it.
        long before = wholeMinute();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok).performClick();
        idle();

        // the current minute plus 3, the minute read when OK was pressed
        long trigger = reminderAlarm().getTriggerAtMs();
        // Both minutes are accepted because the clock may cross a minute boundary before the
        // click: with before at 12:34:00 and the click at 12:35:00.2, 12:38:00 passes as well as
        // 12:37:00.
        assertTrue(trigger == before + 180000 || trigger == wholeMinute() + 180000);
        ArrayList<Alarambeen> rows = db.GETAllAlaram();
        // The row keeps the trigger as a decimal string of epoch milliseconds, equal to the
        // scheduled alarm's time.
        assertEquals(String.valueOf(reminderAlarm().getTriggerAtMs()), rows.get(0).getAlaramtime());
        // The note itself is flagged as having a reminder.
        assertEquals(1, db.GETUSERNYIDtails(1).get(0).getISAlaram());
        // Setting a reminder from the home screen ends by starting MainActivity again.
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void reminderFiresNotificationThatOpensNote() throws Exception {
        addNote("Ann", "call back");
        // Saved before the dialog opens, so the fired notification can be checked for this sound
        // rather than Globleclass.defaulturi.
        new UserSessionManager(app).SaveURI(SOUND.toString());
        okReminder(openReminder(1));
        // Sending the stored PendingIntent does what AlarmManager does when the trigger time
        // comes; idle then runs whatever the receiver posted to the main looper.
        reminderAlarm().operation.send();
        idle();

        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        // The reminder's notification is the first one the shadow recorded.
        Notification n = shown.get(0);
        assertEquals("Ann", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("call back", n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString());
        assertEquals(SOUND, n.sound);
        // a one-off reminder is cleared once it has fired
        assertEquals(0, db.GETAllAlaram().size());
        assertEquals(0, db.GETUSERNYIDtails(1).get(0).getISAlaram());
        assertNull(reminderAlarm());

        // The saved intent is what tapping the notification launches; building EditNotes from it
        // checks that the note text reaches the editor.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals("Reminder", open.getStringExtra("From"));
        EditNotes note = Robolectric.buildActivity(EditNotes.class, open).setup().get();
        assertEquals("call back", ((EditText) note.findViewById(R.id.EDdetails)).getText().toString());
    }

    @Test
    public void bootRearmsStoredReminderAndClearsPins() {
        addNote("Ann", "call back");
        // Tomorrow at 9:30 in the noon zone, so still ahead when it is re-armed.
        long stored = today(9, 30) + AlarmManager.INTERVAL_DAY;
        db.addALARAM(new Alarambeen(1, String.valueOf(stored), 1, 1));
        db.addMultipin(new Multipin(1, "call back"));
        // The boot broadcast reaches the app's receivers; after idle the stored row is scheduled
        // again and the pin table is emptied.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED));
        idle();

        assertEquals(stored, reminderAlarm().getTriggerAtMs());
        // The row added with 1 as its last argument comes back as an alarm repeating every day.
        assertEquals(AlarmManager.INTERVAL_DAY, reminderAlarm().getIntervalMs());
        assertEquals(0, db.getALLMultipin().size());
    }

    @Test
    public void rebootRearmsOnceReminderAtStoredTime() {
        addNote("Ann", "call back");
        // Today at 17:05, about five hours after the noon start, so still ahead.
        long stored = today(17, 5);
        db.addALARAM(new Alarambeen(1, String.valueOf(stored), 1, 0));
        app.sendBroadcast(new Intent(Intent.ACTION_REBOOT));
        idle();

        assertEquals(stored, reminderAlarm().getTriggerAtMs());
        // Interval 0 means a one-time alarm, for the row added with 0 as its last argument.
        assertEquals(0, reminderAlarm().getIntervalMs());

        // A second reboot handled directly must leave the trigger where it was rather than move
        // it.
        new DeviceReBOOT().onReceive(app, new Intent(Intent.ACTION_REBOOT));
        assertEquals(stored, reminderAlarm().getTriggerAtMs());
    }

    /** A time already passed today is set for the same time tomorrow (the test runs at about noon). */
    @Test
    public void passedTimesMoveToTomorrow() throws Exception {
        addNote("Ann", "call back");
        // Today's date in the noon zone; with hour 10 the requested time is already about two
        // hours behind.
        Calendar c = Calendar.getInstance();
        Alaram_Reminder.setAlaramevent(app, 1, new Intent(app, MultipleAlaram.class), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 10, 0, false, false);
        // So the MultipleAlaram alarm lands on tomorrow at 10:00 exactly.
        assertEquals(today(10, 0) + AlarmManager.INTERVAL_DAY, reminderAlarm().getTriggerAtMs());

        co.quarotia.TeleNotes.Globle.Notification.setMorningRepeatingTask(app, c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 10, 0, false, 1);
        // Compared in whole seconds, so any millisecond part of this trigger does not matter.
        assertEquals((today(10, 0) + AlarmManager.INTERVAL_DAY) / 1000, reminderAlarm().getTriggerAtMs() / 1000);
        reminderAlarm().operation.send();
        idle();
        // Firing the alarm set through the Notification class shows one notification.
        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());

        // The morning task targets AlarmReceiver instead, so it is found by scanning every alarm;
        // the last match wins, and morning stays 0 if none matches, which fails the check.
        Alert_Reminder_calender.setMorningRepeatingTask(app, 8, 0, false);
        long morning = 0;
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            if (AlarmReceiver.class.getName().equals(shadowOf(a.operation).getSavedIntent().getComponent().getClassName())) {
                morning = a.getTriggerAtMs();
            }
        }
        assertEquals((today(8, 0) + AlarmManager.INTERVAL_DAY) / 1000, morning / 1000);
    }

    /** The three entries of R.array.reminder1, the date-and-time mode, once and daily. */
    @Test
    public void reminderChoicesGiveTheirTimes() {
        // Three notes with ids 1 to 3, one for each choice below.
        addNote("In 30", "a");
        addNote("Pick", "b");
        addNote("Dated", "c");
        Dialog in30 = openReminder(1);
        // Position 1 of spiner1 is the thirty-minute entry: the trigger is the whole minute plus
        // 1800000 ms, set once.
        select(in30, R.id.spiner1, 1);
        long before = wholeMinute();
        okReminder(in30);
        long trigger = alarmFor(1).getTriggerAtMs();
        assertTrue(trigger == before + 1800000 || trigger == wholeMinute() + 1800000);
        assertEquals(0, alarmFor(1).getIntervalMs());

        Dialog pick = openReminder(2);
        // Position 2 shows the time field; 14:00 is two hours ahead at noon, and position 1 of
        // spiner makes the reminder daily.
        select(pick, R.id.spiner1, 2);
        assertEquals(View.VISIBLE, pick.findViewById(R.id.edTime).getVisibility());
        pickTime(pick, 14, 0);
        select(pick, R.id.spiner, 1);
        okReminder(pick);
        assertEquals(today(14, 0), alarmFor(2).getTriggerAtMs());
        assertEquals(AlarmManager.INTERVAL_DAY, alarmFor(2).getIntervalMs());

        Dialog dated = openReminder(3);
        // lin2 switches the dialog to its date-and-time mode; the date picker is then set to
        // tomorrow and confirmed.
        dated.findViewById(R.id.lin2).performClick();
        dated.findViewById(R.id.edincidentdate).performClick();
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(tomorrow.get(Calendar.YEAR), tomorrow.get(Calendar.MONTH), tomorrow.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        pickTime(dated, 9, 30);
        okReminder(dated);
        // Tomorrow at 9:30 and one-off; 9:30 today would already have passed.
        assertEquals(today(9, 30) + AlarmManager.INTERVAL_DAY, alarmFor(3).getTriggerAtMs());
        assertEquals(0, alarmFor(3).getIntervalMs());

        ArrayList<Alarambeen> rows = db.GETAllAlaram();
        assertEquals(3, rows.size());
        // Rows are expected in the order the reminders were set, so row 1 is the daily 14:00 one,
        // stored at today's time.
        assertEquals(String.valueOf(today(14, 0)), rows.get(1).getAlaramtime());
        assertEquals(0, rows.get(0).getIsrepeat());
        assertEquals(1, rows.get(1).getIsrepeat());
        assertEquals(0, rows.get(2).getIsrepeat());
    }

    @Test
    public void pastTimeIsRefusedAndReset() {
        addNote("Ann", "call back");
        Dialog dialog = openReminder(1);
        // Position 2 opens the time field; 10:00 is before noon, so the pick is refused.
        select(dialog, R.id.spiner1, 2);
        SimpleDateFormat hhmm = new SimpleDateFormat("HH:mm", Locale.US);
        // The clock is read on both sides of the pick because the field is reset to the current
        // HH:mm, and the minute may change in between.
        String before = hhmm.format(Calendar.getInstance().getTime());
        pickTime(dialog, 10, 0);
        String after = hhmm.format(Calendar.getInstance().getTime());

        AlertDialog alert = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(shadowOf(alert).getMessage().toString().startsWith("Your selected Time Is Pass Away"));
        String shown = ((EditText) dialog.findViewById(R.id.edTime)).getText().toString();
        assertTrue(shown.equals(before) || shown.equals(after));

        // a date moved back to today, with a time that has passed there, warns as well
        Dialog dated = openReminder(1);
        dated.findViewById(R.id.lin2).performClick();
        // Tomorrow with 10:00 is accepted; moving the date back to today (0 days ahead) must check
        // again the time already in the field.
        pickDate(dated, 1);
        pickTime(dated, 10, 0);
        pickDate(dated, 0);
        // A new alert, not the one left over from the first part.
        assertNotSame(alert, ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().startsWith("Your selected Time Is Pass Away"));
    }

    @Test
    public void dailyReminderStaysAfterFiring() throws Exception {
        addNote("Ann", "call back");
        Dialog dialog = openReminder(1);
        select(dialog, R.id.spiner1, 2);
        pickTime(dialog, 14, 0);
        select(dialog, R.id.spiner, 1);
        okReminder(dialog);
        // Fired once; a daily reminder keeps its row and the note's flag, unlike the one-off case.
        reminderAlarm().operation.send();
        idle();

        assertEquals(1, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(1, db.GETAllAlaram().size());
        assertEquals(1, db.GETUSERNYIDtails(1).get(0).getISAlaram());
    }

    /** EditNotes moves a passed daily reminder to tomorrow in the table, and cancels it. */
    @Test
    public void cancelFromEditNotesStopsTheReminder() {
        addNote("Ann", "call back");
        // A daily row due today at 10:00, already passed at noon, together with the alarm
        // scheduled for it.
        db.addALARAM(new Alarambeen(1, String.valueOf(today(10, 0)), 1, 1));
        db.updateAlaram(1, 1);
        Calendar c = Calendar.getInstance();
        Alaram_Reminder.setAlaramevent(app, 1, new Intent(app, MultipleAlaram.class), c.get(Calendar.YEAR),
                c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), 10, 0, false, true);
        // Extras as EditNotes reads them for note 1; creating the screen moves the passed row to
        // tomorrow at 10:00.
        Intent open = new Intent(app, EditNotes.class).putExtra("ID", "1").putExtra("Number", "555")
                .putExtra("MSg", "call back").putExtra("Date", "").putExtra("Time", "10:00");
        EditNotes note = Robolectric.buildActivity(EditNotes.class, open).setup().get();
        assertEquals(String.valueOf(today(10, 0) + AlarmManager.INTERVAL_DAY), db.GETAllAlaram().get(0).getAlaramtime());

        TextView label = note.findViewById(R.id.tvAlaram);
        // The label shows because the note has a reminder; clicking it and confirming removes the
        // alarm, the row and the flag.
        assertEquals(View.VISIBLE, label.getVisibility());
        label.performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertNull(reminderAlarm());
        assertEquals(0, db.GETAllAlaram().size());
        assertEquals(0, db.GETUSERNYIDtails(1).get(0).getISAlaram());
    }

    @Test
    public void trashedNoteReminderIsDropped() throws Exception {
        addNote("Ann", "call back");
        okReminder(openReminder(1));
        // The PendingIntent is kept before the note is trashed, so the same alarm can still be
        // sent afterwards.
        ScheduledAlarm alarm = reminderAlarm();
        // Trashing before the reminder fires: firing must then show nothing and drop both the row
        // and the scheduled alarm.
        db.updateISTRASH(1, 1);
        alarm.operation.send();
        idle();

        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
        assertEquals(0, db.GETAllAlaram().size());
        assertNull(reminderAlarm());

        // a note deleted for good (emptied from the trash) shows no reminder either
        addNote("Bo", "gone");
        okReminder(openReminder(2));
        alarm = reminderAlarm();
        // Removing the row for id 2 leaves the alarm pointing at a note that no longer exists.
        db.deleteContact("2");
        alarm.operation.send();
        idle();
        assertEquals(0, shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).size());
    }

    /** A daily reminder last due in an earlier month moves to tomorrow; the countdown stops with its screen. */
    @Test
    public void passedDailyReminderFromEarlierMonthMovesToTomorrow() {
        addNote("Ann", "call back");
        // A second note, id 2, with one checklist entry, so New_Full_Checklist has a list to show.
        db.addUser(new User("Shop", "ManualNotes", "0", "mannual", "10:00", 1, "", "\u25cfa", 0));
        db.addChecklist(new CheckLIstbeen(2, "a", "0"));
        // Forty days before today's 10:00 always falls in an earlier month, since no month has
        // more than 31 days; both daily rows carry that time.
        long passed = today(10, 0) - 40 * AlarmManager.INTERVAL_DAY;
        db.addALARAM(new Alarambeen(1, String.valueOf(passed), 1, 1));
        db.addALARAM(new Alarambeen(2, String.valueOf(passed), 2, 1));
        // Creating each screen handles the row for its own note, so both rows move to tomorrow at
        // 10:00.
        ActivityController<EditNotes> note = Robolectric.buildActivity(EditNotes.class, new Intent(app, EditNotes.class)
                .putExtra("ID", "1").putExtra("Number", "555").putExtra("MSg", "call back").putExtra("Date", "").putExtra("Time", "10:00")).setup();
        ActivityController<New_Full_Checklist> list = Robolectric.buildActivity(New_Full_Checklist.class, new Intent(app, New_Full_Checklist.class)
                .putExtra("ID", "2").putExtra("From", "main").putStringArrayListExtra("test", new ArrayList<>(List.of("a")))
                .putExtra("joined", "a").putExtra("Date", "")).setup();
        String tomorrow = String.valueOf(today(10, 0) + AlarmManager.INTERVAL_DAY);
        ArrayList<Alarambeen> rows = db.GETAllAlaram();
        assertEquals(tomorrow + " " + tomorrow, rows.get(0).getAlaramtime() + " " + rows.get(1).getAlaramtime());

        // The label views are kept past destroy so their text can still be read.
        TextView[] labels = {note.get().findViewById(R.id.tvAlaram), list.get().findViewById(R.id.tvAlaram)};
        note.pause().stop().destroy();
        list.pause().stop().destroy();
        // Text read right after destroy; two seconds of main-looper time then pass, and unchanged
        // text shows no countdown update ran after the screens were gone.
        String shown = labels[0].getText() + "|" + labels[1].getText();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(shown, labels[0].getText() + "|" + labels[1].getText());
    }

    private void addNote(String name, String text) {
        // Fixed number and time for every note; only the name and text vary.
        db.addUser(new User(name, "555", "10", "INCOMING", "10:00", "", text));
    }

    /** The dialog as MainActivity opens it for the note with this id. */
    private Dialog openReminder(int id) {
        // A bare Activity is enough to host the dialog; the constructor gets the note's fields and
        // "Main", as MainActivity passes them.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        User u = db.GETUSERNYIDtails(id).get(0);
        Dialog dialog = new Alert_Reminder_calender(host, u.getId(), u.getNo(), u.getDescription(), u.getDate(),
                u.getTime(), u.getName(), u.getDur(), u.getType(), u.getISLISt(), u.getIssecret(), "Main");
        dialog.show();
        idle();
        return dialog;
    }

    /**
     * Selecting posts the spinner's item-selected callback, so idle runs it before the dialog is
     * read.
     */
    private static void select(Dialog dialog, int spinner, int position) {
        ((Spinner) dialog.findViewById(spinner)).setSelection(position);
        idle();
    }

    /**
     * Opens the time picker from edTime, sets it and confirms; the dialog's listener then checks
     * the time against now.
     */
    private static void pickTime(Dialog dialog, int hour, int minute) {
        dialog.findViewById(R.id.edTime).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(hour, minute);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    /**
     * daysAhead 0 is today and 1 is tomorrow, in the noon zone.
     */
    private static void pickDate(Dialog dialog, int daysAhead) {
        dialog.findViewById(R.id.edincidentdate).performClick();
        Calendar day = Calendar.getInstance();
        day.add(Calendar.DATE, daysAhead);
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void okReminder(Dialog dialog) {
        dialog.findViewById(R.id.btnok).performClick();
        idle();
    }

    /**
     * Today's date in the current default zone at hour:minute, with seconds and milliseconds
     * zeroed; today(10, 0) at 12:20 gives 10:00:00.000 of the same day, already past.
     */
    private static long today(int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis();
    }

    /** The current minute, as the reminder dialog reads it when OK is pressed. */
    private static long wholeMinute() {
        // Integer division drops everything below a minute: 12:34:45.123 becomes 12:34:00.000.
        return new Date().getTime() / 60000 * 60000L;
    }

    /**
     * First MultipleAlaram alarm of any note, or null.
     */
    private ScheduledAlarm reminderAlarm() {
        return alarmFor(-1);
    }

    /** The scheduled alarm to MultipleAlaram for this note id, or for any note when id is -1. */
    private ScheduledAlarm alarmFor(int id) {
        // Scans every alarm the shadow holds; alarms aimed at other receivers, such as
        // AlarmReceiver, are skipped.
        for (ScheduledAlarm a : shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getScheduledAlarms()) {
            Intent sent = shadowOf(a.operation).getSavedIntent();
            if (MultipleAlaram.class.getName().equals(sent.getComponent().getClassName())
                    && (id == -1 || shadowOf(a.operation).getRequestCode() == id)) {
                return a;
            }
        }
        // Null when nothing matches, which the tests use to assert that an alarm was cancelled.
        return null;
    }

    private static void idle() {
        // Runs the tasks already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
