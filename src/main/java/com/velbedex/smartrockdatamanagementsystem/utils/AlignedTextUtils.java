/*
 * Pads labels shorter than six characters so they take up the same width. formatStr puts a filler
 * character between the letters, and formatText makes every filler transparent and scales it.
 * formatText reads the static textLength set by its own formatStr call, so the two steps share
 * static state across calls.
 */
package com.velbedex.smartrockdatamanagementsystem.utils;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;

public class AlignedTextUtils {

    private static int textLength;
    private static double multiple;
    private static SpannableString spannableString;

    /**
     * 补足字符串
     */
    public static String formatStr(String str) {
        String strSpace = "正";
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // Records the original length; formatText later uses it to pick the scale.
        textLength = str.length();
        if (textLength >= 6) {
            return str;
        }
        StringBuilder sb = new StringBuilder(str);
        // Inserts from the end back to the start so that lower indexes stay valid. "abc" becomes
        // "a正b正c", so n characters turn into 2n-1.
        for (int i = textLength - 1; i > 0; i--) {
            sb.insert(i, strSpace);
        }
        return sb.toString();
    }

    /**
     * 对齐字符串
     * 每隔一个字符，设置字体大小，改变字体颜色（为透明）
     */
    public static SpannableString formatText(String str) {
        str = formatStr(str);
        if (TextUtils.isEmpty(str)) {
            return null;
        }
        if (textLength >= 6) {
            return new SpannableString(str);
        }
        spannableString = new SpannableString(str);
        // Each factor makes the whole label six character widths. Length 2 gives 2+1×4; 3 gives
        // 3+2×1.5; 4 gives 4+3×2/3; 5 gives 5+4×1/4. A one-character label matches no case, but
        // then no filler index exists, so the loop below never uses multiple.
        switch (textLength) {
            case 2:
                multiple = 4;
                break;
            case 3:
                multiple = 3.0f / 2.0f;
                break;
            case 4:
                multiple = 2.0 / 3.0;
                break;
            case 5:
                multiple = 1.0f / 4.0f;
                break;
        }
        // After formatStr, the fillers sit at the odd indexes 1, 3, 5 and so on.
        for (int i = 1; i < str.length(); i += 2) {
            spannableString.setSpan(new RelativeSizeSpan((float) multiple), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), i, i + 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        }
        return spannableString;
    }

}
