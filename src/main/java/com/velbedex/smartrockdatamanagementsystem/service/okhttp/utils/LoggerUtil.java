/*
 * Gets a java.util.logging Logger for the "okhttp" category once, when the class loads, and keeps
 * it in a static field.
 */
package com.velbedex.smartrockdatamanagementsystem.service.okhttp.utils;

import java.util.logging.Logger;

public class LoggerUtil {

    static Logger mLogger;


    static {
        mLogger = Logger.getLogger("okhttp");
    }


    public static void i(String logContent) {
    }



    public static void w(String logContent) {
    }

}
