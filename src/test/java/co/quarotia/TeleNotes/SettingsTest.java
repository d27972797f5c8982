/*
 * Robolectric tests that drive the settings screen reached from MainActivity's navigation drawer
 * and check what each entry stores in the UserSessionManager session. openSettings starts
 * MainActivity, fires the drawer item and builds newSettings from the intent that launched it;
 * clickRow then taps list rows by position. Each step that posts work is followed by idle(), so
 * dialogs, started activities and saved values exist before the asserts read them. Results are
 * read back through session(), through DBHandler for a saved note, and through the
 * NotificationManager shadow for a reminder fired by a broadcast to MultipleAlaram.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.MultipleAlaram;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

/** J17: drawer "Settings" → newSettings and its exit time, default font and reminder tone entries. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    /** Robolectric's MediaPlayer opens no file it was not told of, so RingtoneManager.getRingtone gives null. */
    @Before
    public void everyToneIsPlayable() {
        // Every data source reports a 1000 ms length with no preparation delay, so any tone URI
        // the tests hand over, including the picked content URI, can be opened.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private static void idle() {
        // Runs the tasks queued on the main looper; posted work stays pending until this is
        // called.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String session(String key) {
        // A new UserSessionManager on each call reads what was stored rather than any state an
        // activity instance holds.
        return new UserSessionManager(RuntimeEnvironment.getApplication()).getUserDetails().get(key);
    }

    /** Opens the drawer of a fresh MainActivity, selects the item and returns the settings screen it starts. */
    private static newSettings openSettings() {
        // setup() takes the activity through create, start and resume; visible() attaches its
        // window so clicks reach laid-out views.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        ((DrawerLayout) main.findViewById(R.id.drawer)).openDrawer(GravityCompat.START, false);
        ((NavigationView) main.findViewById(R.id.navigation_view)).getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle();
        // The drawer item starts newSettings as a new activity, so its intent is popped from the
        // shadow's queue and reused to build the screen, keeping any extras MainActivity put on
        // it.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(newSettings.class.getName(), next.getComponent().getClassName());
        newSettings settings = Robolectric.buildActivity(newSettings.class, next).setup().visible().get();
        idle();
        return settings;
    }

    private static void clickRow(newSettings settings, int row) {
        ListView list = settings.findViewById(R.id.listView);
        // performItemClick needs the child at that position, and getChildAt counts only laid-out
        // rows, which covers all six here; position and id are passed as the same number.
        list.performItemClick(list.getChildAt(row), row, row);
        idle();
    }

    @Test
    public void settingsListOpensItsScreens() {
        newSettings settings = openSettings();
        ListView list = settings.findViewById(R.id.listView);
        // Rows 0, 2 and 3 act in place (colour panel, font dialog, tone picker), so only rows 1, 4
        // and 5 are checked for a started screen.
        assertEquals(6, list.getChildCount());
        Class<?>[] screens = {null, ExitTIme.class, null, null, MasterPassword.class, BackupSubmenu.class};
        for (int row : new int[]{1, 4, 5}) {
            clickRow(settings, row);
            // getNextStartedActivity removes what it returns, so each pass sees only the start
            // caused by its own click.
            assertEquals(screens[row].getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        }
    }

    private static ExitTIme enterExitTime(String seconds) {
        // Built without an intent or visible(); the button handler still runs on performClick.
        ExitTIme exit = Robolectric.buildActivity(ExitTIme.class).setup().get();
        ((EditText) exit.findViewById(R.id.edexit)).setText(seconds);
        exit.findViewById(R.id.btnOK).performClick();
        idle();
        return exit;
    }

    @Test
    public void exitTimeIsStoredInMillisecondsAndReturnsToSettings() {
        ExitTIme exit = enterExitTime("10");
        // Seconds are stored as milliseconds: "10" becomes "10000".
        assertEquals("10000", session("EXIT"));
        Intent back = shadowOf(exit).getNextStartedActivity();
        assertEquals(newSettings.class.getName(), back.getComponent().getClassName());
        // Saving starts newSettings and finishes this screen, so it is replaced rather than left
        // on the stack.
        assertTrue(exit.isFinishing());

        // Surrounding spaces are trimmed: " 7 " is stored as "7000".
        enterExitTime(" 7 ");
        assertEquals("7000", session("EXIT"));
    }

    @Test
    public void exitTimeBounds() {
        // Each pair is an input and a phrase the refusal dialog must contain; 0 lies below the 1
        // to 15 range and 16 above it.
        String[][] refused = {{"0", "Less than 1"}, {"16", "Greater than 15"}};
        for (String[] r : refused) {
            ExitTIme exit = enterExitTime(r[0]);
            TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
            assertTrue(message.getText().toString().contains(r[1]));
            assertNull(shadowOf(exit).getNextStartedActivity());
            // A refused value starts nothing and leaves the default of 4000 ms in place.
            assertEquals("4000", session("EXIT"));
        }
        // Both range ends are accepted, stored as "1000" and "15000".
        for (String edge : new String[]{"1", "15"}) {
            enterExitTime(edge);
            assertEquals(edge + "000", session("EXIT"));
        }
    }

    @Test
    public void defaultFontIsUsedForNewNotes() {
        newSettings settings = openSettings();
        clickRow(settings, 2);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.radioButton3).performClick();
        dialog.findViewById(R.id.btnok1).performClick();
        idle();
        // radioButton3 confirmed with btnok1 is stored as "2" under Globleclass.Defaultfont.
        assertEquals("2", session(Globleclass.Defaultfont));

        // The screen reopens with Large checked; OK on that untouched choice keeps it, also after
        // Small was picked in a dialog closed without OK.
        newSettings reopened = Robolectric.buildActivity(newSettings.class, shadowOf(settings).getNextStartedActivity()).setup().visible().get();
        idle();
        clickRow(reopened, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.radioButton).performClick();
        ShadowDialog.getLatestDialog().dismiss();
        clickRow(reopened, 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnok1).performClick();
        idle();
        assertEquals("2", session(Globleclass.Defaultfont));

        // A note saved now carries the default font; get_Defaultfont("1") reads it for the id the
        // test expects this first note to get.
        NewMannual note = Robolectric.buildActivity(NewMannual.class).setup().get();
        ((EditText) note.findViewById(R.id.edNotes)).setText("buy milk");
        note.findViewById(R.id.btnSave).performClick();
        idle();
        assertEquals(2, new DBHandler(note).get_Defaultfont("1"));
    }

    @Test
    public void reminderToneIsStoredAndRingsTheReminder() {
        newSettings settings = openSettings();
        clickRow(settings, 3);
        Intent picker = shadowOf(settings).getNextStartedActivity();
        // Row 3 launches the ringtone picker by action; the test answers it with receiveResult
        // instead of running a picker.
        assertEquals(RingtoneManager.ACTION_RINGTONE_PICKER, picker.getAction());
        Uri tone = Uri.parse("content://media/internal/audio/media/7");
        shadowOf(settings).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI, tone));
        idle();
        // The picked URI is stored in its string form under Globleclass.SAVeUri.
        assertEquals(tone.toString(), session(Globleclass.SAVeUri));

        Context app = RuntimeEnvironment.getApplication();
        // A stored note backs the reminder that the broadcast below refers to by ID "1".
        new DBHandler(app).addUser(new User("Call Ann", "555", "0", "mannual", "9:00 AM", "2024/01/01", "ring back", 0));
        // An explicit broadcast to MultipleAlaram stands in for the alarm going off, with the
        // reminder's fields as extras.
        app.sendBroadcast(new Intent(app, MultipleAlaram.class).putExtra("ID", "1").putExtra("Number", "555")
                .putExtra("MSg", "ring back").putExtra("Date", "2024/01/01").putExtra("Time", "9:00 AM").putExtra("Name", "Call Ann"));
        idle();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification shown = shadowOf(nm).getAllNotifications().get(0);
        // The posted notification's sound equals the picked tone, so the choice reaches reminders.
        assertEquals(tone, shown.sound);
    }
}
