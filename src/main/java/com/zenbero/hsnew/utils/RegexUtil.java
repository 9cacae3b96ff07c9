package com.zenbero.hsnew.utils;

import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * True when the whole input matches the regex.
     */
    public static boolean match(String regex, String input) {
        return Pattern.matches(regex, input);
    }
}
