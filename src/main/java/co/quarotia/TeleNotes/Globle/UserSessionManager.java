/*
 * Keeps the app's settings and flags in one private SharedPreferences file named "AndroidPref",
 * using a single Editor created in the constructor. Each setter writes one key. Most use commit,
 * which writes to disk before returning; Booleancheck, ADD_PinId and REMOVE_PinId use apply, which
 * writes in the background. getUserDetails reads the keys back with a default for each unset one,
 * and logoutUser wipes the file. Key names are partly Globleclass constants and partly literals,
 * so a reader must use exactly the writer's key.
 */
package co.quarotia.TeleNotes.Globle;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import co.quarotia.TeleNotes.MainActivity;

import java.util.HashMap;

public class UserSessionManager {
    SharedPreferences pref;
    SharedPreferences.Editor editor;

    Context _context;
    /**
     * 0 is the value of Context.MODE_PRIVATE, so only this app can open the file.
     */
    int PRIVATE_MODE = 0;

    public UserSessionManager(Context context) {
        this._context = context;
        pref = _context.getSharedPreferences("AndroidPref", PRIVATE_MODE);
        // The one Editor is reused for every write; an Editor stays usable after commit or apply.
        editor = pref.edit();
    }

    /**
     * Readers of this file see the value at once, but it reaches disk asynchronously.
     * isUserLoggedIn reads this flag.
     */
    public void Booleancheck(Boolean value) {
        editor.putBoolean(Globleclass.isbroadcaststart, value);
        editor.apply();
    }

    public void LOGINFRM(String value) {
        editor.putString("SSS", value);
        editor.commit();
    }

    public void TIMEEXIT(String value) {
        editor.putString("EXIT", value);
        editor.commit();
    }

    public void COLORTHEAM(String value) {
        editor.putString("COLOR", value);
        editor.commit();
    }

    public void SETLIST_GRIDE(String value) {
        editor.putString(Globleclass.LIST_GRIDE, value);
        editor.commit();
    }

    public void MASTERPASS(String value) {
        editor.putString(Globleclass.MASTER_Pass, value);
        editor.commit();
    }

    public void DefalutFont(String value) {
        editor.putString(Globleclass.Defaultfont, value);
        editor.commit();
    }

    public void SaveURI(String value) {
        editor.putString(Globleclass.SAVeUri, value);
        editor.commit();
    }

    public void ISinstall(String value) {
        editor.putString("isAppInstalled", value);
        editor.commit();
    }

    public void ADD_PinId(String id) {
        editor.putString("PID", id);
        editor.apply();
    }

    /**
     * After removal, getUserDetails reports "0" for "PID".
     */
    public void REMOVE_PinId() {
        editor.remove("PID");
        editor.apply();
    }

    public void AUTO_CLEAN(String value) {
        editor.putString(Globleclass.AUTO_CLEAN, value);
        editor.commit();
    }

    public void DAILY_BACKUP(String value) {
        editor.putString(Globleclass.DAILEY_BACKUP, value);
        editor.commit();
    }

    public void DAILY_BACKUP_TIME(String value) {
        editor.putString(Globleclass.DAILEY_BACKUP_TIME, value);
        editor.commit();
    }

    public void WIDGET_VIEW(String value) {
        editor.putString(Globleclass.WIDGET_Home_ID, value);
        editor.commit();
    }

    public void DAIL_MAIl_True(String value) {
        editor.putString(Globleclass.DAILEY_BACKUP_TRUE_FALSE, value);
        editor.commit();
    }


    HashMap<String, String> localHashMap;

    /**
     * Builds a new map on each call, so a map returned earlier is not changed by later calls.
     * Defaults fill unset keys: EXIT "4000" (used by backupoldReceiver as a delay in
     * milliseconds), COLOR "D", list/grid "L", backup time "08.45". SSS, the master pass and the
     * widget id default to null.
     */
    public HashMap<String, String> getUserDetails() {
        localHashMap = new HashMap<String, String>();
        localHashMap.put("SSS", pref.getString("SSS", null));
        localHashMap.put("EXIT", pref.getString("EXIT", "4000"));
        localHashMap.put("COLOR", pref.getString("COLOR", "D"));
        localHashMap.put(Globleclass.LIST_GRIDE, pref.getString(Globleclass.LIST_GRIDE, "L"));
        localHashMap.put(Globleclass.MASTER_Pass, pref.getString(Globleclass.MASTER_Pass, null));
        localHashMap.put(Globleclass.Defaultfont, pref.getString(Globleclass.Defaultfont, "0"));
        localHashMap.put(Globleclass.SAVeUri, pref.getString(Globleclass.SAVeUri, "0"));
        localHashMap.put(Globleclass.SAVeUri, pref.getString(Globleclass.SAVeUri, "0"));
        localHashMap.put("isAppInstalled", pref.getString("isAppInstalled", "0"));
        localHashMap.put("PID", pref.getString("PID", "0"));

        localHashMap.put(Globleclass.NOTI_TASK_ID, pref.getString(Globleclass.NOTI_TASK_ID, "0"));
        localHashMap.put(Globleclass.MULTY_NOTI_TASK_ID, pref.getString(Globleclass.MULTY_NOTI_TASK_ID, "0"));
        localHashMap.put(Globleclass.AUTO_CLEAN, pref.getString(Globleclass.AUTO_CLEAN, "0"));
        localHashMap.put(Globleclass.DAILEY_BACKUP, pref.getString(Globleclass.DAILEY_BACKUP, "1"));
        localHashMap.put(Globleclass.DAILEY_BACKUP_TIME, pref.getString(Globleclass.DAILEY_BACKUP_TIME, "08.45"));

        localHashMap.put(Globleclass.WIDGET_Home_ID, pref.getString(Globleclass.WIDGET_Home_ID, null));
        localHashMap.put(Globleclass.DAILEY_BACKUP_TRUE_FALSE, pref.getString(Globleclass.DAILEY_BACKUP_TRUE_FALSE, "0"));
        return localHashMap;
    }

    /**
     * Returns false until Booleancheck has stored a value.
     */
    public boolean isUserLoggedIn() {
        return pref.getBoolean(Globleclass.isbroadcaststart, false);
    }

    /**
     * Clears every key, including all settings, and commit finishes before the activity starts.
     * CLEAR_TASK with NEW_TASK makes MainActivity the only activity in its task. NEW_TASK also
     * lets a non-activity context start it.
     */
    public void logoutUser() {
        editor.clear();
        editor.commit();
        Intent i = new Intent(_context, MainActivity.class);
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        _context.startActivity(i);
    }


}
