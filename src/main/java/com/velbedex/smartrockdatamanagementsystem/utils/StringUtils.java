package com.velbedex.smartrockdatamanagementsystem.utils;

import org.json.JSONArray;
import org.json.JSONException;

public class StringUtils {

    /**
     * True when the text parses as a JSON array ("null" and "" don't).
     */
    public static boolean isJsonArray(String text) {
        if (text == null) {
            return false;
        }
        try {
            new JSONArray(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }
}
