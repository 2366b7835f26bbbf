package dralarel.basics;

import java.time.LocalDate;
import java.time.temporal.ChronoUnit;
import java.util.Calendar;

/** A point in time (date and time of day) on a Calendar. */
public class Link {
	private final Calendar calendar;

	/** Now. */
	public Link() {
		calendar = Calendar.getInstance();
	}

	public Link(Link other) {
		calendar = (Calendar) other.calendar.clone();
	}

	/** The point at the given milliseconds since 1970 (0 is the earliest stamp). */
	public Link(long millis) {
		this();
		calendar.setTimeInMillis(millis);
	}

	/** A copy, null for null. */
	public static Link copy(Link link) {
		return link == null ? null : new Link(link);
	}

	/** Compares points in time; null counts as the earliest stamp. */
	public int compare(Link other) {
		return Long.compare(calendar.getTimeInMillis(), other == null ? 0 : other.calendar.getTimeInMillis());
	}

	/** Compares the days only; null counts as the earliest day. */
	public int compareDay(Link other) {
		if (other == null)
			return 1;
		return day().compareTo(other.day());
	}

	/** Whole days from the other day to this one (negative when this is earlier). */
	public int daysSince(Link other) {
		return (int) ChronoUnit.DAYS.between(other.day(), day());
	}

	public int get(int calendarField) {
		return calendar.get(calendarField);
	}

	public void add(int calendarField, int amount) {
		calendar.add(calendarField, amount);
	}

	/** The date for display. */
	public String format() {
		return Formats.getDateFormat().format(calendar.getTime());
	}

	/** The stored form followed by the separator. */
	public String format(String sep) {
		return calendar.getTimeInMillis() + sep;
	}

	/** Reads the stored form: milliseconds, or a date yyyy-mm-dd (start of that day). */
	static Link parse(String text) {
		if (text.matches("-?\\d+"))
			return new Link(Long.parseLong(text));
		LocalDate date = LocalDate.parse(text);
		Link link = new Link();
		link.calendar.clear();
		link.calendar.set(date.getYear(), date.getMonthValue() - 1, date.getDayOfMonth());
		return link;
	}

	Calendar calendar() {
		return calendar;
	}

	private LocalDate day() {
		return LocalDate.of(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
				calendar.get(Calendar.DAY_OF_MONTH));
	}

	@Override
	public String toString() {
		return format();
	}
}
