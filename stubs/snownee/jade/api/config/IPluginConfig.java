// Stand-in for Jade 11's IPluginConfig: the plugin's settings, which the mod doesn't read.
package snownee.jade.api.config;

public interface IPluginConfig {
}
