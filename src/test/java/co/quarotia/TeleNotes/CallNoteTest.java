/*
 * Simulates phone calls, from the PHONE_STATE broadcasts through the floating chat head and the
 * note dialog to the stored note and the lists that show it. PhoneData answers contact and
 * call-log queries from two static collections, which each test fills before it broadcasts states.
 * setUp clears them and resets the statics the app keeps between tests. Helpers set a state,
 * collect the last chat-head start, tap the head to get My_new_Dialog, save text, and read a
 * list's first row after forcing a layout.
 */
package co.quarotia.TeleNotes;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.telephony.TelephonyManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import co.quarotia.TeleNotes.Globle.Chat_New_Head;
import co.quarotia.TeleNotes.Globle.PhonecallReceiver;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J1: a note after a phone call, from the PHONE_STATE broadcast to the call-note lists. */
@RunWith(RobolectricTestRunner.class)
public class CallNoteTest {

    /**
     * Keyed by the last path segment of the lookup URI, the number, and holding the display name
     * returned for it.
     */
    static final Map<String, String> CONTACTS = new HashMap<>();
    static final List<Object[]> CALLS = new ArrayList<>(); // number, duration, type, date; newest last

    /** The phone's contacts and call log, served to the app's ContentResolver. */
    public static class PhoneData extends ContentProvider {
        @Override public boolean onCreate() { return true; }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Queries are told apart only by authority: anything outside the contacts authority is
            // answered from the call log.
            if (ContactsContract.AUTHORITY.equals(uri.getAuthority())) {
                // The phone's provider puts a selection into its SQL, so one must be valid there.
                if (selection != null) SQLiteDatabase.create(null).rawQuery("SELECT 1 WHERE " + selection, args).close();
                MatrixCursor c = new MatrixCursor(new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME});
                String name = CONTACTS.get(uri.getLastPathSegment());
                // An unknown number gets an empty cursor with the DISPLAY_NAME column.
                if (name != null) c.addRow(new Object[]{name});
                return c;
            }
            MatrixCursor c = new MatrixCursor(new String[]{CallLog.Calls.NUMBER, CallLog.Calls.DURATION,
                    CallLog.Calls.TYPE, CallLog.Calls.DATE});
            // Walking the list from its end returns the newest call first.
            for (int i = CALLS.size() - 1; i >= 0; i--) c.addRow(CALLS.get(i));
            return c;
        }

        /**
         * Writes are ignored; the app's queries are all these tests need.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    Application app;
    long when = 1700000000000L;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        CONTACTS.clear();
        CALLS.clear();
        // The app keeps these in statics, which outlive one test's application.
        ReflectionHelpers.setStaticField(PhonecallReceiver.class, "listener", null);
        Chat_New_Head.type = false;
        My_new_Dialog.active = false;
        // One provider class is registered under both authorities, so contact lookups and call-log
        // reads both reach the static data.
        Robolectric.setupContentProvider(PhoneData.class, ContactsContract.AUTHORITY);
        Robolectric.setupContentProvider(PhoneData.class, CallLog.AUTHORITY);
        // The receivers need these permissions to read the state, the log and the contacts. One
        // test later denies READ_CALL_LOG.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS);
    }

    /** The phone enters a state and the system broadcasts it to the manifest's receiver. */
    void phone(int state, String number) {
        // The state is set on the telephony shadow first, and the broadcast carries no extras, so
        // the app can learn the state and number only through TelephonyManager.
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(state, number);
        app.sendBroadcast(new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The last Chat_New_Head start; earlier ones are dropped. */
    Intent headIntent() {
        Intent last = null;
        // Drains every recorded service start and keeps the last one, then checks that it is the
        // chat head.
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) last = i;
        assertEquals(Chat_New_Head.class.getName(), last.getComponent().getClassName());
        return last;
    }

    /** Runs the chat head and taps it; returns the note dialog it opens. */
    My_new_Dialog tapHead(Intent start) {
        Chat_New_Head head = Robolectric.buildService(Chat_New_Head.class, start).create().startCommand(0, 1).get();
        // head is a private view field of the service, read by reflection.
        View v = ReflectionHelpers.getField(head, "head");
        long t = SystemClock.uptimeMillis();
        // A press and a release 50 ms later, moved 1 px, is the tap the head must treat as a
        // click. The activity it starts is then built with that intent.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 6, 5, 0));
        Intent open = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(My_new_Dialog.class, open).setup().get();
    }

    void save(My_new_Dialog dialog, String text) {
        ((EditText) dialog.findViewById(R.id.dialog_edt1)).setText(text);
        dialog.findViewById(R.id.dialog_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String header(Activity dialog) {
        return ((TextView) dialog.findViewById(R.id.tvtitle)).getText().toString();
    }

    static String firstRowTitle(Activity list) {
        RecyclerView rv = list.findViewById(R.id.usersList);
        // Measuring and laying out at 720 by 1280 makes the RecyclerView create and bind its rows,
        // since it has no child views before layout.
        rv.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 720, 1280);
        View row = rv.getChildAt(0);
        return ((TextView) row.findViewById(R.id.title)).getText() + "|" + ((TextView) row.findViewById(R.id.desc)).getText();
    }

    /**
     * A ringing call from a known contact is answered and ends. The log row added before IDLE
     * supplies duration 42 and type INCOMING, and the earlier outgoing call to another number must
     * not be used. The saved note then shows first in both Telenotes_list and MainActivity.
     */
    @Test
    public void answeredCallNoteIsSavedAndListed() {
        CONTACTS.put("5551234", "Anna");
        // This call is to another number, 3600000 ms, one hour, before when, so a lookup that
        // takes the wrong row would show OUTGOING and 300.
        CALLS.add(new Object[]{"5552222", "300", CallLog.Calls.OUTGOING_TYPE, when - 3600000});
        phone(TelephonyManager.CALL_STATE_RINGING, "5551234");
        phone(TelephonyManager.CALL_STATE_OFFHOOK, null);
        CALLS.add(new Object[]{"5551234", "42", CallLog.Calls.INCOMING_TYPE, when}); // logged as the call ends
        phone(TelephonyManager.CALL_STATE_IDLE, null);

        My_new_Dialog dialog = tapHead(headIntent());
        assertEquals("Add Notes For Anna", header(dialog));
        save(dialog, "call back on Monday");

        assertEquals("Your Note Is Saved!", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isFinishing());
        User note = new DBHandler(app).SelectTELENotes().get(0);
        assertEquals("Anna|5551234|42|INCOMING|call back on Monday", note.getName() + "|" + note.getNo() + "|"
                + note.getDur() + "|" + note.getType() + "|" + note.getDescription());
        // The note's time is when formatted as h:mm a in the default time zone.
        assertEquals(new SimpleDateFormat("h:mm a").format(new Date(when)), note.getTime());
        assertEquals("Anna|call back on Monday",
                firstRowTitle(Robolectric.buildActivity(Telenotes_list.class).setup().visible().get()));
        assertEquals("Anna|call back on Monday",
                firstRowTitle(Robolectric.buildActivity(MainActivity.class).setup().visible().get()));
    }

    @Test
    public void untouchedHeadOfMissedCallClosesAtExitTime() {
        CONTACTS.put("5551234", "Anna");
        CALLS.add(new Object[]{"5551234", "0", CallLog.Calls.MISSED_TYPE, when});
        phone(TelephonyManager.CALL_STATE_RINGING, "5551234");
        phone(TelephonyManager.CALL_STATE_IDLE, null);
        Intent head = headIntent();
        assertEquals("5551234|Anna|MISSED", head.getStringExtra("key") + "|" + head.getStringExtra("name") + "|"
                + head.getStringExtra("type"));
        assertClosedAfter(4000);

        new UserSessionManager(app).TIMEEXIT("2000"); // Settings -> exit time, between two calls
        // Android makes a new receiver object for each broadcast (Robolectric reuses one).
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE))
                .setCallState(TelephonyManager.CALL_STATE_RINGING, "5551234");
        // The new receiver object gets the RINGING state directly, as a receiver that has not seen
        // the earlier call.
        new PhonecallReceiver().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED));
        phone(TelephonyManager.CALL_STATE_IDLE, null);
        assertClosedAfter(2000);
    }

    void assertClosedAfter(long ms) {
        // Idling until 100 ms before the deadline must leave the head running, and 100 ms more
        // must stop it. For 2000 the stop must come after 1900 ms and by 2000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms - 100));
        assertNull(shadowOf(app).getNextStoppedService());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(Chat_New_Head.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void outgoingCallToNumberWithNoContactIsSavedAsUnknown() {
        // An earlier call from a contact must not lend its name to this one.
        CONTACTS.put("5551234", "Anna");
        // An earlier missed call from a known contact, 60000 ms before the outgoing one.
        CALLS.add(new Object[]{"5551234", "0", CallLog.Calls.MISSED_TYPE, when - 60000});
        phone(TelephonyManager.CALL_STATE_RINGING, "5551234");
        phone(TelephonyManager.CALL_STATE_IDLE, null);

        // NEW_OUTGOING_CALL supplies the dialed number before OFFHOOK, since an outgoing call has
        // no RINGING state that carries a number.
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "5559876"));
        shadowOf(Looper.getMainLooper()).idle();
        phone(TelephonyManager.CALL_STATE_OFFHOOK, null);
        CALLS.add(new Object[]{"5559876", "75", CallLog.Calls.OUTGOING_TYPE, when});
        phone(TelephonyManager.CALL_STATE_IDLE, null);

        My_new_Dialog dialog = tapHead(headIntent());
        assertEquals("Add Notes For 5559876", header(dialog));
        save(dialog, "sent the quote");
        User note = new DBHandler(app).SelectTELENotes().get(0);
        // With no contact found, the note is stored with the name Unknown, while the dialog header
        // shows the number.
        assertEquals("Unknown|5559876|75|OUTGOING", note.getName() + "|" + note.getNo() + "|" + note.getDur() + "|" + note.getType());
    }

    @Test
    public void callWithHashPrefixGetsItsHeadAndNoCallLogPermissionOpensTheApp() {
        // The contact is stored under the whole string with its # prefix, so it is found only if
        // that string reaches the lookup unchanged.
        CONTACTS.put("#31#5559876", "Bo");
        CALLS.add(new Object[]{"#31#5559876", "20", CallLog.Calls.OUTGOING_TYPE, when});
        app.sendBroadcast(new Intent(Intent.ACTION_NEW_OUTGOING_CALL).putExtra(Intent.EXTRA_PHONE_NUMBER, "#31#5559876"));
        shadowOf(Looper.getMainLooper()).idle();
        phone(TelephonyManager.CALL_STATE_OFFHOOK, null);
        phone(TelephonyManager.CALL_STATE_IDLE, null);
        Intent head = headIntent();
        assertEquals("#31#5559876|Bo", head.getStringExtra("key") + "|" + head.getStringExtra("name"));

        // Without READ_CALL_LOG, both the RINGING broadcast and the IDLE broadcast to CallReciever
        // open MainActivity instead of a head, and the second passes permission Nop.
        shadowOf(app).denyPermissions(Manifest.permission.READ_CALL_LOG);
        phone(TelephonyManager.CALL_STATE_RINGING, "5551234");
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        new CallReciever().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        Intent open = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName() + "|Nop", open.getComponent().getClassName() + "|" + open.getStringExtra("permission"));
    }

    @Test
    public void noteWindowFollowsTheFingerAndOutlivesAStickyRestart() {
        CALLS.add(new Object[]{"5551234", "42", CallLog.Calls.INCOMING_TYPE, when});
        // CallReciever is called directly with the state and number as extras. On IDLE it starts
        // NewFlotingWindow, whose intent is taken from the started services.
        new CallReciever().onReceive(app, new Intent(TelephonyManager.ACTION_PHONE_STATE_CHANGED)
                .putExtra(TelephonyManager.EXTRA_STATE, TelephonyManager.EXTRA_STATE_IDLE)
                .putExtra(TelephonyManager.EXTRA_INCOMING_NUMBER, "5551234"));
        NewFlotingWindow window = Robolectric.buildService(NewFlotingWindow.class, shadowOf(app).getNextStartedService())
                .create().startCommand(0, 1).get();
        LinearLayout ll = window.ll;
        long t = SystemClock.uptimeMillis();
        ll.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 300, 0));
        // The finger moves 50 px right and 40 px down from where it was pressed.
        ll.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 350, 340, 0));
        WindowManager.LayoutParams at = (WindowManager.LayoutParams) ll.getLayoutParams();
        assertEquals("-50,40", at.x + "," + at.y); // 50 px right: 50 px nearer the right edge it is anchored to

        assertEquals(android.app.Service.START_STICKY, window.onStartCommand(null, 0, 2)); // restarted after process death
        // After the restart with no intent, the header still names the last number.
        assertEquals("Add notes for 5551234", window.tvhead.getText().toString());
    }

    @Test
    public void openedNoteOutlivesExitTimeRefusesEmptyTextAndClosesWithTheHead() {
        CALLS.add(new Object[]{"5551234", "0", CallLog.Calls.MISSED_TYPE, when});
        phone(TelephonyManager.CALL_STATE_RINGING, "5551234");
        phone(TelephonyManager.CALL_STATE_IDLE, null);
        My_new_Dialog dialog = tapHead(headIntent());

        save(dialog, "");
        assertEquals("Empty text Can't be Save", ((EditText) dialog.findViewById(R.id.dialog_edt1)).getError().toString());
        assertTrue(new DBHandler(app).SelectTELENotes().isEmpty());

        // 4000 ms is the exit time after which an untouched head stopped in the earlier test.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4000));
        assertFalse(dialog.isFinishing());
        assertNull(shadowOf(app).getNextStoppedService());

        // Pressing close finishes the dialog without saving and stops Chat_New_Head.
        dialog.findViewById(R.id.dialog_top).performClick(); // Close, nothing saved
        assertTrue(dialog.isFinishing());
        assertEquals(Chat_New_Head.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
