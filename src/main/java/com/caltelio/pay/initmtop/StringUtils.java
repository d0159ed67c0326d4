/*
 * Package-private helper that returns true only for a non-null string with at least one character,
 * so null and "" both give false.
 */
package com.caltelio.pay.initmtop;

final class StringUtils {

    static boolean isNotEmpty(String s) {
        return s != null && s.length() > 0;
    }
}
