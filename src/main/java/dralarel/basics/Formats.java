package dralarel.basics;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.text.NumberFormat;
import java.util.Calendar;

/** Number and date formats and the names of weekdays and months in the default locale. */
public class Formats {

	public static NumberFormat getNumberFormat() {
		return NumberFormat.getInstance();
	}

	public static DateFormat getDateFormat() {
		return DateFormat.getDateInstance(DateFormat.MEDIUM);
	}

	/** Weekday names indexed by Calendar.DAY_OF_WEEK (1..7; index 0 is empty). */
	public static String[] weekdayNames() {
		return new DateFormatSymbols().getWeekdays();
	}

	/** The seven weekday names in dialog order, starting with the first day of the week. */
	public static String[] weekdayNames(Link weekStart) {
		String[] names = weekdayNames();
		String[] result = new String[7];
		for (int i = 0; i < 7; i++)
			result[i] = names[weekdayIndex(i, weekStart)];
		return result;
	}

	/** The Calendar.DAY_OF_WEEK (1..7) of dialog position 0..6. */
	public static int weekdayIndex(int pos, Link ref) {
		Calendar c = ref == null ? Calendar.getInstance() : ref.calendar();
		return (c.getFirstDayOfWeek() - 1 + pos) % 7 + 1;
	}

	/** The twelve month names, index 0 is January. */
	public static String[] periodNames() {
		String[] months = new DateFormatSymbols().getMonths();
		String[] result = new String[12];
		System.arraycopy(months, 0, result, 0, 12);
		return result;
	}

	/** The name of a Calendar.DAY_OF_WEEK. */
	public static String weekdayName(int dow) {
		return weekdayNames()[dow];
	}
}
