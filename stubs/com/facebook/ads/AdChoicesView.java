// Stand-in for the Facebook Audience Network SDK (not served here): no ad server; every load reports "no fill".
package com.facebook.ads;

import android.content.Context;
import android.widget.LinearLayout;

/** An empty view: with no ad there is nothing to show. */
public class AdChoicesView extends LinearLayout {

    public AdChoicesView(Context context, NativeAd nativeAd, boolean expandable) {
        super(context);
    }
}
