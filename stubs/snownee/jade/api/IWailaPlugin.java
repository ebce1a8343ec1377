// Stand-in for Jade 11's IWailaPlugin: a plugin's client registration hook.
package snownee.jade.api;

public interface IWailaPlugin {
    void registerClient(IWailaClientRegistration registration);
}
