// Stand-in for the SignalR Java client, which no registry serves: handler of a server call without arguments.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler {
    void run();
}
