// Stand-in for the host's user agent.
package jp.eldavel.v2.cmn.login;

public class UserAgent {
    protected String cuid;

    public String getCuid() {
        return cuid;
    }
}
