/*
 * Lazily creates one shared Singleton, checking for null before taking the lock and again inside
 * the synchronized init.
 */
package com.velbedex.smartrockdatamanagementsystem.service.okhttp.utils;

public class Singleton {

    private static Singleton instance;

    private static synchronized void init() {
        if (null == instance) {
            instance = new Singleton();
        }
    }

    @SuppressWarnings("unchecked")
    public static final <T extends Singleton> T getInstance() {
        if (null == instance) {
            init();
        }
        return (T) instance;
    }

}
