// Stand-in for the host library's JSON helper: hands on to json-lib.
package jp.co.sjts.util.json.util;

public class JSONUtils {
    public static boolean mayBeJSON(String text) {
        return net.sf.json.util.JSONUtils.mayBeJSON(text);
    }
}
