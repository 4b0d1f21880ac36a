package com.raldaria.raldaria;

import android.content.Context;
import android.content.Intent;
import android.widget.Toast;

import com.android.volley.VolleyError;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class CommonUtilities {

	public static final String SERVER_URL = "http://localhost:51988";  
	public static final String SENDER_ID = "YOUR_GCM_SENDER_ID";  
	  
    public static final String TAG = "GCM";  
  
    /**  
     * Intent used to display a message in the screen.  
     */  
    public static final String DISPLAY_MESSAGE_ACTION =  
            "com.raldaria.pushnotifications.DISPLAY_MESSAGE";  
  
    /**  
     * Intent's extra that contains the message to be displayed.  
     */  
    public static final String EXTRA_MESSAGE = "message";  
  
    /**  
     * Notifies UI to display a message.  
     *  
     * @param context application's context.  
     * @param message message to be displayed.  
     */  
    public static void displayMessage(Context context, String message) {  
        // Receivers must register for DISPLAY_MESSAGE_ACTION and read the text from EXTRA_MESSAGE.
        Intent intent = new Intent(DISPLAY_MESSAGE_ACTION);  
        intent.putExtra(EXTRA_MESSAGE, message);  
        context.sendBroadcast(intent);  
    }
    
    /**
     * Shows the server's "error_description" as a long toast. Bodies that are not JSON, or that
     * lack that key, show nothing.
     */
    public static void parseVolleyError(VolleyError error, Context context) {
        // Errors without a server response (e.g. timeouts) carry no body to show
        if (error.networkResponse == null || error.networkResponse.data == null) {
            return;
        }
        try {
            // The raw response bytes are decoded as UTF-8 before they are parsed as JSON.
            String responseBody = new String(error.networkResponse.data, "utf-8");
            JSONObject data = new JSONObject(responseBody);
            String errorMessage = data.getString("error_description");
            Toast toast = Toast.makeText(context, errorMessage, Toast.LENGTH_LONG);
            toast.show();
        } catch (JSONException e) {
        } catch (UnsupportedEncodingException e2) {
        }
    }
}
