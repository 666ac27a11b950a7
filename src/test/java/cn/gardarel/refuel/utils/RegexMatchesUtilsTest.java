/*
 * Checks which passwords RegexMatchesUtils.isPwd accepts, at and just past each length bound.
 */
package cn.gardarel.refuel.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/** Register and find-password: 6 to 18 letters and digits, both kinds present. */
public class RegexMatchesUtilsTest {

    @Test
    public void passwordNeedsLettersAndDigits() {
        assertTrue(RegexMatchesUtils.isPwd("abc123"));
        assertTrue(RegexMatchesUtils.isPwd("A1b2C3d4E5f6G7h8I9"));
        assertFalse(RegexMatchesUtils.isPwd("123456"));
        assertFalse(RegexMatchesUtils.isPwd("abcdef"));
        // Five characters, one short; the 19-character case next is one too many.
        assertFalse(RegexMatchesUtils.isPwd("abc12"));
        assertFalse(RegexMatchesUtils.isPwd("A1b2C3d4E5f6G7h8I9j"));
        assertFalse(RegexMatchesUtils.isPwd("abc 123"));
        // Null is refused rather than thrown on.
        assertFalse(RegexMatchesUtils.isPwd(null));
    }
}
