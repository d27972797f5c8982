/*
 * Follows phone calls across separate broadcasts. Outgoing-call broadcasts store the dialed
 * number; every other broadcast registers one static call-state listener. The listener sorts each
 * call by its state transitions and starts the Chat_New_Head service when the phone rings. When
 * the call goes idle, it looks up the contact name, logs the newest call-log row and, after a
 * delay taken from the "EXIT" value in UserSessionManager, stops NewFlotingWindow. lookUpCaller
 * does nothing until some number has been stored, either from the outgoing broadcast or from the
 * ringing callback.
 */
package co.quarotia.TeleNotes.Globle;

import android.Manifest;
import android.content.BroadcastReceiver;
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
import co.quarotia.TeleNotes.NewFlotingWindow;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class backupoldReceiver extends BroadcastReceiver {
    Context context;
    /**
     * This is static because a new receiver instance is created for each broadcast, while the call
     * state in lastState must carry over between broadcasts. As an inner class, the listener keeps
     * using context, exitint and callNumber from the receiver instance that created it.
     */
    static PhonecallStartEndDetector listener;
    String outgoingSavedNumber;
    public String incomingNumber = null;
    /**
     * Written by setOutgoingNumber for dialed calls and on RINGING for incoming ones, and read by
     * lookUpCaller. It is not cleared when a call ends, so it keeps the previous number until a
     * new one is stored.
     */
    public String callNumber = null;
    private long startTime = 0L;
    private Handler customHandler = new Handler();
    long timeInMilliseconds = 0L;
    long timeSwapBuff = 0L;
    long updatedTime = 0L;
    /**
     * Holds the name from the latest contact lookup. It keeps its earlier value when a lookup
     * finds no contact.
     */
    String name = null;
    String exittime = null;
    /**
     * Delay in milliseconds before the floating window is stopped. It is 4000 unless a non-empty
     * EXIT value has been stored.
     */
    int exitint = 4000;
    UserSessionManager session;
    TelephonyManager telephony;

    @Override
    public void onReceive(Context context, Intent intent) {

        this.context = context;
        session = new UserSessionManager(context);
        // Fetching user details from shared pref
        HashMap<String, String> user = session.getUserDetails();
        exittime = user.get("EXIT");
        if (listener == null) {
            listener = new PhonecallStartEndDetector();
        }

        // An empty stored value leaves exitint at 4000; otherwise the string is parsed as a whole
        // number of milliseconds.
        if (!exittime.equals("")) {
            exitint = Integer.parseInt(exittime);
        }

        // A dialed number arrives only in this broadcast's EXTRA_PHONE_NUMBER extra, so it is
        // stored now and used when the call later goes idle. Every other action takes the else
        // branch.
        if (intent.getAction().equals("android.intent.action.NEW_OUTGOING_CALL")) {
            listener.setOutgoingNumber(intent.getExtras().getString(Intent.EXTRA_PHONE_NUMBER));

        } else {
            telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            int networkType = telephony.getNetworkType();
            // Only logs the network type by name. Types without a case log nothing, and the result
            // affects nothing else.
            switch (networkType) {
                case TelephonyManager.NETWORK_TYPE_1xRTT:
                    Log.e("Network", "1xRTT");
                    break;
                case TelephonyManager.NETWORK_TYPE_CDMA:
                    Log.e("Network", "CDMA");
                    break;
                case TelephonyManager.NETWORK_TYPE_EDGE:
                    Log.e("Network", "EDGE");
                    break;
                case TelephonyManager.NETWORK_TYPE_EHRPD:
                    Log.e("Network", "eHPD");
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_0:
                    Log.e("Network", "EVDO rev. 0");
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_A:
                    Log.e("Network", "EVDO rev. A");
                    break;
                case TelephonyManager.NETWORK_TYPE_EVDO_B:
                    Log.e("Network", "EVDO rev. B");
                    break;
                case TelephonyManager.NETWORK_TYPE_GPRS:
                    Log.e("Network", "GPRS");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSDPA:
                    Log.e("Network", "HSDPA");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPA:
                    Log.e("Network", "HSPA");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSPAP:
                    Log.e("Network", "HSPA+");
                    break;
                case TelephonyManager.NETWORK_TYPE_HSUPA:
                    Log.e("Network", "HSUPA");
                    break;
                case TelephonyManager.NETWORK_TYPE_IDEN:
                    Log.e("Network", "iDen");
                    break;
                case TelephonyManager.NETWORK_TYPE_LTE:
                    Log.e("Network", "LTE");
                    break;
                case TelephonyManager.NETWORK_TYPE_UMTS:
                    Log.e("Network", "UMTS");
                    break;
                case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                    Log.e("Network", "Unknown");
                    break;
            }


            // The same listener object is passed on every such broadcast. The equality check in
            // onCallStateChanged drops a state it has already handled, so a repeated report does
            // not handle one call twice.
            telephony.listen(listener, PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    /**
     * The state callback carries no call direction, so direction is inferred from transitions.
     * From IDLE, an answered call passes through RINGING and then OFFHOOK, while a dialed call
     * goes straight to OFFHOOK. The IDLE case then picks its branch from lastState and isIncoming.
     */
    public class PhonecallStartEndDetector extends PhoneStateListener {
        /**
         * Starts at IDLE, so a first IDLE report is ignored and the first handled change is
         * RINGING or OFFHOOK.
         */
        int lastState = TelephonyManager.CALL_STATE_IDLE;
        Date callStartTime;
        /**
         * Set on RINGING and stays true through OFFHOOK. An answered call therefore ends in the
         * incoming branch; it is reset only when a dialed call begins.
         */
        boolean isIncoming;

        public void setOutgoingNumber(String number) {
            callNumber = number;
        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            if (lastState == state) {
                return;
            }
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                    isIncoming = true;
                    callStartTime = new Date();
                    // Replaces any number left over from an earlier call.
                    callNumber = incomingNumber;
                    // Started as soon as the phone rings, before the call is answered or missed.
                    context.startService(new Intent(context, Chat_New_Head.class));

                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    //Transition of ringing->offhook are pickups of incoming calls. Nothing done on them
                    if (lastState != TelephonyManager.CALL_STATE_RINGING) {
                        // OFFHOOK reached from IDLE means a dialed call, so the direction and
                        // start time are set here.
                        isIncoming = false;
                        callStartTime = new Date();
                    }
                    break;
                // All three branches call lookUpCaller and differ only in their log tags.
                // RINGING→IDLE is a missed call, an answered incoming call keeps isIncoming true,
                // and anything else counts as outgoing.
                case TelephonyManager.CALL_STATE_IDLE:
                             /*Going to idle from ringing state represents a missed call.Will trigger as Idle call*/
                    if (lastState == TelephonyManager.CALL_STATE_RINGING) {
                        lookUpCaller();
                        Log.e("misscall", "miscall");
                        if (callNumber != null) {
                            Log.e("misscall", callNumber);
                        }
                    } else if (isIncoming) {
                        lookUpCaller();
                        Log.e("incoming", "incoming");
                        if (callNumber != null) {
                            Log.e("incoming", callNumber);
                        }

                    } else {
                        lookUpCaller();

                        Log.e("outgoing", "outgoing");
                        if (callNumber != null) {
                            Log.e("outgoing", callNumber);
                        }
                    }
                    break;
            }
            // Recorded after the switch, so the IDLE case above still sees the state the call came
            // from.
            lastState = state;
        }

        /**
         * Only runs when a number is known. It looks up the contact name, reads the newest
         * call-log entry, then after exitint ms stops NewFlotingWindow unless
         * NewFlotingWindow.isTyping is true. With the default of 4000 that is four seconds. Any
         * exception is caught and logged, so it never leaves the listener.
         */
        private void lookUpCaller() {
            try {
                if (callNumber != null) {
                    // Uri.encode escapes characters such as '+' or '#', so the whole number forms
                    // one path segment of the lookup URI.
                    Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(callNumber));
                    String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};
                    Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
                    // Only the first matching contact's name is used.
                    if (cursor.moveToFirst()) {

                        name = cursor.getString(cursor.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
                        if (name != null) {
                            Log.e("THE NAME--", name);
                        }
                    }
                    cursor.close();
                    // Runs before the close task is scheduled, so the call log is read when the
                    // call ends, not after the delay.
                    getCalldetailsNow();
                    // new Handler() binds to the current thread's looper, so the close task runs
                    // on the thread that received the call-state callback.
                    Handler handler = new Handler();
                    Runnable closeWindow = new Runnable() {
                        @Override
                        public void run() {
                            InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);

                            // isTyping false means the window is closed, and true leaves it open; the
                            // logs pair these with the keyboard being hidden or shown.
                            if (NewFlotingWindow.isTyping == false) {
                                context.stopService(new Intent(context, NewFlotingWindow.class));
                                Log.e("inthe", "finish");
                                Log.e("Keyboard", "NotShown");
                            } else {
                                Log.e("Keyboard", "Shown");
                            }
                            Log.e("inthe---------->>>>", "finish");

                        }
                    };
                    // The window is checked exitint ms after the call ends, for example 4000 ms.
                    // If isTyping is true at that moment, the window stays open and nothing checks
                    // again.
                    handler.postDelayed(closeWindow, exitint);
                    Log.e("in", "Act");
                    Log.e("in", "chatactive");
                } else {
                    Log.e("in", "Still not");
                }
            } catch (Exception e) {
                Log.e("E", "" + e);
            }

        }

        /**
         * Reads only the newest call-log row and writes its fields to the log; nothing is returned
         * or stored. Without READ_CALL_LOG, it opens MainActivity with extra "permission" set to
         * "Nop" instead. NEW_TASK is needed because a receiver's context is not an activity.
         */
        private void getCalldetailsNow() {
            Log.e("INTO", "CONTENT GET");

            if (ActivityCompat.checkSelfPermission(context, Manifest.permission.READ_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                context.startActivity(
                        new Intent(context, MainActivity.class)
                                .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK)
                                .putExtra("permission", "Nop"));
            } else {
                // Sorting by date, newest first, makes the first row the most recent call.
                Cursor managedCursor = context.getContentResolver().query(CallLog.Calls.CONTENT_URI, null, null, null, "date DESC");
                int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
                int duration = managedCursor.getColumnIndex(CallLog.Calls.DURATION);
                int typeIndex = managedCursor.getColumnIndex(CallLog.Calls.TYPE);
                int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);

                managedCursor.moveToFirst();
                String phNumber, callType, callDate, callDuration;


                // An empty call log skips straight to close, with nothing logged.
                if (managedCursor.moveToFirst()) {
                    phNumber = managedCursor.getString(number);
                    callDuration = managedCursor.getString(duration);
                    callType = managedCursor.getString(typeIndex);
                    callDate = managedCursor.getString(date);

                    // TYPE is an integer code. Any code other than outgoing or incoming, including
                    // codes without a case, is labelled MISSED.
                    int dircode = Integer.parseInt(callType);
                    String dir;
                    switch (dircode) {
                        case CallLog.Calls.OUTGOING_TYPE:
                            dir = "OUTGOING";
                            break;

                        case CallLog.Calls.INCOMING_TYPE:
                            dir = "INCOMING";
                            break;

                        case CallLog.Calls.MISSED_TYPE:
                            dir = "MISSED";
                            break;

                        default:
                            dir = "MISSED";
                    }
                    SimpleDateFormat sdf_date = new SimpleDateFormat("yyyy/MM/dd");
                    SimpleDateFormat sdf_time = new SimpleDateFormat("h:mm a");
                    SimpleDateFormat formatter2 = new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());


                    // DATE holds milliseconds since the epoch, so it is parsed as a long and
                    // formatted three ways. A call at 14:05 local time gives timeString "2:05 PM".
                    String dateString = sdf_date.format(new Date(Long.parseLong(callDate)));
                    String timeString = sdf_time.format(new Date(Long.parseLong(callDate)));
                    String datetime = formatter2.format(new Date(Long.parseLong(callDate)));


                    Log.e("dateString", dateString);
                    Log.e("timeString", timeString);
                    Log.e("callDuration", callDuration);
                    Log.e("dir", dir);
                    Log.e("phNumber", phNumber);

                    Log.e("datetime", "" + datetime);
                }

                // Closed whether or not a row was found.
                managedCursor.close();
            }
        }


    }



}
