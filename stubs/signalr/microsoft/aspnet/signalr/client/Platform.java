// Stand-in for the SignalR Java client, which no registry serves: holds the loaded platform
// component, which names the OS in the User-Agent header of every request.
package microsoft.aspnet.signalr.client;

import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;

public class Platform {
    private static AndroidPlatformComponent component;

    public static void loadPlatformComponent(AndroidPlatformComponent platformComponent) {
        component = platformComponent;
    }

    public static String getUserAgent() {
        return "SignalR (lang=Java; os=" + (component == null ? "java" : component.getOSName()) + ")";
    }
}
