/*
 * Posts a notification each time this broadcast arrives, and tapping it opens MainActivity. Each
 * post uses the current value of the shared static id MID and then increments it, so successive
 * alarms show as separate notifications instead of replacing one another.
 */
package dordavia.whatssend;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

public class AlarmReceiver extends BroadcastReceiver {
    /**
     * Notification id shared by every receiver instance; it starts at 101 and grows by one per
     * broadcast, and resets whenever the process restarts.
     */
    public static int MID = 101;

    @Override
    public void onReceive(Context context, Intent intent) {
        long when = System.currentTimeMillis();
        NotificationManager mNotifyManager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        Intent notificationIntent = new Intent(context, MainActivity.class);
        // If MainActivity is already in the task, the activities above it are cleared, so it comes
        // forward instead of a new copy being stacked.
        notificationIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_UPDATE_CURRENT makes all these notifications share one
        // PendingIntent, updated in place.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0,
                notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Uri alarm= RingtoneManager. getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(
                context).setSmallIcon(R.drawable.logo).setContentTitle(
                "WhatsApp status viewer").setContentText("Don't you see your friends new whatsApp stories from a long time. ").setSound(alarm).setAutoCancel(true)
                .setWhen(when)
                .setContentIntent(pendingIntent);
        // When the manager is unavailable nothing is posted, but MID still advances below.
        if (null != mNotifyManager) {
            mNotifyManager.notify(MID, mBuilder.build());

        }
        MID++;
    }
}
