package com.cz.legazy.Utlis;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class Utils {

    /**
     * The server's date ("2026-12-18" or "2026-12-18 10:00:00") as dd-MM-yyyy. A value that
     * cannot be read is returned as it came.
     */
    public static String parseDateToddMMyyyy(String time) {
        if (time == null) {
            return null;
        }
        try {
            SimpleDateFormat input = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            SimpleDateFormat output = new SimpleDateFormat("dd-MM-yyyy", Locale.US);
            return output.format(input.parse(time));
        } catch (ParseException e) {
            return time;
        }
    }
}
