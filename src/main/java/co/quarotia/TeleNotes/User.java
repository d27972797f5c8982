/*
 * Data holder for one note record: an id, name and number, duration, type, time, date,
 * description, and int flags for list, alarm, secret, trash and default font. The constructors
 * differ in which fields they fill. Fields a constructor skips keep the Java defaults of null, 0
 * or false. Adapters read the values through the getters to decide what a row shows; for example,
 * UsersAdapter hides the description when getIssecret() is 2 and shows the alarm icon when
 * getISAlaram() is 1.
 */
package co.quarotia.TeleNotes;

public class User {

    private String id;
    private String date;
    private String name;
    /**
     * A value of 1 makes UsersAdapter show the alarm icon; any other value hides it.
     */
    private int isalaram;
    private String trashdate;

    private String description;
    private String duration;
    private String no;
    private String time;
    private String type;
    private int islist;


    /**
     * No constructor sets this, so it starts false until setSelected is called.
     */
    private boolean isSelected;


    /**
     * Leaves id null and islist, isalaram, issecret and istrash at 0.
     */
    public User(String name, String no, String duration, String type, String time, String date, String description, int defaultfont) {
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.description = description;
        this.defaultfont=defaultfont;

    }

    /**
     * Same as the constructor above but also sets islist; id stays null.
     */
    public User(String name, String no, String duration, String type, String time,int islist, String date, String description, int defaultfont) {
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.islist=islist;
        this.description = description;
        this.defaultfont=defaultfont;

    }

    /**
     * Also sets issecret, which UsersAdapter treats as a secret note when it is 2.
     */
    public User(String name, String no, String duration, String type, String time,int islist, String date, String description, int defaultfont, int issecret) {
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.islist=islist;
        this.description = description;
        this.defaultfont=defaultfont;
        this.issecret=issecret;

    }

    public int getIssecret() {
        return issecret;
    }

    public void setIssecret(int issecret) {
        this.issecret = issecret;
    }

    private int issecret;

    public void setDefaultfont(int defaultfont) {
        this.defaultfont = defaultfont;
    }

    public int getDefaultfont() {
        return defaultfont;
    }

    /**
     * The = 0 initializer runs before any constructor body, so a defaultfont argument replaces it,
     * and constructors without that argument keep 0, which UsersAdapter shows at 14 sp.
     */
    private int defaultfont = 0;
    /**
     * Has no defaultfont or flag arguments, so those fields stay 0 and id stays null.
     */
    public User(String name, String no, String duration, String type, String time, String date, String description) {
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.description = description;

    }

    /**
     * All eight parameters are Strings, so swapped arguments still compile; the order must match
     * exactly.
     */
    public User(String id, String name, String no, String duration, String type, String time, String date, String description) {
        this.id = id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.description = description;

    }

    public User(String id, String name, String no, String duration, String type, String time,int islist, String date, String description) {
        this.id = id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.islist=islist;
        this.description = description;
    }

    /**
     * isalaram comes before islist here, and both are ints, so swapping them compiles without
     * warning.
     */
    public User(String id, String name, String no, String duration, String type, String time,int isalaram ,int islist, String date, String description) {
        this.id = id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.islist=islist;
        this.isalaram=isalaram;
        this.description = description;
    }


    public User(String id, String name, String no, String duration, String type, String time,int isalaram ,int islist, int issecret, String date, String description) {
        this.id = id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.description = description;
        this.islist=islist;
        this.isalaram=isalaram;
        this.issecret=issecret;
    }

/**
 * Same parameters as the constructor above minus id, so id stays null.
 */
public User (String name, String no, String duration, String type, String time,int isalaram ,int islist,int issecret, String date, String description){

    this.name = name;
    this.no = no;
    this.duration = duration;
    this.type = type;
    this.date = date;
    this.time = time;
    this.description = description;
    this.islist=islist;
    this.isalaram=isalaram;
    this.issecret=issecret;


}




    /**
     * Fills every field except id and isSelected.
     */
    public User(String name, String no, String duration, String type, String time,int isalaram , int islist,int issecret, int defaultfont,int istrash, String date, String description) {

        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.description = description;
        this.islist=islist;
        this.isalaram=isalaram;
        this.issecret=issecret;
        this.defaultfont=defaultfont;
        this.istrash=istrash;


    }


    /**
     * Fills every field except isSelected.
     */
    public User(String id, String name, String no, String duration, String type, String time,int isalaram , int islist,int issecret, int defaultfont,int istrash, String date, String description) {

        this.id = id;
        this.name = name;
        this.no = no;
        this.duration = duration;
        this.type = type;
        this.date = date;
        this.time = time;
        this.description = description;
        this.islist=islist;
        this.isalaram=isalaram;
        this.issecret=issecret;
        this.defaultfont=defaultfont;
        this.istrash=istrash;

    }


    public int getIstrash() {
        return istrash;
    }

    public void setIstrash(int istrash) {
        this.istrash = istrash;
    }

    private int istrash;


    public String getId() {
        return id;
    }

    public void setId(String _id) {
        this.id = _id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String No) {
        this.no = No;
    }

    public String getDur() {
        return duration;
    }

    public void setDur(String duration) {
        this.duration = duration;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getISLISt() {
        return islist;
    }

    public void setISLISt(int islist) {
        this.islist = islist;
    }
    public int getISAlaram() {
        return isalaram;
    }

public void setISAlaram (int isalaram){
    this.isalaram=isalaram;

}

}
