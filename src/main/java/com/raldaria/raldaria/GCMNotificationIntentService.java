package com.raldaria.raldaria;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;
import com.norlanix.Commons.NotificationConstants;
import com.norlanix.DataModels.Chat.RecentChats;
import com.norlanix.Sounds.SoundsFunctions;

import java.util.ArrayList;
import java.util.List;

/**
 * This {@code IntentService} does the actual handling of the GCM message. 
 * {@code GCMBroadcastReceiver} (a {@code WakefulBroadcastReceiver}) 
 * holds a partial wake lock for this service while the service does its work. When the
 * service is finished, it calls {@code completeWakefulIntent()} to release the wake 
 * lock.
 */
public class GCMNotificationIntentService extends IntentService {
    public static final int NOTIFICATION_ID = 1;
    NotificationCompat.Builder builder;
    private static final String TAG = "GCM";
    private NotificationManager mNotificationManager;
    String notificationPostedBy,notificationPostedById,notificationPicture,notificationTitle,notificationMessage;
    public GCMNotificationIntentService() {
        // The name given to super names the worker thread.
        super("GcmIntentService");
    }
 /**
  * This runs on one worker thread, one intent at a time. completeWakefulIntent is reached on every
  * path, including ignored message types.
  */
 @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
         String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            /*
             * Filter messages based on message type. Since it is likely that GCM 
             * will be extended in the future with new message types, just ignore 
             * any message types you're not interested in, or that you don't 
             * recognize. 
             * */
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                
            } else if (GoogleCloudMessaging.
                    MESSAGE_TYPE_DELETED.equals(messageType)) {
               
            // If it's a regular GCM message, do some work.  
            } else if (GoogleCloudMessaging.
                    MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                // This loop represents the service doing some work for 15 seconds.  
                for (int i=0; i<3;) { 
	                // Three 5 s sleeps delay each notification by about 15 s. An interrupt is
	                // ignored and the loop goes on.
	                Log.i(TAG, "Working... " + (++i)
                            + "/" + 5 + " @ " + SystemClock.elapsedRealtime());
                    try {
                        Thread.sleep(5000);
                    } catch (InterruptedException e) {
                    }
                }  
                Log.i(TAG, "Completed work @ " + SystemClock.elapsedRealtime());
                // Post notification of received message.  
                sendNotification(""+extras.get("message"));  
                Log.i(TAG, "Received: " + extras.toString());  
            }
        }  
        // Release the wake lock provided by the WakefulBroadcastReceiver.  
        GCMBroadcastReceiver.completeWakefulIntent(intent);  
    }
    
    // Put the message into a notification and post it.  
    private void sendNotification(String msg) { 
    	
    	Log.d(BaseActivityNew.MYTAG, "Preparing to send notification...: " + msg);
    	// split takes a regex, so the pipe is escaped. An unescaped "|" would split between every
    	// character. Trailing empty fields are dropped, so "x|y||" gives 2 fields, not 4.
    	String[] arrayNotifications = msg.split("\\|") ;
    	if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.feedNotificationId))){
    		// A message shorter than its type needs posts nothing.
    		if(arrayNotifications.length < 5) return;
    		
			// push notification arrayNotifications array format
	  		// {0} [0]  notification type id --- type  
    	  					 // {1} [1]  from user id  --- data   
    	  					 // {2} [2]  from user picture --- data    
    	  					 // {3} [3]  notification title --display  
    	  					 // {4} [4]  notification message --display 
    		
        	notificationPostedBy = arrayNotifications[1];
        	notificationPicture = arrayNotifications[2];
        	notificationTitle = arrayNotifications[3];
        	notificationMessage = arrayNotifications[4];
        	
    	} else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.feedCommentNotificationId))){
    		if(arrayNotifications.length < 5) return;
    		
			// push notification arrayNotifications array format
	  		// {0} [0]  notification type id --- type  
    	  					 // {1} [1]  from user id  --- data   
    	  					 // {2} [2]  from user picture --- data    
    	  					 // {3} [3]  notification title --display  
    	  					 // {4} [4]  notification message --display 
    		
        	notificationPostedBy = arrayNotifications[1];
        	notificationPicture = arrayNotifications[2];
        	// For example, fields "u1|pic|Title|msg" give the title "u1 Commented on Feed Title".
        	notificationTitle = arrayNotifications[1] + " Commented on Feed "+ arrayNotifications[3] ;
        	notificationMessage = arrayNotifications[4];
        	 
    	}else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.groupAddtNotificationId))){
    		if(arrayNotifications.length < 5) return;
    		
    		                   // {0} [0]  notification type id --- type  
                               // {1} [1]  from user id  --- data   
                               // {2} [2]  from user picture --- data    
                               // {3} [3]  notification title --display  
                               // {4} [4]  notification message --display 

	
           	notificationPostedBy =  arrayNotifications[1];
        	notificationPicture  =  arrayNotifications[2];
        	notificationTitle    =  "You were added in " + arrayNotifications [3];
        	notificationMessage  =  arrayNotifications [4];
        	
        	
    	}else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.addmemberinGrouptNotificationId))){
    		if(arrayNotifications.length < 5) return;
    		
    		notificationPostedBy = arrayNotifications[1];
    		notificationPicture = arrayNotifications[2];
    		// The title reads "<field 1> added <field 4> in <field 3>", and the message is left
    		// empty.
    		notificationTitle = arrayNotifications[1] + " added " + arrayNotifications[4] + " in "+ arrayNotifications[3];
    		notificationMessage="";
    		
    		    		
    	}else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.addmemberinBusinesstNotificationId))){
    		if(arrayNotifications.length < 5) return;
    		
    		notificationPostedBy = arrayNotifications[1];
    		notificationPicture = arrayNotifications[2];
    		notificationTitle = arrayNotifications[1] + " added " + arrayNotifications[4] + " in "+ arrayNotifications[3];
    		notificationMessage="";
    		
    		    		
    	}else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.userMoodMessageChangedNotificationId))){
    		// Only 4 fields are needed here, and field 3 becomes the message.
    		if(arrayNotifications.length < 4) return;
    		
    		notificationPostedBy = arrayNotifications[1];
    		notificationPicture = arrayNotifications[2];
    		notificationTitle = arrayNotifications[1] + "'s Mood Message Changed";
    		notificationMessage= arrayNotifications[3];
    		
    		    		
    	}else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.docsfileChagedID))){
    		if(arrayNotifications.length < 4) return;
    		
    		notificationPostedBy = arrayNotifications[1];
    		notificationPicture = arrayNotifications[2];
    		notificationTitle = "File Update";
    		notificationMessage= arrayNotifications[3];
    		
    		    		
    	}else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.chatMessageRecieved))){
    		// A direct chat message needs only 2 fields. Field 1 fills every display value and is
    		// also stored globally in ConstantVars.
    		if(arrayNotifications.length < 2) return;
    		
    		notificationPostedBy = notificationPostedById = arrayNotifications[1];
    		ConstantVars.notificationPostedById = notificationPostedById;
    		notificationPostedBy = arrayNotifications[1];
    		notificationPicture =  arrayNotifications[1];
    		notificationTitle = arrayNotifications[1];
    		notificationMessage= arrayNotifications[1];
    		
    		  		
    	}
    	
    	else if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.chatGroupMessageRecieved))){
    		if(arrayNotifications.length < 5) return;
    		
    		notificationPostedBy = arrayNotifications[1];
    		notificationPicture =  arrayNotifications[2];
    		// For group chat, field 4 is the title and the message is "<field 1> : <field 3>".
    		notificationTitle = arrayNotifications[4];
    		notificationMessage= arrayNotifications[1] + " : "+arrayNotifications[3];
    		
    		    		
    	}
    	
    	else {
    		return;
    	}
    	// This runs on the IntentService worker thread, so a blocking fetch here does not stall
    	// the main thread.
    	ConstantVars.notificationBitmap = CommonFunctions.getBitmapFromURL(notificationPicture);
        mNotificationManager = (NotificationManager)
                this.getSystemService(Context.NOTIFICATION_SERVICE);
    	final Intent fragmentIntent  = new Intent(this, BaseActivityNew.class);
        // An existing BaseActivityNew on top is reused instead of a new instance being stacked.
        fragmentIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP|Intent.FLAG_ACTIVITY_SINGLE_TOP);
        
        if(arrayNotifications[0].equals(String.valueOf(NotificationConstants.chatMessageRecieved))){
        	// Only direct chat messages carry "openFrag".
        	fragmentIntent.putExtra("openFrag", true);
        }
        	 
       // Intents that differ only in extras count as the same. With request code 0, the update
       // flag replaces the extras of an existing PendingIntent with this intent's extras.
       final PendingIntent contentIntent = PendingIntent.getActivity(this, 0,
    		   fragmentIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        
        NotificationCompat.Builder mBuilder =
                new NotificationCompat.Builder(this)
                .setLargeIcon(ConstantVars.notificationBitmap)
                .setSmallIcon(R.drawable.icon_j_white)
                .setContentTitle(notificationTitle)
                .setTicker(notificationMessage)
		        .setStyle(new NotificationCompat.BigTextStyle()
		        .bigText(notificationTitle))
		        .setContentText(notificationMessage)
                .setColor(getResources().getColor(R.color.raldaria_color));
        mBuilder.setContentIntent(contentIntent);
        mNotificationManager.notify(CommonFunctions.GetNotificationId(), mBuilder.build());
        SoundsFunctions.PlayMessageRecievedSound();
        
        Log.d(TAG, "NotificationModel sent successfully.");    	
    	
 	}

    private void updateNewMessage() {
    	List<RecentChats> chatList = new ArrayList<RecentChats>();
    	chatList = SMEAppController.getDBAdapter().getChatRecentList();
    	
    	for (RecentChats rc : chatList) {
    	    
    	    if(notificationPostedById.equals(rc.getAssociateId())){
    	    rc.setNewMessageBadge(false);
    	    
    	    SMEAppController.getDBAdapter().updateRecentcChats(rc);
    	    break;
    	    }

    	}
	}

}
