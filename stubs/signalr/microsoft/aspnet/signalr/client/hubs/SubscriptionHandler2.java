// Stand-in for the SignalR Java client, which no registry serves: handler of a server call with two arguments.
package microsoft.aspnet.signalr.client.hubs;

public interface SubscriptionHandler2<E1, E2> {
    void run(E1 p1, E2 p2);
}
