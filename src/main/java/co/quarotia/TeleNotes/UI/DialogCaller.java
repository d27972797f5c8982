/*
 * Builds an AlertDialog with a title, a message and a single OK button, and shows it at once.
 * AlertBox reads both texts from resource ids and gives OK no listener, so OK only closes the
 * dialog. showDialog takes plain strings and runs the given listener when OK is pressed.
 */
package co.quarotia.TeleNotes.UI;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

/**
 * Titled message dialogs with one OK button. The context must be an AppCompat activity.
 */
public class DialogCaller {

    public static void AlertBox(Context context, int titleRes, int messageRes) {
        new AlertDialog.Builder(context)
                .setTitle(titleRes)
                .setMessage(messageRes)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }

    public static void showDialog(Context context, String title, String message, DialogInterface.OnClickListener ok) {
        new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, ok)
                .show();
    }
}
