/*
 * Opens Android DatePickerDialogs whose selectable range depends on the current time, and converts
 * date strings between patterns. Each public show method turns an optional preselected "dd MMM
 * yyyy" string into a Calendar through parseDmyCalendar. When that yields null it uses a fixed
 * default day, then builds a dialog whose listener lambda calls a private handler. Each handler
 * rebuilds a day, month and year string from the picker's values, runs it through reformatDate and
 * passes the result to the caller's one-method interface. Variants taking a DismissListener also
 * report when the dialog closes. No state is shared; formatters and Calendars are created per call
 * in the default locale.
 */
package app.common;

import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * Holds only static members and nested interfaces; being abstract, it cannot be instantiated
 * directly.
 */
public abstract class DateDialogs {

    /**
     * Each callback type has one method that takes the formatted day string, which is the empty
     * string when reformatDate fails; several pickers share DateChooser and DateReceiver.
     */
    public interface DateChooser { void acceptDate(String date); }
    public interface DateReceiver { void receiveDate(String date); }
    /**
     * Called from the dialog's dismiss listener, so it runs whenever the dialog closes, whether or
     * not a date was set.
     */
    public interface DismissListener { void onFinished(); }
    public interface DateConsumer { void applyDate(String date); }
    public interface DateTarget { void setTargetDate(String date); }
    public interface DateSink { void storeDate(String date); }
    public interface DateHandler { void handleDate(String date); }

    /**
     * Formats in the default time zone with no zone suffix, so the text alone does not show which
     * offset was used; a new SimpleDateFormat per call means no formatter instance is shared
     * between threads.
     */
    public static String formatIsoTimestamp(Date date) {
        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        return formatter.format(date);
    }

    // -------------------------------------------------------------------------
    // onDateSet Handlers
    // Each one passes the picked day on as "dd MMM yyyy".
    // -------------------------------------------------------------------------

    // Callback of showAgeLimitedHandlerPicker
    private static void handDateToHandler(DateHandler handler, DatePicker view, int year, int month, int day) {
        // DatePicker reports a zero-based month, hence month + 1. For day 5 and month 2 the string
        // is "5 3 " plus the year; the "dd MM yyyy" parse accepts the single digits, and the
        // output reads "05", the default locale's short name of the third month, then the year.
        handler.handleDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showMinTomorrowPicker
    private static void pushDateToConsumer(DateConsumer consumer, DatePicker view, int year, int month, int day) {
        // Same conversion as handDateToHandler; only the receiving interface method differs.
        consumer.applyDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showFutureDatePicker
    private static void pushDateToTarget(DateTarget target, DatePicker view, int year, int month, int day) {
        target.setTargetDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAgeLimitedSinkPicker
    private static void pushDateToSink(DateSink sink, DatePicker view, int year, int month, int day) {
        sink.storeDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAdultOffsetPicker
    private static void deliverDateToReceiver(DateReceiver receiver, DatePicker view, int year, int month, int day) {
        // Same conversion again; the DateReceiver and DateChooser handlers are wired to different
        // pickers but produce identical strings.
        receiver.receiveDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAdultOffsetChooserPicker
    private static void forwardDateToChooser(DateChooser chooser, DatePicker view, int year, int month, int day) {
        chooser.acceptDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAgeLimitedChooserPicker
    private static void sendDateToChooser(DateChooser chooser, DatePicker view, int year, int month, int day) {
        chooser.acceptDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showDatePickerWithDismiss
    private static void relayChosenDate(DateChooser chooser, DatePicker view, int year, int month, int day) {
        chooser.acceptDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showDatePickerWithDismissPassing
    private static void passDateToChooser(DateChooser chooser, DatePicker view, int year, int month, int day) {
        chooser.acceptDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAgeLimitedReceiverPicker
    private static void forwardDateToReceiver(DateReceiver receiver, DatePicker view, int year, int month, int day) {
        receiver.receiveDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAgeLimitedPicker
    private static void relayReceivedDate(DateReceiver receiver, DatePicker view, int year, int month, int day) {
        receiver.receiveDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showAdultBirthDatePicker
    private static void passChosenDate(DateChooser chooser, DatePicker view, int year, int month, int day) {
        chooser.acceptDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // Callback of showMinDatePickerWithDismiss
    private static void relayDateToChooser(DateChooser chooser, DatePicker view, int year, int month, int day) {
        // Same conversion as the other handlers; the chooser gets an empty string whenever the
        // rebuilt date cannot be parsed.
        chooser.acceptDate(reformatDate("dd MM yyyy", "dd MMM yyyy",
            day + " " + (month + 1) + " " + year));
    }

    // -------------------------------------------------------------------------
    // Methods
    // The raw dialog themes are 3 (holo light) and 5 (device default light).
    // -------------------------------------------------------------------------

    // Range: minAge years back up to today.
    public static void showAgeLimitedHandlerPicker(Context context, DateHandler dateHandler, String preDate, int minAge) {
        Calendar cal = parseDmyCalendar(preDate);
        if (cal == null) {
            cal = Calendar.getInstance();
            // Calendar.set(year, month, day) leaves the hour, minute and second fields alone, so
            // this fallback is Jan 1st of the current year at the current time of day.
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        // The dialog opens on cal's day, and the lambda runs only when a date is confirmed.
        // DatePicker's zero-based month reaches the handler unchanged.
        DatePickerDialog picker = new DatePickerDialog(context, 5,
                (datePicker, year, month, day) -> handDateToHandler(dateHandler, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        // The lower bound keeps today's month, day and time of day and moves only the year; with
        // minAge 18 it is this instant 18 years ago.
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - minAge);
        // Taking off 1000 ms puts the bound one second earlier, so the instant exactly minAge
        // years back can still be selected.
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        // Setting YEAR to its own value changes nothing, so the upper bound is the current
        // instant. With minAge 0 both bounds fall on the current day, except within a second of
        // midnight.
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Earliest selectable day is roughly tomorrow; no upper bound.
    public static void showMinTomorrowPicker(Context context, DateConsumer dateConsumer, DismissListener dismissListener, String date) {
        Calendar cal = parseDmyCalendar(date);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 5,
                (datePicker, year, month, day) -> pushDateToConsumer(dateConsumer, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        // Adding 86400000 ms (24 hours) to one second before now puts the bound at this time
        // tomorrow, less one second. Only in the first second after midnight does that still fall
        // on today.
        picker.getDatePicker().setMinDate((min.getTimeInMillis() - 1000L) + 86400000L);
        picker.show();
        // The dismiss listener is attached after show() and fires on the later dismissal of the
        // dialog.
        picker.setOnDismissListener(dialog -> dismissListener.onFinished());
    }

    // Earliest selectable day is roughly tomorrow; no upper bound.
    public static void showFutureDatePicker(Context context, DateTarget dateTarget, DismissListener dismissListener, String date) {
        Calendar cal = parseDmyCalendar(date);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 5,
                (datePicker, year, month, day) -> pushDateToTarget(dateTarget, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        // Same bounds as showMinTomorrowPicker; only the callback interface differs.
        picker.getDatePicker().setMinDate((min.getTimeInMillis() - 1000L) + 86400000L);
        picker.show();
        picker.setOnDismissListener(dialog -> dismissListener.onFinished());
    }

    // Range: minAge years back up to today.
    public static void showAgeLimitedSinkPicker(Context context, DateSink dateSink, String preDate, int minAge) {
        Calendar cal = parseDmyCalendar(preDate);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 5,
                (datePicker, year, month, day) -> pushDateToSink(dateSink, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        // Same range as showAgeLimitedHandlerPicker, delivered through a DateSink.
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - minAge);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Range: (minAge - 18) years back up to today.
    public static void showAdultOffsetPicker(Context context, DateReceiver dateReceiver, String preDate, int minAge) {
        Calendar cal = parseDmyCalendar(preDate);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        // From here on most pickers pass theme 3 instead of 5 to the constructor; the range logic
        // does not depend on the theme.
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> deliverDateToReceiver(dateReceiver, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        // The lower bound is minAge years back plus 18; with minAge 60 it sits 42 years back. With
        // minAge below 18 it lies in the future, beyond the upper bound of now.
        min.set(Calendar.YEAR, (Calendar.getInstance().get(Calendar.YEAR) - minAge) + 18);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Range: (minAge - 18) years back up to today.
    public static void showAdultOffsetChooserPicker(Context context, DateChooser dateChooser, String preDate, int minAge) {
        Calendar cal = parseDmyCalendar(preDate);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> forwardDateToChooser(dateChooser, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        // Same bound as showAdultOffsetPicker, delivered to a DateChooser instead of a
        // DateReceiver.
        min.set(Calendar.YEAR, (Calendar.getInstance().get(Calendar.YEAR) - minAge) + 18);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Range: minAge years back up to today.
    public static void showAgeLimitedChooserPicker(Context context, DateChooser dateChooser, String preDate, int minAge) {
        Calendar cal = parseDmyCalendar(preDate);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> sendDateToChooser(dateChooser, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - minAge);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Birth date between 65 and 18 years ago; defaults to Jan 1st 18 years back.
    public static void showDatePickerWithDismiss(Context context, DateChooser dateChooser, DismissListener dismissListener, String date) {
        Calendar cal = parseDmyCalendar(date);
        if (cal == null) {
            cal = Calendar.getInstance();
            // Unlike the other fallbacks, this default starts 18 years back, in the same year as
            // the upper bound below.
            cal.set(cal.get(Calendar.YEAR) - 18, 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> relayChosenDate(dateChooser, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        // Lower bound: this instant 65 years ago, less one second.
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 65);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        // Upper bound: this instant 18 years ago, so the latest selectable day is today's date 18
        // years back.
        max.set(Calendar.YEAR, max.get(Calendar.YEAR) - 18);
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
        picker.setOnDismissListener(dialog -> dismissListener.onFinished());
    }

    // Earliest selectable day is today; no upper bound.
    public static void showDatePickerWithDismissPassing(Context context, DateChooser dateChooser, DismissListener dismissListener, String date) {
        Calendar cal = parseDmyCalendar(date);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 5,
                (datePicker, year, month, day) -> passDateToChooser(dateChooser, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        // Without the one-day offset of showMinTomorrowPicker, the bound is one second before now,
        // so today stays selectable.
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        picker.show();
        picker.setOnDismissListener(dialog -> dismissListener.onFinished());
    }

    // Range: minAge years back up to today; day 0 falls back to the last day of the previous year.
    public static void showAgeLimitedReceiverPicker(Context context, DateReceiver dateReceiver, String preDate, int minAge) {
        Calendar cal = parseDmyCalendar(preDate);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 0);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> forwardDateToReceiver(dateReceiver, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - minAge);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Range: minAge years back up to today.
    public static void showAgeLimitedPicker(Context context, DateReceiver dateReceiver, String date, int minAge) {
        Calendar cal = parseDmyCalendar(date);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> relayReceivedDate(dateReceiver, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - minAge);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        Calendar max = Calendar.getInstance();
        max.set(Calendar.YEAR, max.get(Calendar.YEAR));
        picker.getDatePicker().setMaxDate(max.getTimeInMillis());
        picker.show();
    }

    // Birth date between 65 and 18 years ago, starting at today 18 years back.
    public static void showAdultBirthDatePicker(Context context, DateChooser dateChooser) {
        Calendar currentDate = Calendar.getInstance();
        Calendar adultDate = Calendar.getInstance();
        // adultDate keeps today's month, day and time and moves only the year, so the dialog opens
        // on the latest permitted day.
        adultDate.set(Calendar.YEAR, currentDate.get(Calendar.YEAR) - 18);
        // No preselected string is taken here; the starting day is derived from the current date
        // alone.
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> passChosenDate(dateChooser, datePicker, year, month, day),
                adultDate.get(Calendar.YEAR), adultDate.get(Calendar.MONTH), adultDate.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR) - 65);
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        // The same adultDate is the upper bound, without the one-second back-off applied to the
        // lower bound.
        picker.getDatePicker().setMaxDate(adultDate.getTimeInMillis());
        picker.show();
    }

    // Earliest selectable day is today; no upper bound.
    public static void showMinDatePickerWithDismiss(Context context, DateChooser dateChooser, DismissListener dismissListener, String date) {
        Calendar cal = parseDmyCalendar(date);
        if (cal == null) {
            cal = Calendar.getInstance();
            cal.set(cal.get(Calendar.YEAR), 0, 1);
        }
        DatePickerDialog picker = new DatePickerDialog(context, 3,
                (datePicker, year, month, day) -> relayDateToChooser(dateChooser, datePicker, year, month, day),
                cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH));
        Calendar min = Calendar.getInstance();
        min.set(Calendar.YEAR, Calendar.getInstance().get(Calendar.YEAR));
        // Same bounds as showDatePickerWithDismissPassing, with theme 3 instead of 5.
        picker.getDatePicker().setMinDate(min.getTimeInMillis() - 1000L);
        picker.show();
        picker.setOnDismissListener(dialog -> dismissListener.onFinished());
    }

    // -------------------------------------------------------------------------
    // Remaining static helpers
    // -------------------------------------------------------------------------

    public static String reformatDate(String fromFormat, String toFormat, String date) {
        try {
            // Both formatters use the default locale, so "MMM" month names are written and read in
            // that locale; a string made under one locale may fail to parse under another.
            SimpleDateFormat inputFormat = new SimpleDateFormat(fromFormat, Locale.getDefault());
            // SimpleDateFormat parses leniently by default, so out-of-range values roll over
            // instead of failing; day 32 of month 1, for example, becomes the first day of month
            // 2.
            Date parsed = inputFormat.parse(date);
            SimpleDateFormat outputFormat = new SimpleDateFormat(toFormat, Locale.getDefault());
            return outputFormat.format(parsed);
        } catch (ParseException e) {
            e.printStackTrace();
            // Only ParseException is caught. It prints the stack trace and returns "", which
            // callers treat as the failure value; other exceptions reach the caller.
            return "";
        }
    }

    public static Calendar parseDateToCalendar(String date) {
        DateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("GMT"));

        Calendar cal = Calendar.getInstance();
        // The input must be "dd MMM yyyy" in the default locale. Reordering it to "dd-MM-yyyy"
        // lets a split on "-" yield day, month and year.
        String formatted = reformatDate("dd MMM yyyy", "dd-MM-yyyy", date);
        String[] parts = formatted.split("-");

        // The month is made zero-based again, and the current time of day is kept. For unparseable
        // input reformatDate returns "", whose split has a single element, so parts[2] throws
        // ArrayIndexOutOfBoundsException here; parseDmyCalendar instead checks for "-" and
        // catches.
        cal.set(Integer.parseInt(parts[2]), Integer.parseInt(parts[1]) - 1, Integer.parseInt(parts[0]));
        sdf.setCalendar(cal);
        // getCalendar returns the Calendar just passed to setCalendar, so the result is cal
        // carrying the parsed day.
        return sdf.getCalendar();
    }

    public static String formatDateMillis(long timeInMillis) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd MMM yyyy", Locale.getDefault());
        // Format.format(Object) accepts a Number as epoch milliseconds, so the boxed long is
        // rendered as a day in the default time zone and locale.
        return sdf.format(timeInMillis);
    }

    // Parses a "dd MMM yyyy" date; returns null when the input can't be handled.
    private static Calendar parseDmyCalendar(String date) {
        // An exception other than ParseException, escaping reformatDate or the parsing below,
        // returns null. An unparseable string comes back from reformatDate as "", skips the block
        // below and also yields null, so callers then open on their own Jan 1st fallback.
        try {
            String formatted = reformatDate("dd MMM yyyy", "dd-MM-yyyy", date);
            // The Calendar starts at the current instant; only year, month and day are replaced
            // below, so the time of day is that of the call.
            Calendar cal = Calendar.getInstance();
            // The "-" check turns the "" failure value into null rather than an exception.
            if (formatted != null && formatted.trim().length() > 0 && formatted.contains("-")) {
                String[] parts = formatted.split("-");
                // parts holds day, month and year in that order. For reformatted text "05-03-"
                // plus a year, the Calendar gets that year, month index 2 and day 5.
                cal.set(Calendar.YEAR, Integer.parseInt(parts[2]));
                cal.set(Calendar.MONTH, Integer.parseInt(parts[1]) - 1);
                cal.set(Calendar.DAY_OF_MONTH, Integer.parseInt(parts[0]));
            } else {
                return null;
            }
            return cal;
        } catch (Exception e) {
            return null;
        }
    }
}
