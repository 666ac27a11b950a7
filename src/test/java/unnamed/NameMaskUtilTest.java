package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * A user name that is a mobile number is shown masked; the checks and the mask on their edges.
 */
public class NameMaskUtilTest {

    @Test
    public void onlyElevenDigitMobileNumbersNeedMasking() {
        assertTrue(NameMaskUtil.needsMask("13812345678"));
        assertFalse(NameMaskUtil.needsMask("12812345678"));
        assertFalse(NameMaskUtil.needsMask("1381234567"));
        assertFalse(NameMaskUtil.needsMask("138123456789"));
        assertFalse(NameMaskUtil.needsMask(null));
    }

    @Test
    public void maskKeepsFirstThreeAndLastFour() {
        assertEquals("138****5678", NameMaskUtil.mask("13812345678"));
        assertEquals("abc****efgh", NameMaskUtil.mask("abcdefgh"));
        assertEquals("**c", NameMaskUtil.mask("abc"));
        assertEquals("a", NameMaskUtil.mask("a"));
        assertEquals("", NameMaskUtil.mask(null));
    }
}
