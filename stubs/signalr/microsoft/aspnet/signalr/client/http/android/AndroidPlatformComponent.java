// Stand-in for the SignalR Java client, which no registry serves: the Android platform component.
package microsoft.aspnet.signalr.client.http.android;

public class AndroidPlatformComponent {
    public String getOSName() {
        return "android";
    }
}
