package co.quarotia.TeleNotes;

import java.util.ArrayList;

/**
 * The list of call notes (SelectTELENotes). Notes open with "From" set to "Telenotes", which
 * EditNotes and New_Full_Checklist use to come back here.
 */
public class Telenotes_list extends Manual_note_List {

    @Override
    ArrayList<User> getNotes()
    {
        return dbHandler.SelectTELENotes();
    }

    @Override
    String getFrom()
    {
        return "Telenotes";
    }

    @Override
    String getHeader()
    {
        return "Call Notes";
    }
}
