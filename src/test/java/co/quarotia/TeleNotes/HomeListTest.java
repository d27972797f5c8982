/*
 * Drives MainActivity and the screens it opens under Robolectric, checking the home list's sort
 * spinner, layout toggle, selection mode, MultiDelete and first-run shortcut and overlay, plus the
 * per-note share, copy and font menus. Notes are written straight into DBHandler with seed, then
 * an activity is built and the main looper idled. Rows are read only after the RecyclerView is
 * measured and laid out at a fixed size. Sort and layout choices are saved in the default
 * SharedPreferences under "spi" and "id", and a MainActivity built later reads them back. follow
 * builds whichever screen the previous one started, so each test chains screens in the order the
 * app opens them.
 */
package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.Spinner;
import android.widget.TextView;

import co.quarotia.TeleNotes.Globle.Globleclass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J12-J13: the home list's sort, layout, selection, MultiDelete and first run; per-note share, copy, font. */
@RunWith(RobolectricTestRunner.class)
public class HomeListTest {

    /**
     * Both use the same application context as the activities, so what is written here is what the
     * screens read, and what the screens save can be asserted here.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());
    private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * Runs the tasks posted to the main looper, so any work a click or activity start has posted
     * is done before the next assertion.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A note of our own, dated so that the by-date order is known. */
    private int seed(String name, int islist, String text, String date) {
        // islist 0 gives a plain note. shareCopyAndFont passes 1 and adds a checklist row for the
        // returned id.
        db.addUser(new User(name, "ManualNotes", "0", "mannual", "1:00 PM", islist, date, text, 0));
        // The new row's id is taken to be the row count, which holds only while rows are numbered
        // from 1 and none have been deleted.
        int id = db.getUsersCount();
        // Overwrites the date after the insert so that the by-date order follows the date
        // argument, whatever addUser stored.
        db.getWritableDatabase().execSQL("UPDATE user SET date=? WHERE id=?", new Object[]{date, id});
        return id;
    }

    private MainActivity main() {
        // setup() runs create, start and resume, and visible() attaches the window so clicks and
        // layout take effect.
        MainActivity a = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        idle();
        return a;
    }

    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class comes from the started intent's component, so one helper can follow to any
        // screen.
        Class<? extends Activity> c = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, next).setup().visible().get();
        idle();
        return a;
    }

    private static RecyclerView list(Activity a, int id) {
        RecyclerView rv = (RecyclerView) a.findViewById(id);
        // Without an exact measure and layout, RecyclerView binds no rows and
        // findViewHolderForAdapterPosition returns null. At 1080 by 1920 every row these short
        // lists hold is bound.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv;
    }

    private static List<String> titles(Activity a) {
        RecyclerView rv = list(a, R.id.usersList);
        List<String> out = new ArrayList<>();
        // Reads every adapter position, so it needs every row to fit on screen. The lists used
        // here are short enough.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++)
            out.add(((TextView) rv.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.title)).getText().toString());
        return out;
    }

    private static View rowClick(Activity a, int pos) {
        // Every click and long click on a row in these tests goes to this relativ_Click view, not
        // to the row's root view.
        return list(a, R.id.usersList).findViewHolderForAdapterPosition(pos).itemView.findViewById(R.id.relativ_Click);
    }

    /**
     * Opens the popup by clicking its anchor, then calls the latest popup's listener directly with
     * the chosen item, because Robolectric puts no menu item views on screen to click.
     */
    private static void pickMenu(Activity a, int anchor, int item) {
        a.findViewById(anchor).performClick();
        idle();
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(item));
        idle();
    }

    @Test
    public void firstRunShortcutAndOverlay() throws Exception {
        // A fresh install with no saved preferences, where the first MainActivity is expected to
        // broadcast a launcher shortcut and show the overlay.
        MainActivity a = main();
        Intent shortcut = null;
        // Keeps the last INSTALL_SHORTCUT broadcast. If none was sent, shortcut stays null and the
        // next line fails.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            if ("com.android.launcher.action.INSTALL_SHORTCUT".equals(i.getAction())) shortcut = i;
        Intent target = shortcut.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT);
        assertEquals(SPALSH.class.getName(), target.getComponent().getClassName());
        assertEquals(View.VISIBLE, a.findViewById(R.id.relativoverlay).getVisibility());
        // Tapping imcircle shows the toast and starts MainActivity again. That new instance is
        // expected to keep the overlay hidden.
        a.findViewById(R.id.imcircle).performClick();
        idle();
        assertEquals(Globleclass.TOASGENERAL, ShadowToast.getTextOfLatestToast());
        MainActivity again = (MainActivity) follow(a);
        assertEquals(View.GONE, again.findViewById(R.id.relativoverlay).getVisibility());
    }

    @Test
    public void sortLayoutSelectionAndMultiDelete() throws Exception {
        seed("beta", 0, "b", "2024-01-02 10:00:00");
        seed("Alpha", 0, "a", "2024-01-01 10:00:00");
        seed("gamma", 0, "g", "2024-01-03 10:00:00");
        MainActivity a = main();
        // The default order puts the newest seeded date first, so gamma, then beta, then Alpha.
        assertEquals(List.of("gamma", "beta", "Alpha"), titles(a));

        Spinner sp = (Spinner) a.findViewById(R.id.spSort);
        // A touch reaches the spinner before the selection changes. The assertions that follow
        // expect the choice both applied and saved.
        sp.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        sp.setSelection(1);
        idle();
        // Position 1 is A to Z, with upper-case Alpha first, and it is saved as "spi" = 1.
        assertEquals(List.of("Alpha", "beta", "gamma"), titles(a));
        assertEquals(1, prefs.getInt("spi", 0));

        // Each tap on imlayview steps the layout: here first to a 3-column grid, then to a
        // 2-column grid saved as "id" = 2, and later to a plain list saved as "id" = 0.
        a.findViewById(R.id.imlayview).performClick();
        assertEquals(3, ((GridLayoutManager) list(a, R.id.usersList).getLayoutManager()).getSpanCount());
        a.findViewById(R.id.imlayview).performClick();
        assertEquals(2, ((GridLayoutManager) list(a, R.id.usersList).getLayoutManager()).getSpanCount());
        assertEquals(2, prefs.getInt("id", 0));
        // A second MainActivity built from the saved preferences must restore the A to Z order and
        // the 2-column grid.
        MainActivity b = main();
        assertEquals("kept sort", List.of("Alpha", "beta", "gamma"), titles(b));
        assertEquals("kept layout", 2, ((GridLayoutManager) list(b, R.id.usersList).getLayoutManager()).getSpanCount());
        b.findViewById(R.id.imlayview).performClick();
        assertFalse(list(b, R.id.usersList).getLayoutManager() instanceof GridLayoutManager);
        assertEquals(0, prefs.getInt("id", 1));

        // A long click starts selection mode, which shows toolbar1 and liner2. Clicking another
        // row adds it, and liner3 then shows. Back leaves selection mode and brings back the
        // normal toolbar.
        rowClick(b, 0).performLongClick();
        idle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.toolbar1).getVisibility());
        assertEquals(View.VISIBLE, b.findViewById(R.id.liner2).getVisibility());
        rowClick(b, 1).performClick();
        idle();
        assertEquals(View.VISIBLE, b.findViewById(R.id.liner3).getVisibility());
        b.onBackPressed();
        assertEquals(View.VISIBLE, b.findViewById(R.id.toolbar).getVisibility());

        // Item one of the imlayview_menu popup starts MultiDelete.
        pickMenu(b, R.id.imlayview_menu, R.id.one);
        Activity md = follow(b);
        assertTrue(md instanceof MultiDelete);
        // MultiDelete's first row is gamma, the newest note, so it does not follow the saved A to
        // Z sort.
        RecyclerView rv = list(md, R.id.usersList);
        ((CheckBox) rv.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.checkBox)).performClick();
        md.findViewById(R.id.btnDelete).performClick();
        idle();
        // Nothing is moved to the trash until the confirm dialog's positive button is pressed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("gamma", db.SelectTrash().get(0).getName());
        // After the delete, MultiDelete starts the home screen, which lists only the two notes
        // left, still in A to Z order.
        assertEquals(List.of("Alpha", "beta"), titles(follow(md)));
    }

    @Test
    public void shareCopyAndFont() throws Exception {
        int id = seed("Shop", 1, "\u25cfmilk\u25cfeggs", "2024-01-01 10:00:00");
        db.addChecklist(new CheckLIstbeen(id, "milk\u25caeggs", "1,0"));
        MainActivity a = main();

        // The long click selects the row, so the im_menu2 items act on this note.
        rowClick(a, 0).performLongClick();
        pickMenu(a, R.id.im_menu2, R.id.share);
        Intent chooser = shadowOf(a).getNextStartedActivity();
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("Shop\n\u2714milk \n\u2751eggs\n"));

        rowClick(a, 0).performLongClick();
        pickMenu(a, R.id.im_menu2, R.id.font);
        Dialog d = ShadowDialog.getLatestDialog();
        // radioButton3 stores font 2. On the next MainActivity that note's text is 22sp, which is
        // the pixel size divided by scaledDensity.
        d.findViewById(R.id.radioButton3).performClick();
        d.findViewById(R.id.btnok1).performClick();
        assertEquals(2, db.get_Defaultfont(String.valueOf(id)));
        a = (MainActivity) follow(a);
        assertEquals(22f, ((TextView) rowClick(a, 0).findViewById(R.id.desc)).getTextSize() / a.getResources().getDisplayMetrics().scaledDensity, 0.01);

        rowClick(a, 0).performLongClick();
        pickMenu(a, R.id.im_menu2, R.id.copy);
        // The copy dialog prefills "Copy Of " plus the title. Submitting adds a new note, newest
        // by date, that carries the font value, the checklist text and the tick positions.
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("Copy Of Shop", ((EditText) v.findViewById(R.id.edpass)).getText().toString());
        v.findViewById(R.id.btnsubmit).performClick();
        idle();
        User copy = db.SortbyDate().get(0);
        assertEquals("Copy Of Shop", copy.getName());
        assertEquals(2, copy.getDefaultfont());
        assertEquals("milk\u25caeggs", db.geChecklistText(Integer.parseInt(copy.getId())));
        assertEquals("1,0", db.geCheckPosi(Integer.parseInt(copy.getId())));
        assertEquals(List.of("Copy Of Shop", "Shop"), titles(follow(a)));

        prefs.edit().putInt("id", 2).commit(); // the 2-column grid
        a = main();
        rowClick(a, 0).performLongClick();
        idle();
        rowClick(a, 1).performClick();
        // With two rows selected in the 2-column grid, item one of im_menu3 opens the font dialog.
        // radioButton then stores 1 on both notes.
        pickMenu(a, R.id.im_menu3, R.id.one);
        d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.radioButton).performClick();
        d.findViewById(R.id.btnok1).performClick();
        assertEquals("font of both notes", "1|1", db.get_Defaultfont(String.valueOf(id)) + "|" + db.get_Defaultfont(copy.getId()));
    }

    /** Short numbers (no name, or "Unknown") bind, here and on the old home screen; a selection toggled down to one acts on the note still selected. */
    @Test
    public void shortNumbersAndSelectionDownToOne() {
        int unknown = seed("Unknown", 0, "u", "2024-01-03 10:00:00");
        int noName = seed("", 0, "n", "2024-01-02 10:00:00");
        seed("gamma", 0, "g", "2024-01-01 10:00:00");
        // Gives the "Unknown" note and the nameless note the number "12". Both are then expected
        // to show that number as their title and in icon_entry, on this home screen and on
        // OldMainActivity's.
        db.getWritableDatabase().execSQL("UPDATE user SET no=? WHERE id IN (?, ?)", new Object[]{"12", unknown, noName});
        MainActivity a = main();
        assertEquals(List.of("12", "12", "gamma"), titles(a));
        assertEquals("12", ((TextView) rowClick(a, 1).findViewById(R.id.icon_entry)).getText().toString());
        RecyclerView old = list(Robolectric.buildActivity(OldMainActivity.class).setup().visible().get(), R.id.usersList);
        assertEquals("12", ((TextView) old.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.icon_entry)).getText().toString());

        rowClick(a, 0).performLongClick();
        idle();
        rowClick(a, 1).performClick();
        idle();
        rowClick(a, 1).performClick(); // deselected again: only the first note stays selected
        idle();
        // imdelete followed by the dialog's positive button trashes the selection, and only the
        // "Unknown" note is still selected at that point.
        a.findViewById(R.id.imdelete).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals("trashed: the selected note only", "1|0", db.getUsertrash(unknown) + "|" + db.getUsertrash(noName));
    }

    @Test
    public void sortOrdersSkipSecretAndTrash() {
        seed("beta", 0, "b", "2024-01-03 10:00:00");
        seed("Alpha", 0, "a", "2024-01-01 10:00:00");
        seed("gamma", 0, "g", "2024-01-02 10:00:00");
        // The trashed and secret notes carry the two newest dates, so they would head the by-date
        // list if the queries did not skip them.
        db.updateISTRASH(seed("trashed", 0, "t", "2024-01-04 10:00:00"), 1);
        db.updateSecretNote(seed("secret", 0, "s", "2024-01-05 10:00:00"), 2);
        List<String> az = new ArrayList<>(), za = new ArrayList<>(), date = new ArrayList<>();
        for (User u : db.getAtoZUser()) az.add(u.getName());
        for (User u : db.getZtoA()) za.add(u.getName());
        for (User u : db.SortbyDate()) date.add(u.getName());
        assertEquals(List.of("Alpha", "beta", "gamma"), az);
        assertEquals(List.of("gamma", "beta", "Alpha"), za);
        // Newest first among the three live notes: beta, then gamma, then Alpha.
        assertEquals(List.of("beta", "gamma", "Alpha"), date);
    }
}
