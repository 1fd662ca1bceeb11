/*
 * Checks SPUtils against the my_sp preferences file: one key of each supported type is stored and
 * read back, then removal of one key and clear are checked. The default passed to get chooses how
 * a key is read, so a default of the wrong type doesn't give back the stored value.
 */
package jaltelix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import jaltelix.utils.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class SPUtilsTest extends AppTest {

    @Test
    public void storesEachTypeOnMySp() {
        SPUtils sp = SPUtils.getInstance();
        sp.put("b", true);
        sp.put("f", 1.5f);
        sp.put("i", 3);
        sp.put("l", 4L);
        sp.put("s", "text");
        // Each get returns the same type as its default, which is why a boxed Float, Integer or
        // Long compares equal.
        assertEquals(true, sp.get("b", false));
        assertEquals(1.5f, sp.get("f", 0f));
        assertEquals(3, sp.get("i", 0));
        assertEquals(4L, sp.get("l", 0L));
        assertEquals("text", sp.get("s", ""));
        // "s" holds a String, but a Double default asks for another type, and null comes back
        // rather than the default.
        assertNull(sp.get("s", 2.0));
        // Exactly five keys: Robolectric gives each test fresh preferences, so nothing is left
        // over from other tests.
        assertEquals(5, sp.getAll().size());
        // The value is read straight from the my_sp file, so the test fails if SPUtils writes to
        // another file.
        assertEquals("text", RuntimeEnvironment.getApplication().getSharedPreferences("my_sp", Context.MODE_PRIVATE).getString("s", null));

        sp.remove("s");
        assertFalse(sp.contains("s"));
        assertTrue(sp.contains("b"));
        sp.clear();
        assertTrue(sp.getAll().isEmpty());
    }
}
