package co.quarotia.TeleNotes.Globle;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.os.IBinder;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import co.quarotia.TeleNotes.My_new_Dialog;
import co.quarotia.TeleNotes.R;

/**
 * Overlay service that shows a draggable chat head over other apps after a call. A tap opens
 * My_new_Dialog with the call's extras (key, name, date, time, calldur, type) and sets type, so
 * that PhonecallReceiver's exit timer leaves the note open.
 */
public class Chat_New_Head extends Service {

    WindowManager wm;
    ImageView head;
    Bundle extras;
    public static boolean type = false;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A start on RINGING, or a START_STICKY restart, carries no extras; the head shows all
        // the same and keeps the extras of an earlier start.
        if (intent != null && intent.getExtras() != null) {
            extras = intent.getExtras();
        }
        return START_STICKY;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        head = new ImageView(this);
        head.setImageResource(R.drawable.tele);
        int size = (int) (56 * getResources().getDisplayMetrics().density);
        // TYPE_PHONE draws above other apps and needs the overlay permission. The head never
        // takes focus, so the app below keeps the keyboard and Back.
        final WindowManager.LayoutParams parameters = new WindowManager.LayoutParams(size, size,
                WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
                PixelFormat.TRANSLUCENT);
        parameters.gravity = Gravity.TOP | Gravity.LEFT;
        parameters.x = 0;
        parameters.y = 100;
        wm.addView(head, parameters);

        // On down, records the window origin and the raw touch point. On move, shifts by the
        // finger's travel. An up within a few pixels of the down point is a tap.
        head.setOnTouchListener(new View.OnTouchListener() {
            int x;
            int y;
            float pressedX;
            float pressedY;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        x = parameters.x;
                        y = parameters.y;
                        pressedX = event.getRawX();
                        pressedY = event.getRawY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        parameters.x = (int) (x + (event.getRawX() - pressedX));
                        parameters.y = (int) (y + (event.getRawY() - pressedY));
                        wm.updateViewLayout(head, parameters);
                        break;
                    case MotionEvent.ACTION_UP:
                        if (Math.abs(event.getRawX() - pressedX) < 10 && Math.abs(event.getRawY() - pressedY) < 10) {
                            type = true;
                            Intent dialog = new Intent(Chat_New_Head.this, My_new_Dialog.class);
                            dialog.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            if (extras != null) {
                                dialog.putExtras(extras);
                            }
                            startActivity(dialog);
                        }
                        break;
                    default:
                        break;
                }
                return true;
            }
        });
    }

    /**
     * Callers also call this on a new instance that was never started, so the head is removed
     * only if it was shown.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        type = false;
        if (head != null) {
            wm.removeView(head);
            head = null;
        }
    }
}
