// Stand-in for the host's model of CMN_USRM_INF.
package jp.eldavel.v2.cmn.model.base;

public class CmnUsrmInfModel {
    private final int usiNumCont;
    private final int usiNumAutadd;
    private final int usiMblUse;

    public CmnUsrmInfModel(int usiNumCont, int usiNumAutadd, int usiMblUse) {
        this.usiNumCont = usiNumCont;
        this.usiNumAutadd = usiNumAutadd;
        this.usiMblUse = usiMblUse;
    }

    public int getUsiNumCont() {
        return usiNumCont;
    }

    public int getUsiNumAutadd() {
        return usiNumAutadd;
    }

    public int getUsiMblUse() {
        return usiMblUse;
    }
}
