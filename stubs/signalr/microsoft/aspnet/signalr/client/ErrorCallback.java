// Stand-in for the SignalR Java client, which no registry serves: told of connection and call errors.
package microsoft.aspnet.signalr.client;

public interface ErrorCallback {
    void onError(Throwable error);
}
