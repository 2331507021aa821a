/*
 * Checks that EntryParseFunction, built with a V6.a parameter, reads a map entry's u8 value,
 * parses it with that same parameter and returns the result, and that a non-entry argument fails
 * with ClassCastException.
 */
package io.appmetrica.analytics.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.util.AbstractMap;

import org.junit.Test;

public class EntryParseFunctionTest {
    @Test
    public void parsesTheEntryValueWithItsParam() {
        V6.a param = new V6.a();
        u8 value = p -> p == param ? "parsed" : "other param";
        EntryParseFunction function = new EntryParseFunction(param);
        assertEquals("parsed", function.invoke(new AbstractMap.SimpleEntry<>("key", value)));
        assertThrows(ClassCastException.class, () -> function.invoke("not an entry"));
    }
}
