/*
 * Holds one checklist entry: an id string, a uid, the item text and a position kept as a string.
 * The package-private constructor sets all four fields. The public one leaves id null until setId
 * is called. Every field can be read or replaced through its getter and setter.
 */
package co.quarotia.TeleNotes;

public class CheckLIstbeen {
    private String id;
    private int uid;
    private String checkitem;
    private String chechpos;

    CheckLIstbeen(String id, int uid, String checkitem, String chechpos) {
        this.id = id;
        this.uid = uid;
        this.checkitem = checkitem;
        this.chechpos = chechpos;
    }

    public CheckLIstbeen(int uid, String checkitem, String chechpos) {
        this.uid = uid;
        this.checkitem = checkitem;
        this.chechpos = chechpos;
    }

    public int getUid() {
        return uid;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getId() {

        return id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getCheckitem() {
        return checkitem;
    }

    public void setCheckitem(String checkitem) {
        this.checkitem = checkitem;
    }

    public String getChechpos() {
        return chechpos;
    }

    public void setChechpos(String chechpos) {
        this.chechpos = chechpos;
    }
}
