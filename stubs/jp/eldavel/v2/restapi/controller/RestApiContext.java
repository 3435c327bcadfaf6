// Stand-in for the host's REST API context.
package jp.eldavel.v2.restapi.controller;

import java.sql.Connection;
import java.util.Properties;

import jp.eldavel.v2.cmn.config.PluginConfig;
import jp.eldavel.v2.cmn.dao.BaseUserModel;

public class RestApiContext {
    private final Connection con;
    private final RequestModel requestModel;
    private final PluginConfig pluginConfig;
    private final Properties map = new Properties();
    private BaseUserModel requestUserModel;

    public RestApiContext(Connection con, RequestModel requestModel, PluginConfig pluginConfig) {
        this.con = con;
        this.requestModel = requestModel;
        this.pluginConfig = pluginConfig;
    }

    public Connection getCon() {
        return con;
    }

    public RequestModel getRequestModel() {
        return requestModel;
    }

    public PluginConfig getPluginConfig() {
        return pluginConfig;
    }

    public Properties getMap() {
        return map;
    }

    public BaseUserModel getRequestUserModel() {
        return requestUserModel;
    }

    public void setRequestUserModel(BaseUserModel requestUserModel) {
        this.requestUserModel = requestUserModel;
    }
}
