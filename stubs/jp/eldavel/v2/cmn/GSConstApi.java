// Stand-in for the host's REST API constants.
package jp.eldavel.v2.cmn;

public class GSConstApi {
    public static final String LOCALKEY_LOGINSESSION_WRITER = "loginSessionWriter";
}
