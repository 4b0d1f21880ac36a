/*
 * Handles incoming FCM messages. It copies the action keys from the data map into static
 * ConstantVars fields, appends a Notification model to ConstantVars.NotificationArray, and posts a
 * system notification. On API 26 and up it uses a channel, and the tap intent carries the action
 * keys to BaseActivityNew. Below that, the intent carries only the fromFireBase marker. All
 * displayed text comes from the data keys "title", "body" and "media_url", not from the
 * notification payload.
 */
package com.norlanix.services;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.raldaria.raldaria.R;
import com.norlanix.Activities.BaseActivityNew;
import com.norlanix.Commons.CommonFunctions;
import com.norlanix.Commons.ConstantVars;

import java.util.Map;

public class FirebaseMesssagingService  extends FirebaseMessagingService {
    /**
     * ID serves as the channel id. Parsed with Integer.parseInt, it is also the notification id on
     * API 26 and up, so "001" becomes 1 and each new notification replaces the last.
     */
    String ID="001";
    private NotificationManager mNotificationManager;

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.i("remotedata",""+remoteMessage.getData());
        Log.i("remotemessage",""+remoteMessage);
       final String action = remoteMessage.getData().get("action");
        Log.i("remotemessage111",""+remoteMessage.getNotification());
        ConstantVars.Notification_Action = remoteMessage.getData().get("action");
        ConstantVars.Notification_Action_Id = remoteMessage.getData().get("action_Id");
        ConstantVars.Additional_Notification_Action= remoteMessage.getData().get("addtional_action_Id");
        valuesNotification(remoteMessage);
        showNotification(remoteMessage.getData());


    }


    public void showNotification(Map<String,String> map){
        // Used only on the pre-26 path. Both paths therefore post with a fixed id and keep at most
        // one visible notification.
        int notificationId = 0;
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating the channel on every message does not add duplicates, because
            // re-registering an existing channel id reuses that channel.
            NotificationChannel mChannel = new NotificationChannel(ID,"Raldaria Channel",NotificationManager.IMPORTANCE_HIGH);
            mChannel.setDescription("this is new channel");
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.createNotificationChannel(mChannel);
            Intent intent = new Intent(this, BaseActivityNew.class);
            // Missing data keys are put as null extras. BaseActivityNew sees the fromFireBase
            // marker together with whatever action values arrived.
            intent.putExtra("fromFireBase", "fromFireBase");
            intent.putExtra("action",map.get("action"));
            intent.putExtra("action_Id",map.get("action_Id"));
            intent.putExtra("addtional_action_Id",map.get("addtional_action_Id"));
            // If BaseActivityNew is already in the task, the activities above it are cleared, so
            // the tap returns to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one
            // PendingIntent, whose extras are replaced by the latest message.
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            Notification.Builder builder = new Notification.Builder(FirebaseMesssagingService.this, ID)
                    .setAutoCancel(true)
                    .setContentTitle(map.get("title"))
                    .setContentText(map.get("body"))
                    .setSmallIcon(R.drawable.raldaria_logo_new)
                    .setLargeIcon(CommonFunctions.getBitmapFromURL(map.get("media_url")))
                    .setPriority(3)
                    .setContentIntent(contentIntent);

            NotificationManagerCompat managerCompat = NotificationManagerCompat.from(this);
            managerCompat.notify(Integer.parseInt(ID), builder.build());

        }else{
            // This intent carries no action extras, so on these versions the action reaches the
            // app only through the ConstantVars fields set in onMessageReceived.
            Intent notificationIntent = new Intent(this, BaseActivityNew.class);
            notificationIntent.putExtra("fromFireBase", "fromFireBase");
            notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT);
            BitmapFactory.decodeResource(getResources(), R.drawable.comment_icon);

            // No channel is passed, because channels do not exist below API 26.
            NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(this)
                    .setAutoCancel(true)
                    .setContentTitle(map.get("title"))
                    .setContentText(map.get("body"))
                    .setSmallIcon(R.drawable.raldaria_logo_new)
                    .setLargeIcon(CommonFunctions.getBitmapFromURL(map.get("media_url")))
                            .setContentIntent(contentIntent);

        NotificationManager mNotificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(notificationId, mBuilder.build());

        }

    }

    /**
     * Copies the six data keys into a Notification model and appends it to the shared static list.
     * The list grows by one entry per message; this method only appends.
     */
    public void valuesNotification(RemoteMessage remoteMessage){
        com.norlanix.DataModels.Notification notificationdata=new com.norlanix.DataModels.Notification();
        notificationdata.setAction(remoteMessage.getData().get("action"));
        notificationdata.setBody(remoteMessage.getData().get("body"));
        notificationdata.setTitle(remoteMessage.getData().get("title"));
        notificationdata.setActionId(remoteMessage.getData().get("action_Id"));
        notificationdata.setMediaUrl(remoteMessage.getData().get("media_url"));
        notificationdata.setAddtional_action_Id(remoteMessage.getData().get("addtional_action_Id"));
        ConstantVars.NotificationArray.add(notificationdata);
        Log.i("ValueArray",""+ConstantVars.NotificationArray);
    }
}
