/*
 * Broadcast receiver that, for any intent it gets, stores "junk" = "1" in the private
 * cleaner_prefs preferences.
 */
package com.norretec.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

public final class Alaram_Junk extends BroadcastReceiver {
    public SharedPreferences.Editor editor;
    public SharedPreferences sp;

    @Override
    public void onReceive(Context context, Intent intent) {
        sp = context.getSharedPreferences("cleaner_prefs", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("junk", "1");
        // commit blocks until the value is written.
        editor.commit();
    }
};
