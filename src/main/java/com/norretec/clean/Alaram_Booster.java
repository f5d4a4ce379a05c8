/*
 * Broadcast receiver that sets "booster" to "1" in the private cleaner_prefs preferences, then
 * tries to reset the static boost image to the optimize drawable.
 */
package com.norretec.clean;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import app.ads.BoosterFragment;

public final class Alaram_Booster extends BroadcastReceiver {
    public SharedPreferences.Editor editor;
    public SharedPreferences sp;

    @Override
    public void onReceive(Context context, Intent intent) {
        sp = context.getSharedPreferences("cleaner_prefs", Context.MODE_PRIVATE);
        editor = sp.edit();
        editor.putString("booster", "1");
        // commit writes synchronously before the image is touched, so the flag is saved even if
        // the image update fails.
        editor.commit();
        // Any exception from the static boostImage, such as when it is null, is swallowed.
        try {
            BoosterFragment.boostImage.setBackgroundResource(0);
            BoosterFragment.boostImage.setImageResource(0);
            BoosterFragment.boostImage.setImageResource(R.drawable.optimize);
        } catch (Exception e) {
        }
    }
}
