/*
 * Checks the secret-note flows under Robolectric: hiding notes from the home screen, the password
 * dialogs that guard each step, the master password screen reached from Settings, and the two
 * secret lists with their unlock and trash actions. Each test seeds notes through DBHandler and
 * drives the screens by clicks. It then checks the outcome through DBHandler queries, the password
 * kept by UserSessionManager and the activities the screens start. Which dialog appears depends on
 * whether a master password is stored: Alert_Password asks for a new one, Alert_Enter for the
 * existing one. After each click the helpers idle the main looper, and they lay out the
 * RecyclerView by hand because rows are found by their title text.
 */
package co.quarotia.TeleNotes;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import co.quarotia.TeleNotes.Globle.Globleclass;
import co.quarotia.TeleNotes.Globle.UserSessionManager;
import co.quarotia.TeleNotes.Widget.WIDGET_PRO;

@RunWith(RobolectricTestRunner.class)
public class SecretNotesTest {

    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * The tests take this database to start empty, so notes get ids 1, 2, 3 in the order added,
     * which updateSecretNote and the ID extras rely on.
     */
    private final DBHandler db = new DBHandler(app);

    /** Making a note secret, first time: Main → select → menu "secret" → Alert_Password → note hidden, widget secret. */
    @Test
    public void makeSecretFromMainSetsPasswordAndHidesNote() {
        addNote("Alice", "111", "first");
        addNote("Bob", "222", "second");
        // Widget 7 is bound to WIDGET_PRO and stored against note id "1" (Alice), so its view can
        // be checked once that note turns secret.
        shadowOf(AppWidgetManager.getInstance(app)).bindAppWidgetId(7, new ComponentName(app, WIDGET_PRO.class));
        Globleclass.SAVEWIDGET_UID_ID(app, "1", 7);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();

        Dialog d = secretFromMenu(main, "Alice");
        assertTrue(d instanceof Alert_Password);
        // With no password stored yet, making a note secret asks for a new one; the same text
        // entered twice is accepted.
        submitNewPassword(d, "secret1", "secret1");

        assertEquals("secret1", storedPassword());
        assertEquals("[Alice]", names(db.SelectSecret()));
        assertFreshHome(main);
        // A fresh home screen lists only Bob, because secret notes are left out.
        MainActivity again = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        assertEquals("[Bob]", titles(again));
        View widget = shadowOf(AppWidgetManager.getInstance(app)).getViewFor(7);
        // The widget showing Alice now shows its secret layout.
        assertEquals(View.VISIBLE, widget.findViewById(R.id.linsecret).getVisibility());
    }

    /** Alert_Password refuses fewer than six characters and an unmatched confirmation. */
    @Test
    public void newPasswordNeedsSixCharactersAndConfirmation() {
        addNote("Alice", "111", "first");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Dialog d = secretFromMenu(main, "Alice");

        // Five characters: refused, with the error on the first field.
        submitNewPassword(d, "abc12", "abc12");
        assertNotNull(((EditText) d.findViewById(R.id.edpass)).getError());
        // Long enough, but the confirmation differs: the error is on the confirmation field.
        submitNewPassword(d, "secret1", "secret2");
        assertNotNull(((EditText) d.findViewById(R.id.edConpass)).getError());

        // Neither attempt closed the dialog, stored a password or hid a note.
        assertTrue(d.isShowing());
        assertNull(storedPassword());
        assertTrue(db.SelectSecret().isEmpty());
    }

    /** Making notes secret with the password set in Settings while the home screen is open: one note or several → Alert_Enter; a wrong password changes nothing. */
    @Test
    public void makeSecretAsksPasswordSetInSettings() {
        addNote("Alice", "111", "first");
        addNote("Bob", "222", "second");
        addNote("Carol", "333", "third");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Opened before any password exists, so the test shows the dialog is chosen from the
        // password stored at click time, not at screen creation.
        MainActivity other = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // The password is set through Settings while both home screens stay open.
        MasterPassword mp = masterPasswordFromSettings();
        ((EditText) mp.findViewById(R.id.ednewpass)).setText("secret1");
        ((EditText) mp.findViewById(R.id.edCinfmNew)).setText("secret1");
        mp.findViewById(R.id.btnSub).performClick();

        assertTrue(secretFromMenu(other, "Bob") instanceof Alert_Enter);
        Dialog d = secretFromBar(main, "Alice", "Carol");
        assertTrue(d instanceof Alert_Enter);

        // A wrong password shows an error and hides nothing; the dialog stays open for the retry
        // with the right one.
        enterPassword(d, "wrong!!");
        assertNotNull(((EditText) d.findViewById(R.id.edpass)).getError());
        assertTrue(db.SelectSecret().isEmpty());

        enterPassword(d, "secret1");
        // Sorted because the query's order is not checked; SortbyDate lists only the note left
        // visible.
        assertEquals("[Alice, Carol]", sorted(names(db.SelectSecret())));
        assertEquals("[Bob]", names(db.SortbyDate()));
        assertFreshHome(main);
    }

    /** The home screen starts again in a fresh task, so Back can't show the list from before. */
    private static void assertFreshHome(Activity from) {
        // getNextStartedActivity takes a start off the shadow's record, so each start is seen
        // once.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // Bit test: the flag must be set, whatever other flags come with it.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    /** Secret list: drawer "secret notes" → toast without a password; with one → Alert_Enter → list → open a note. */
    @Test
    public void drawerOpensSecretListBehindPassword() {
        addNote("Alice", "111", "first");
        addNote("Bob", "222", "second");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // With no secret note and no password, the drawer entry only shows a toast.
        drawer(main, R.id.nav_secret_notes);
        assertEquals("You have not make any Secret Note !", ShadowToast.getTextOfLatestToast());

        // Password and one secret note are set directly; the same entry then asks for the
        // password.
        new UserSessionManager(app).MASTERPASS("secret1");
        db.updateSecretNote(1, 2);
        drawer(main, R.id.nav_secret_notes);
        Dialog d = ShadowDialog.getLatestDialog();
        enterPassword(d, "secret1");
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(New_SecretNote_List.class.getName(), next.getComponent().getClassName());

        New_SecretNote_List list = Robolectric.buildActivity(New_SecretNote_List.class, next).setup().visible().get();
        assertEquals("[Alice]", titles(list));
        row(list, "Alice").performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        assertEquals(EditNotes.class.getName(), open.getComponent().getClassName());
        // The list tells EditNotes where it was opened from and which note to show.
        assertEquals("Secret_note_list", open.getStringExtra("From"));
        assertEquals("1", open.getStringExtra("ID"));
    }

    /** Unlock one (menu) and several (im_unlocked) back to the normal list. */
    @Test
    public void unlockFromSecretListRestoresNotes() {
        threeSecretNotes();

        New_SecretNote_List list = secretList();
        // A long click selects Bob; in this list the menu's secret item unlocks the selection once
        // the password is entered.
        row(list, "Bob").performLongClick();
        list.findViewById(R.id.im_menu2).performClick();
        idle();
        menuClick(R.id.secret);
        enterPassword(ShadowDialog.getLatestDialog(), "secret1");
        assertEquals("[Bob]", names(db.SortbyDate()));

        list = secretList();
        row(list, "Alice").performLongClick();
        // A plain click adds Carol to the selection started by the long click on Alice.
        row(list, "Carol").performClick();
        list.findViewById(R.id.im_unlocked).performClick();
        idle();
        enterPassword(ShadowDialog.getLatestDialog(), "secret1");
        assertTrue(db.SelectSecret().isEmpty());
        assertEquals("[Alice, Bob, Carol]", titlesSorted(Robolectric.buildActivity(MainActivity.class).setup().visible().get()));
    }

    /** Trash from the secret list → Alert_Enter(To_Delete) → the older SecretNote_List lists the rest. */
    @Test
    public void trashSecretNoteLeadsToOlderSecretList() {
        new UserSessionManager(app).MASTERPASS("secret1");
        addNote("Alice", "111", "first");
        addNote("Bob", "222", "second");
        db.updateSecretNote(1, 2);
        db.updateSecretNote(2, 2);

        New_SecretNote_List list = secretList();
        row(list, "Alice").performLongClick();
        row(list, "Bob").performClick();
        row(list, "Bob").performClick(); // deselected again: delete acts on Alice
        list.findViewById(R.id.imdelete).performClick();
        idle();
        // Delete here asks for a confirmation, then the password, then another confirmation.
        clickYes();
        enterPassword(ShadowDialog.getLatestDialog(), "secret1");
        clickYes();

        // Alice is in the trash and keeps her secret mark 2 there; the list then starts the older
        // SecretNote_List, which shows Bob as the only secret note left.
        assertEquals(1, db.getUsertrash(1));
        assertEquals("Alice", db.TRASH_SortbyDate().get(0).getName());
        assertEquals(2, db.TRASH_SortbyDate().get(0).getIssecret());
        Intent next = shadowOf(list).getNextStartedActivity();
        assertEquals(SecretNote_List.class.getName(), next.getComponent().getClassName());
        SecretNote_List older = Robolectric.buildActivity(SecretNote_List.class, next).setup().visible().get();
        assertEquals("[Bob]", titles(older));
    }

    /** On SecretNote_List, the single delete takes the note still selected; several go to the trash at once. */
    @Test
    public void olderSecretListTrashesTheSelectedNotes() {
        threeSecretNotes();

        // The older list, opened directly, with all three notes secret.
        SecretNote_List older = Robolectric.buildActivity(SecretNote_List.class).setup().visible().get();
        row(older, "Alice").performLongClick();
        row(older, "Bob").performClick();
        row(older, "Bob").performClick(); // deselected again: delete acts on Alice
        older.findViewById(R.id.imdelete).performClick();
        idle();
        // Here the password comes first and a single confirmation after it.
        enterPassword(ShadowDialog.getLatestDialog(), "secret1");
        clickYes();
        assertEquals(1, db.getUsertrash(1));
        assertEquals(0, db.getUsertrash(2));
        // The same list is started once after the delete.
        assertEquals(1, startsOf(older, SecretNote_List.class));

        older = Robolectric.buildActivity(SecretNote_List.class).setup().visible().get();
        row(older, "Bob").performLongClick();
        row(older, "Carol").performClick();
        // imdmulDelete trashes Bob and Carol together after the password alone.
        older.findViewById(R.id.imdmulDelete).performClick();
        idle();
        enterPassword(ShadowDialog.getLatestDialog(), "secret1");
        assertTrue(db.SelectSecret().isEmpty());
        ArrayList<String> trashed = new ArrayList<>();
        for (trash_been t : db.TRASH_SortbyDate()) trashed.add(t.getName());
        // Names read from the trash, sorted because the query order is not checked.
        assertEquals("[Alice, Bob, Carol]", sorted(trashed.toString()));
        assertEquals(1, startsOf(older, SecretNote_List.class));
    }

    /** Making several notes secret, first time (im_secret) → Alert_Password → both hidden, the home screen starts once. */
    @Test
    public void makeSeveralSecretSetsPasswordAndStartsHomeOnce() {
        addNote("Alice", "111", "first");
        addNote("Bob", "222", "second");
        addNote("Carol", "333", "third");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        Dialog d = secretFromBar(main, "Alice", "Carol");
        assertTrue(d instanceof Alert_Password);
        submitNewPassword(d, "secret1", "secret1");

        assertEquals("secret1", storedPassword());
        assertEquals("[Alice, Carol]", sorted(names(db.SelectSecret())));
        // Both notes are hidden but the home screen is started only once.
        assertEquals(1, startsOf(main, MainActivity.class));
    }

    /** How many times the screen was started since the last look. */
    private static int startsOf(Activity from, Class<?> screen) {
        // Takes every recorded start off the shadow and counts those of the given screen; later
        // calls count only newer starts. E.g. starts of MainActivity then EditNotes give 1 for
        // MainActivity.
        int n = 0;
        for (Intent i; (i = shadowOf(from).getNextStartedActivity()) != null; ) {
            if (i.getComponent().getClassName().equals(screen.getName())) n++;
        }
        return n;
    }

    /** Settings → master password: set it, then change it only with the right old one. */
    @Test
    public void settingsSetsAndChangesMasterPassword() {
        MasterPassword mp = masterPasswordFromSettings();
        ((EditText) mp.findViewById(R.id.ednewpass)).setText("secret1");
        ((EditText) mp.findViewById(R.id.edCinfmNew)).setText("secret1");
        mp.findViewById(R.id.btnSub).performClick();
        assertEquals("secret1", storedPassword());
        // A first password needs no old one, and the screen finishes after saving it.
        assertTrue(mp.isFinishing());

        mp = masterPasswordFromSettings();
        EditText current = mp.findViewById(R.id.editName);
        // The stored password must not be on screen: the check fails only when editName is shown
        // and holds it.
        assertFalse("stored password on screen", current.isShown() && current.getText().toString().equals("secret1"));
        EditText old = mp.findViewById(R.id.edoldpaa);
        // A wrong old password marks that field and leaves the stored password unchanged.
        old.setText("wrong!!");
        ((EditText) mp.findViewById(R.id.ednewpass)).setText("newpass1");
        ((EditText) mp.findViewById(R.id.edCinfmNew)).setText("newpass1");
        mp.findViewById(R.id.btnSub).performClick();
        assertNotNull(old.getError());
        assertEquals("secret1", storedPassword());

        // Same new text, now with the right old password: the password changes and a toast
        // confirms it.
        old.setText("secret1");
        mp.findViewById(R.id.btnSub).performClick();
        assertEquals("newpass1", storedPassword());
        assertEquals("Master Password Updated", ShadowToast.getTextOfLatestToast());
    }

    /** Alice, Bob and Carol (ids 1 to 3), all secret, behind the master password "secret1". */
    private void threeSecretNotes() {
        // Stored before the notes, so the flows that follow ask through Alert_Enter.
        new UserSessionManager(app).MASTERPASS("secret1");
        addNote("Alice", "111", "first");
        addNote("Bob", "222", "second");
        addNote("Carol", "333", "third");
        // 2 is the value these tests use for a secret note, as the trash test reads back from
        // getIssecret.
        for (int id = 1; id <= 3; id++) db.updateSecretNote(id, 2);
    }

    private void addNote(String name, String no, String text) {
        db.addUser(new User(name, no, "0", "Mannual", "10:00 AM", 0, 0, 0, 0, 0, null, text));
    }

    private String storedPassword() {
        // Null when no master password has been stored.
        return new UserSessionManager(app).getUserDetails().get(Globleclass.MASTER_Pass);
    }

    private New_SecretNote_List secretList() {
        return Robolectric.buildActivity(New_SecretNote_List.class).setup().visible().get();
    }

    private MasterPassword masterPasswordFromSettings() {
        // Not made visible: its rows ask RingtoneManager for the tone's title, null under Robolectric.
        newSettings settings = Robolectric.buildActivity(newSettings.class).create().start().resume().get();
        // The row at position 4 of the settings list opens the master password screen, as the
        // assertion below checks.
        ListView lv = settings.findViewById(R.id.listView);
        lv.performItemClick(null, 4, 4);
        Intent next = shadowOf(settings).getNextStartedActivity();
        assertEquals(MasterPassword.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(MasterPassword.class, next).setup().visible().get();
    }

    /**
     * Selects one row by long click, opens the overflow menu and picks its secret item; returns
     * whichever dialog that opened.
     */
    private static Dialog secretFromMenu(Activity main, String title) {
        row(main, title).performLongClick();
        idle();
        main.findViewById(R.id.im_menu2).performClick();
        idle();
        menuClick(R.id.secret);
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Long click starts the selection, a plain click adds the second row, and im_secret acts on
     * both.
     */
    private static Dialog secretFromBar(Activity main, String first, String second) {
        row(main, first).performLongClick();
        row(main, second).performClick();
        idle();
        main.findViewById(R.id.im_secret).performClick();
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Fills the new password and its confirmation, then submits; errors are left on the fields for
     * the caller to check.
     */
    private static void submitNewPassword(Dialog d, String pass, String confirm) {
        ((EditText) d.findViewById(R.id.edpass)).setText(pass);
        ((EditText) d.findViewById(R.id.edConpass)).setText(confirm);
        d.findViewById(R.id.btnsub).performClick();
        idle();
    }

    /**
     * Types the password and submits; a wrong one leaves the dialog open with an error.
     */
    private static void enterPassword(Dialog d, String pass) {
        ((EditText) d.findViewById(R.id.edpass)).setText(pass);
        d.findViewById(R.id.btnsubmit).performClick();
        idle();
    }

    private static void clickYes() {
        // The latest dialog must be an AlertDialog at this point, or the cast fails.
        AlertDialog a = (AlertDialog) ShadowDialog.getLatestDialog();
        a.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
    }

    private static void drawer(MainActivity main, int item) {
        NavigationView nv = main.findViewById(R.id.navigation_view);
        // Runs the drawer item's action as a tap on it would.
        nv.getMenu().performIdentifierAction(item, 0);
        idle();
    }

    private static void menuClick(int id) {
        PopupMenu p = ShadowPopupMenu.getLatestPopupMenu();
        // Sends the item straight to the latest popup's listener, since the popup is not drawn.
        shadowOf(p).getOnMenuItemClickListener().onMenuItemClick(p.getMenu().findItem(id));
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static ArrayList<View> rows(Activity a) {
        RecyclerView rv = a.findViewById(R.id.usersList);
        // Selection changes are posted for the next frame (fixed-size list): lay out now, as that frame would.
        rv.requestLayout();
        // Fixed 480 by 1600 px; only rows the layout binds within that height become children,
        // which is enough for the three notes these tests use.
        rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 480, 1600);
        ArrayList<View> out = new ArrayList<>();
        for (int i = 0; i < rv.getChildCount(); i++) out.add(rv.getChildAt(i));
        return out;
    }

    /**
     * Returns the clickable part of the row whose title matches, or fails the test naming the
     * missing title.
     */
    private static View row(Activity a, String title) {
        for (View r : rows(a)) {
            if (((TextView) r.findViewById(R.id.title)).getText().toString().equals(title)) {
                return r.findViewById(R.id.relativ_Click);
            }
        }
        throw new AssertionError("no row " + title);
    }

    /**
     * Titles in screen order, formatted by List.toString, e.g. "[Alice, Bob]".
     */
    private static String titles(Activity a) {
        ArrayList<String> t = new ArrayList<>();
        for (View r : rows(a)) t.add(((TextView) r.findViewById(R.id.title)).getText().toString());
        return t.toString();
    }

    private static String titlesSorted(Activity a) {
        return sorted(titles(a));
    }

    private static String names(ArrayList<User> users) {
        ArrayList<String> t = new ArrayList<>();
        for (User u : users) t.add(u.getName());
        return t.toString();
    }

    /**
     * Strips the brackets, splits on ", ", sorts and rebuilds: "[Carol, Alice]" becomes "[Alice,
     * Carol]", and "[]" stays "[]".
     */
    private static String sorted(String list) {
        String[] parts = list.substring(1, list.length() - 1).split(", ");
        java.util.Arrays.sort(parts);
        return java.util.Arrays.toString(parts);
    }
}
