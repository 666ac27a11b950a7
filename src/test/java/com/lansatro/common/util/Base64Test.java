/*
 * Checks Base64.encode and Base64.decode against java.util.Base64 for empty, short and multi-byte
 * UTF-8 input, and that decode gives null for bad text or null.
 */
package com.lansatro.common.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Base64Test {

    @Test
    public void encodesAndDecodesLikeTheJdk() {
        for (String s : new String[]{"", "a", "ab", "abc", "加油站 fuel?>~"}) {
            byte[] data = s.getBytes(StandardCharsets.UTF_8);
            String expected = java.util.Base64.getEncoder().encodeToString(data);
            assertEquals(expected, Base64.encode(data));
            assertArrayEquals(data, Base64.decode(expected));
        }
    }

    @Test
    public void rejectsTextThatIsNotBase64() {
        // "abc" has a length that is not a multiple of four, and "$" lies outside the Base64
        // alphabet.
        assertNull(Base64.decode("abc"));
        assertNull(Base64.decode("ab$="));
        assertNull(Base64.decode(null));
    }
}
