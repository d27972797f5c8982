package co.quarotia.TeleNotes;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * The launcher entry (also the target of MainActivity's home-screen shortcut). It opens
 * MainActivity and finishes.
 */
public class SPALSH extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }
}
