// Stand-in for the SignalR Java client, which no registry serves: fills in each request's headers.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.Request;

public interface Credentials {
    void prepareRequest(Request request);
}
