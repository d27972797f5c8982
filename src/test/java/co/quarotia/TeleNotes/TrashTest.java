/*
 * Robolectric tests for moving notes to the trash, restoring or deleting them from the trash list,
 * viewing trashed notes read-only and the start-up clean-up of old trash. Fixtures are written
 * straight through DBHandler: note() adds a row and returns its id, and trashed() also flags it
 * and copies it into the trash table. Screens are built with start(), rows are found by their
 * shown text through row(), and yes() confirms the latest alert dialog. Outcomes are checked in
 * the database, in the widget's SharedPreferences entry and in the captured log.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.TrashFullscreen;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.Widget.WIDGET_PRO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Move to trash, the trash screen, viewing a trashed note, auto-clean. */
@RunWith(RobolectricTestRunner.class)
public class TrashTest {

    /**
     * The application context, reused by every test for preferences and widgets.
     */
    private Context app;
    /**
     * Made fresh before each test; it seeds fixtures and reads back the results.
     */
    private DBHandler db;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        db = new DBHandler(app);
    }

    @Test
    public void movesSelectedNoteToTrashAndMarksItsWidgetDeleted() {
        String a = note("Alice", "buy milk", 0);
        note("Bob", "call back", 0);
        // the note shows on a home-screen widget
        try {
            // Places one WIDGET_PRO instance so there is a real app widget id to link to the note.
            shadowOf(AppWidgetManager.getInstance(app)).createWidget(WIDGET_PRO.class, R.layout.widget_clicked);
        } catch (NullPointerException robolectricOnly) {
            // the first update carries no widget id; Robolectric throws on updateAppWidget(-1), a device ignores it
        }
        // The id of the single widget just placed.
        int w = AppWidgetManager.getInstance(app).getAppWidgetIds(new ComponentName(app, WIDGET_PRO.class))[0];
        // Links note id a to widget w and stores the widget's entry under "Widget" + w; commit()
        // writes synchronously, before MainActivity starts.
        app.getSharedPreferences("Data", Context.MODE_PRIVATE).edit()
                .putInt(a, w).putString("Widget" + w, a + "♦♦555♦♦Alice").commit();
        Activity main = start(MainActivity.class, null);
        // A long press starts selection with this row; imdelete then acts on that single
        // selection.
        longClickRow(main, "buy milk");
        main.findViewById(R.id.imdelete).performClick();
        yes();

        // The trash flag is now 1, the note is the first row in the trash table, and only the
        // other note stays in the live list.
        assertEquals(1, db.getUsertrash(Integer.parseInt(a)));
        assertEquals(a, String.valueOf(db.TRASH_SortbyDate().get(0).getUid()));
        assertEquals(1, db.SortbyDate().size());
        // Deleting a note shown on a widget rewrites the widget's stored entry to contain DELETED.
        assertTrue(app.getSharedPreferences("Data", Context.MODE_PRIVATE)
                .getString("Widget" + w, "").contains("DELETED"));
    }

    @Test
    public void trashesSeveralNotesAtOnce() {
        note("Alice", "one", 0);
        note("Bob", "two", 0);
        note("Carl", "three", 0);
        Activity main = start(MainActivity.class, null);
        // The long press selects "one", a plain click then adds "three", and imdmulDelete trashes
        // both.
        longClickRow(main, "one");
        clickRow(main, "three");
        main.findViewById(R.id.imdmulDelete).performClick();
        yes();

        assertEquals(2, db.TRASH_SortbyDate().size());
        assertEquals(1, db.SortbyDate().size());
        // Only the unselected note remains live.
        assertEquals("two", db.SortbyDate().get(0).getDescription());
    }

    @Test
    public void drawerTrashRestoresOneAndDeletesAnotherForGood() {
        String a = trashed("Alice", "keep me", 0);
        String b = trashed("Bob", "drop me", 0);
        Activity main = start(MainActivity.class, null);
        NavigationView nav = main.findViewById(R.id.navigation_view);
        nav.getMenu().performIdentifierAction(R.id.nav_trash, 0);
        idle();
        Intent open = shadowOf(main).getNextStartedActivity();
        // The trash item starts Trash_List, and that intent is reused to build it.
        assertEquals(Trash_List.class.getName(), open.getComponent().getClassName());

        Activity trash = start(Trash_List.class, open);
        longClickRow(trash, "keep me");
        clickRow(trash, "drop me");
        clickRow(trash, "drop me"); // deselected again: the single icons act on "keep me"
        // im_undelete restores the single selected note, setting its trash flag back to 0.
        trash.findViewById(R.id.im_undelete).performClick();
        yes();
        assertEquals(0, db.getUsertrash(Integer.parseInt(a)));
        // Rebuilt so the list shows the state after the restore before the next selection.
        trash = start(Trash_List.class, null);
        longClickRow(trash, "drop me");
        // imdelete1 deletes the selected trashed note for good.
        trash.findViewById(R.id.imdelete1).performClick();
        yes();

        assertEquals(0, db.TRASH_SortbyDate().size());
        assertEquals(0, db.getUsertrash(Integer.parseInt(a)));
        // MultiSelect on b's id finds nothing, so the note row itself is gone, not only its trash
        // entry.
        assertEquals(0, db.MultiSelect(list(b)).size());
        // The restored note shows again in MainActivity's list.
        assertTrue(rowShown(start(MainActivity.class, null), "keep me"));
    }

    @Test
    public void trashScreenDeletesSeveralForGood() {
        String a = trashed("Alice", "one", 0);
        String b = trashed("Bob", "two", 0);
        trashed("Carl", "three", 0);
        Activity trash = start(Trash_List.class, null);
        longClickRow(trash, "one");
        clickRow(trash, "two");
        // imdmulDelete1 deletes both selected notes for good, leaving the unselected one.
        trash.findViewById(R.id.imdmulDelete1).performClick();
        yes();

        assertEquals(1, db.TRASH_SortbyDate().size());
        assertEquals("three", db.TRASH_SortbyDate().get(0).getDescription());
        assertEquals(0, db.MultiSelect(list(a, b)).size());
    }

    @Test
    public void secretTrashedNoteAsksMasterPasswordBeforeRestore() {
        new UserSessionManager(app).MASTERPASS("1234");
        String s = note("Sam", "secret text", 0);
        // Value 2 in the note row and in the trash entry's sixth argument marks the note secret,
        // which trashed() never does, so the trashing is done by hand.
        db.updateSecretNote(Integer.parseInt(s), 2);
        db.updateISTRASH(Integer.parseInt(s), 1);
        db.addTrash(new trash_been(Integer.parseInt(s), "Sam", "555", "10:00", 0, 2, 0, "date", "secret text"));
        Activity trash = start(Trash_List.class, null);
        longClickRow(trash, "secret text");
        trash.findViewById(R.id.im_undelete).performClick();
        idle();

        Dialog ask = ShadowDialog.getLatestDialog();
        // Restoring a secret note asks for the master password in Alert_Enter before any
        // confirmation.
        assertTrue(ask instanceof Alert_Enter);
        EditText pass = ask.findViewById(R.id.edpass);
        pass.setText("0000");
        ask.findViewById(R.id.btnsubmit).performClick();
        idle();
        // A wrong password leaves the note in the trash.
        assertEquals(1, db.getUsertrash(Integer.parseInt(s)));
        pass.setText("1234");
        ask.findViewById(R.id.btnsubmit).performClick();
        // The right password leads to the usual confirmation, after which the note is restored and
        // the trash table empties.
        yes();
        assertEquals(0, db.getUsertrash(Integer.parseInt(s)));
        assertEquals(0, db.TRASH_SortbyDate().size());
    }

    @Test
    public void tapOpensTrashedTextAndChecklistReadOnly() {
        trashed("Alice", "plain words", 0);
        // islist 1 marks a checklist; its description joins the item text with ●.
        String c = trashed("Bob", "●Milk●Eggs", 1);
        // Items are ◊-separated and ticks comma-separated in the same order: Milk ticked, Eggs
        // not.
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(c), "Milk◊Eggs", "1,0"));
        Activity trash = start(Trash_List.class, null);

        clickRow(trash, "plain words");
        // A plain note opens in TrashFullscreen with its text in EDdetails.
        Intent text = shadowOf(trash).getNextStartedActivity();
        assertEquals(TrashFullscreen.class.getName(), text.getComponent().getClassName());
        Activity full = start(TrashFullscreen.class, text);
        assertEquals("plain words", ((TextView) full.findViewById(R.id.EDdetails)).getText().toString());

        clickRow(trash, "●Milk●Eggs");
        Intent list = shadowOf(trash).getNextStartedActivity();
        // A checklist opens Trash_checkedlist instead.
        assertEquals(Trash_checkedlist.class.getName(), list.getComponent().getClassName());
        RecyclerView items = start(Trash_checkedlist.class, list).findViewById(R.id.usersList1);
        // A tall layout binds every row, so findViewHolderForAdapterPosition finds both holders.
        layout(items);
        assertEquals(2, items.getAdapter().getItemCount());
        View first = items.findViewHolderForAdapterPosition(0).itemView;
        View second = items.findViewHolderForAdapterPosition(1).itemView;
        assertEquals("Milk", ((TextView) first.findViewById(R.id.desc)).getText().toString());
        assertTrue(((CheckBox) first.findViewById(R.id.checkBox)).isChecked());
        assertEquals("Eggs", ((TextView) second.findViewById(R.id.desc)).getText().toString());
        assertFalse(((CheckBox) second.findViewById(R.id.checkBox)).isChecked());

        // checklists whose items were all deleted, as the two checklist editors store them
        String[] emptied = {"", null};
        for (String stored : emptied) {
            // String concatenation gives distinct row texts, "emptied " and "emptied null".
            String e = trashed("Carl", "emptied " + stored, 1);
            db.addChecklist(new CheckLIstbeen(Integer.parseInt(e), stored, ""));
            trash = start(Trash_List.class, null);
            clickRow(trash, "emptied " + stored);
            items = start(Trash_checkedlist.class, shadowOf(trash).getNextStartedActivity()).findViewById(R.id.usersList1);
            layout(items);
            assertEquals(0, items.getAdapter().getItemCount());
        }
    }

    @Test
    public void trashedChecklistScrolledDownSurvivesRotation() {
        StringBuilder text = new StringBuilder("Item0");
        StringBuilder ticks = new StringBuilder("0");
        // Builds 60 items, Item0 to Item59, with ticks "0,0,…" where only index 50 is 1.
        for (int n = 1; n < 60; n++) {
            text.append("◊Item").append(n);
            ticks.append(n == 50 ? ",1" : ",0");
        }
        String c = trashed("Bob", "●Item0", 1);
        db.addChecklist(new CheckLIstbeen(Integer.parseInt(c), text.toString(), ticks.toString()));
        Activity trash = start(Trash_List.class, null);
        clickRow(trash, "●Item0");
        ActivityController<Trash_checkedlist> list = Robolectric.buildActivity(Trash_checkedlist.class,
                shadowOf(trash).getNextStartedActivity()).setup().visible();
        RecyclerView items = list.get().findViewById(R.id.usersList1);
        // A 600 px high list binds only a few rows; scrolling to 55 brings rows near the end,
        // including 50 and 51, on screen.
        screen(items);
        items.scrollToPosition(55);
        screen(items);

        // recreate() rebuilds the activity as a rotation does; holders for rows 50 and 51 exist
        // afterwards only if the scroll position survives.
        list.recreate();
        items = list.get().findViewById(R.id.usersList1);
        screen(items);
        assertTrue(((CheckBox) items.findViewHolderForAdapterPosition(50).itemView.findViewById(R.id.checkBox)).isChecked());
        assertFalse(((CheckBox) items.findViewHolderForAdapterPosition(51).itemView.findViewById(R.id.checkBox)).isChecked());
    }

    /** Trash rows bind with a short number or a secret note, and the secret text stays out of the log. */
    @Test
    public void trashListShowsShortNumbersAndKeepsSecretTextOut() {
        // Each row is a name, number and text: an empty name with a two-digit number, the name
        // "Unknown", and a secret note whose text must not reach the log.
        String[][] rows = {{"", "12", "no name"}, {"Unknown", "7", "unknown caller"}, {"Sam", "555", "hidden words"}};
        for (String[] r : rows) {
            db.addUser(new User(r[0], r[1], "0", "IN", "10:00", 0, "date", r[2], 0));
            ArrayList<User> all = db.getAllUsers();
            int id = Integer.parseInt(all.get(all.size() - 1).getId());
            db.updateISTRASH(id, 1);
            // The sixth argument is 2 only for the third row, marking it secret.
            db.addTrash(new trash_been(id, r[0], r[1], "10:00", 0, r[0].equals("Sam") ? 2 : 0, 0, "date", r[2]));
        }
        Activity trash = start(Trash_List.class, null);
        // Long-pressing the secret row binds and selects it, the path whose logging is checked
        // below.
        longClickRow(trash, "hidden words");

        // With no name, the icon shows the whole short number "12"; the "Unknown" row shows "?".
        assertEquals("12", ((TextView) row(trash, "no name").findViewById(R.id.icon_entry)).getText().toString());
        assertEquals("?", ((TextView) row(trash, "unknown caller").findViewById(R.id.icon_entry)).getText().toString());
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // The failure message names the tag and message that contain the secret text.
            assertFalse(item.tag + ": " + item.msg, String.valueOf(item.msg).contains("hidden words"));
        }
    }

    @Test
    public void autoCleanOnStartDropsTrashOlderThanTwentyDays() {
        start(MainActivity.class, null);
        Activity backup = start(BackupSubmenu.class, null);
        CheckBox clean = backup.findViewById(R.id.toggleButton);
        // Clicked only when off, since a click on a checked toggle would turn auto-clean off.
        if (!clean.isChecked()) clean.performClick();
        trashed("Old", "old trash", 0);
        trashed("New", "new trash", 0);
        // SQLite's datetime('now', modifier) dates old trash 21 days back and new trash 1 day
        // back, either side of the 20-day limit.
        db.getWritableDatabase().execSQL("UPDATE Trash_Table SET date = datetime('now', ?) WHERE description = ?",
                new Object[]{"-21 day", "old trash"});
        db.getWritableDatabase().execSQL("UPDATE Trash_Table SET date = datetime('now', ?) WHERE description = ?",
                new Object[]{"-1 day", "new trash"});

        // The clean-up runs on this MainActivity start.
        start(MainActivity.class, null);

        // A new DBHandler reads what the start-up left.
        ArrayList<trash_been> left = new DBHandler(app).TRASH_SortbyDate();
        assertEquals(1, left.size());
        assertEquals("new trash", left.get(0).getDescription());
    }

    // ---- helpers ----

    private String note(String name, String text, int islist) {
        // The number is "555" followed by the name, so rows differ; type "IN" and time "10:00" are
        // fixed.
        db.addUser(new User(name, "555" + name, "0", "IN", "10:00", islist, "date", text, 0));
        ArrayList<User> all = db.getAllUsers();
        // The last row returned by getAllUsers is taken as the one just added; its id comes back
        // as a string.
        return all.get(all.size() - 1).getId();
    }

    private String trashed(String name, String text, int islist) {
        String id = note(name, text, islist);
        // Trashing takes two writes: the note's trash flag and a trash-table row with the same id,
        // name, number, islist and text.
        db.updateISTRASH(Integer.parseInt(id), 1);
        db.addTrash(new trash_been(Integer.parseInt(id), name, "555" + name, "10:00", islist, 0, 0, "date", text));
        return id;
    }

    private static ArrayList<String> list(String... ids) {
        ArrayList<String> l = new ArrayList<>();
        // Collects the given ids in order into the list MultiSelect takes.
        for (String id : ids) l.add(id);
        return l;
    }

    private static <T extends Activity> T start(Class<T> cls, Intent intent) {
        // A null intent gives the activity a default launch intent.
        T a = Robolectric.buildActivity(cls, intent).setup().visible().get();
        idle();
        return a;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void yes() {
        idle();
        // The looper runs first so the confirmation dialog exists, and again after the click so
        // its positive-button work completes.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
    }

    /** A phone-sized list, a few rows high. */
    private static void screen(RecyclerView rv) {
        // Exactly 1080 by 600 px, so only rows in that window get holders.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 600);
    }

    private static void layout(RecyclerView rv) {
        // Exactly 1080 by 4000 px, tall enough for every row of these short lists to be bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 4000);
    }

    /** The clickable part of the list row that shows the given text. */
    private static View row(Activity a, String text) {
        // usersList is the list id of both MainActivity and Trash_List; rows are matched on their
        // desc text, and null comes back when none matches.
        RecyclerView rv = a.findViewById(R.id.usersList);
        layout(rv);
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            View item = rv.findViewHolderForAdapterPosition(i).itemView;
            if (text.equals(((TextView) item.findViewById(R.id.desc)).getText().toString())) {
                return item.findViewById(R.id.relativ_Click);
            }
        }
        return null;
    }

    private static boolean rowShown(Activity a, String text) {
        return row(a, text) != null;
    }

    private static void longClickRow(Activity a, String text) {
        // A missing row makes this throw NullPointerException instead of silently clicking
        // nothing.
        row(a, text).performLongClick();
        idle();
    }

    private static void clickRow(Activity a, String text) {
        row(a, text).performClick();
        idle();
    }
}
