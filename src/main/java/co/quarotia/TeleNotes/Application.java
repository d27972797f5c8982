/*
 * Replaces the four default typeface families with RobotoRegular.ttf through FontsOverride once,
 * when the process starts and before any activity is created.
 */
package co.quarotia.TeleNotes;

import android.content.Context;

import co.quarotia.TeleNotes.Globle.FontsOverride;

public class Application extends  android.app.Application
{

    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        FontsOverride.setDefaultFont(this, "DEFAULT", "RobotoRegular.ttf");
        FontsOverride.setDefaultFont(this, "MONOSPACE", "RobotoRegular.ttf");
        FontsOverride.setDefaultFont(this, "SERIF", "RobotoRegular.ttf");
        FontsOverride.setDefaultFont(this, "SANS_SERIF", "RobotoRegular.ttf");
    }

}
