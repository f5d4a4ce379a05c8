package app.charging.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

public class ChargingReceiver extends BroadcastReceiver {

    /**
     * Reads the SDK level only; the broadcast itself has no further effect.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
        int sdkVersion = Build.VERSION.SDK_INT;
    }

}
