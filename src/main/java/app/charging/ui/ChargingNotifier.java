/*
 * Builds the charging notification, which opens Splace_Activity when tapped; the caller decides
 * what to do with the returned Notification. On Android O and later it first creates the
 * "charging" channel that the builder targets. It picks the small icon by API level.
 */
package app.charging.ui;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.norretec.clean.R;
import com.norretec.clean.localad.Splace_Activity;

import androidx.core.app.NotificationCompat;

public class ChargingNotifier {
    public Context context;

    public ChargingNotifier(Context context) {
        this.context = context;
    }

    public Notification createNotification() {

        Intent resultIntent = new Intent(context, Splace_Activity.class);
        resultIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // The request code is the current time cut to int, so calls made at different moments get
        // separate PendingIntents; FLAG_UPDATE_CURRENT replaces the extras of a matching one.
        PendingIntent resultPendingIntent = PendingIntent.getActivity(context, (int) System.currentTimeMillis(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O)
        {
            NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);

            // Creating a channel whose id already exists leaves that channel in place, so running
            // this on every call is harmless.
            NotificationChannel channel = new NotificationChannel("charging", "Charging", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder noBuilder = new NotificationCompat.Builder(context, "charging");
        noBuilder.setContentTitle(context.getString(R.string.checking_battery_notification_title));
        noBuilder.setContentText(context.getString(R.string.checking_battery_notification_message));
        noBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
        noBuilder.setCategory("service");
        noBuilder.setWhen(System.currentTimeMillis());
        applyIcon(noBuilder);
        // This overrides the PRIORITY_HIGH set above; priority only affects devices before O,
        // since the channel importance governs on O and later.
        noBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
        noBuilder.setContentIntent(resultPendingIntent);
        return noBuilder.build();
    }

    public final void applyIcon(NotificationCompat.Builder builder) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            builder.setSmallIcon(R.mipmap.icon128);
        } else {
            builder.setSmallIcon(R.drawable.notification_icon);
        }
    }
}
