// Stand-in for the host's licence filter: only its reason code.
package jp.eldavel.v2.lic.restapi;

import jp.eldavel.v2.restapi.exception.IReasonCode;

public class LiscenceCheckFilter {
    public enum ReasonCodeLicence implements IReasonCode {
        @ReasonCodeString("LICENSE-001") RESOURCE_LICENSE_MOBILE,
    }
}
