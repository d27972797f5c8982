/*
 * Handles only the reboot action, following the same path as the reboot branch of
 * DeviceBootReceiver but without the call to Globleclass.setMorningRepeatingTask. For each stored
 * alarm whose user id matches a user row, it builds a MultipleAlaram Intent from that user and
 * passes it to Alaram_Reminder.setAlaramevent. It then passes each multipin id from the database
 * to deleteMultipin.
 */
package co.quarotia.TeleNotes.Globle;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import co.quarotia.TeleNotes.Alarambeen;
import co.quarotia.TeleNotes.DBHandler;
import co.quarotia.TeleNotes.User;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Broadcast receiver should be registered in AndroidManifest
 */
public class DeviceReBOOT extends BroadcastReceiver {

    public static final String CUSTOM_INTENT =
            "jayman.intent.action.TEST";
    UserSessionManager session;
    HashMap<String, String> user;
    String daileybackuptime=null;
    private DBHandler dbHandler;
    ArrayList<Alarambeen> alarambeens=new ArrayList<>();
    ArrayList<User> userArrayList=new ArrayList<>();
    ArrayList<Integer> multipins=null;
    @Override
    public void onReceive(Context context, Intent intent) {
       // Any other action, including boot-completed, leaves the receiver with nothing to do.
       if(intent.getAction().equals("android.intent.action.REBOOT"))
        {
            dbHandler = new DBHandler(context);
            // Session class instance
            session = new UserSessionManager(context);
            user = session.getUserDetails();
            daileybackuptime = user.get(Globleclass.DAILEY_BACKUP_TIME);
            // "7.30" splits into ["7","30"]. Here the hour and minute are only logged, yet a
            // missing dot or non-numeric text still throws before any alarm is rescheduled.
            String arr[] = daileybackuptime.split("\\.");

            Log.e("HOUR -", Integer.parseInt(arr[0]) + "<");
            Log.e("MINUTE -", Integer.parseInt(arr[1]) + "<");
            alarambeens = dbHandler.GETAllAlaram();
            if (alarambeens.size() != 0) {
                for (int i=0;i<alarambeens.size();i++) {
                    userArrayList = dbHandler.GETUSERNYIDtails(alarambeens.get(i).getUserid());
                    // Alarm rows with no matching user are skipped. Otherwise only the first user
                    // row fills the extras.
                    if (userArrayList.size() != 0) {

                        Intent intent1 = new Intent(context, MultipleAlaram.class);
                        Bundle bundle1 = new Bundle();
                        bundle1.putString("send_data", "test");

                        bundle1.putString("ID", String.valueOf(alarambeens.get(i).getUserid()));
                        bundle1.putString("Number", userArrayList.get(0).getNo());
                        bundle1.putString("MSg", userArrayList.get(0).getDescription());
                        bundle1.putString("Date", userArrayList.get(0).getDate());
                        bundle1.putString("Time", userArrayList.get(0).getTime());
                        bundle1.putString("Name", userArrayList.get(0).getName());
                        bundle1.putString("Dur", userArrayList.get(0).getDur());
                        bundle1.putString("Type", userArrayList.get(0).getType());
                        bundle1.putInt("ISLIST", userArrayList.get(0).getISLISt());
                        bundle1.putInt("issecret", userArrayList.get(0).getIssecret());


                        Calendar mCalendar = Calendar.getInstance();
                        mCalendar.clear();

                        // The stored epoch-millisecond text sets every calendar field, and
                        // Long.parseLong throws if it is not numeric.
                        mCalendar.setTimeInMillis(Long.parseLong(alarambeens.get(i).getAlaramtime()));

                        intent1.putExtras(bundle1);

                        boolean flag_repe = false;
                        if (alarambeens.get(i).getIsrepeat()==1) {

                            flag_repe = true;
                        }

                        // The month is zero-based and seconds are dropped. The repeat flag is true
                        // only when the stored value equals 1.
                        Alaram_Reminder.setAlaramevent(context, alarambeens.get(i).getUserid(), intent1,
                                mCalendar.get(Calendar.YEAR),
                                mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH)
                                , mCalendar.get(Calendar.HOUR_OF_DAY), mCalendar.get(Calendar.MINUTE), false, flag_repe);



                    }
                }
            }

            // Clear all stored multipins
            multipins= dbHandler.getALLMultipin();
            // Runs after all alarms are rescheduled, deleting each returned multipin id in turn.
            if (multipins.size()!=0)
            {
                for(int i=0;i<multipins.size();i++)
                {
                    dbHandler.deleteMultipin(multipins.get(i));
                }
            }
            Log.e("Alaram","REBOOT");
        }
    }
}
