package co.quarotia.TeleNotes;

/**
 * One row of the multipin table: a note pinned together with others, and its description.
 */
public class Multipin {

    private int id;
    private int user_id;
    private String description;

    public Multipin(int user_id, String description) {
        this.user_id = user_id;
        this.description = description;
    }

    public Multipin(int id, int user_id, String description) {
        this.id = id;
        this.user_id = user_id;
        this.description = description;
    }

    public int getUser_id() {
        return user_id;
    }

    public String getDescription() {
        return description;
    }
}
