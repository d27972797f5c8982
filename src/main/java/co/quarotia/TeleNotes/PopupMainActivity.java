/*
 * Shows this activity as a window smaller than the display, which the user can drag by its root
 * layout, by overriding setUpWindow and setUpButton from MainActivity1. setUpWindow sizes the
 * window to a share of the display and attaches the drag handler. setUpButton relabels the mode
 * button so it closes the popup and opens the full MainActivity.
 */
package co.quarotia.TeleNotes;

import android.content.Context;
import android.content.Intent;
import android.graphics.Point;
import android.os.Build;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;

public class PopupMainActivity extends MainActivity1 {
    LinearLayout ll;
    WindowManager wm;
    /**
     * Filled with the full display size in setUpWindow.
     */
    private Point szWindow = new Point();

    @Override
    public void setUpWindow() {
        wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        requestWindowFeature(Window.FEATURE_ACTION_BAR);
        // The dim flag is set, but a dimAmount of 0 below makes the dimming invisible, and an
        // alpha of 1 keeps the window opaque.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND,
                WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        final WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 1.0f;
        params.dimAmount = 0.0f;
        getWindow().setAttributes(params);
        Display display = getWindowManager().getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        int width = size.x;
        int height = size.y;

        // Portrait takes 90% of the width and 70% of the height, and landscape takes 70% and 80%.
        // Example: a 1080 by 1920 display gives a 972 by 1344 window.
        if (height > width) {
            getWindow().setLayout((int) (width * 0.90), (int) (height * 0.70));
        } else {
            getWindow().setLayout((int) (width * 0.70), (int) (height * 0.80));
        }
        // getSize needs Honeycomb or later, so older releases use the separate width and height
        // getters.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            wm.getDefaultDisplay().getSize(szWindow);
        } else {
            int w = wm.getDefaultDisplay().getWidth();
            int h = wm.getDefaultDisplay().getHeight();
            szWindow.set(w, h);
        }
        // findViewById returns null when no view with this id is in the current content, so the
        // layout must be set before this runs.
        ll = (LinearLayout) (findViewById(R.id.rootla));
        ll.setOnTouchListener(new
                                      View.OnTouchListener() {
                                          // This is the same object as the window attributes, so
                                          // moving it and updating the window's root view (the
                                          // decor, not this layout) moves the window.
                                          private WindowManager.LayoutParams updatedParameters = params;
                                          double x, y;
                                          double pressedX, pressedY;

                                          @Override
                                          public boolean onTouch(View v, MotionEvent event) {
                                              switch (event.getAction()) {
                                                  case MotionEvent.ACTION_DOWN:
                                                      // Records the window position and the pointer's
                                                      // screen position at the press.
                                                      x = updatedParameters.x;
                                                      y = updatedParameters.y;

                                                      pressedX = event.getRawX();
                                                      pressedY = event.getRawY();
                                                      break;
                                                  case MotionEvent.ACTION_MOVE:
                                                      // Raw coordinates are screen-based, so they stay
                                                      // steady while the window moves, and the new
                                                      // position is the start plus the finger's travel.
                                                      // Example: start (0, 0), press at (500, 800) and
                                                      // finger at (540, 760) give (40, -40).
                                                      updatedParameters.x = (int) (x + (event.getRawX() - pressedX));
                                                      updatedParameters.y = (int) (y + (event.getRawY() - pressedY));
                                                      wm.updateViewLayout(getWindow().getDecorView(), updatedParameters);
                                                  default:
                                                      break;
                                              }
                                              // Taking the down makes the moves that follow
                                              // come to this layout.
                                              return true;
                                          }
                                      }
        );

    }

    @Override
    public void setUpButton() {
        Button switchMode = (Button) findViewById(R.id.switch_modes);
        switchMode.setText(getResources().getString(R.string.switch_to_full));
        switchMode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes this popup first, then starts MainActivity with the new-task flag.
                finish();
                Intent fullApp = new Intent(context, MainActivity.class);
                fullApp.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(fullApp);
            }
        });
    }
}
