/*
 * Turns each incoming Firebase data message into a system notification that opens HomeActivity.
 * The message's "data" field is a JSON string, and the institute id and name are read from it.
 * "notificationsType" decides which action extra goes on the intent and which SessionManager
 * counter is raised. A matching local broadcast then tells in-app listeners that a count changed.
 * onMessageReceived builds a fresh SessionManager before calling sendNotification, which relies on
 * that order. Any exception inside sendNotification is logged and swallowed, so a bad message
 * posts nothing.
 */
package com.callavan;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.callavan.utils.AppLog;
import com.callavan.utils.SessionManager;

import java.util.Map;
import java.util.Random;

import org.json.JSONObject;

public class MyFirebaseMessagingService extends FirebaseMessagingService{


    private static final String TAG = "MyFirebaseMsgService";
    /**
     * Channel id for every notification on Android O and later. The builder on that path names the
     * same id, so the two must stay equal.
     */
    public static final String CHANNEL_ONE_ID = "com.callavan";
    public static final String CHANNEL_ONE_NAME = "ChannelLMS";
    /**
     * Replaced on every message in onMessageReceived. sendNotification reads it, so
     * sendNotification must not run before that assignment.
     */
    SessionManager session;
    int color=NotificationCompat.COLOR_DEFAULT;
    String instituteId="";
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        Log.d(TAG, "From: " + remoteMessage.getFrom());
        Log.d(TAG, "From: " + remoteMessage.getData());
        session = new SessionManager(this);
        sendNotification(remoteMessage.getData());
    }


    /**
     * Returns the small icon and, on Lollipop and later, also sets the builder's accent color.
     * Because this runs after the builder chain, on those versions this color replaces the one set
     * in the chain.
     */
    private int getNotificationIcon(NotificationCompat.Builder notificationBuilder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            notificationBuilder.setColor(0x00080000);
            return R.mipmap.appicon;

        }

        return R.mipmap.appicon;
    }

    private void sendNotification(Map<String, String> data) {
        Random numberRandom = new Random();
        // A value from 0 to 9999, used both as the PendingIntent request code and as the
        // notification id. A different request code per message means each PendingIntent is
        // distinct, so each notification keeps its own extras.
        final int number = numberRandom.nextInt(10_000);
        try {
            // The total count is raised and broadcast before the payload is parsed. It therefore
            // goes up even when parsing fails later and no notification appears.
            int count = session.getNotificationCount();
            count++;
            session.setNotificationCount(count);
            sendNotificationCount();
            Intent intent = new Intent(this, HomeActivity.class);
            intent.putExtra("class", "MyFirebaseMessagingService");
            intent.putExtra("FromNotification", "yes");
            String notificationType=data.get("notificationsType");
            String dataMsg=data.get("data");
            // If "data" is not a valid JSON object this throws JSONException, which the catch
            // below logs, so nothing is posted.
            JSONObject jsonObj = new JSONObject(dataMsg);
            String instituteId="";
            String instituteName="";
            // A missing key leaves the institute id or name as an empty string, and that empty
            // value is still put on the intent and the broadcasts.
            if(jsonObj.has("instituteId")) {
                instituteId = jsonObj.getString("instituteId");
            }
            if(jsonObj.has("instituteName")) {
                instituteName = jsonObj.getString("instituteName");
            }
            Log.v("instituteId11111::"   , "njhh" + instituteId + "ghfgh-->" + instituteName + "--instituteId" + this.instituteId + "notificationsType"+notificationType);
            intent.putExtra("InstituteName", instituteName);
            // The type is compared ignoring case, so "broadcast" matches "Broadcast". A null or
            // unrecognised type still posts the notification, but with no action extra and no
            // per-type counter raised.
            if (notificationType != null) {
                if (notificationType.equalsIgnoreCase("Broadcast")) {
                    intent.putExtra("action", "Broadcast");
                    intent.putExtra("InstituteID", instituteId);
                    int brcount=session.getbroadCastCount();
                    brcount++;
                    session.setBroadCastCount(brcount);
                    Log.v("broadCast:::",""+session.getbroadCastCount());
                    sendBroadcastCount(instituteId,instituteName);
                } else if (notificationType.equalsIgnoreCase("Webinar")) {
                    intent.putExtra("action", "Webinar");
                    intent.putExtra("InstituteID", instituteId);
                    int wb = session.getwebinarCount();
                    wb++;
                    session.setWebinarCount(wb);
                    sendWebinarCount(instituteId,instituteName);
                } else if (notificationType.equalsIgnoreCase("Podcast")) {
                    intent.putExtra("action", "Podcast");
                    intent.putExtra("InstituteID", instituteId);
                    int wb = session.getwebinarCount();
                    wb++;
                    session.setWebinarCount(wb);
                    sendpodcastCount(instituteId,instituteName);
                } else if (notificationType.equalsIgnoreCase("Chat")) {
                    intent.putExtra("action", "chatScreen");
                    // HomeActivity hands INSID on to ChatTabActivity as the chat's course.
                    intent.putExtra("INSID", jsonObj.optString("courseId"));
                }
            }

            NotificationManager notifManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

            // FLAG_ONE_SHOT lets this PendingIntent be sent only once, so tapping the notification
            // fires it a single time.
            PendingIntent contentIntent = PendingIntent.getActivity(this, number, intent, PendingIntent.FLAG_ONE_SHOT);
            NotificationCompat.Builder builder = null;
            Uri notification = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

            // Android O and later need a channel, so one is created with the fixed id before
            // building. Older versions use the builder that takes no channel.
            if (Build.VERSION.SDK_INT >= (Build.VERSION_CODES.O)) {
                NotificationChannel mChannel = new NotificationChannel(CHANNEL_ONE_ID,
                        CHANNEL_ONE_NAME, NotificationManager.IMPORTANCE_HIGH);
                mChannel.enableLights(true);
                mChannel.setLightColor(Color.RED);
                mChannel.setShowBadge(true);
                mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
                notifManager.createNotificationChannel(mChannel);
                builder = new NotificationCompat.Builder(this, CHANNEL_ONE_ID)
                        .setContentTitle(data.get("title")) //title for notification
                        .setContentText(data.get("msg"))// message for notification
                        .setAutoCancel(true) // clear notification after click
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(data.get("msg")))
                        .setSound(notification)
                        .setColor(color)
                        .setNumber(2)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setContentIntent(contentIntent);
                int icon = getNotificationIcon(builder);
                builder.setSmallIcon(icon);

            } else {
                builder = new NotificationCompat.Builder(this)
                        .setContentTitle(data.get("title")) //title for notification
                        .setContentText(data.get("msg"))// message for notification
                        .setAutoCancel(true) // clear notification after click
                        .setStyle(new NotificationCompat.BigTextStyle()
                                .bigText(data.get("msg")))
                        .setSound(notification)
                        .setColor(color)
                        .setNumber(2)
                        .setBadgeIconType(NotificationCompat.BADGE_ICON_SMALL)
                        .setContentIntent(contentIntent);
                int icon = getNotificationIcon(builder);
                builder.setSmallIcon(icon);

            }
            AppLog.v("randomNumber",number+" LL");
            // Because the id is random, a new message normally adds another notification instead
            // of replacing the previous one.
            notifManager.notify(number, builder.build());
        }catch (Exception e){
            Log.v("Exception::",""+e.toString());
        }

    }

    /**
     * Carries no extras; the new total exists only in the session.
     */
    private void sendNotificationCount() {
        Intent intent = new Intent("notificationCount");
        //send broadcast
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

    /**
     * Sends the message's institute id and name along with the action.
     */
    private void sendBroadcastCount(String instituteId, String instituteName) {
        Intent intent = new Intent("BroadcastCount");
        //send broadcast
        intent.putExtra("InstituteID", instituteId);
        intent.putExtra("InstituteName", instituteName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    /**
     * Same shape as sendBroadcastCount, differing only in the action string; sendpodcastCount
     * below follows the same pattern.
     */
    private void sendWebinarCount(String instituteid, String instituteName) {
        Intent intent = new Intent("WebinarCount");
        //send broadcast
        intent.putExtra("InstituteID", instituteid);
        intent.putExtra("InstituteName", instituteName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
    private void sendpodcastCount(String instituteid, String instituteName) {
        Intent intent = new Intent("PodcastCount");
        //send broadcast
        intent.putExtra("InstituteID", instituteid);
        intent.putExtra("InstituteName", instituteName);
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }

}
