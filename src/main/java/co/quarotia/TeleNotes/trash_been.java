/*
 * Carries one trash entry in private fields that are read back through getters and have no
 * setters. The nine-argument constructor fills the entry's data. The ten-argument constructor
 * calls it first and then sets the id, so the two forms always agree on every other field.
 * isSelected has no constructor argument and starts false.
 */
package co.quarotia.TeleNotes;

/**
 * One row of the trash table. Built without an id before insert, so getId() is null then.
 */
public class trash_been {

    private String id;
    private int uid;
    private String name;
    private String no;
    private String time;
    private int islist;
    private int issecret;
    private int defaultfont;
    private String date;
    private String description;

    private boolean isSelected;

    /**
     * Sets every field except id and isSelected, which keep their defaults of null and false.
     */
    public trash_been(int uid, String name, String no, String time, int islist, int issecret, int defaultfont, String date, String description) {
        this.uid = uid;
        this.name = name;
        this.no = no;
        this.time = time;
        this.islist = islist;
        this.issecret = issecret;
        this.defaultfont = defaultfont;
        this.date = date;
        this.description = description;
    }

    public trash_been(String id, int uid, String name, String no, String time, int islist, int issecret, int defaultfont, String date, String description) {
        // Delegating first means id is the only field that this form sets itself.
        this(uid, name, no, time, islist, issecret, defaultfont, date, description);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getName() {
        return name;
    }

    public String getNo() {
        return no;
    }

    public String getTime() {
        return time;
    }

    public int getIslist() {
        return islist;
    }

    public int getIssecret() {
        return issecret;
    }

    public int getDefaultfont() {
        return defaultfont;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }

    public boolean isSelected() {
        return isSelected;
    }
}
