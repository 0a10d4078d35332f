/*
 * Builds a SimpleDateFormat from one of eight numbered patterns. Both the pattern and the
 * formatter are kept in shared static fields, and the current time is printed in the chosen format
 * before the formatter is returned.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    public static String pattern = "";
    public static SimpleDateFormat formatter;


    public static SimpleDateFormat initFormatter(int FormatterType) {
        switch (FormatterType) {
            case 0:
                pattern = "yyyy-MM-dd";
                break;
            case 1:
                pattern = "yyyy-MM-dd EEE";
                break;
            case 2:
                // Gives hour, minute and second joined by underscores, with no date part.
                pattern = "HH_mm_ss";
                break;
            case 3:
                pattern = "yyyy-MM-dd 'at' HH:mm:ss";
                break;
            case 4:
                pattern = "M'月'd'日'HH:mm";
                break;
            case 5:
                pattern = "yyyy-MM-dd HH:mm:ss";
                break;
            case 6:
                pattern = "yyyyMMddHHmmss";
                break;
            case 7:
                pattern = "yyyy-MM-dd HH:mm";
                break;
            // Any other type keeps the pattern from the previous call.
            default:
                break;
        }
        // Makes a new formatter on each call, so formatters returned earlier are not changed when
        // the static field is replaced.
        formatter = new SimpleDateFormat(pattern);
        System.out.print(formatter.format(new Date()));
        return formatter;
    }


}
