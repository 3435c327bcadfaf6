// Stand-in for the host library's encryption exception.
package jp.co.sjts.util.encryption;

public class EncryptionException extends Exception {
}
