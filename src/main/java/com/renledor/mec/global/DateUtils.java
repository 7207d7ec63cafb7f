/*
 * Converts date strings between the API's yyyy-MM-dd pattern and display patterns, and parses
 * strings into Date objects. Most string-to-string methods parse first and then format, and give
 * back the input unchanged when parsing throws, so callers can always show something.
 */
package com.renledor.mec.global;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    /**
     * Turns a yyyy-MM-dd string into dd/MM/yyyy. If the input can't be parsed, toDate returns
     * null, formatting that null fails inside toString(Date, String), and the result is an empty
     * string rather than the input.
     */
    public static String toString(String inputdate) {
        try {
            Date date = DateUtils.toDate(inputdate);
            return DateUtils.toString(date, Constant.FORMAT);
        } catch (Exception ex) {
        }
        return inputdate;
    }

    public static String toString(String inputdate, String format) {
        try {
            Date date = DateUtils.toDate(inputdate);
            return DateUtils.toString(date, format);
        } catch (Exception ex) {
        }
        return inputdate;
    }

    /**
     * Formats with a French locale, so "dd MMMM yyyy" writes the month as a French word. An
     * unparseable input throws here and is returned unchanged.
     */
    public static String toStringFR(String inputdate) {
        SimpleDateFormat dateFormatFR = new SimpleDateFormat("dd MMMM yyyy", new Locale("FR"));
        SimpleDateFormat dateFormat = new SimpleDateFormat(Constant.APIDATEFORMAT);
        try {
            Date date = dateFormat.parse(inputdate);
            return dateFormatFR.format(date);
        } catch (Exception ex) {
        }
        return inputdate;
    }

    public static String toStringFR(String inputdate, String format, String apiformat) {
        SimpleDateFormat dateFormatFR = new SimpleDateFormat(format, new Locale("FR"));
        SimpleDateFormat dateFormat = new SimpleDateFormat(apiformat);
        try {
            Date date = dateFormat.parse(inputdate);
            return dateFormatFR.format(date);
        } catch (Exception ex) {
        }
        return inputdate;
    }

    /**
     * Gives null instead of throwing when the string doesn't match yyyy-MM-dd, so callers must
     * check for null.
     */
    public static Date toDate(String str) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(Constant.APIDATEFORMAT);
            date = sdf.parse(str);
        } catch (ParseException ex) {
        }
        return date;
    }

    public static Date toDate(String str, String format) {
        Date date = null;
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);

            date = sdf.parse(str);
        } catch (ParseException ex) {
        }
        return date;
    }

    /**
     * Never throws: any formatting failure, such as a null date or format, leaves the result as
     * the empty string.
     */
    public static String toString(Date date, String format) {
        String formatedDate = "";
        try {
            SimpleDateFormat sdf;
            if (format.isEmpty()) {
                sdf = Constant.FORMATTER;
            } else {
                sdf = new SimpleDateFormat(format);
            }
            formatedDate = sdf.format(date);
        } catch (Exception ex) {
        }
        return formatedDate;
    }
}
