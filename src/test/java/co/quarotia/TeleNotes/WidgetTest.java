/*
 * Exercises the note widgets from placement to removal under Robolectric. Each test seeds notes
 * through DBHandler and places a WIDGET_PRO widget the way a launcher would. It then reads the
 * views the shadow AppWidgetManager renders and the activities that taps start. place() chains the
 * helpers: it reads the provider XML, creates the widget and opens the configure activity, then
 * row() and pick() click a note row in it. The pick is saved in the "Data" SharedPreferences under
 * "Widget"+id and under the note id, and the tests read both back. Each click or broadcast is
 * followed by idle(), so queued main-looper work has run before the asserts.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import java.util.ArrayList;

import org.junit.Before;
import org.xmlpull.v1.XmlPullParser;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAppWidgetManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowPopupMenu;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.Widget.Alert_secret;
import co.quarotia.TeleNotes.Widget.New_Widget_Provider;
import co.quarotia.TeleNotes.Widget.SettingsPage;
import co.quarotia.TeleNotes.Widget.WIDGET_PRO;
import co.quarotia.TeleNotes.Widget.WidgetProvider;
import co.quarotia.TeleNotes.Widget.Widget_POP_LIst;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home-screen widget (WIDGET_PRO): place, tap, re-pick, kept in step, removed; also the other two providers. */
@RunWith(RobolectricTestRunner.class)
public class WidgetTest {
    private Application app;
    /**
     * Shadow of the real AppWidgetManager; it holds each widget's provider binding and the
     * rendered host view that text() and click() read.
     */
    private ShadowAppWidgetManager widgets;
    private DBHandler db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        widgets = shadowOf(AppWidgetManager.getInstance(app));
        // WIDGET_PRO.onReceive also renders widget id -1 for broadcasts without "ID"; a device
        // ignores an unknown id, Robolectric's shadow throws, so give it a host view.
        widgets.bindAppWidgetId(-1, new ComponentName(app, WIDGET_PRO.class));
        // A fresh handle on the app database for each test; addNote, the checklist rows and the
        // widget-table rows all go through it.
        db = new DBHandler(app);
    }

    /**
     * Saves a note with a fixed number, duration and time. It returns the id of the last entry
     * from getAllUsers, so it relies on the newest insert coming last. As the tests use them,
     * islist 1 makes a checklist and issecret 2 makes a secret note.
     */
    private String addNote(String name, String text, int islist, int issecret) {
        db.add_secret_User(new User(name, "5551234", "0:30", "IN", "10:00 AM", 0, islist, issecret, 0, 0, null, text));
        ArrayList<User> all = db.getAllUsers();
        return all.get(all.size() - 1).getId();
    }

    private static void idle() {
        // Runs everything queued on the paused main looper so that widget updates and started
        // activities are visible to the asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static RecyclerView laidOut(RecyclerView rv) {
        // A RecyclerView creates its child rows only during layout, so it is measured and laid out
        // at 480x800 before children are read; rows below that height stay uncreated.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 800);
        return rv;
    }

    /** The tappable part of the note row whose title is name (note lists share activity_view_record). */
    private static View row(Activity list, String name) {
        RecyclerView rv = laidOut((RecyclerView) list.findViewById(R.id.usersList));
        // Linear scan of the created rows, matched on the exact title text.
        for (int i = 0; i < rv.getChildCount(); i++) {
            View row = rv.getChildAt(i);
            if (name.equals(((TextView) row.findViewById(R.id.title)).getText().toString())) {
                return row.findViewById(R.id.relativ_Click);
            }
        }
        // A missing row fails with its name rather than a later NullPointerException.
        throw new AssertionError("no row " + name);
    }

    private static void pick(Activity list, String name) {
        row(list, name).performClick();
        idle();
    }

    /**
     * The host reads the provider info the manifest names, adds the widget (APPWIDGET_UPDATE)
     * and opens the configure activity given there; the user picks the note.
     */
    private int place(String name) throws Exception {
        // Reads the receiver's widget meta-data from the manifest, as a launcher does, so the test
        // follows the provider XML the app ships.
        ActivityInfo receiver = app.getPackageManager().getReceiverInfo(
                new ComponentName(app, WIDGET_PRO.class), PackageManager.GET_META_DATA);
        XmlResourceParser info = receiver.loadXmlMetaData(app.getPackageManager(), AppWidgetManager.META_DATA_APPWIDGET_PROVIDER);
        // Skips events up to the root element, whose attributes hold initialLayout and configure.
        while (info.next() != XmlPullParser.START_TAG) { }
        String ns = "http://schemas.android.com/apk/res/android";
        // If the initialLayout attribute is missing, 0 is passed as the layout.
        int id = widgets.createWidget(WIDGET_PRO.class, info.getAttributeResourceValue(ns, "initialLayout", 0));
        Intent configure = new Intent(AppWidgetManager.ACTION_APPWIDGET_CONFIGURE)
                .setClassName(app, info.getAttributeValue(ns, "configure"))
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id);
        // The configure class named in the XML must resolve to SettingsPage; a mismatch fails here
        // instead of at launch.
        assertEquals(SettingsPage.class.getName(), app.getPackageManager().resolveActivity(configure, 0).activityInfo.name);
        SettingsPage page = Robolectric.buildActivity(SettingsPage.class, configure).setup().visible().get();
        pick(page, name);
        // The host keeps a new widget only if the configure activity returns RESULT_OK with the
        // same EXTRA_APPWIDGET_ID and finishes; these three checks cover that contract.
        assertEquals(Activity.RESULT_OK, shadowOf(page).getResultCode());
        assertEquals(id, shadowOf(page).getResultIntent().getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 0));
        assertTrue(page.isFinishing());
        return id;
    }

    /** Long-presses the main list's row for name, as the user does before a toolbar action. */
    private MainActivity selectInList(String name) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        // The long press selects the row, which the toolbar actions in the tests then act on.
        row(main, name).performLongClick();
        idle();
        return main;
    }

    private String text(int widgetId, int viewId) {
        // Reads from the widget's current host view, so it reflects the latest update.
        return ((TextView) widgets.getViewFor(widgetId).findViewById(viewId)).getText().toString();
    }

    private Intent click(int widgetId, int viewId) {
        widgets.getViewFor(widgetId).findViewById(viewId).performClick();
        idle();
        // Returns the next activity the application started, or null if there is none; each call
        // takes one intent off the queue.
        return shadowOf(app).getNextStartedActivity();
    }

    private SharedPreferences data() {
        // The preferences file where the widget code keeps its pick records.
        return app.getSharedPreferences("Data", Context.MODE_PRIVATE);
    }

    @Test
    public void placeStoresPickAndShowsNote() throws Exception {
        String noteId = addNote("Alice", "Buy milk", 0, 0);
        addNote("Bob", "Call back", 0, 0);
        // Notes without a usable name and with numbers shorter than three digits list too.
        db.add_secret_User(new User("", "12", "0:30", "IN", "10:00 AM", 0, 0, 0, 0, 0, null, "Short"));
        db.add_secret_User(new User("Unknown", "1", "0:30", "IN", "10:00 AM", 0, 0, 0, 0, 0, null, "Shorter"));
        // Alice is picked from four listed notes, so the record must point at her note and not at
        // a neighbour.
        int id = place("Alice");
        // The forward record starts with the note id and the double separator. The reverse entry,
        // keyed by the note id, holds the widget id.
        assertTrue(data().getString("Widget" + id, "").startsWith(noteId + "\u2666\u2666"));
        assertEquals(id, data().getInt(noteId, -1));
        assertEquals("Alice:", text(id, R.id.tvTitle));
        assertEquals("Buy milk", text(id, R.id.tvdesc));
        // A note that is not secret keeps the secret panel hidden.
        assertEquals(View.GONE, widgets.getViewFor(id).findViewById(R.id.linsecret).getVisibility());
    }

    @Test
    public void tapOpensNoteAndEditUpdatesWidget() throws Exception {
        addNote("Alice", "Buy milk", 0, 0);
        int id = place("Alice");
        Intent open = click(id, R.id.linmain);
        assertEquals(EditNotes.class.getName(), open.getComponent().getClassName());
        // The "From" extra tells EditNotes it was opened from a widget.
        assertEquals("Widget", open.getStringExtra("From"));
        EditNotes editor = Robolectric.buildActivity(EditNotes.class, open).setup().get();
        EditText details = editor.findViewById(R.id.EDdetails);
        assertEquals("Buy milk", details.getText().toString());
        details.setText("Buy oat milk");
        // Saving must both refresh the widget text and write the database row; the next two
        // asserts check each.
        editor.findViewById(R.id.buttonDone).performClick();
        idle();
        assertEquals("Buy oat milk", text(id, R.id.tvdesc));
        // The "ID" extra carries the note id as a decimal string.
        assertEquals("Buy oat milk", db.GETUSERNYIDtails(Integer.parseInt(open.getStringExtra("ID"))).get(0).getDescription());
    }

    @Test
    public void checklistShowsDoneItemsStruckAndOpensChecklist() throws Exception {
        String noteId = addNote("Dan", "\u25cfMilk\u25cfEggs", 1, 0);
        // The item text and the check-state string line up by position: "1,0" marks the first item
        // done and the second not.
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(noteId), "Milk\u25caEggs", "1,0"));
        int id = place("Dan");
        CharSequence shown = ((TextView) widgets.getViewFor(id).findViewById(R.id.tvdesc)).getText();
        // Each done item gets a trailing space: "Milk " covers offsets 0-4, then "\n", then "Eggs"
        // at 6-10 with no space.
        assertEquals("Milk \nEggs\n", shown.toString());
        // Only the done item is struck through; the span query over 6-10 finds nothing for Eggs.
        assertEquals(1, ((Spanned) shown).getSpans(0, 4, StrikethroughSpan.class).length);
        assertEquals(0, ((Spanned) shown).getSpans(6, 10, StrikethroughSpan.class).length);
        Intent open = click(id, R.id.linmain);
        assertEquals(New_Full_Checklist.class.getName(), open.getComponent().getClassName());
        New_Full_Checklist list = Robolectric.buildActivity(New_Full_Checklist.class, open).setup().get();
        assertEquals("Dan", ((TextView) list.findViewById(R.id.textheader)).getText().toString());
        RecyclerView items = laidOut((RecyclerView) list.findViewById(R.id.usersList1));
        // Child 1 is the second item; checking it and pressing back saves the states and refreshes
        // the widget.
        items.getChildAt(1).findViewById(R.id.checkBox).performClick();
        list.onBackPressed();
        idle();
        // Both items now end with a space, and the stored states read "1,1".
        assertEquals("Milk \nEggs \n", text(id, R.id.tvdesc));
        assertEquals("1,1", db.geCheckPosi(Integer.parseInt(noteId)));
    }

    @Test
    public void emptyChecklistPlainOrSecretShowsNoItems() throws Exception {
        // Empty checklists, one plain and one secret, must still render a title and give a working
        // tap target.
        String plain = addNote("Eve", "", 1, 0);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(plain), "", ""));
        String secret = addNote("Fay", "", 1, 2);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(secret), "", ""));
        int eve = place("Eve");
        assertEquals("Eve:", text(eve, R.id.tvTitle));
        assertEquals("", text(eve, R.id.tvdesc));
        assertEquals(New_Full_Checklist.class.getName(), click(eve, R.id.linmain).getComponent().getClassName());
        int fay = place("Fay");
        // A secret note is shown in the separate secret panel, whose tap goes to the password
        // prompt.
        assertEquals("Fay:", text(fay, R.id.tvsecretTitle));
        assertEquals(Alert_secret.class.getName(), click(fay, R.id.linsecret).getComponent().getClassName());
    }

    /** The widget-table design (New_Widget_Provider): rows added as its note picker adds them. */
    @Test
    public void tableWidgetsShowTheirOwnNotesAndStayTappable() {
        String alice = addNote("Alice", "Buy milk", 0, 0);
        String bob = addNote("Bob", "Call back", 0, 0);
        ComponentName provider = new ComponentName(app, New_Widget_Provider.class);
        // Two widgets bound to the table provider; only widget 12 gets a table row below.
        widgets.bindAppWidgetId(11, provider);
        widgets.bindAppWidgetId(12, provider);
        db.addWidget(new widget_been(Integer.parseInt(bob), 12, "Bob", "5551234", "10:00 AM", 0, 0, "2026-01-02", "Call back"));
        // The session still lists a note whose widget row is gone.
        new UserSessionManager(app).WIDGET_VIEW("9," + bob);
        New_Widget_Provider receiver = new New_Widget_Provider();
        // One update for both ids. Widget 11 has no row, but its click area must still be visible.
        receiver.onReceive(app, new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, new int[]{11, 12}));
        assertEquals(View.VISIBLE, widgets.getViewFor(11).findViewById(R.id.lin_click).getVisibility());
        assertEquals("Bob", text(12, R.id.tvTitle));

        // The picker (Widget_popup) stores Alice for widget 11 and sends this broadcast.
        db.addWidget(new widget_been(Integer.parseInt(alice), 11, "Alice", "5551234", "10:00 AM", 0, 0, "2026-01-01", "Buy milk"));
        new UserSessionManager(app).WIDGET_VIEW("9," + bob + "," + alice);
        // The picker's broadcast names the note and the target widget; widget 12 must keep showing
        // its own note.
        receiver.onReceive(app, new Intent("com.sample.widgets.ACTION_TOAST").putExtra("ID", alice).putExtra("Name", "Alice")
                .putExtra("MSg", "Buy milk").putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, 11));
        assertEquals("Alice", text(11, R.id.tvTitle));
        assertEquals("Buy milk", text(11, R.id.tvdesc));
        assertEquals("Bob", text(12, R.id.tvTitle));
        // Rebuilds widget 11's view from its last RemoteViews, so the click below checks that the
        // pending intent survives reapplication.
        widgets.reconstructWidgetViewAsIfPhoneWasRotated(11);
        Intent open = click(11, R.id.linmain);
        assertEquals(EditNotes.class.getName(), open.getComponent().getClassName());
        assertEquals(alice, open.getStringExtra("ID"));
    }

    /** The list design (WidgetProvider): tapping a row switches to the note layout. */
    @Test
    public void listWidgetTapKeepsSyncButton() {
        // Its update branch also renders widget id 0 (EXTRA_APPWIDGET_ID absent), as for -1 above.
        widgets.bindAppWidgetId(0, new ComponentName(app, WidgetProvider.class));
        // Creates a widget for the list design using its own layout.
        int id = widgets.createWidget(WidgetProvider.class, R.layout.widget_provider_layout);
        // Sent straight to the provider instance with "flage" 1, which is the row-tap case.
        widgets.getAppWidgetProviderFor(id).onReceive(app, new Intent(WidgetProvider.ACTION_TOAST)
                .putExtra(WidgetProvider.EXTRA_STRING, "Buy milk").putExtra("flage", 1));
        idle();
        // After the switch, the note layout's linmain exists and the launcher image still has a
        // click listener.
        assertTrue(widgets.getViewFor(id).findViewById(R.id.linmain) != null);
        assertTrue(widgets.getViewFor(id).findViewById(R.id.widgetImgLauncher).hasOnClickListeners());
    }

    @Test
    public void makingSecretAndTrashingFromListUpdateWidgets() throws Exception {
        addNote("Alice", "Buy milk", 0, 0);
        addNote("Bob", "Call back", 0, 0);
        int alice = place("Alice");
        int bob = place("Bob");

        MainActivity main = selectInList("Alice");
        // Opens the overflow menu; its secret item leads to the set-password dialog.
        main.findViewById(R.id.im_menu2).performClick();
        ShadowPopupMenu menu = shadowOf(ShadowPopupMenu.getLatestPopupMenu());
        menu.getOnMenuItemClickListener().onMenuItemClick(ShadowPopupMenu.getLatestPopupMenu().getMenu().findItem(R.id.secret));
        Dialog setPass = ShadowDialog.getLatestDialog();
        ((EditText) setPass.findViewById(R.id.edpass)).setText("secret1");
        ((EditText) setPass.findViewById(R.id.edConpass)).setText("secret1");
        setPass.findViewById(R.id.btnsub).performClick();
        idle();
        // Alice's widget moves to the secret panel without being placed again.
        assertEquals(View.VISIBLE, widgets.getViewFor(alice).findViewById(R.id.linsecret).getVisibility());
        assertEquals("Alice:", text(alice, R.id.tvsecretTitle));

        main = selectInList("Bob");
        // Trashing Bob needs the confirm dialog's positive button.
        main.findViewById(R.id.imdelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The trashed note's widget shows the delete text, an empty body and no click target.
        assertEquals(Globleclass.WIDGET_DELETE_TEXT, text(bob, R.id.tvTitle));
        assertEquals("", text(bob, R.id.tvdesc));
        assertFalse(widgets.getViewFor(bob).findViewById(R.id.linmain).hasOnClickListeners());
    }

    /** The records Globleclass writes for a note made secret or removed, in the nine-field layout. */
    @Test
    public void secretAndRemovedRecordsKeepTheWidgetLayout() throws Exception {
        addNote("Alice", "Buy milk", 0, 0);
        int alice = place("Alice");
        // Each call rewrites the widget's record and view directly, without going through a note.
        Globleclass.SecretWidgetData(app, "Widget" + alice, alice);
        idle();
        assertEquals("Moved to SecretList", text(alice, R.id.tvTitle));
        Globleclass.RemoveWidgetData(app, "Widget" + alice, alice);
        idle();
        assertEquals(Globleclass.WIDGET_DELETE_TEXT, text(alice, R.id.tvTitle));
        // After removal, the first field of the record (the note id) is empty.
        assertEquals("", data().getString("Widget" + alice, null).split("\u2666\u2666")[0]);
    }

    @Test
    public void secretNoteAsksMasterPasswordFirst() throws Exception {
        // Stores the master password that Alert_secret checks later.
        new UserSessionManager(app).MASTERPASS("secret1");
        addNote("Carol", "PIN 4321", 0, 2);
        // Clears earlier logs so that only output from the pick is checked.
        ShadowLog.reset();
        int id = place("Carol");
        assertEquals(View.VISIBLE, widgets.getViewFor(id).findViewById(R.id.linsecret).getVisibility());
        assertEquals("Carol:", text(id, R.id.tvsecretTitle));
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Neither placing nor updating may write the secret body to the log, and the update
            // may not write the name either.
            assertFalse("pick logs " + item.msg, item.msg.contains("PIN 4321"));
        }
        ShadowLog.reset();
        // An update broadcast aimed at WIDGET_PRO, with the widget id in "ID".
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_UPDATE).setClass(app, WIDGET_PRO.class).putExtra("ID", id));
        idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            assertFalse("update logs " + item.msg, item.msg.contains("Carol") || item.msg.contains("PIN 4321"));
        }
        Intent ask = click(id, R.id.linsecret);
        assertEquals(Alert_secret.class.getName(), ask.getComponent().getClassName());
        Alert_secret alert = Robolectric.buildActivity(Alert_secret.class, ask).setup().get();
        EditText pass = alert.findViewById(R.id.edpass);
        Button ok = alert.findViewById(R.id.btnsubmit);
        // A wrong password sets the field error and starts nothing.
        pass.setText("wrong");
        ok.performClick();
        assertEquals("Password Not Matched ", pass.getError().toString());
        assertNull(shadowOf(alert).getNextStartedActivity());
        pass.setText("secret1");
        // The right password opens EditNotes with the body in "MSg" and closes the prompt.
        ok.performClick();
        Intent open = shadowOf(alert).getNextStartedActivity();
        assertEquals(EditNotes.class.getName(), open.getComponent().getClassName());
        assertEquals("PIN 4321", open.getStringExtra("MSg"));
        assertTrue(alert.isFinishing());
    }

    @Test
    public void launcherIconRepicksAnotherNote() throws Exception {
        addNote("Alice", "Buy milk", 0, 0);
        String bob = addNote("Bob", "Call back", 0, 0);
        int id = place("Alice");
        // The launcher icon reopens a picker for the same widget.
        widgets.getViewFor(id).findViewById(R.id.widgetImgLauncher).performClick();
        idle();
        Intent popup = shadowOf(app).getNextStartedActivity();
        assertEquals(Widget_POP_LIst.class.getName(), popup.getComponent().getClassName());
        Widget_POP_LIst list = Robolectric.buildActivity(Widget_POP_LIst.class, popup).setup().visible().get();
        pick(list, "Bob");
        assertTrue(list.isFinishing());
        assertEquals("Bob:", text(id, R.id.tvTitle));
        assertEquals("Call back", text(id, R.id.tvdesc));
        // The reverse entry now maps Bob's note to this widget.
        assertEquals(id, data().getInt(bob, -1));

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Alice's note is opened from the main list, not from the widget, which now shows Bob.
        pick(main, "Alice");
        EditNotes editor = Robolectric.buildActivity(EditNotes.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ((EditText) editor.findViewById(R.id.EDdetails)).setText("Buy oat milk");
        editor.findViewById(R.id.buttonDone).performClick();
        idle();
        // Editing Alice must not write into a widget that no longer shows her note.
        assertEquals("an edit of the note shown before leaves it alone", "Call back", text(id, R.id.tvdesc));
    }

    @Test
    public void removingWidgetDropsItsRecord() throws Exception {
        String noteId = addNote("Alice", "Buy milk", 0, 0);
        int id = place("Alice");
        // A deleted broadcast for the widget id, as the host sends when the widget is removed.
        app.sendBroadcast(new Intent(AppWidgetManager.ACTION_APPWIDGET_DELETED).setClass(app, WIDGET_PRO.class)
                .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id));
        idle();
        // Both the forward record and the reverse entry must be gone.
        assertFalse(data().contains("Widget" + id));
        assertFalse(data().contains(noteId));
    }
}
