/*
 * Keeps one manager for the whole process, which sets up the app's shared hub connection.
 * makeSignalRConnection attaches the header credentials, makes the chat hub proxy, registers a
 * closed handler and then starts the connection on a pool thread. Each start that succeeds asks
 * the hub for unread chats. A start that follows a close also sends the local
 * "ConnectionBroadcast". A failed start is only logged.
 */
package com.norlanix.ChatCommons;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.norlanix.Commons.CommonFunctions;
import com.raldaria.raldaria.SMEAppController;

import microsoft.aspnet.signalr.client.Credentials;
import microsoft.aspnet.signalr.client.http.Request;
import microsoft.aspnet.signalr.client.hubs.HubConnection;

/**
 * Opens the chat hub on SMEAppController's hub connection, sets SMEAppController.hubProxy and
 * reconnects 5 s after the connection closes.
 */
public class SignalRManager {

    public static final String TAG_CHAT_HUB = "chatHub";
    private static final int RECONNECT_DELAY = 5000;
    private static SignalRManager instance;

    public static synchronized SignalRManager getInstance() {
        if (instance == null) {
            instance = new SignalRManager();
        }
        return instance;
    }

    /**
     * The headers are read when each request is prepared, so they carry the user and business ids
     * in force at that time.
     */
    private final Credentials credentials = new Credentials() {
        @Override
        public void prepareRequest(Request request) {
            request.addHeader("id", CommonFunctions.getLocalUserId());
            request.addHeader("device", "3");
            request.addHeader("businessid", CommonFunctions.GetBusinessId());
        }
    };

    /**
     * The proxy is set before this returns, so ChatManager can subscribe at once; the handshake
     * runs on the thread pool.
     */
    public void makeSignalRConnection() {
        final HubConnection connection = SMEAppController.getInstance().getHubConnection();
        try {
            // Errors from dropping the earlier session are swallowed, so setup always goes on.
            connection.disconnect();
        } catch (Exception e) {
        }
        connection.setCredentials(credentials);
        SMEAppController.getInstance().hubProxy = connection.createHubProxy(TAG_CHAT_HUB);
        // After each close, connect(true) runs again 5000 ms later, posted through the main
        // looper.
        connection.closed(new Runnable() {
            @Override
            public void run() {
                new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        connect(true);
                    }
                }, RECONNECT_DELAY);
            }
        });
        connect(false);
    }

    private void connect(final boolean isReconnect) {
        AsyncTask.THREAD_POOL_EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    HubConnection connection = SMEAppController.getInstance().getHubConnection();
                    connection.setCredentials(credentials);
                    // get() blocks this pool thread until the handshake ends, so the unread
                    // request below goes only over a started connection, and a failed start skips
                    // it.
                    connection.start().get();
                    SMEAppController.getInstance().hubProxy.invoke(ChatManager.METHOD_UNREAD_CHATS);
                    if (isReconnect) {
                        // Sent only after a reconnect, not on the first connect.
                        LocalBroadcastManager.getInstance(SMEAppController.getInstance()).sendBroadcast(new Intent("ConnectionBroadcast"));
                    }
                } catch (Exception e) {
                    Log.i("ErrorChatHub", e.getMessage() + "");
                }
            }
        });
    }
}
