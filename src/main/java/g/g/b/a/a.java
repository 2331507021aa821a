/*
 * onCreate puts the running instance in a static field, so a() returns null until that has run.
 */
package g.g.b.a;

import android.app.Application;

/**
 * The application. Keeps the running instance for code that has no Context at hand.
 */
public class a extends Application {
    private static a b;

    public static a a() {
        return b;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        b = this;
    }
}
