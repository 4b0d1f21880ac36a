// Stand-in for the SignalR Java client, which no registry serves: handler of a server call with one argument.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler1<E1> {
    void run(E1 p1);
}
