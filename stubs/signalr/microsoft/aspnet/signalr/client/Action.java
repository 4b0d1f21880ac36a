// Stand-in for the SignalR Java client, which no registry serves: run with a future's result.
package microsoft.aspnet.signalr.client;

public interface Action<E> {
    void run(E obj) throws Exception;
}
