// Stand-in for the SignalR Java client, which no registry serves: one hub of a HubConnection;
// sends invocations and hands the server's calls to the handlers registered with on(...).
package microsoft.aspnet.signalr.client.hubs;

import com.google.gson.Gson;
import com.google.gson.JsonArray;

import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import microsoft.aspnet.signalr.client.SignalRFuture;

public class HubProxy {
    static final Gson GSON = new Gson();
    private final HubConnection connection;
    final String name;
    private final Map<String, List<Consumer<JsonArray>>> handlers = new ConcurrentHashMap<>();

    HubProxy(HubConnection connection, String name) {
        this.connection = connection;
        this.name = name;
    }

    public SignalRFuture<Void> invoke(String method, Object... args) {
        return invoke(Void.class, method, args);
    }

    public <E> SignalRFuture<E> invoke(Class<E> resultClass, String method, Object... args) {
        return connection.invoke(name, method, GSON.toJsonTree(args).getAsJsonArray(), resultClass);
    }

    public void on(String eventName, SubscriptionHandler handler) {
        subscribe(eventName, a -> handler.run());
    }

    public <E1> void on(String eventName, SubscriptionHandler1<E1> handler, Class<E1> c1) {
        subscribe(eventName, a -> handler.run(arg(a, 0, c1)));
    }

    public <E1, E2> void on(String eventName, SubscriptionHandler2<E1, E2> handler, Class<E1> c1, Class<E2> c2) {
        subscribe(eventName, a -> handler.run(arg(a, 0, c1), arg(a, 1, c2)));
    }

    private void subscribe(String eventName, Consumer<JsonArray> handler) {
        handlers.computeIfAbsent(eventName.toLowerCase(Locale.ROOT), k -> new CopyOnWriteArrayList<>()).add(handler);
    }

    private static <T> T arg(JsonArray args, int i, Class<T> c) {
        return i < args.size() ? GSON.fromJson(args.get(i), c) : null;
    }

    void dispatch(String method, JsonArray args) {
        List<Consumer<JsonArray>> list = handlers.get(method.toLowerCase(Locale.ROOT));
        if (list != null) for (Consumer<JsonArray> h : list) h.accept(args);
    }
}
