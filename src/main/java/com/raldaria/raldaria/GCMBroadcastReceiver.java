/*
 * Forwards every broadcast it receives to GCMNotificationIntentService under a wake lock, which
 * that service releases once it has finished handling the message.
 */
package com.raldaria.raldaria;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.norlanix.Activities.BaseActivityNew;

public class GCMBroadcastReceiver extends WakefulBroadcastReceiver {
	  @Override
	  public void onReceive(Context context, Intent intent) {

	    Log.d(BaseActivityNew.MYTAG,"GCMBroadcastReceiver rcvd something check   ");
	    
	    // The received intent is reused with only its component changed, so the service gets the
	    // original extras.
	    ComponentName comp = new ComponentName(context.getPackageName(),
	    		GCMNotificationIntentService.class.getName());
	    // Start the service, keeping the device awake while it is launching 
	    startWakefulService(context, (intent.setComponent(comp)));
	    // Reports success to the sender of an ordered broadcast.
	    setResultCode(Activity.RESULT_OK);
	  }

	}
