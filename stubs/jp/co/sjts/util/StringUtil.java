// Stand-in for the host library's string helper.
package jp.co.sjts.util;

public class StringUtil {
    public static boolean isNullZeroStringSpace(String str) {
        return str == null || str.strip().isEmpty();
    }
}
