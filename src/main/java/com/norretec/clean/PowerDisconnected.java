package com.norretec.clean;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;

import c.h.e.h_2;
import c.h.e.m;
import c.h.f.a;

import app.charging.ui.ChargingNotifier;

/**
 * Handles power connect and disconnect. Other actions, such as the battery-changed broadcasts the
 * service registers for, only open the preferences.
 */
public class PowerDisconnected extends BroadcastReceiver
{
    public android.content.SharedPreferences.Editor editor_home;
    public SharedPreferences sharedPreferences_home;

    /**
     * editor_home must be set first; onReceive assigns it before calling this.
     */
    public final void recordStopCharging()
    {
        editor_home.putLong("stop_charging", System.currentTimeMillis());
        editor_home.commit();
        String msg="handleDisconnect: "+System.currentTimeMillis();
    }
    @Override
    public void onReceive(Context paramContext, Intent paramIntent)
    {
        if (paramIntent.getAction() != null)
        {
            sharedPreferences_home = paramContext.getSharedPreferences("charging", 0);
            editor_home = this.sharedPreferences_home.edit();
            m nm = new m(paramContext);
            if (paramIntent.getAction().equals("android.intent.action.ACTION_POWER_DISCONNECTED"))
            {
                recordStopCharging();
                // Above API 23 the stop action ends ChargingForegroundService and re-enqueues
                // ChargingWorker. At 23 and below there is no service to stop, and id 121 is the
                // notification this receiver posts on connect.
                if (Build.VERSION.SDK_INT>23){
                    Intent serviceIntent = new Intent(paramContext, ChargingForegroundService.class);
                    serviceIntent.setAction("ACTION_STOP_FOREGROUND_SERVICE");
                    a.a(paramContext, serviceIntent);
                }else{

                    nm.a(121);

                }
                Intent localIntent = new Intent(paramContext, ChargingFinishedActivity.class);
                localIntent.setFlags(603979776);
                // The request code is the current time cut to int, so each notification gets its
                // own PendingIntent and FLAG_UPDATE_CURRENT leaves earlier ones unchanged.
                PendingIntent pendingIntent =  PendingIntent.getActivity(paramContext, (int)System.currentTimeMillis(), localIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    NotificationManager notificationManager = (NotificationManager) paramContext.getSystemService(Context.NOTIFICATION_SERVICE);
                    // Creating an existing channel again is harmless, and its importance is not
                    // changed.
                    NotificationChannel localNotificationChannel = new NotificationChannel("charging", "Charging", NotificationManager.IMPORTANCE_DEFAULT);
                    notificationManager.createNotificationChannel(localNotificationChannel);
                }
                h_2 localBuilder = new h_2(paramContext, "charging");
                localBuilder.b(paramContext.getString(R.string.charging_finished_title));
                localBuilder.a((CharSequence) paramContext.getString(R.string.charging_finished_message));
                // Overwritten below; only the value 2 takes effect.
                localBuilder.l_2 = 1;
                localBuilder.a("service");
                localBuilder.N.when = System.currentTimeMillis();
                localBuilder.a(16, true);
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    localBuilder.N.icon = R.mipmap.icon128;
                }
                else{
                    localBuilder.N.icon = R.drawable.notification_icon;
                }
                localBuilder.l_2 = 2;
                localBuilder.f = pendingIntent;
                // Reuses id 121, so this replaces the notification posted on connect at API 23 and
                // below.
                nm.a(121, localBuilder.a());
            }
            else if (paramIntent.getAction().equals("android.intent.action.ACTION_POWER_CONNECTED"))
            {
                String msg="handleConnect: "+System.currentTimeMillis();
                // Same key ChargingWorker writes, so whichever runs last holds the start time.
                editor_home.putLong("start_charging", System.currentTimeMillis());
                editor_home.commit();
                // Only at API 23 and below; above that, ChargingForegroundService posts its own
                // notification.
                if (Build.VERSION.SDK_INT<=23){
                    nm.a(121, new ChargingNotifier(paramContext).createNotification());
                }

            }

        }
    }
}
