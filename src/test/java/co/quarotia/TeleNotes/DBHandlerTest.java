/*
 * Checks how DBHandler splits notes between the call list and the manual list, how the home-list
 * sort queries order them, and how the trash and secret flags take a note out of those lists.
 * setUp seeds one call note, "bob", and one manual note, "Alice". Each test then looks up an id,
 * changes a flag by that id and runs the list queries again. The expected sizes assume the
 * database holds only these seeded rows when each test starts.
 */
package co.quarotia.TeleNotes;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The DBHandler rules that the note lists, the trash and the secret list rest on. */
@RunWith(RobolectricTestRunner.class)
public class DBHandlerTest {

    /**
     * Rebuilt before every test in setUp, so no test sees another's flag changes.
     */
    private DBHandler db;

    @Before
    public void setUp() {
        db = new DBHandler(RuntimeEnvironment.getApplication());
        // The seven-argument User is the call-note shape with type "INCOMING", and SelectTELENotes
        // is expected to list it. The nine-argument one below, with "ManualNotes" and "mannual",
        // is the shape SelectMaNUALnotes is expected to list.
        db.addUser(new User("bob", "555-0101", "12", "INCOMING", "10:00 AM", "2026/12/01 10:00:00", "call note"));
        db.addUser(new User("Alice", "ManualNotes", "0", "mannual", "11:00 AM", 0, "2026/12/02 11:00:00", "manual note", 1));
    }

    private static List<String> names(ArrayList<User> users) {
        List<String> names = new ArrayList<>();
        for (User user : users) {
            names.add(user.getName());
        }
        return names;
    }

    /**
     * Searches SortbyDate, so it finds only notes still in the live list. Call it before trashing
     * or hiding a note, because afterwards the note is gone from that list and the lookup fails
     * with the note's name in the message.
     */
    private String idOf(String name) {
        for (User user : db.SortbyDate()) {
            if (user.getName().equals(name)) {
                return user.getId();
            }
        }
        throw new AssertionError(name + " is not a live note");
    }

    @Test
    public void callAndManualNotesLandInTheirOwnLists() {
        assertEquals(List.of("bob"), names(db.SelectTELENotes()));
        assertEquals(List.of("Alice"), names(db.SelectMaNUALnotes()));
    }

    @Test
    public void sortOrdersOfTheHomeList() {
        db.addUser(new User("carol", "555-0102", "3", "OUTGOING", "9:00 AM", "2026/11/30 09:00:00", "third"));
        // binary collation: upper case sorts before lower case
        assertEquals(List.of("Alice", "bob", "carol"), names(db.getAtoZUser()));
        // Z to A is the exact reverse of the A to Z order above, with lower-case names first.
        assertEquals(List.of("carol", "bob", "Alice"), names(db.getZtoA()));
        // The by-date list holds every live note, here the two seeded ones plus carol.
        assertEquals(3, db.SortbyDate().size());
    }

    @Test
    public void trashedNoteLeavesTheListsAndShowsInTheTrash() {
        // User ids come back as strings, while the update methods take an int.
        int id = Integer.parseInt(idOf("bob"));
        // The test makes two writes: the flag on the user row and a row of its own in Trash_Table.
        // The assertions below read both, the list queries through the flag and TRASH_SortbyDate
        // through the trash row.
        db.updateISTRASH(id, 1);
        db.addTrash(new trash_been(id, "bob", "555-0101", "10:00 AM", 0, 0, 1, "date", "call note"));

        assertEquals(List.of("Alice"), names(db.SortbyDate()));
        assertTrue(db.SelectTELENotes().isEmpty());
        ArrayList<trash_been> trash = db.TRASH_SortbyDate();
        assertEquals(1, trash.size());
        assertEquals(id, trash.get(0).getUid());
        assertEquals("call note", trash.get(0).getDescription());

        // updatetrshdate restarts the note's 20 days in the trash
        db.getWritableDatabase().execSQL("UPDATE Trash_Table SET date='2000-01-01 00:00:00'");
        db.updatetrshdate(id);
        // The trash date was just pushed far into the past, so the row is still counted afterwards
        // only because updatetrshdate reset its date first.
        db.deleteoldrthan20();
        assertEquals(1, db.TRASH_SortbyDate().size());
        // a note with no multipin row has start id 0
        assertEquals(0, db.get_multypin_startid(id));
    }

    @Test
    public void secretNoteMovesToTheSecretListAndBack() {
        int id = Integer.parseInt(idOf("Alice"));
        // A secret value of 2 moves the note from the live and manual lists into SelectSecret.
        // Setting it back to 0 below returns the note to the manual list.
        db.updateSecretNote(id, 2);
        assertEquals(List.of("bob"), names(db.SortbyDate()));
        assertTrue(db.SelectMaNUALnotes().isEmpty());
        assertEquals(List.of("Alice"), names(db.SelectSecret()));

        db.updateSecretNote(id, 0);
        assertTrue(db.SelectSecret().isEmpty());
        assertEquals(List.of("Alice"), names(db.SelectMaNUALnotes()));
    }
}
