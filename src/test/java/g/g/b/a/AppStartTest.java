/*
 * Checks that Robolectric builds the manifest's application as class a and that its onCreate has
 * run, since a.a() returns that same instance.
 */
package g.g.b.a;

import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void hostCreatesTheManifestApplication() {
        Object app = RuntimeEnvironment.getApplication();
        assertTrue(app instanceof a);
        assertSame(app, a.a());
    }
}
