/*
 * Plain data holder for one alarm entry: an alarm time kept as a string, an owner user id, a
 * repeat flag kept as an int, and two separate integer ids (id and alaramid). The four
 * constructors differ only in whether id and alaramid are supplied. Any id that is not passed
 * stays at Java's default 0 until its setter is called.
 */
package co.quarotia.TeleNotes;

public class Alarambeen {


    private String alaramtime;
    private int id;
    private int userid;
    /**
     * Kept as an int rather than a boolean, so callers choose what each value means.
     */
    private int isrepeat;
    private int alaramid;


    public  Alarambeen(int userid, String alaramtime, int isrepeat) {

        this.userid = userid;
        this.alaramtime = alaramtime;

        this.isrepeat = isrepeat;
    }

    public  Alarambeen(int id, int userid, String alaramtime,  int isrepeat) {

        this.id = id;
        this.userid = userid;
        this.alaramtime = alaramtime;
        this.isrepeat = isrepeat;

    }

    /**
     * Same argument types as the id-first constructor but in a different order, so alaramid is the
     * third argument here, not the first.
     */
    public  Alarambeen(int userid, String alaramtime,int alaramid, int isrepeat) {

        this.userid = userid;
        this.alaramtime = alaramtime;
        this.alaramid=alaramid;
        this.isrepeat = isrepeat;
    }

    public  Alarambeen(int id, int userid, String alaramtime,int alaramid,  int isrepeat) {

        this.id = id;
        this.userid = userid;
        this.alaramtime = alaramtime;
        this.alaramid=alaramid;
        this.isrepeat = isrepeat;

    }

    public String getAlaramtime() {
        return alaramtime;
    }

    public void setAlaramtime(String alaramtime) {
        this.alaramtime = alaramtime;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getIsrepeat() {
        return isrepeat;
    }

    public void setIsrepeat(int isrepeat) {
        this.isrepeat = isrepeat;
    }

    public int getAlaramid() {
        return alaramid;
    }

    public void setAlaramid(int alaramid) {
        this.alaramid = alaramid;
    }
}
