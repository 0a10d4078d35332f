package com.velbedex.smartrockdatamanagementsystem.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * Numbers for file names: the time to the millisecond and random digits.
 */
public class RandomNumberUtils {

    private static final Random random = new Random();

    // image names
    public static String generateNumber() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + String.format("%06d", random.nextInt(1000000));
    }

    // video names
    public static String generateNumber2() {
        return new SimpleDateFormat("yyyyMMddHHmmssSSS").format(new Date()) + String.format("%06d", random.nextInt(1000000));
    }
}
