package com.norretec.clean;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkManager;

import app.charging.ui.ChargingNotifier;

public class ChargingForegroundService extends Service
{
    /**
     * Registered on each start action and unregistered on stop; both calls must use this same
     * instance.
     */
    public BroadcastReceiver powerReceiver = new PowerDisconnected();

    @Override
    public int onStartCommand(Intent intent, int flags, int startid) {
        if (intent != null) {
            String action = intent.getAction();
            // An action matching neither constant does nothing.
            if (!action.equals("ACTION_START_FOREGROUND_SERVICE")) {
                if (action.equals("ACTION_STOP_FOREGROUND_SERVICE")) {
                    // Queue the charging worker again before the service goes away
                    WorkManager workManager = WorkManager.getInstance(this);
                    OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(ChargingWorker.class);
                    requestBuilder.addTag("charging");
                    Constraints.Builder constraintsBuilder = new Constraints.Builder();
                    constraintsBuilder.setRequiresCharging(true);
                    Constraints constraints = constraintsBuilder.build();
                    requestBuilder.setConstraints(constraints);
                    OneTimeWorkRequest request = requestBuilder.build();
                    workManager.enqueueUniqueWork("charging", ExistingWorkPolicy.KEEP, request);
                    // The worker is re-enqueued with tag and unique name "charging" before
                    // stopping; one already waiting, such as MainActivity's, is kept instead.
                    // PowerDisconnected sends this stop action on disconnect, and ChargingWorker
                    // sends the start action, so each charge runs the cycle again.
                    stopForeground(true);
                    stopSelf();
                    try {
                        // This throws if the receiver was never registered, for example a stop
                        // without a prior start, so the failure is ignored.
                        unregisterReceiver(powerReceiver);
                    }
                    catch (Exception unused) {}
                }
            } else {
                // Notification id 1234. The receiver below then also gets the connect, disconnect
                // and battery-changed broadcasts.
                startForeground(1234, new ChargingNotifier(this).createNotification());
                IntentFilter filter = new IntentFilter();
                filter.addAction("android.intent.action.ACTION_POWER_CONNECTED");
                filter.addAction("android.intent.action.ACTION_POWER_DISCONNECTED");
                filter.addAction("android.intent.action.BATTERY_CHANGED");
                registerReceiver(powerReceiver, filter);
            }
        }
        return super.onStartCommand(intent, flags, startid);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
