/*
 * Robolectric tests drive the note screens to pin notes into ongoing notifications through two
 * services, MultiPinNotification and PinNotofication, then check the posted notifications, the pin
 * rows in DBHandler and the screen a tap on a notification opens. Each test creates notes straight
 * in the database and presses the screens' buttons. Robolectric records startService calls instead
 * of running them, so run and lastService replay the request a screen queued into a real service
 * instance. running fills ActivityManager's service list so screens see the services as live, and
 * idle drains the main looper after each step so posted work finishes before the assertions.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.PinNotofication;
import co.quarotia.TeleNotes.Globle.UserSessionManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Pin notes to the notification bar, unpin, refresh on edit, close on trash. */
@RunWith(RobolectricTestRunner.class)
public class PinTest {

    /**
     * All three are rebuilt in setUp before every test. db and nm use the same application context
     * as the screens and services, so notes added here appear in the lists and notifications
     * posted by the services can be read back through shadowOf(nm).
     */
    private android.app.Application app;
    private DBHandler db;
    private NotificationManager nm;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DBHandler(app);
        nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void pinsEachSelectedNoteAndTapOpensIt() {
        // The last argument is the islist flag; with 1 the note is a checklist whose items and
        // tick flags come from the checklist row added after it.
        String a = note("Alice", "buy milk", 0);
        String c = note("Bob", "●Milk●Eggs", 1);
        // The checklist row holds the items joined by ◊ and one flag per item; the assertions
        // below expect the first item, flagged 1, to be struck through.
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(c), "Milk◊Eggs", "1,0"));
        Activity main = start(MainActivity.class);
        // A long click starts selection with this row; the plain click that follows adds the
        // second row before im_pin2 pins the selection.
        longClickRow(main, "buy milk");
        clickRow(main, "●Milk●Eggs");
        main.findViewById(R.id.im_pin2).performClick();
        idle();
        // The screen only queues a start request; run replays the last one queued for
        // MultiPinNotification, which posts one notification per pinned note with the note id as
        // the notification id.
        run(MultiPinNotification.class);

        assertEquals(2, shadowOf(nm).getAllNotifications().size());
        Notification n = posted(a);
        assertTrue((n.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        assertEquals("buy milk", text(n));
        assertEquals("Unpin", n.actions[0].title.toString());
        // The checklist text comes back with one item per line, and trim drops the whitespace
        // around it before comparing.
        assertEquals("●Milk\n●Eggs", text(posted(c)).trim());
        assertEquals("Milk", struck(posted(c))); // the ticked item struck through
        // The pinned ids are expected in the same order the rows were selected, a before c.
        assertEquals(Arrays.asList(Integer.parseInt(a), Integer.parseInt(c)), db.getALLMultipin());

        // A plain note opens EditNotes on tap, while a checklist opens New_Full_Checklist.
        assertEquals(EditNotes.class.getName(), tap(n).getComponent().getClassName());
        assertEquals(New_Full_Checklist.class.getName(), tap(posted(c)).getComponent().getClassName());
    }

    @Test
    public void secondPinSkipsPinnedNoteAndUnpinTakesOnlyItsOwn() throws Exception {
        String a = note("Alice", "one", 0);
        String b = note("Bob", "two", 0);
        Activity main = start(MainActivity.class);
        longClickRow(main, "one");
        main.findViewById(R.id.im_pin).performClick();
        // The same controller receives the second command later, so both pins end up in one
        // service instance.
        ServiceController<MultiPinNotification> svc = run(MultiPinNotification.class);
        // Lists the service as running, so the second pin is made while MainActivity sees a live
        // MultiPinNotification.
        running(MultiPinNotification.class);
        // the clock stands still under Robolectric; on a device each pin happens at its own time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));

        main = start(MainActivity.class);
        longClickRow(main, "one");
        clickRow(main, "two");
        main.findViewById(R.id.im_pin2).performClick();
        idle();
        // The second request carries only b in YID, because a is already pinned.
        Intent second = lastService(MultiPinNotification.class);
        assertEquals(b, second.getStringExtra("YID"));
        // startCommand(0, 2) delivers the second request with start id 2 to the live instance
        // instead of building a new service.
        svc.withIntent(second).startCommand(0, 2);
        assertEquals(Arrays.asList(Integer.parseInt(a), Integer.parseInt(b)), db.getALLMultipin());

        // The first action is Unpin; sending a's action must cancel only a's notification and pin
        // row and leave b's in place.
        posted(a).actions[0].actionIntent.send();
        idle();
        assertNull(shadowOf(nm).getNotification(Integer.parseInt(a)));
        assertNotNull(posted(b));
        assertEquals(Arrays.asList(Integer.parseInt(b)), db.getALLMultipin());
    }

    @Test
    public void editingPinnedNoteRefreshesItsNotification() {
        String a = note("Alice", "buy milk", 0);
        Activity main = start(MainActivity.class);
        longClickRow(main, "buy milk");
        main.findViewById(R.id.im_pin).performClick();
        ServiceController<MultiPinNotification> svc = run(MultiPinNotification.class);

        // Opening EditNotes with the intent the tap produced gives the editor the same extras a
        // real tap would.
        Activity edit = Robolectric.buildActivity(EditNotes.class, tap(posted(a))).setup().get();
        ((EditText) edit.findViewById(R.id.EDdetails)).setText("buy oat milk");
        edit.findViewById(R.id.buttonDone).performClick();
        idle();
        // Saving queues a refresh request; replaying it into the live instance reposts a's
        // notification with the new text.
        svc.withIntent(lastService(svc.get().getClass())).startCommand(0, 2);

        assertEquals("buy oat milk", text(posted(a)));
    }

    @Test
    public void secretNotePinsAfterPasswordAndUnpinsAfterEdit() throws Exception {
        String s = note("Sam", "secret text", 0);
        ServiceController<PinNotofication> svc = pinSecretFromSecretList(s);
        assertEquals("secret text", text(posted(s)));
        // get_PIN_startid gives 1 after this first secret pin and 0 once the note is unpinned
        // further down.
        assertEquals(1, db.get_PIN_startid(Integer.parseInt(s)));

        Activity edit = Robolectric.buildActivity(EditNotes.class, tap(posted(s))).setup().get();
        ((EditText) edit.findViewById(R.id.EDdetails)).setText("new secret");
        edit.findViewById(R.id.buttonDone).performClick();
        idle();
        svc.withIntent(lastService(svc.get().getClass())).startCommand(0, 2);
        assertEquals("new secret", text(posted(s)));
        String t = note("Tom", "other secret", 0);
        // A second secret pin after s lets the unpin of s be checked against a pin that must
        // survive it.
        pinSecretFromSecretList(t, "other secret");

        posted(s).actions[0].actionIntent.send();
        idle();
        assertNull(shadowOf(nm).getNotification(Integer.parseInt(s)));
        assertEquals(0, db.get_PIN_startid(Integer.parseInt(s)));
        assertNotNull(posted(t)); // the pin pinned after it keeps its row and PID
        assertEquals(1, db.get_PIN_startid(Integer.parseInt(t)));
        // After s is unpinned, the session's PID must point at t, the pin that remains.
        assertEquals(t, new UserSessionManager(app).getUserDetails().get("PID"));
    }

    @Test
    public void trashingPinnedNoteClosesItsNotification() {
        String a = note("Alice", "buy milk", 0);
        Activity main = start(MainActivity.class);
        longClickRow(main, "buy milk");
        main.findViewById(R.id.im_pin).performClick();
        ServiceController<MultiPinNotification> svc = run(MultiPinNotification.class);
        running(MultiPinNotification.class);

        main = start(MainActivity.class);
        longClickRow(main, "buy milk");
        main.findViewById(R.id.imdelete).performClick();
        yes();
        // Trashing queues a close request; replaying it into the running instance must cancel the
        // notification and empty the multipin list.
        svc.withIntent(lastService(svc.get().getClass())).startCommand(0, 2);

        assertNull(shadowOf(nm).getNotification(Integer.parseInt(a)));
        assertEquals(0, db.getALLMultipin().size());

        // again, but the process died in between, so the close reaches a fresh service
        String b = note("Bob", "two", 0);
        main = start(MainActivity.class);
        longClickRow(main, "two");
        main.findViewById(R.id.im_pin).performClick();
        // The pin request goes to the same instance as its third command, start id 3.
        svc.withIntent(lastService(svc.get().getClass())).startCommand(0, 3);
        main = start(MainActivity.class);
        longClickRow(main, "two");
        main.findViewById(R.id.imdelete).performClick();
        yes();
        // run builds a new service instance for the close request, so the close is handled by an
        // instance that never received b's pin.
        run(MultiPinNotification.class);
        assertNull(shadowOf(nm).getNotification(Integer.parseInt(b)));
        assertEquals(0, db.getALLMultipin().size());
    }

    @Test
    public void secretChecklistPinKeepsItsTextAndCloseAfterProcessDeathTakesOnlyItsPin() {
        String c = note("Sam", "●Milk●Eggs", 1);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(c), "Milk◊Eggs", "1,0"));
        pinSecretFromSecretList(c, "●Milk●Eggs");
        assertEquals("Milk", struck(posted(c)));
        assertEquals("●Milk●Eggs", tap(posted(c)).getStringExtra("MSg")); // the editor gets the note, not HTML
        // Repeats the start request the secret list sends, now with ISLIST 1, to a newly created
        // service; the tap must then carry the checklist items, split out of MSg, in the test
        // extra.
        Intent list = new Intent(app, PinNotofication.class).setAction("com.marothiatechs.customnotification.action.startforeground")
                .putExtra("YID", Integer.parseInt(c)).putExtra("ID", c).putExtra("Name", "Sam").putExtra("MSg", "●Milk●Eggs").putExtra("ISLIST", 1);
        Robolectric.buildService(PinNotofication.class, list).create().startCommand(0, 1);
        assertEquals(Arrays.asList("Milk", "Eggs"), tap(posted(c)).getStringArrayListExtra("test"));

        String s = note("Tom", "secret text", 0);
        pinSecretFromSecretList(s);
        // The close request reaches a new instance while s is still pinned; it must cancel only c
        // and leave s as the session's PID.
        Intent close = new Intent(app, PinNotofication.class).setAction("com.marothiatechs.customnotification.action.stopforeground")
                .putExtra("closeid", Integer.parseInt(c)).putExtra("POI", c);
        Robolectric.buildService(PinNotofication.class, close).create().startCommand(0, 1); // the process had died
        assertNull(shadowOf(nm).getNotification(Integer.parseInt(c)));
        assertNotNull(posted(s));
        assertEquals(0, db.get_PIN_startid(Integer.parseInt(c)));
        assertEquals(1, db.get_PIN_startid(Integer.parseInt(s)));
        assertEquals(s, new UserSessionManager(app).getUserDetails().get("PID"));
    }

    @Test
    public void trashingPinnedSecretNoteFromSecretListClosesItsNotification() {
        String s = note("Sam", "secret text", 0);
        ServiceController<PinNotofication> svc = pinSecretFromSecretList(s);
        // Marks PinNotofication as live, so the trash in the secret list finds a running service
        // to send its close to.
        running(PinNotofication.class);

        Activity secret = start(New_SecretNote_List.class);
        longClickRow(secret, "secret text");
        secret.findViewById(R.id.imdelete).performClick();
        yes();
        svc.withIntent(lastService(svc.get().getClass())).startCommand(0, 2);

        assertNull(shadowOf(nm).getNotification(Integer.parseInt(s)));
        // Across these tests getUsertrash gives 1 once a note has been moved to the trash.
        assertEquals(1, db.getUsertrash(Integer.parseInt(s)));
    }

    @Test
    public void trashingSeveralWhilePinnedTrashesEachAndReloadsTheList() {
        String s = note("Sam", "secret text", 0);
        pinSecretFromSecretList(s);
        note("Alice", "one", 0);
        note("Bob", "two", 0);
        Activity main = start(MainActivity.class);
        longClickRow(main, "one");
        main.findViewById(R.id.im_pin).performClick();
        run(MultiPinNotification.class);
        // Both services are listed as running, so the multi-delete goes through the case where
        // either may hold a pin.
        running(MultiPinNotification.class, PinNotofication.class);

        main = start(MainActivity.class);
        longClickRow(main, "one");
        clickRow(main, "two");
        main.findViewById(R.id.imdmulDelete).performClick();
        yes();
        // Only one and two were selected, so the trash is expected to hold exactly these two.
        assertEquals(2, db.TRASH_SortbyDate().size());
        // After the delete the screen finishes and starts a new MainActivity, which is how the
        // list reloads.
        assertTrue("the list is reloaded", main.isFinishing());
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Narrows the list to PinNotofication alone, because each call to running sets the whole
        // list.
        running(PinNotofication.class);
        trashPinnedSecretWithAnOlderOne(s);
    }

    @Test
    public void trashingSeveralSecretWhileBothPinServicesRunReloadsTheList() {
        String s = note("Sam", "secret text", 0);
        pinSecretFromSecretList(s);
        String a = note("Ann", "first secret", 0);
        String b = note("Ben", "second secret", 0);
        // Both become secret notes like s, so they appear in New_SecretNote_List beside it.
        db.updateSecretNote(Integer.parseInt(a), 2);
        db.updateSecretNote(Integer.parseInt(b), 2);
        running(MultiPinNotification.class, PinNotofication.class);

        // neither is the pinned note
        Activity secret = start(New_SecretNote_List.class);
        longClickRow(secret, "first secret");
        clickRow(secret, "second secret");
        secret.findViewById(R.id.imdmulDelete).performClick();
        yes();
        assertEquals(1, db.getUsertrash(Integer.parseInt(a)));
        assertEquals(1, db.getUsertrash(Integer.parseInt(b)));
        assertTrue("the list is reloaded", secret.isFinishing());

        trashPinnedSecretWithAnOlderOne(s);
    }

    @Test
    public void oldHomePinsChecklistAndTrashingSeveralGoesPastTheSinglePinnedNote() {
        String c = note("Cy", "●Milk●Eggs", 1);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(c), "Milk◊Eggs", "1,0"));
        String d = note("Dee", "three", 0);
        String a = note("Ann", "one", 0);
        String b = note("Bob", "two", 0);
        // Each pair gives a note id and a day; the distinct days order the notes newest first as
        // c, d, a, b.
        String[][] dates = {{c, "05"}, {d, "04"}, {a, "03"}, {b, "01"}};
        for (String[] x : dates)
            db.getWritableDatabase().execSQL("UPDATE user SET date=? WHERE id=?", new Object[]{"2020-01-" + x[1] + " 10:00:00", x[0]});
        start(MainActivity.class);
        // OldMainActivity pins its first row (the checklist) through PinNotofication
        start(OldMainActivity.class).findViewById(R.id.im_pin).performClick();
        run(PinNotofication.class);
        shadowOf(app).clearNextStartedActivities(); // the old screen's overlay-permission request
        assertEquals(New_Full_Checklist.class.getName(), tap(posted(c)).getComponent().getClassName());

        running(PinNotofication.class);
        Activity main = start(MainActivity.class);
        longClickRow(main, "●Milk●Eggs");
        clickRow(main, "one");
        main.findViewById(R.id.imdmulDelete).performClick();
        yes();
        // The pinned checklist and one are both selected; both must be trashed, so the delete does
        // not stop at the pinned note.
        assertEquals("the note after the pinned one", "1|1", db.getUsertrash(Integer.parseInt(c)) + "|" + db.getUsertrash(Integer.parseInt(a)));

        start(OldMainActivity.class).findViewById(R.id.im_pin).performClick(); // now "three"
        run(PinNotofication.class);
        // Both services are now listed as running for the second multi-delete.
        running(MultiPinNotification.class, PinNotofication.class);
        main = start(MainActivity.class);
        longClickRow(main, "three");
        clickRow(main, "two");
        main.findViewById(R.id.imdmulDelete).performClick();
        yes();
        assertEquals("both services: the note after the pinned one", "1|1", db.getUsertrash(Integer.parseInt(d)) + "|" + db.getUsertrash(Integer.parseInt(b)));
    }

    /** A pinned checklist opened from its notification: ticks are saved on back; items added with Next refresh the pin. */
    @Test
    public void checklistEditedFromItsPinIsSavedAndRefreshesThePin() {
        String c = note("Bob", "\u25cfMilk\u25cfEggs", 1);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(c), "Milk\u25caEggs", "1,0"));
        Activity main = start(MainActivity.class);
        longClickRow(main, "\u25cfMilk\u25cfEggs");
        main.findViewById(R.id.im_pin).performClick();
        ServiceController<MultiPinNotification> multi = run(MultiPinNotification.class);
        // Tapping the pin opens the checklist screen; addWithNext replays that intent and adds
        // Jam, then the queued refresh goes to the live MultiPinNotification.
        addWithNext(tap(posted(c)), "Jam");
        multi.withIntent(lastService(MultiPinNotification.class)).startCommand(0, 2);
        assertTrue(text(posted(c)).contains("Jam"));

        String s = note("Sam", "\u25cfTea\u25cfRice", 1);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(s), "Tea\u25caRice", "1,0"));
        new UserSessionManager(app).MASTERPASS("1234");
        db.updateSecretNote(Integer.parseInt(s), 2);
        Activity secret = start(New_SecretNote_List.class);
        longClickRow(secret, "\u25cfTea\u25cfRice");
        secret.findViewById(R.id.im_pin).performClick();
        password("1234");
        ServiceController<PinNotofication> pin = run(PinNotofication.class);
        // the checklist screen as the pinned note opens it
        Intent open = new Intent(app, New_Full_Checklist.class).putExtra("From", "PIN").putExtra("ID", s).putExtra("title", "Sam")
                .putStringArrayListExtra("test", new ArrayList<>(Arrays.asList("Tea", "Rice"))).putExtra("joined", "\u25cfTea\u25cfRice")
                .putExtra("Number", "555Sam").putExtra("Date", "2020-01-01 10:00:00").putExtra("ISLIST", 1);
        Activity full = start(open);
        RecyclerView items = full.findViewById(R.id.usersList1);
        // A fixed layout size creates view holders for both items, so position 1 exists when it is
        // looked up.
        items.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        items.layout(0, 0, 1080, 1920);
        // Ticking the second item and pressing back must save the flags, turning 1,0 into 1,1.
        items.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.checkBox).performClick();
        full.onBackPressed();
        idle();
        assertEquals("1,1", db.geCheckPosi(Integer.parseInt(s)));
        // Reuses the PIN intent, so Jam is added through the pinned flow and PinNotofication
        // receives the refresh.
        addWithNext(open, "Jam");
        pin.withIntent(lastService(PinNotofication.class)).startCommand(0, 2);
        assertTrue(text(posted(s)).contains("Jam"));
    }

    // ---- helpers ----

    /** Opens the checklist screen, queues the item with Next, then presses OK on the empty field. */
    private static void addWithNext(Intent open, String item) {
        start(open).findViewById(R.id.fab_add).performClick();
        idle();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.editText3)).setText(item);
        // Next must come before OK: Next queues the typed item, and OK then closes the dialog.
        add.findViewById(R.id.btnNext).performClick();
        add.findViewById(R.id.btnOK).performClick();
        idle();
    }

    /**
     * Always builds New_Full_Checklist, whatever component the intent names; the intent supplies
     * only the extras. Every caller passes an intent meant for that screen.
     */
    private static Activity start(Intent intent) {
        Activity a = Robolectric.buildActivity(New_Full_Checklist.class, intent).setup().visible().get();
        idle();
        return a;
    }

    /** Makes the note secret, pins it from New_SecretNote_List behind the password, runs the service. */
    private ServiceController<PinNotofication> pinSecretFromSecretList(String s) {
        return pinSecretFromSecretList(s, "secret text");
    }

    /**
     * The master password is set to 1234 before the pin so that the Alert_Enter dialog accepts it;
     * text picks the row, since rows are matched by their desc text.
     */
    private ServiceController<PinNotofication> pinSecretFromSecretList(String s, String text) {
        new UserSessionManager(app).MASTERPASS("1234");
        db.updateSecretNote(Integer.parseInt(s), 2);
        Activity list = start(New_SecretNote_List.class);
        longClickRow(list, text);
        list.findViewById(R.id.im_pin).performClick();
        password("1234");
        return run(PinNotofication.class);
    }

    /** From New_SecretNote_List, trashes the pinned secret note s with an older secret note listed after it. */
    private void trashPinnedSecretWithAnOlderOne(String s) {
        String f = note("Fay", "more secret", 0);
        db.updateSecretNote(Integer.parseInt(f), 2);
        // older, so it is listed (and trashed) after the pinned note
        db.getWritableDatabase().execSQL("UPDATE user SET date=? WHERE id=?", new Object[]{"2019-01-01 10:00:00", f});
        Activity secret = start(New_SecretNote_List.class);
        longClickRow(secret, "secret text");
        clickRow(secret, "more secret");
        secret.findViewById(R.id.imdmulDelete).performClick();
        yes();
        assertEquals(1, db.getUsertrash(Integer.parseInt(s)));
        assertEquals("the note after the pinned one", 1, db.getUsertrash(Integer.parseInt(f)));
    }

    /**
     * Returns the id of the last entry from getAllUsers, so the note just added has to be listed
     * last; ids come back as strings and are parsed wherever an int is needed. The number is 555
     * followed by the name.
     */
    private String note(String name, String text, int islist) {
        db.addUser(new User(name, "555" + name, "0", "IN", "10:00", islist, "2020-01-01 10:00:00", text, 0));
        ArrayList<User> all = db.getAllUsers();
        return all.get(all.size() - 1).getId();
    }

    /** Runs the service command the screen just asked for, as Android would. */
    private <T extends Service> ServiceController<T> run(Class<T> cls) {
        // lastService fails the test if no request was queued; startCommand(0, 1) delivers that
        // request as the first command, with start id 1.
        ServiceController<T> svc = Robolectric.buildService(cls, lastService(cls)).create().startCommand(0, 1);
        idle();
        return svc;
    }

    /** The last start request for that service (others started on the way are passed over). */
    private Intent lastService(Class<?> cls) {
        // Drains every queued service start, so a later call sees only requests made after this
        // one; when several match, the last one wins.
        Intent found = null;
        for (Intent i; (i = shadowOf(app).getNextStartedService()) != null; ) {
            if (i.getComponent().getClassName().equals(cls.getName())) found = i;
        }
        assertNotNull(found);
        return found;
    }

    /** Tells ActivityManager that the pin services are running, as they are on a device after a pin. */
    private void running(Class<?>... services) {
        // Each call replaces the whole running list, so a call with fewer classes marks the others
        // as no longer running.
        List<ActivityManager.RunningServiceInfo> list = new ArrayList<>();
        for (Class<?> cls : services) {
            ActivityManager.RunningServiceInfo info = new ActivityManager.RunningServiceInfo();
            info.service = new ComponentName(app, cls);
            list.add(info);
        }
        shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).setServices(list);
    }

    private Notification posted(String id) {
        // The notification id is the note id parsed to an int; the test fails if nothing is posted
        // under it.
        Notification n = shadowOf(nm).getNotification(Integer.parseInt(id));
        assertNotNull(n);
        return n;
    }

    private static String text(Notification n) {
        // Notifications are compared by their big text; a notification without EXTRA_BIG_TEXT
        // would throw a NullPointerException here.
        return n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT).toString();
    }

    /** The big text's struck-through part. */
    private static String struck(Notification n) {
        // The cast assumes the big text carries spans. Struck parts are joined in getSpans order,
        // so a checklist with only Milk ticked yields "Milk".
        Spanned t = (Spanned) n.extras.getCharSequence(Notification.EXTRA_BIG_TEXT);
        StringBuilder b = new StringBuilder();
        for (StrikethroughSpan span : t.getSpans(0, t.length(), StrikethroughSpan.class)) {
            b.append(t, t.getSpanStart(span), t.getSpanEnd(span));
        }
        return b.toString();
    }

    private Intent tap(Notification n) {
        // send throws a checked exception, which is wrapped in AssertionError so the tests need no
        // throws clause.
        try {
            n.contentIntent.send();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        idle();
        Intent last = null;
        // Drains the started activities and returns the last one, or null if the tap started none.
        for (Intent i; (i = shadowOf(app).getNextStartedActivity()) != null; ) last = i;
        return last;
    }

    private static void password(String pass) {
        // Idling first lets the pin click show its dialog, which must be the latest dialog and an
        // Alert_Enter.
        idle();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(ask instanceof Alert_Enter);
        ((EditText) ask.findViewById(R.id.edpass)).setText(pass);
        ask.findViewById(R.id.btnsubmit).performClick();
        idle();
    }

    private static <T extends Activity> T start(Class<T> cls) {
        // visible() attaches the views, so clicks and layout work on the returned activity.
        T a = Robolectric.buildActivity(cls).setup().visible().get();
        idle();
        return a;
    }

    private static void idle() {
        // Runs the tasks already queued on the main looper without advancing the clock; the
        // two-second step in the second test does that separately.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void yes() {
        // The first idle lets the confirmation dialog show; the last lets the work started by its
        // positive button run.
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static View row(Activity a, String text) {
        // The list is laid out 4000 pixels tall so every row in these tests gets a view holder; a
        // row left unlaid would return null and break the loop.
        RecyclerView rv = a.findViewById(R.id.usersList);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) item.findViewById(R.id.desc)).getText().toString())) {
                // Returns the row's relativ_Click view, the part that takes clicks, for the first
                // row whose desc text matches exactly.
                return item.findViewById(R.id.relativ_Click);
            }
        }
        throw new AssertionError("no row " + text);
    }

    private static void longClickRow(Activity a, String text) {
        // Idling after the click lets the selection mode and its toolbar buttons appear before the
        // test presses them.
        row(a, text).performLongClick();
        idle();
    }

    private static void clickRow(Activity a, String text) {
        // In selection mode a plain click adds this row to the selection.
        row(a, text).performClick();
        idle();
    }
}
