/*
 * Posts one notification built from R.layout.notification_layout, whose ll_optimaze view opens
 * Splace_Activity when tapped. ChargingNotifier supplies the context and the icon, and the work
 * always reports success.
 */
package com.norretec.clean;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.norretec.clean.localad.Splace_Activity;

import app.charging.ui.ChargingNotifier;

public class NotifyWorker extends Worker
{
    public ChargingNotifier notificationHelper;
    public NotifyWorker(Context paramContext, WorkerParameters paramWorkerParameters)
    {
        super(paramContext, paramWorkerParameters);
        // Built once per worker instance from the worker's context; doWork reads its context field
        // for every system call.
        notificationHelper = new ChargingNotifier(paramContext);
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        RemoteViews customView;
        ChargingNotifier chargingNotifier = notificationHelper;
        // Request code 123 with FLAG_CANCEL_CURRENT cancels an earlier PendingIntent for the same
        // activity intent and request code, then makes a new one on each run.
        PendingIntent intent= PendingIntent.getActivity(chargingNotifier.context, 123, new Intent(chargingNotifier.context, Splace_Activity.class),PendingIntent.FLAG_CANCEL_CURRENT);
        customView = new RemoteViews(chargingNotifier.context.getPackageName(), R.layout.notification_layout);
        customView.setOnClickPendingIntent(R.id.ll_optimaze, intent);
        // Android O and later drop a notification whose channel does not exist.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager notificationManager = (NotificationManager) chargingNotifier.context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel that already exists with the same values does nothing, so
            // repeating it on every run leaves the channel unchanged.
            notificationManager.createNotificationChannel(new NotificationChannel("Cleaner", "Cleaner", NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder builder = new NotificationCompat.Builder(chargingNotifier.context, "Cleaner");
        builder.setContent(customView);
        builder.setAutoCancel(true);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        chargingNotifier.applyIcon(builder);
        Context context = chargingNotifier.context;
        // Id 123 replaces the notification from any earlier run instead of adding another;
        // setAutoCancel removes it when tapped.
        NotificationManagerCompat.from(context).notify(123, builder.build());

        return ListenableWorker.Result.success();
    }
}
