/*
 * Application subclass that owns objects shared across the process: the database helper and
 * adapter, a Volley request queue with an in-memory image cache, and two SignalR hub connections.
 * Most of these sit in static fields, so other classes reach them through the static getters or
 * through getInstance(). The constructor registers the Android platform component for the SignalR
 * client. onCreate then starts a background task that opens the hub connections and logs in.
 */
package com.raldaria.raldaria;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.AsyncTask;
import android.util.Log;

import androidx.collection.LruCache;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;
import com.norlanix.ChatCommons.ChatManager;
import com.norlanix.ChatCommons.SignalRManager;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Communication.CommunicationConstants;
import com.norlanix.Database.DBAdapter;
import com.norlanix.Database.DBHelper;
import com.norlanix.liveupdates.LiveUpdatesHub;

import microsoft.aspnet.signalr.client.Platform;
import microsoft.aspnet.signalr.client.http.android.AndroidPlatformComponent;
import microsoft.aspnet.signalr.client.hubs.HubConnection;
import microsoft.aspnet.signalr.client.hubs.HubProxy;

import org.json.JSONObject;

public class SMEAppController extends MultiDexApplication {
    public static DBAdapter dbAdapter;
    public static DBHelper dbHelper;
   
    /**
     * Set in the constructor, so getInstance() returns null until the application object has been
     * constructed.
     */
    private static SMEAppController cInstance;
    private RequestQueue cRequestQueue;
    private ImageLoader cImageLoader;
    public static HubConnection hubConnection,hubConnectionLive;
    public HubProxy hubProxy,hubproxyLive;
    public static ChatManager chatInstance;
    public static SignalRManager signalRManager;
    public static LiveUpdatesHub liveUpdatesHub;

    Context context;
    
	@Override
	public void onCreate() 
	{
		super.onCreate();
		// The thread pool executor runs this task in parallel instead of queuing it behind other
		// AsyncTasks on the default serial executor.
		new InitObjectAsync().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);

	}
    public SMEAppController() {
        cInstance = this;
        context = this;
        dbHelper = new DBHelper(context);
        Log.w("SME", "In Constructor");
        // Runs in the constructor, ahead of onCreate and the startup task, so the platform
        // component is registered before any hub connection is made.
        Platform.loadPlatformComponent(new AndroidPlatformComponent());
    }

    public static synchronized SMEAppController getInstance() {
        return cInstance;
    }

    public static synchronized DBAdapter getDBAdapter() {
        // Created lazily on the first call, and the method is static synchronized, so threads
        // racing on that first call share one adapter.
        if (dbAdapter == null) {
            dbAdapter = new DBAdapter(cInstance);
        }
        return dbAdapter;
    }

    public RequestQueue getcRequestQueue() {
        if (cRequestQueue == null) {
            cRequestQueue = Volley.newRequestQueue(context);
        }
        return cRequestQueue;
    }

    public ImageLoader getcImageLoader() 
    {
        if (cImageLoader == null)
        {
            cImageLoader = new ImageLoader(getcRequestQueue(), new ImageLoader.ImageCache()
            {
                // The default sizeOf counts each entry as 1, so the cache holds at most 100
                // bitmaps and evicts the least recently used one.
                private final LruCache<String, Bitmap> mCache = new LruCache<String, Bitmap>(100);
                public void putBitmap(String url, Bitmap bitmap)
                {
                    mCache.put(url, bitmap);
                }
                public Bitmap getBitmap(String url)
                {
                    return mCache.get(url);
                }
            });
        }
        return cImageLoader;
    }

    public Response.Listener<JSONObject> createRequestSuccessListener() {
        return null;
    }

    public Response.ErrorListener createRequestErrorListener() {
        return null;
    }
    
    public HubConnection getHubConnection(){
    	
    	if(hubConnection == null){
    		
    	   // Created once, on the first call; later calls return the same connection.
    	   hubConnection = new HubConnection(CommunicationConstants.SignalRHubConnectionURL);
    	            	
    	}
    	
    	return hubConnection;
    }
    
   public HubConnection getHubConnectionLive(){
    	
    	if(hubConnectionLive == null){
    		
    	   // Uses the same URL as getHubConnection but its own field, so the two getters return
    	   // two separate connection objects.
    	   hubConnectionLive = new HubConnection(CommunicationConstants.SignalRHubConnectionURL);
    	
  
    	            	
    	}
    	
    	return hubConnectionLive;
    }
    
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Has to run in attachBaseContext, which precedes onCreate, so classes in secondary dex
        // files can load before onCreate or the startup task uses them.
        MultiDex.install(this);
    }
    
    public class InitObjectAsync extends AsyncTask<Void,Integer,String>
    {
    	String TAG = getClass().getSimpleName();
    	
		@Override
		protected void onPreExecute() 
		{
			super.onPreExecute();
			
			Log.d(TAG + " PreExceute", "On pre Exceute......");
	 
		}

		@Override
		protected String doInBackground(Void... params)
		{
			try
     		{
     			// The steps run in order: the SignalR manager connects, then the live updates hub
     			// connects, then the chat manager subscribes its listener, then login runs. An
     			// exception at any step skips the steps after it; it is only logged.
     			signalRManager = SignalRManager.getInstance();
     			chatInstance = ChatManager.getInstance();
     			signalRManager.makeSignalRConnection();
     			liveUpdatesHub = LiveUpdatesHub.getInstance();
 	  			liveUpdatesHub.makeSignalRConnection();
 	  			chatInstance.subscribeListner();
 	  			CommonFunctions.CallLoginService(getInstance());
     			
     		}
     		catch(Exception e)
     		{
     			Log.e(TAG, "Startup connection or login failed", e);
     		}
			
			// The returned string only reaches onPostExecute, which logs it.
			return "You are at PostExecute";
		}
		
		@Override
		protected void onProgressUpdate(Integer... values) 
		{
			super.onProgressUpdate(values);
			
			Log.d(TAG + " onProgressUpdate", "You are in progress update ... " + values[0]);

			
		}
		
		@Override
		protected void onPostExecute(String result)
		{
			super.onPostExecute(result);
			
			Log.d(TAG + " onPostExecute", "" + result);

		}

    }
}
