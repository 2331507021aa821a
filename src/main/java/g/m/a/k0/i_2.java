/*
 * Works only after the application's onCreate has run; before that a.a() is null and g() throws.
 */
package g.m.a.k0;

/**
 * Storage paths.
 */
public class i_2 {
    /**
     * The app's own storage folder.
     */
    public static String g() {
        return g.g.b.a.a.a().getFilesDir().getAbsolutePath();
    }
}
