/*
 * Carries one widget row in private fields that are read back through getters and have no setters.
 * The nine-argument constructor sets the note's data together with the widget_id it belongs to.
 * The ten-argument constructor calls it first and then adds the id, so both forms agree on every
 * other field.
 */
package co.quarotia.TeleNotes;

/**
 * One row of the widget table: the note (uid) shown on a home screen widget (widget_id). Built
 * without an id before insert, so getId() is null then.
 */
public class widget_been {

    private String id;
    private int uid;
    private int widget_id;
    private String name;
    private String no;
    private String time;
    private int islist;
    private int istrash;
    private String date;
    private String description;

    /**
     * Sets every field except id, which keeps its default of null.
     */
    public widget_been(int uid, int widget_id, String name, String no, String time, int islist, int istrash, String date, String description) {
        this.uid = uid;
        this.widget_id = widget_id;
        this.name = name;
        this.no = no;
        this.time = time;
        this.islist = islist;
        this.istrash = istrash;
        this.date = date;
        this.description = description;
    }

    public widget_been(String id, int uid, int widget_id, String name, String no, String time, int islist, int istrash, String date, String description) {
        // Delegating first means id is the only field that this form sets itself.
        this(uid, widget_id, name, no, time, islist, istrash, date, description);
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public int getWidget_id() {
        return widget_id;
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

    public int getIstrash() {
        return istrash;
    }

    public String getDate() {
        return date;
    }

    public String getDescription() {
        return description;
    }
}
