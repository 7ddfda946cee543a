/*
 * Static date helpers built on Calendar and SimpleDateFormat. Most methods build a new formatter
 * in the default locale and time zone on every call. parseDateHeader tries three HTTP date
 * patterns through FormatCache, which keeps one US-locale GMT formatter per pattern for each
 * thread. The comparison helpers treat a null or unparsable date as "after", so they return true.
 */
package unnamed;

import android.text.TextUtils;

import java.lang.ref.SoftReference;
import java.text.ParseException;
import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

/**
 * 
 * 날짜에 관한 유틸
 */
public class DateFormatter {

	
	/**
	 * Both patterns are public and not final, so any code can change them at run time.
	 */
	public static String dateTimeFormat = "yyyy-MM-dd HH:mm:ss Z";
	public static String isoDateFormat = "yyyy-MM-dd'T'HH:mm:ssZ";
	/**
	 * parseDateHeader tries these in this order, and the first one that consumes any input wins.
	 */
	public static final String[] httpDateFormats = {"EEE, dd MMM yyyy HH:mm:ss zzz", "EEE, dd-MMM-yy HH:mm:ss zzz",
			"EEE MMM d HH:mm:ss yyyy"};

	public static Date addToDate(Date date, int field, int amount) {
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(date);
		// The calendar uses the default time zone, so a field such as DATE moves by calendar days,
		// and amount may be negative.
		calendar.add(field, amount);
		return calendar.getTime();
	}
	
	public static Date fromMillis(long ms) {
		return new Date(ms);
	}

	public static Date now() {
		return fromMillis(System.currentTimeMillis());
	}
	
	public static String format(Date date, String format ) {
		// A new formatter is built on every call, in the default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat(format) ;
		return sdf.format(date) ;
	}
	/**
	 * Returns true when either string is empty or cannot be parsed, because parseDate gives null
	 * and isAfter counts null as after. Equal dates return false.
	 */
	public static boolean isDateAfter( String end, String begin, String format )
	{
		// end is after begin
		if(TextUtils.isEmpty( end ) || TextUtils.isEmpty( begin ))
			return true ;
		
		try
		{
			Date endDate = parseDate( end, format) ;
			Date beginDate= parseDate( begin, format ) ;

			return isAfter( endDate, beginDate ) ;
		}
		catch(Throwable e)
		{
			return true ;
		}
	}

	// null이 있으면 true
	public static boolean isAfter(Date date, Date other) {
		if (date != null && other != null) {
			// The comparison is strict, so two equal instants give false.
			return date.after(other);
		}
		return true;
	}

	public static long dayIndexDiff(Date date, Date other) {
		// Compares day numbers counted in whole 86400000 ms days since the epoch in UTC. For
		// example, day 1 at 01:00 against day 0 at 23:00 gives 1, while elapsedDays gives 0 for
		// the same pair.
		return date.getTime() / 86400000L - other.getTime() / 86400000L;
	}

	public static long elapsedDays(Date date, Date other) {
		// The two-hour gap in that example is 7200000 ms, and integer division by 86400000 turns
		// it into 0.
		return (date.getTime() - other.getTime()) / 86400000L;
	}

	public static String formatInDefaultZone(Date date,String format) {
		// The calendar round trip returns the same instant, so only the explicit default time zone
		// shapes the output.
		Calendar calendar = new GregorianCalendar() ;
		calendar.setTime(date) ;
		SimpleDateFormat sdf = new SimpleDateFormat(format) ;
		sdf.setTimeZone(TimeZone.getDefault()) ;
		return sdf.format(calendar.getTime()) ;
	}

    public static Date todayAt(int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(now());
        // Only the hour and minute change. The seconds and milliseconds stay those of the current
        // time, so asking for 9:30 at 14:05:17 gives 09:30:17.
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        return calendar.getTime();
    }

    public static Date startOfTomorrow(Date date) {
        Date startOfToday = truncateToDay(date);
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfToday);
        // One calendar day is added in the default time zone to the start of the given day.
        calendar.add(Calendar.DATE, 1);
        return calendar.getTime();
    }

    /** Local midnight that starts the day of date (truncateToDay). */
    public static Date startOfDay(Date date) {
        return truncateToDay(date);
    }

    /** Local midnight that ends the day of date, i.e. the start of the next day (exclusive bound). */
    public static Date endOfDay(Date date) {
        return startOfTomorrow(date);
    }

    public static Date add(Date date, int field, int amount) {
        return addToDate(date, field, amount);
    }

    /** Whole days from other to date (elapsedDays). */
    public static long daysBetween(Date date, Date other) {
        return elapsedDays(date, other);
    }

    /**
     * @param date
     *            date to be converted
     */
    public static Date truncateToDay(Date date) {
        return CalendarUtils.truncate(date, Calendar.DAY_OF_MONTH);
    }

    /**
     *
     * 같은 date를 가르키는지 확인
     *
     * @param date1
     * @param date2
     * @return boolean
     */
    public static boolean isSameDay(Date date1, Date date2) {
        return CalendarUtils.isSameDay(date1, date2);
	}

	/**
	 * date를 format형식으로 parsing
	 * @param date
	 * @param format
	 * @return date
	 */
	public static Date parseDate(String date, String format) {
		try {
			SimpleDateFormat dateFormat = new SimpleDateFormat(format);
			return dateFormat.parse(date);
		} catch (Exception e) {
			// Any failure returns null instead of throwing, including a null or malformed pattern.
			return null;
		}
	}

	// 작은따옴표로 감싼 값도 허용하며, 파싱에 실패하면 null
	public static Date parseDateHeader(String value) {
		// A value wrapped in single quotes, such as "'x'", loses them. A lone "'" is left as it
		// is, and a null value throws here.
		if (value.length() > 1 && value.startsWith("'") && value.endsWith("'")) {
			value = value.substring(1, value.length() - 1);
		}
		Date now = Calendar.getInstance().getTime();
		String[] formats = DateFormatter.httpDateFormats;
		for (String pattern : formats) {
			SimpleDateFormat dateFormat = FormatCache.get(pattern);
			// Each call resets the start of the two-digit-year window on the shared per-thread
			// formatter to fifty years before the current time, so a "yy" year that would lie more
			// than fifty years ahead is read as the latest past year with the same two digits.
			dateFormat.set2DigitYearStart(addToDate(now, Calendar.YEAR, -50));
			ParsePosition position = new ParsePosition(0);
			Date date = dateFormat.parse(value, position);
			// Success means the parse position moved, so a value with trailing text after a date
			// that matches still parses.
			if (position.getIndex() != 0) {
				return date;
			}
		}
		return null;
	}

	public static Date parseWithFormat(String date, String format) throws ParseException {
		// Every branch builds a formatter from the same pattern string in the default locale, and
		// a ParseException reaches the caller.
		return format.equals("yyyy-MM-dd'T'HH:mm:ss+SS") ? new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+SS").parse(date)
				: format.equals("yyyy-MM-dd") ? new SimpleDateFormat("yyyy-MM-dd").parse(date)
				: new SimpleDateFormat(format).parse(date);
	}

	/**
	 * 스레드별 GMT SimpleDateFormat 캐시
	 */
	public static final class FormatCache {
		/**
		 * Each thread has its own map held only softly, so the garbage collector may clear it
		 * under memory pressure, and get then builds a new one.
		 */
		public static final ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>> cache = new ThreadLocal<SoftReference<Map<String, SimpleDateFormat>>>() {
			@Override
			public SoftReference<Map<String, SimpleDateFormat>> initialValue() {
				return new SoftReference<Map<String, SimpleDateFormat>>(new HashMap<String, SimpleDateFormat>());
			}
		};

		public static SimpleDateFormat get(String pattern) {
			Map<String, SimpleDateFormat> map = cache.get().get();
			// A cleared soft reference is replaced with a fresh map, so the cache always works; it
			// only loses its saved formatters.
			if (map == null) {
				map = new HashMap<>();
				cache.set(new SoftReference<>(map));
			}
			SimpleDateFormat dateFormat = map.get(pattern);
			if (dateFormat == null) {
				// Formatters are created lazily per pattern, with US locale and GMT. Because each
				// one stays in its own thread's map, no formatter is shared between threads.
				dateFormat = new SimpleDateFormat(pattern, Locale.US);
				dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
				map.put(pattern, dateFormat);
			}
			return dateFormat;
		}
	}


	/** The server's timestamp format (config, ad list and meta times). */
	public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm:ss Z";

	/** A plain date, as some ad dates are sent. */
	public static final String DATE_PATTERN = "yyyy-MM-dd";

	/** The time in ms of the date in the given format; 0 when it cannot be read. */
	public static long parseTime(String date, String format) {
		try {
			Date parsed = parseDate(date, format);
			return parsed == null ? 0L : parsed.getTime();
		} catch (Throwable e) {
			return 0L;
		}
	}

	/** timestamp is after last (see isDateAfter: true when either is missing or unreadable). */
	public static boolean isNewer(String timestamp, String last, String format) {
		return isDateAfter(timestamp, last, format);
	}
}
