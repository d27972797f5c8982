package co.quarotia.TeleNotes.Globle;

/**
 * One checklist item on screen: its text, whether it is ticked (checkid 1) and whether its box
 * is selected. Not stored as such; id is never set, so getId() stays null.
 */
public class Checkitem {

    private String id;
    private int uid;
    private String description;
    private int checkid;
    private boolean isSelected;

    public String getId() {
        return id;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public int getCheckid() {
        return checkid;
    }

    public void setCheckid(int checkid) {
        this.checkid = checkid;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
