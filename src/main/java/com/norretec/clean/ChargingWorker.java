/*
 * Starts ChargingForegroundService with its start action and marks a new charge in the "charging"
 * preferences each time WorkManager runs it. ChargingForegroundService enqueues this work with a
 * requires-charging constraint.
 */
package com.norretec.clean;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import androidx.core.content.ContextCompat;

public class ChargingWorker extends Worker
{
    public SharedPreferences.Editor editor;
    public SharedPreferences preferences;


    public ChargingWorker(Context paramContext, WorkerParameters paramWorkerParameters)
    {
        super(paramContext, paramWorkerParameters);
    }

    @Override
    public ListenableWorker.Result doWork()
    {
        Intent intent = new Intent(getApplicationContext(), ChargingForegroundService.class);
        intent.setAction("ACTION_START_FOREGROUND_SERVICE");
        // On Android O and later this goes through startForegroundService, so the service must
        // call startForeground soon after, which its start branch does.
        ContextCompat.startForegroundService(getApplicationContext(), intent);

        preferences = getApplicationContext().getSharedPreferences("charging", Context.MODE_PRIVATE);
        editor = this.preferences.edit();
        PowerDisconnected.recordStartCharging(editor);
        return ListenableWorker.Result.success();
    }
}
