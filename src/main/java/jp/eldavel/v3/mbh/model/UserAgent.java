package jp.eldavel.v3.mbh.model;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.http.HttpServletRequest;

/**
 * <br>[機  能] リクエストのUser-Agentから接続元の情報を取得する
 * <br>[解  説] モバイルアプリの形式: MbhApp/{アプリバージョン} ({端末UID})
 * <br>[備  考]
 */
public class UserAgent extends jp.eldavel.v2.cmn.login.UserAgent {

    /** モバイルアプリのUser-Agent */
    private static final Pattern APP_AGENT__ = Pattern.compile("MbhApp/([0-9.]*)(?: \\(([^)]*)\\))?");

    /** クライアント(2: モバイルアプリ, 0: その他) */
    private int client;
    /** アプリバージョン */
    private String version;

    /**
     * <br>[機  能] リクエストからインスタンスを生成する
     * <br>[解  説]
     * <br>[備  考]
     * @param req リクエスト
     * @return UserAgent
     */
    public static UserAgent getInstance(HttpServletRequest req) {
        UserAgent ret = new UserAgent();
        String header = req.getHeader("User-Agent");
        Matcher matcher = APP_AGENT__.matcher(header == null ? "" : header);
        if (matcher.find()) {
            ret.client = 2;
            ret.version = matcher.group(1);
            ret.cuid = matcher.group(2);
        }
        return ret;
    }

    /**
     * @return client
     */
    public int getClient() {
        return client;
    }

    /**
     * @return version
     */
    public String getVersion() {
        return version;
    }
}
