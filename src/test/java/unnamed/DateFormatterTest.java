package unnamed;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

import org.junit.Test;

/**
 * The server's "Date" header as DateSyncInterceptor reads it (DateFormatter.parseDateHeader): a two-digit year of
 * the RFC 850 form is the past year with those digits, not one a century ahead.
 */
public class DateFormatterTest {

    @Test
    public void aTwoDigitYearInTheDateHeaderIsReadAsThePastYear() {
        Date date = DateFormatter.parseDateHeader("Sun, 06-Nov-94 08:49:37 GMT");

        Calendar gmt = Calendar.getInstance(TimeZone.getTimeZone("GMT"));
        gmt.setTime(date);
        assertEquals(1994, gmt.get(Calendar.YEAR));
    }
}
