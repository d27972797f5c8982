package co.quarotia.TeleNotes;

import android.app.Activity;
import android.content.Context;

/**
 * Base of PopupMainActivity, which sets up its own window and mode-switch button.
 */
public abstract class MainActivity1 extends Activity {
    Context context = this;

    public abstract void setUpWindow();

    public abstract void setUpButton();
}
