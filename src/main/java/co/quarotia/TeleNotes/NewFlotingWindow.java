/*
 * Runs a service that draws a small note editor directly over other apps through WindowManager,
 * pinned to the top-right corner and draggable by touch. onCreate inflates the view, wires its
 * controls and adds it as a phone-type overlay window. onStartCommand stores the call details from
 * each Intent in fields and sets the heading. The save button builds a User from those fields and
 * the typed text, passes it to DBHandler, then removes the window, stops the service and ends the
 * process; the close icon does the same without saving. A static flag records typing state from
 * taps on the text field.
 */
package co.quarotia.TeleNotes;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.Point;
import android.os.Build;
import android.os.IBinder;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NewFlotingWindow extends Service {

    private DBHandler dbHandler;
    WindowManager wm;
    LinearLayout ll;
    EditText editText;
    private Point szWindow = new Point();
    LinearLayout mainli;
    ImageButton dialog_btn;
    ImageView imclose;
    TextView tvhead;
    String number = null;
    String ges1 = null;
    String Name = null;
    String Duration = null;
    String CallType = null;
    String Date = null;
    String Time = null;
    String Unknown = "Unknown";
    public static boolean isTyping = false;

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service can be started but not bound.
        return null;
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {

        // onCreate has already run, so tvhead exists here. With START_STICKY, the system may
        // restart the service with a null intent, which keeps the window as it was.
        if (intent == null)
            return START_STICKY;
        // Each start replaces the stored call details, and the save handler reads these fields
        // when tapped, so a save uses the last Intent received.
        number = intent.getStringExtra("key");
        Name = intent.getStringExtra("name");
        Duration = intent.getStringExtra("calldur");
        CallType = intent.getStringExtra("type");
        Date = intent.getStringExtra("date");
        Time = intent.getStringExtra("time");
        if (Name != null && Name != "") {
            Log.e("--Name", Name);
        }
        Log.e("--Duration", "" + Duration);
        Log.e("--CallType", "" + CallType);
        Log.e("--Date", "" + Date);
        Log.e("--Time", "" + Time);

        // Without a number the heading keeps its previous text.
        if (number != null) {
            tvhead.setText("Add notes for " + number);

            Log.e("GETST", number);
        }

        return START_STICKY;
    }


    @Override
    public void onCreate() {

        super.onCreate();

        wm = (WindowManager) getSystemService(WINDOW_SERVICE);

        // fetching the layout
        ll = (LinearLayout) ((LayoutInflater) getSystemService
                (LAYOUT_INFLATER_SERVICE)).inflate(R.layout.new_flotingwindow, null);
        mainli = (LinearLayout) ll.findViewById(R.id.linroot);
        dbHandler = new DBHandler(this);
        imclose = (ImageView) ll.findViewById(R.id.imclose);
        editText = (EditText) ll.findViewById(R.id.editText);
        tvhead = (TextView) ll.findViewById(R.id.tvhead);
        dialog_btn = (ImageButton) ll.findViewById(R.id.dialog_btn);


        editText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Flips the static isTyping flag on each tap of the text field.
                if (!isTyping) {
                    Log.e("Firs", "key");
                    isTyping = true;
                } else {


                    isTyping = false;


                    Log.e("Second", "key");
                }
            }
        });

        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty field only shows an error and keeps the window open.
                if (editText.getText().toString().equals("")) {
                    editText.setError("Empty text Can't be Save");
                } else {
                    String Sdes = editText.getText().toString();
                    // A missing name is stored as the literal "Unknown"; User receives the time
                    // before the date.
                    if (Name != null && Name != "") {
                        Log.e("--Name", Name);
                        dbHandler.addUser(new User(Name, number, Duration, CallType, Time, Date, Sdes));
                    } else {
                        Log.e("--Name", "NULL NAME--ADD Phone");
                        Name = Unknown;
                        dbHandler.addUser(new User(Name, number, Duration, CallType, Time, Date, Sdes));
                    }
                    // Removes the overlay, stops the service, and then System.exit(0) ends the
                    // app's whole process.
                    wm.removeView(ll);
                    stopSelf();
                    System.exit(0);
                    Log.e("ADDDDDDD", "ADDDDDDD");
                }
            }
        });

        // TYPE_PHONE draws above other apps and needs the overlay permission. Without
        // FLAG_NOT_FOCUSABLE the window can take focus, so the EditText can get keyboard input,
        // and FLAG_WATCH_OUTSIDE_TOUCH sends touches outside the window to it as ACTION_OUTSIDE.
        WindowManager.LayoutParams parameters = new WindowManager.LayoutParams
                (WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT,
                        WindowManager.LayoutParams.TYPE_PHONE,
                        WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                        PixelFormat.TRANSLUCENT);


        // With TOP|RIGHT gravity, x and y are offsets from the top-right corner, so 0,0 places the
        // window flush in that corner.
        parameters.gravity = Gravity.TOP | Gravity.RIGHT;
        // Pans the window instead of resizing it when the keyboard opens.
        parameters.softInputMode = WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN;
        parameters.x = 0;
        parameters.y = 0;

        int w, h;
        // Stores the display size in szWindow; getSize exists from Honeycomb on, and older
        // releases use getWidth and getHeight.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wm.getDefaultDisplay().getSize(szWindow);
        } else {
            w = wm.getDefaultDisplay().getWidth();
            h = wm.getDefaultDisplay().getHeight();
            szWindow.set(w, h);
        }
        // Adds the window with these params; the drag listener below keeps editing the same
        // object.
        wm.addView(ll, parameters);


        // On down, records the window origin and the raw touch point. On move, shifts by the
        // finger's travel, e.g. origin y 0, pressed at 300 and now at 350 gives y 50. x counts
        // from the right edge (RIGHT gravity), so it takes the finger's travel the other way.
        // Returning false lets child views still get their clicks.
        ll.setOnTouchListener(new View.OnTouchListener() {
            // Same object as parameters, so each move changes the window's live layout params
            // before updateViewLayout applies them.
            WindowManager.LayoutParams updatedParameters = parameters;
            double x;
            double y;
            double pressedX;
            double pressedY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:

                        x = updatedParameters.x;
                        y = updatedParameters.y;
                        pressedX = event.getRawX();
                        pressedY = event.getRawY();

                        break;
                    case MotionEvent.ACTION_MOVE:
                        updatedParameters.x = (int) (x - (event.getRawX() - pressedX));
                        updatedParameters.y = (int) (y + (event.getRawY() - pressedY));

                        wm.updateViewLayout(ll, updatedParameters);
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        imclose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes without saving, with the same teardown used after a save.
                wm.removeView(ll);
                stopSelf();
                System.exit(0);
            }
        });


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the overlay when the service is destroyed some other way, such as by
        // stopService.
        if (ll != null)
            wm.removeView(ll);
    }


}
