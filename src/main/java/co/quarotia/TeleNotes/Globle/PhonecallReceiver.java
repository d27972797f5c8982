/*
 * Watches phone calls and starts the Chat_New_Head service with details of the caller and the
 * call. onReceive stores an outgoing number taken from the NEW_OUTGOING_CALL broadcast, and for
 * other broadcasts it registers one shared PhonecallStartEndDetector for call-state changes. When
 * a call starts and again when it ends, the detector looks up the contact name, reads the newest
 * call log row, and starts the service with those details. When a call ends with a known number,
 * it also schedules the service to stop after the user's "EXIT" delay in milliseconds, unless
 * Chat_New_Head.type is set when that delay runs out. Call state and number live in the fields
 * that the listener and the receiver share.
 */
package co.quarotia.TeleNotes.Globle;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.inputmethod.InputMethodManager;

import co.quarotia.TeleNotes.MainActivity;
import co.quarotia.TeleNotes.My_new_Dialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class PhonecallReceiver extends BroadcastReceiver {
    /**
     * The listener is static so it survives across broadcasts, because Android creates a new
     * receiver object for each one. Being an inner class, it keeps using the fields of the
     * receiver instance that created it: context, callNumber and name; exitint is static so
     * that every broadcast's "EXIT" reaches it.
     */
    static PhonecallStartEndDetector listener;
    Context context;
    String outgoingSavedNumber;
    UserSessionManager session;
    public String incomingNumber = null;
    /**
     * Number of the current call. It comes from the outgoing-call broadcast or from the RINGING
     * state, and it is sent to the service as "key", not the number read from the call log.
     */
    public String callNumber = null;
    private long startTime = 0;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    TelephonyManager telephony;
    String name = null;
    String exittime = null;
    /**
     * Delay in milliseconds before the service is closed; 4000 gives four seconds. Static, so a
     * value parsed in one broadcast is seen by the listener created in an earlier one.
     */
    static int exitint = 4000;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Stored so that the listener's content queries and service starts can use it.
        this.context = context;
        session = new UserSessionManager(context);
        HashMap<String, String> user = session.getUserDetails();
        exittime = user.get("EXIT");
        if (listener == null) {
            listener = new PhonecallStartEndDetector();
        }
        // An empty "EXIT" setting keeps the previous delay, 4000 on first use. Any other value
        // must be a decimal number of milliseconds.
        if (!exittime.equals(""))
            exitint = Integer.parseInt(exittime);
        // The outgoing broadcast only records the number. The OFFHOOK state that follows uses it
        // when it looks up the caller.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            listener.setOutgoingNumber(intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER));
        } else {
            telephony = (TelephonyManager)
                    context.getSystemService(Context.TELEPHONY_SERVICE);
            // Registering the same listener again on later broadcasts keeps it as the single
            // detector for call-state changes.
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    public class PhonecallStartEndDetector extends PhoneStateListener {
        int lastState = TelephonyManager.CALL_STATE_IDLE;
        Date callStartTime;
        boolean isIncoming;

        public void setOutgoingNumber(String s) {
            callNumber = s;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Log.e("in", "Lisner<---");
            if (lastState == state) {
                //No change, debounce extras
                return;
            }
            switch (state) {
                // A new ring marks the call as incoming and takes the number the system reports
                // for it.
                case TelephonyManager.CALL_STATE_RINGING:
                    isIncoming = true;
                    callStartTime = new Date();
                    callNumber = incomingNumber;
                    Log.e("Ringing", callNumber + "<---");
                    // A ring that arrives while a call is already off hook skips the lookup, so
                    // the service is not started again during the active call.
                    if (lastState == TelephonyManager.CALL_STATE_OFFHOOK) {
                        Log.e("Hear", "2nd Comes");
                    } else {
                        lookUpCaller();
                    }
                    break;

                case TelephonyManager.CALL_STATE_OFFHOOK:
                    // OFFHOOK without a ring before it is the start of an outgoing call, so the
                    // lookup uses the number from the outgoing broadcast. OFFHOOK after RINGING is
                    // an answered incoming call whose details were already read when it rang.
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        isIncoming = false;
                        callStartTime = new Date();
                        lookUpCaller();
                        Log.e("Hookup", callNumber + "<---");
                        break;
                    }
                    break;

                case TelephonyManager.CALL_STATE_IDLE:
                    // The call log holds this call's row only once it has ended, so it is read
                    // again here. RINGING straight to IDLE is a missed call. Every ending branch
                    // schedules the chat head close only when a number is known.
                    lookUpCaller();
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        Log.e("misscall", "miscall");
                        if (callNumber != null) {
                            Log.e("misscall", callNumber);
                            scheduleChatHeadClose();
                        }
                    } else if (isIncoming) {
                        Log.e("incoming", "incoming");
                        if (callNumber != null) {
                            Log.e("incoming", callNumber);
                            scheduleChatHeadClose();
                        }
                    } else {
                        Log.e("outgoing", "outgoing");
                        if (callNumber != null) {
                            Log.e("outgoing", callNumber);
                            scheduleChatHeadClose();
                        }
                    }
                    break;
            }
            // Saved so that the next callback can tell which state changed into which.
            lastState = state;
        }

        /**
         * Looks up the contact's display name, then gathers call log details. If no contact
         * matches, name is null. Any exception is logged and skipped.
         */
        private void lookUpCaller() {

            try {
                // With no number known yet, nothing is looked up and the service is not started.
                if (callNumber != null) {
                    name = null;
                    // PhoneLookup matches the encoded number against the contacts' phone numbers,
                    // so different formatting of the same number can still match.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                            Uri.encode(callNumber));
                    ContentResolver cr = context.getContentResolver();
                    String[] projection = new String[]{
                            ContactsContract.Data.DISPLAY_NAME
                    };

                    // Query the filter URI
                    Cursor cursor = cr.query(uri, projection, null, null, null);

                    // Only the first matching contact's display name is kept.
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME));
                        if (name != null) {
                            Log.e("THE NAME--", name);
                        }
                    }
                    cursor.close();
                    // Runs only after the name lookup, so the service receives the fresh name. A
                    // name left from an earlier call was cleared above.
                    getCalldetailsNow();
                    Log.e("in", "Act");
                    Log.e("in", "chatactive");

                } else {
                    Log.e("in", "Still not");
                }
            } catch (Exception e) {
                Log.e("E", e + "");
            }

        }

        /**
         * Uses a Handler bound to the looper of the thread that runs the callback. After exitint
         * milliseconds the runnable checks Chat_New_Head.type, and only when it is false does it
         * close the open dialog and stop the Chat_New_Head service.
         */
        private void scheduleChatHeadClose() {
            Handler someHandler = new Handler();
            Runnable someRunnable = new Runnable() {
                @Override
                public void run() {
                    Log.e("in", "Runnable");
                    InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
                    Log.e("TYPE", Chat_New_Head.type + "<88");
                    Log.e("IN", "call_handler");
                    // When the flag is true, the service and the dialog are left open.
                    if (Chat_New_Head.type) {
                        Log.e("Keyboard", "Shown");
                    } else {

                        // Finishes the static My_new_Dialog instance, but only while it reports
                        // itself as active.
                        if (My_new_Dialog.active == true) {
                            Log.e("in destroy", "My_new_Dialog");
                            My_new_Dialog.myDialog.finish();
                        }
                        // Creates a Chat_New_Head object and calls its onDestroy, then asks the
                        // system to stop the running service.
                        Chat_New_Head dc = new Chat_New_Head();
                        dc.onDestroy();
                        context.stopService(new Intent(context, Chat_New_Head.class));
                        Log.e("inthe", "finish");
                        Log.e("Keyboard", "NotShown");
                    }
                    Log.e("inthe---------->>>>", "finish");
                }
            };
            // Each call ending schedules one close, using the delay in effect at that moment.
            someHandler.postDelayed(someRunnable, exitint);
        }


        private void getCalldetailsNow() {

            Cursor managedCursor = null;
            String phNumber = null;
            String callDuration = null;
            String dir = null;
            int dircode = -1;
            String timeString = null;
            SimpleDateFormat sdf_time = null;
            String dateString = null;
            String date = null;
            String datetime = null;
            SimpleDateFormat sdf_date = null;
            SimpleDateFormat dateFormat = null;

            Log.e("INTO", "CONTENT GET");
            // Without READ_CALL_LOG permission, MainActivity is brought to the front with
            // "permission" set to "Nop", and the service is not started.
            if (ActivityCompat.checkSelfPermission(context,
                    Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(new Intent(context, MainActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("permission", "Nop"));

            } else {
                // Most recent call log entry first
                managedCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, CallLog.Calls.DATE + " DESC");
                // Column indexes are looked up once. Because the query sorts by date, newest
                // first, the first row is the latest call.
                int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int durationIndex = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                int type = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                int dateIndex = managedCursor.getColumnIndex(CallLog.Calls.DATE);
                managedCursor.moveToFirst();
                // With an empty call log, the fields stay null and the service still starts with
                // only the number and the name.
                if (managedCursor.moveToFirst()) {
                    phNumber = managedCursor.getString(number);
                    callDuration = managedCursor.getString(durationIndex);
                    String callType = managedCursor.getString(type);
                    date = managedCursor.getString(dateIndex);
                    dircode = Integer.parseInt(callType);
                    // The log type code is mapped to a label; for example, OUTGOING_TYPE (2) gives
                    // "OUTGOING", and any code other than incoming or outgoing is labelled
                    // "MISSED".
                    switch (dircode) {
                        case CallLog.Calls.INCOMING_TYPE:
                            dir = "INCOMING";
                            break;

                        case CallLog.Calls.OUTGOING_TYPE:
                            dir = "OUTGOING";
                            break;

                        case CallLog.Calls.MISSED_TYPE:
                            dir = "MISSED";
                            break;
                        default:
                            dir = "MISSED";
                            break;
                    }

                    // The log stores the date in epoch milliseconds, and it is formatted three
                    // ways. A call at 14:05 gives timeString "2:05 PM" in an English locale, while
                    // datetime holds the 24-hour "HH:mm:ss" form. The duration is the log's value
                    // in seconds, kept as text.
                    sdf_date = new SimpleDateFormat("yyyy/MM/dd");
                    sdf_time = new SimpleDateFormat("h:mm a");
                    dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());
                    dateString = sdf_date.format(new Date(Long.parseLong(date)));
                    timeString = sdf_time.format(new Date(Long.parseLong(date)));
                    datetime = dateFormat.format(new Date(Long.parseLong(date)));
                    Log.e("dateString", dateString);
                    Log.e("timeString", timeString);
                    Log.e("callDuration", callDuration);
                    Log.e("dir", dir);
                    Log.e("phNumber", phNumber);
                    Log.e("datetime", datetime + "");

                }
                managedCursor.close();
                // Started at both the start and the end of a call, passing the tracked number, the
                // contact name and the newest log row's time, duration and direction.
                context.startService(new Intent(context, Chat_New_Head.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra("key", callNumber)
                        .putExtra("name", name)
                        .putExtra("date", datetime)
                        .putExtra("time", timeString)
                        .putExtra("calldur", callDuration)
                        .putExtra("type", dir));
            }

        }

    }
}
