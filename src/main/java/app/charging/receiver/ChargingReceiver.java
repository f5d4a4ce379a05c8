/*
 * A BroadcastReceiver with an empty onReceive, so whatever registers it gets a receiver that
 * ignores every intent.
 */
package app.charging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ChargingReceiver extends BroadcastReceiver {

    /**
     * The broadcast has no effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }

}
