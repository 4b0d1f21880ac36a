// Stand-in for the SignalR Java client, which no registry serves: the pending result of a start
// or an invocation, completed by the connection's threads.
package microsoft.aspnet.signalr.client;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;

public class SignalRFuture<V> {
    private final List<Runnable> listeners = new ArrayList<>();
    private boolean done;
    private V result;
    private Throwable error;

    public void setResult(V value) {
        complete(value, null);
    }

    public void triggerError(Throwable t) {
        complete(null, t);
    }

    private void complete(V value, Throwable t) {
        List<Runnable> run;
        synchronized (this) {
            if (done) return;
            done = true;
            result = value;
            error = t;
            run = new ArrayList<>(listeners);
            listeners.clear();
            notifyAll();
        }
        for (Runnable r : run) r.run();
    }

    public synchronized V get() throws InterruptedException, ExecutionException {
        while (!done) wait();
        if (error != null) throw new ExecutionException(error);
        return result;
    }

    public synchronized boolean isDone() {
        return done;
    }

    public SignalRFuture<V> done(Action<V> action) {
        return whenDone(() -> {
            if (error == null) {
                try {
                    action.run(result);
                } catch (Exception e) {
                    Log.w("SignalR", "done action failed", e);
                }
            }
        });
    }

    public SignalRFuture<V> onError(ErrorCallback callback) {
        return whenDone(() -> {
            if (error != null) callback.onError(error);
        });
    }

    private SignalRFuture<V> whenDone(Runnable r) {
        synchronized (this) {
            if (!done) {
                listeners.add(r);
                return this;
            }
        }
        r.run();
        return this;
    }
}
