// Stand-in for the host's configuration of the plugins in use.
package jp.eldavel.v2.cmn.config;

import java.util.Arrays;
import java.util.List;

public class PluginConfig {
    private final List<String> plugins;

    public PluginConfig(String... plugins) {
        this.plugins = Arrays.asList(plugins);
    }

    public boolean containsPlugin(String pluginId) {
        return plugins.contains(pluginId);
    }
}
