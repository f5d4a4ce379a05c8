/*
 * Keeps a charge timeline in the "charging" preferences: start_charging on power connect,
 * stop_charging on disconnect, and the time and level of the first full report of a charge.
 * Disconnect also posts a finished notification, id 121, that opens ChargingFinishedActivity.
 * Above Android M it stops ChargingForegroundService by sending its stop action; on M and below it
 * instead cancels the id 121 notification that the connect branch posts there. ChargingWorker
 * calls recordStartCharging too.
 */
package com.norretec.clean;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.BatteryManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import app.charging.ui.ChargingNotifier;

/**
 * Handles power connect and disconnect, and the battery-changed broadcasts the service registers
 * for: the first full report of a charge stores its time and level.
 */
public class PowerDisconnected extends BroadcastReceiver
{
    /**
     * Reassigned on every onReceive; recordStopCharging uses editor_home, so it must run only
     * after onReceive has set it.
     */
    public android.content.SharedPreferences.Editor editor_home;
    public SharedPreferences sharedPreferences_home;

    public final void recordStopCharging()
    {
        editor_home.putLong("stop_charging", System.currentTimeMillis());
        // commit writes synchronously and its result is ignored.
        editor_home.commit();
    }

    /**
     * A charge starts: its start time is stored, and the previous charge's full time and level,
     * which do not count for this one, are cleared.
     */
    public static void recordStartCharging(SharedPreferences.Editor editor)
    {
        editor.putLong("start_charging", System.currentTimeMillis());
        editor.remove("status_full");
        editor.remove("percentage");
        editor.commit();
    }
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        // A null action is ignored; otherwise every branch reads and writes the same preferences.
        if (paramIntent.getAction() != null)
        {
            sharedPreferences_home = paramContext.getSharedPreferences("charging", Context.MODE_PRIVATE);
            editor_home = this.sharedPreferences_home.edit();
            NotificationManagerCompat nm = NotificationManagerCompat.from(paramContext);
            if (paramIntent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED"))
            {
                recordStopCharging();
                // Above M, that is API 24 and later, the service path is used, and on this action
                // the service re-enqueues ChargingWorker and stops itself.
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){
                    Intent serviceIntent = new Intent(paramContext, ChargingForegroundService.class);
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    ContextCompat.startForegroundService(paramContext, serviceIntent);
                }else{

                    nm.cancel(121);

                }
                Intent localIntent = new Intent(paramContext, ChargingFinishedActivity.class);
                // An existing instance in the task is brought to the top, clearing what is above
                // it, and receives the intent rather than being recreated.
                localIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                // The request code is the current time cast to int, its low 32 bits, so it differs
                // between disconnects and may be negative.
                PendingIntent pendingIntent =  PendingIntent.getActivity(paramContext, (int)System.currentTimeMillis(), localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    NotificationManager notificationManager = (NotificationManager) paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    NotificationChannel localNotificationChannel = new NotificationChannel("charging", "Charging", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(localNotificationChannel);
                }
                NotificationCompat.Builder localBuilder = new NotificationCompat.Builder(paramContext, "charging");
                localBuilder.setContentTitle(paramContext.getString(R.string.charging_finished_title));
                localBuilder.setContentText(paramContext.getString(R.string.charging_finished_message));
                // Overwritten below; only PRIORITY_MAX takes effect.
                localBuilder.setPriority(NotificationCompat.PRIORITY_HIGH);
                localBuilder.setCategory("service");
                localBuilder.setWhen(System.currentTimeMillis());
                localBuilder.setAutoCancel(true);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    localBuilder.setSmallIcon(R.mipmap.icon128);
                }
                else{
                    localBuilder.setSmallIcon(R.drawable.notification_icon);
                }
                localBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                localBuilder.setContentIntent(pendingIntent);
                // Uses id 121 like the M-and-below charging notification, so on those versions it
                // takes the place of the one cancelled above.
                nm.notify(121, localBuilder.build());
            }
            else if (paramIntent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED"))
            {
                recordStartCharging(editor_home);
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M){
                    // On M and below nothing here starts the foreground service, so the charging
                    // notification is posted directly under id 121.
                    nm.notify(121, new ChargingNotifier(paramContext).createNotification());
                }

            }
            else if (paramIntent.getAction().equals(Intent.ACTION_BATTERY_CHANGED)
                    && paramIntent.getIntExtra(BatteryManager.EXTRA_STATUS, 0) == BatteryManager.BATTERY_STATUS_FULL
                    && sharedPreferences_home.getLong("status_full", 0) == 0)
            {
                // Cleared where the charge's start time is written, so only this charge's first
                // full report is kept.
                editor_home.putLong("status_full", System.currentTimeMillis());
                // Stores the raw EXTRA_LEVEL as a string, not divided by EXTRA_SCALE; a missing
                // extra gives "0".
                editor_home.putString("percentage", String.valueOf(paramIntent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0)));
                editor_home.commit();
            }

        }
    }
}
