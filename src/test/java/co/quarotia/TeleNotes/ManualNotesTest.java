package co.quarotia.TeleNotes;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.StrikethroughSpan;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J2-J5: manual notes and checklists, made and edited through the screens. */
@RunWith(RobolectricTestRunner.class)
public class ManualNotesTest {

    /**
     * Shares the application with the screens, and each test is expected to start with no notes,
     * as the getUsersCount checks of 0 show.
     */
    private final DBHandler db = new DBHandler(RuntimeEnvironment.getApplication());

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Activity open(Intent intent) throws Exception {
        // Loads the class named in the intent, so one helper opens any screen.
        Class<? extends Activity> c = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        Activity a = Robolectric.buildActivity(c, intent).setup().visible().get();
        idle();
        return a;
    }

    /** The screen the given one started last. */
    private static Activity follow(Activity from) throws Exception {
        Intent next = shadowOf(from).getNextStartedActivity();
        // Fails with the source activity named instead of a null pointer further on.
        assertNotNull("nothing started from " + from, next);
        return open(next);
    }

    private static RecyclerView.ViewHolder row(Activity a, int listId, int pos) {
        RecyclerView rv = (RecyclerView) a.findViewById(listId);
        // Rows are bound only after an exact measure and layout, and a position that does not fit
        // in 1080 by 1920 returns null until the list scrolls to it.
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 1920);
        return rv.findViewHolderForAdapterPosition(pos);
    }

    private static String rowTitle(Activity a, int pos) {
        return ((TextView) row(a, R.id.usersList, pos).itemView.findViewById(R.id.title)).getText().toString();
    }

    /**
     * Scans titles in list order and returns the first match. An absent title fails the test.
     */
    private static int find(Activity a, String title) {
        int n = ((RecyclerView) a.findViewById(R.id.usersList)).getAdapter().getItemCount();
        for (int i = 0; i < n; i++) if (rowTitle(a, i).equals(title)) return i;
        throw new AssertionError(title + " not listed");
    }

    private static void tapRow(Activity a, int pos) {
        row(a, R.id.usersList, pos).itemView.findViewById(R.id.relativ_Click).performClick();
        idle();
    }

    /**
     * Only sets the text, with no idle. The following click helper idles after clicking.
     */
    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static void click(View root, int id) {
        root.findViewById(id).performClick();
        idle();
    }

    /** J2 from the home screen's add button; J4's checklist made through NewMannual. */
    private Activity newMannual() throws Exception {
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // The home screen's fab is expected to start NewMannual.
        click(main.getWindow().getDecorView(), R.id.fab);
        Activity nm = follow(main);
        assertTrue(nm instanceof NewMannual);
        return nm;
    }

    @Test
    public void addManualNote() throws Exception {
        Activity nm = newMannual();
        View v = nm.getWindow().getDecorView();
        type(v, R.id.edtitle, "Shop");
        // Saving with only a title is refused: no row is written and edNotes carries an error.
        click(v, R.id.btnSave);
        assertEquals("empty text refused", 0, db.getUsersCount());
        assertNotNull(((EditText) v.findViewById(R.id.edNotes)).getError());

        type(v, R.id.edNotes, "milk");
        click(v, R.id.btnSave);
        // A successful save starts MainActivity, where the new note is the first row.
        Activity main = follow(nm);
        assertTrue(main instanceof MainActivity);
        assertEquals("Shop", rowTitle(main, 0));
        ArrayList<User> manual = db.SelectMaNUALnotes();
        assertEquals(1, manual.size());
        assertEquals("milk", manual.get(0).getDescription());
        // A plain note is stored with ISLISt 0, while a checklist note gets 1.
        assertEquals(0, manual.get(0).getISLISt());
        Activity list = open(new Intent(main, Manual_note_List.class));
        assertEquals("Shop", rowTitle(list, 0));
    }

    /** Builds a checklist "Shop" with items milk, eggs and bread; returns the ChecklistFul screen. */
    private Activity makeChecklist() throws Exception {
        Activity nm = newMannual();
        click(nm.getWindow().getDecorView(), R.id.btnChecklist);
        Dialog d = ShadowDialog.getLatestDialog();
        View v = d.getWindow().getDecorView();
        // editText3 is reused for every item: btnNext takes the typed text as an item, and an
        // empty field gets an error. btnOK later also takes the pending "bread", so the list holds
        // three items.
        click(v, R.id.btnNext);
        assertNotNull("an empty item is refused", ((EditText) v.findViewById(R.id.editText3)).getError());
        type(v, R.id.editText3, "milk");
        click(v, R.id.btnNext);
        type(v, R.id.editText3, "eggs");
        click(v, R.id.btnNext);
        type(v, R.id.editText3, "bread");
        click(v, R.id.btnOK);
        // Without a title btnOK is refused and nothing is stored. With a title it saves and starts
        // ChecklistFul.
        assertNotNull("an empty title is refused", ((EditText) v.findViewById(R.id.editText4)).getError());
        assertEquals(0, db.getUsersCount());
        type(v, R.id.editText4, "Shop");
        click(v, R.id.btnOK);
        Activity full = follow(nm);
        assertTrue(full instanceof ChecklistFul);
        return full;
    }

    @Test
    public void createChecklist() throws Exception {
        Activity full = makeChecklist();
        ((CheckBox) row(full, R.id.usersList1, 1).itemView.findViewById(R.id.checkBox)).performClick();
        // a rebind of the ticked row keeps it struck through
        ((RecyclerView) full.findViewById(R.id.usersList1)).getAdapter().notifyDataSetChanged();
        CharSequence ticked = ((TextView) row(full, R.id.usersList1, 1).itemView.findViewById(R.id.desc)).getText();
        assertTrue(ticked instanceof Spanned && ((Spanned) ticked).getSpans(0, ticked.length(), StrikethroughSpan.class).length == 1);
        // Back from ChecklistFul writes the ticks and returns to the home screen.
        full.onBackPressed();
        idle();
        Activity main = follow(full);
        assertTrue(main instanceof MainActivity);
        assertEquals("Shop", rowTitle(main, 0));
        User note = db.SelectMaNUALnotes().get(0);
        assertEquals(1, note.getISLISt());
        assertEquals("\u25cfmilk\u25cfeggs\u25cfbread", note.getDescription());
        int id = Integer.parseInt(note.getId());
        assertEquals("milk\u25caeggs\u25cabread", db.geChecklistText(id));
        assertEquals("0,1,0", db.geCheckPosi(id));
    }

    @Test
    public void editNoteFromEachList() throws Exception {
        Activity nm = newMannual();
        type(nm.getWindow().getDecorView(), R.id.edtitle, "Shop");
        type(nm.getWindow().getDecorView(), R.id.edNotes, "milk");
        click(nm.getWindow().getDecorView(), R.id.btnSave);
        int shop = Integer.parseInt(db.SelectMaNUALnotes().get(0).getId());
        // Font and reminder are set outside the edit screen, so the final check shows that saving
        // through EditNotes leaves them as they were.
        db.updateDefaltFont(shop, 2); // font Large
        db.updateAlaram(shop, 1); // a reminder is set
        db.addUser(new User("Ann", "555", "30", "INCOMING", "1:00 PM", "x", "call", 0));
        // Each entry gives the list activity, the title to tap and the new text. Shop is edited
        // twice, once from MainActivity and once from Manual_note_List, so its final text is "milk
        // 3".
        String[][] lists = {{"MainActivity", "Shop", "milk 2"}, {"Manual_note_List", "Shop", "milk 3"}, {"Telenotes_list", "Ann", "call 2"}};
        for (String[] l : lists) {
            Activity list = open(new Intent(RuntimeEnvironment.getApplication(), Class.forName("co.quarotia.TeleNotes." + l[0])));
            tapRow(list, find(list, l[1]));
            Activity edit = follow(list);
            assertTrue(edit instanceof EditNotes);
            View v = edit.getWindow().getDecorView();
            // An empty text is refused and EditNotes stays open with an error on EDdetails.
            type(v, R.id.EDdetails, "");
            click(v, R.id.buttonDone);
            assertNotNull("empty text refused", ((EditText) v.findViewById(R.id.EDdetails)).getError());
            type(v, R.id.EDdetails, l[2]);
            click(v, R.id.buttonDone);
            Activity back = follow(edit);
            // EditNotes goes back to the list it was opened from, and that list shows the new
            // text.
            assertEquals(list.getClass(), back.getClass());
            RecyclerView.ViewHolder h = row(back, R.id.usersList, find(back, l[1]));
            assertEquals(l[2], ((TextView) h.itemView.findViewById(R.id.desc)).getText().toString());
        }
        User edited = db.SelectMaNUALnotes().get(0);
        assertEquals("milk 3|font 2|reminder 1", edited.getDescription() + "|font " + edited.getDefaultfont() + "|reminder " + edited.getISAlaram());
        assertEquals("call 2", db.SelectTELENotes().get(0).getDescription());
    }

    @Test
    public void editChecklist() throws Exception {
        Activity full = makeChecklist();
        ((CheckBox) row(full, R.id.usersList1, 1).itemView.findViewById(R.id.checkBox)).performClick();
        // Saves "0,1,0", so New_Full_Checklist opens with eggs already ticked.
        full.onBackPressed();
        idle();
        Activity main = follow(full);
        tapRow(main, 0);
        Activity edit = follow(main);
        assertTrue(edit instanceof New_Full_Checklist);
        assertTrue(((CheckBox) row(edit, R.id.usersList1, 1).itemView.findViewById(R.id.checkBox)).isChecked());
        ((CheckBox) row(edit, R.id.usersList1, 0).itemView.findViewById(R.id.checkBox)).performClick();
        // With milk and eggs ticked, btndelete's toast names the ticked items in list order.
        click(edit.getWindow().getDecorView(), R.id.btndelete);
        assertEquals("milk, eggs", ShadowToast.getTextOfLatestToast());
        click(edit.getWindow().getDecorView(), R.id.fab_add);
        View v = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(v, R.id.btnOK);
        assertNotNull("an empty item is refused", ((EditText) v.findViewById(R.id.editText3)).getError());
        type(v, R.id.editText3, "jam");
        // The added item is written at once and unticked at the end: "1,1,0,0", four items.
        click(v, R.id.btnOK);
        int id = Integer.parseInt(db.SelectMaNUALnotes().get(0).getId());
        assertEquals("milk\u25caeggs\u25cabread\u25cajam", db.geChecklistText(id));
        assertEquals("1,1,0,0", db.geCheckPosi(id));
        Activity again = follow(edit);
        assertTrue(again instanceof New_Full_Checklist);
        assertEquals(4, ((RecyclerView) again.findViewById(R.id.usersList1)).getAdapter().getItemCount());
        // Deletes the second item, eggs, after the confirm. Its entry leaves the description, the
        // joined text and the positions, so "1,1,0,0" becomes "1,0,0".
        row(again, R.id.usersList1, 1).itemView.findViewById(R.id.image_delete).performClick();
        idle();
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        again.onBackPressed();
        idle();
        main = follow(again);
        assertTrue(main instanceof MainActivity);
        assertEquals("\u25cfmilk\u25cfbread\u25cfjam", db.SelectMaNUALnotes().get(0).getDescription());
        assertEquals("milk\u25cabread\u25cajam", db.geChecklistText(id));
        assertEquals("1,0,0", db.geCheckPosi(id));
    }

    /** Ticks are stored as "n,n" by item position, items joined by a diamond; the note text keeps its bullets. */
    @Test
    public void checklistTicksRoundTrip() throws Exception {
        // A checklist note whose id is taken to be 1, matching the checklist row added next.
        db.addUser(new User("Shop", "ManualNotes", "0", "mannual", "1:00 PM", 1, "x", "\u25cfa\u25cfb", 0));
        db.addChecklist(new CheckLIstbeen(1, "a\u25cab", "1,0"));
        Activity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        tapRow(main, 0);
        Activity edit = follow(main);
        CheckBox a = (CheckBox) row(edit, R.id.usersList1, 0).itemView.findViewById(R.id.checkBox);
        CheckBox b = (CheckBox) row(edit, R.id.usersList1, 1).itemView.findViewById(R.id.checkBox);
        // "1,0" is restored as a ticked first box and an unticked second one.
        assertTrue(a.isChecked() && !b.isChecked());
        a.performClick();
        b.performClick();
        edit.onBackPressed();
        idle();
        // Flipping both boxes gives "0,1". The joined text and the bulleted description stay as
        // they were.
        assertEquals("0,1", db.geCheckPosi(1));
        assertEquals("a\u25cab", db.geChecklistText(1));
        assertEquals("\u25cfa\u25cfb", db.SortbyDate().get(0).getDescription());
    }

    /** ChecklistFul keeps a tick made before the list scrolls (rows bound later). */
    @Test
    public void checklistFulKeepsTicksAcrossScrolling() throws Exception {
        // With 100 items, the last row is bound only after scrolling. The tick made on row 0
        // before the scroll must still be saved along with the one on row 99.
        ArrayList<String> items = new ArrayList<>();
        for (int i = 0; i < 100; i++) items.add("item" + i);
        Activity full = open(new Intent(RuntimeEnvironment.getApplication(), ChecklistFul.class)
                .putStringArrayListExtra("test", items).putExtra("ID", "1").putExtra("title", "Long")
                .putExtra("joined", "x").putExtra("date", "2024/01/01 10:00:00"));
        ((CheckBox) row(full, R.id.usersList1, 0).itemView.findViewById(R.id.checkBox)).performClick();
        ((RecyclerView) full.findViewById(R.id.usersList1)).scrollToPosition(99);
        ((CheckBox) row(full, R.id.usersList1, 99).itemView.findViewById(R.id.checkBox)).performClick();
        full.onBackPressed();
        idle();
        String pos = db.geCheckPosi(1);
        // Expected: 1 for item 0, 1 for item 99 and 0 for every item in between, 100 entries in
        // all.
        assertTrue(pos, pos.startsWith("1,0,0,") && pos.endsWith(",0,1"));
        assertEquals(100, pos.split(",").length);
    }
}
