// Stand-in for the host's common reason codes.
package jp.eldavel.v2.restapi.exception;

public class ReasonCode {
    public enum EnumError implements IReasonCode {
        @ReasonCodeString("ERR-003") IMPERMISSIBLE,
    }
}
