/*
 * Holds one profile row, made of an id, a name and an email address, with getters, setters and a
 * toString that prints all three. The two-argument constructor leaves the id null until setId is
 * called.
 */
package co.quarotia.TeleNotes;

public class Profile {

    String pro_name,pro_email;

    @Override
    public String toString() {
        return "Profile{" +
                "pro_name='" + pro_name + '\'' +
                ", pro_email='" + pro_email + '\'' +

                ", id='" + id + '\'' +
                '}';
    }

    private String id;

    public Profile(String id, String pro_name, String pro_email) {
        this.id = id;
        this.pro_name = pro_name;
        this.pro_email = pro_email;

    }

    public Profile(String pro_name, String pro_email) {
        this.pro_name = pro_name;
        this.pro_email = pro_email;

    }

    public String getPro_name() {
        return pro_name;
    }

    public void setPro_name(String pro_name) {
        this.pro_name = pro_name;
    }

    /**
     * SendEMAIL takes this value from the first profile row as the backup address.
     */
    public String getPro_email() {
        return pro_email;
    }

    public void setPro_email(String pro_email) {
        this.pro_email = pro_email;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
