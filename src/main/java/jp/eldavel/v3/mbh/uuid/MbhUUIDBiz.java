/*
 * Decides whether a mobile device identifier from the user agent passes a check, reading the
 * user's check flags and up to three registered identifiers through two DAOs on the caller's
 * connection. A missing user model or disabled checking passes, a blank identifier fails, and
 * otherwise login with auto-add or a registered match passes.
 */
package jp.eldavel.v3.mbh.uuid;

import java.sql.Connection;
import java.sql.SQLException;

import jp.co.sjts.util.StringUtil;
import jp.eldavel.v2.cmn.dao.BaseUserModel;
import jp.eldavel.v2.cmn.dao.base.CmnMblUidDao;
import jp.eldavel.v2.cmn.dao.base.CmnUsrmInfDao;
import jp.eldavel.v2.cmn.login.UserAgent;
import jp.eldavel.v2.cmn.model.base.CmnMblUidModel;
import jp.eldavel.v2.cmn.model.base.CmnUsrmInfModel;
import jp.eldavel.v2.rap.mbh.IMbhUUIDBiz;

/**
 *
 *モバイル機種固体識別チェック用ビズクラス
 *
 *
 */
public class MbhUUIDBiz implements IMbhUUIDBiz {
    private MbhUUIDBiz() {
    }
    /**
     * Returns a new instance on every call, not a shared one.
     */
    public static MbhUUIDBiz getInstance() {
        return new MbhUUIDBiz();
    }

    @Override
    public boolean checkUid(BaseUserModel smodel, UserAgent agent,
            Connection con, boolean isLogin) throws SQLException {

        //ユーザー情報がない場合はチェックしない
        if (smodel == null) {
            return true;
        }

        CmnUsrmInfDao infDao = new CmnUsrmInfDao(con);
        CmnUsrmInfModel infMdl = infDao.selectUidStatus(smodel.getUsrsid());
        if (infMdl != null
            && infMdl.getUsiNumCont() == 1) {
            //端末識別チェックあり
            String uid = agent.getCuid();
            // A blank identifier fails before the auto-add case, so even a login with auto-add
            // needs one.
            if (StringUtil.isNullZeroStringSpace(uid)) {
                //uidが送られてこないとエラーとする
                return false;
            }
            //自動追加ONで且つログイン時の場合はOK
            if (isLogin && infMdl.getUsiNumAutadd() == 1) {
                return true;
            }
            CmnMblUidDao uidDao = new CmnMblUidDao(con);

            // Comparison is exact and case-sensitive; any one of the three slots may match.
            CmnMblUidModel uidMdl = uidDao.select(smodel.getUsrsid());
            if (uidMdl != null
                && (uid.equals(uidMdl.getCmuUid1())
                || uid.equals(uidMdl.getCmuUid2())
                || uid.equals(uidMdl.getCmuUid3()))) {
                //uidが登録されている場合はOK
                return true;
            }
            //登録されていない場合はエラー
            return false;
        }
        // No status row, or a flag other than 1, means the device check is skipped.
        return true;
    }
}
