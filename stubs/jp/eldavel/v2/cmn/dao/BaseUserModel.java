// Stand-in for the host's user model.
package jp.eldavel.v2.cmn.dao;

import java.io.Serializable;

public class BaseUserModel implements Serializable {
    private final int usrsid;

    public BaseUserModel(int usrsid) {
        this.usrsid = usrsid;
    }

    public int getUsrsid() {
        return usrsid;
    }
}
