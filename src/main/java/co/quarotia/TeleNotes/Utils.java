/*
 * Holds app-wide constants and an overlay-permission check.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

public class Utils {

    public static String LogTag = "Floting Notes";
    public static String EXTRA_MSG = "extra_msg";

   public static String MAIL = "http://www.mail-service.example/telenotes/mail.php";
   public static String FEEDBACK = "http://www.mail-service.example/feedback/mailtele.php";

    public static double DAILEY_MAIL = 8.45;

    /**
     * Before Android M (API 23), overlay permission is granted at install, so this returns true;
     * from M on, it asks Settings.canDrawOverlays.
     */
    public static boolean canDrawOverlays(Context context) {
        if(android.os.Build.VERSION.SDK_INT<android.os.Build.VERSION_CODES.M) {
            return true;
        } else {
            return Settings.canDrawOverlays(context);
        }
    }
}
