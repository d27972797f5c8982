package co.quarotia.TeleNotes;

/**
 * One row of the pin table: a pinned note's id and the start id of its pin service.
 */
public class Pinbeen {

    private int userid;
    private int startid;

    public Pinbeen(int userid, int startid) {
        this.userid = userid;
        this.startid = startid;
    }

    public int getUserid() {
        return userid;
    }

    public int getStartid() {
        return startid;
    }
}
