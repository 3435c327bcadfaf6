package jp.eldavel.v3.mbh.push.exception;

import jp.eldavel.v2.rap.mbh.push.exception.PushServiceException;

/**
 * <p>プッシュ中継サーバー処理例外
 */
public class PushServiceOperationException extends PushServiceException {
    /**ECODE*/
    private String ecode;
    /**
     * <p>Default Constructor
     */
    public PushServiceOperationException() {
    }

    /**
     * <p>Constructor
     * @param message メッセージ
     * @param ecode ecode
     */

    public PushServiceOperationException(String message, String ecode) {
        super(message);
        // Only this constructor sets ecode; the other constructors leave getEcode returning null.
        this.ecode = ecode;
    }

    /**
     * <p>Constructor
     * @param message メッセージ
     * @param causedBy 発生原因
     */
    public PushServiceOperationException(String message, Throwable causedBy) {
        super(message, causedBy);
    }


    /**
     * @return ecode
     */
    public String getEcode() {
        return ecode;
    }

}
