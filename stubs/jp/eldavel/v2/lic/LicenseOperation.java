// Stand-in for the host's licence check: there is no licence here, so it always refuses.
package jp.eldavel.v2.lic;

import java.sql.Connection;
import java.sql.SQLException;

import jp.co.sjts.util.encryption.EncryptionException;

public class LicenseOperation {
    public boolean isLicenseOk(int pluginType, Connection con, String domain)
            throws EncryptionException, SQLException {
        return false;
    }

    public boolean isLicenseUserCount(int pluginType, Connection con, String domain)
            throws EncryptionException, SQLException {
        return false;
    }
}
