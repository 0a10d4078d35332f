/*
 * Turns an object's public fields into URL-encoded request parameters, either as a query string or
 * as a map from names to values. Both builders read the fields by reflection and skip any field
 * whose value is null or can't be read. Each value goes through getRequestParamValue, which joins
 * list items with commas before encoding; field names are not encoded.
 */
package com.velbedex.smartrockdatamanagementsystem.service.okhttp.utils;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Field;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.List;

public class OkStringUtils {

    /**
     * A null value gives "". A list becomes its non-null items joined by commas, so [a, null, b]
     * gives "a,b", which URLEncoder with UTF-8 turns into "a%2Cb".
     */
    public static String getRequestParamValue(Object value, String charset) {
        if (value == null) {
            return "";
        }
        String valueAfter;

        if (value instanceof List) {
            StringBuilder sb = new StringBuilder();
            List<?> list = (List<?>) value;
            if (list != null) {
                for (Object object : list) {
                    if (object != null) {
                        sb.append(object.toString());
                        sb.append(',');
                    }
                }
            }
            // Drops the trailing comma. An empty or all-null list stays "" here.
            if (sb.length() > 0) {
                sb.deleteCharAt(sb.length() - 1);
            }
            valueAfter = sb.toString();
        } else {
            valueAfter = value.toString();
        }
        try {
            valueAfter = URLEncoder.encode(valueAfter, charset);
        } catch (UnsupportedEncodingException e) {
        }
        return valueAfter;
    }


    public static String getRequestParam(Object object, String charset) {
        StringBuilder str = new StringBuilder();
        if (object == null) {
            return str.toString();
        }
        // getFields returns only public fields, inherited public ones included, so private fields
        // never become parameters.
        Field[] fields = object.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields.length <= 0) {
                break;
            }
            fields[i].setAccessible(true);
            String s = fields[i].getName();
            Object o;
            try {
                o = fields[i].get(object);
                if (o == null) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }
            // "&" goes before every pair except the first, so fields a=1, b=null, c=2 give
            // "a=1&c=2".
            if (str.length() > 0) {
                str.append("&" + s + "=" + getRequestParamValue(o, charset));
            } else {
                str.append(s + "=" + getRequestParamValue(o, charset));
            }
        }
        return str.toString();
    }


    /**
     * Uses the same field rules as getRequestParam, but puts each encoded value into a raw HashMap
     * keyed by field name instead of joining the pairs.
     */
    public static HashMap postRequestParam(Object object, String charset) {
        HashMap<String, String> param = new HashMap<>();
        if (object == null) {
            return param;
        }
        Field[] fields = object.getClass().getFields();
        for (int i = 0; i < fields.length; i++) {
            if (fields.length <= 0) {
                break;
            }
            fields[i].setAccessible(true);
            String s = fields[i].getName();
            Object o;
            try {
                o = fields[i].get(object);
                if (o == null) {
                    continue;
                }
            } catch (Exception e) {
                continue;
            }

            param.put(s, getRequestParamValue(o, charset));
        }
        return param;
    }


}
