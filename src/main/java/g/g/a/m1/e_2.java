/*
 * Reads the music switch from the private "settings" preference file, key "music", through one
 * instance created with the class and returned by a().
 */
package g.g.a.m1;

import android.content.Context;

/**
 * App settings, stored in shared preferences.
 */
public class e_2 {
    private static final e_2 a = new e_2();

    public static e_2 a() {
        return a;
    }

    /**
     * Whether music is on; on until the setting is stored as off.
     */
    public boolean d(Context context) {
        return context.getSharedPreferences("settings", Context.MODE_PRIVATE).getBoolean("music", true);
    }
}
