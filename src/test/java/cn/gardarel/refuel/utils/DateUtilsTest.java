/*
 * Checks that server date strings are reparsed and reformatted by DateUtils, that impossible or
 * missing input gives null or an empty string instead of an exception, and that TimeUtils labels a
 * publish time by how long ago it was, falling back to the full date for old times.
 */
package cn.gardarel.refuel.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.Calendar;
import java.util.Date;

import org.junit.Test;

public class DateUtilsTest {

    @Test
    public void serverTimesAreReformatted() {
        assertEquals("05.01", DateUtils.getStringByFormat("2024-05-01 08:30:00", DateUtils.dateFormatMD2));
        assertEquals("12.31", DateUtils.getStringByFormat("2023-12-31", DateUtils.dateFormatMD2));
        Calendar c = Calendar.getInstance();
        // Clearing zeroes the milliseconds, so the built Date can equal the parsed one exactly.
        c.clear();
        c.set(2024, Calendar.FEBRUARY, 29, 23, 59, 58);
        assertEquals(c.getTime(), DateUtils.getDateByFormat("2024-02-29 23:59:58", DateUtils.dateFormatYMDHMS));
        assertEquals("2024-02-29", DateUtils.getStringByFormat(c.getTime(), DateUtils.dateFormatYMD));
    }

    @Test
    public void unparsableTimesGiveNothing() {
        // February 2023 has no 30th; null here means the parse rejects the day instead of rolling
        // it over.
        assertNull(DateUtils.getDateByFormat("2023-02-30 00:00:00", DateUtils.dateFormatYMDHMS));
        assertNull(DateUtils.getDateByFormat(null, DateUtils.dateFormatYMD));
        assertEquals("", DateUtils.getStringByFormat("tomorrow", DateUtils.dateFormatYMD));
    }

    @Test
    public void publishTimeIsShownRelativeToNow() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtils.timeConversion(new Date(now - 30_000)));
        // The extra second keeps each gap just past a whole unit, e.g. 5 min 1 s reads as 5
        // minutes ago.
        assertEquals("5分钟前", TimeUtils.timeConversion(new Date(now - 5 * 60_000 - 1_000)));
        assertEquals("3小时前", TimeUtils.timeConversion(new Date(now - 3 * 3_600_000 - 1_000)));
        assertEquals("2天前", TimeUtils.timeConversion(new Date(now - 2 * 86_400_000L - 1_000)));
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2020, Calendar.JANUARY, 9);
        // A date years back gets the full date, not a count of days.
        assertEquals("2020-01-09", TimeUtils.timeConversion(c.getTime()));
        assertEquals("2020.01.09", TimeUtils.getFormatDate(c.getTime()));
        assertEquals("", TimeUtils.timeConversion(null));
    }
}
