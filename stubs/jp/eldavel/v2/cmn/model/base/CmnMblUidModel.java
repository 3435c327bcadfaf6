// Stand-in for the host's model of CMN_MBL_UID.
package jp.eldavel.v2.cmn.model.base;

public class CmnMblUidModel {
    private final String cmuUid1;
    private final String cmuUid2;
    private final String cmuUid3;

    public CmnMblUidModel(String cmuUid1, String cmuUid2, String cmuUid3) {
        this.cmuUid1 = cmuUid1;
        this.cmuUid2 = cmuUid2;
        this.cmuUid3 = cmuUid3;
    }

    public String getCmuUid1() {
        return cmuUid1;
    }

    public String getCmuUid2() {
        return cmuUid2;
    }

    public String getCmuUid3() {
        return cmuUid3;
    }
}
