// Stand-in for the Facebook Audience Network SDK (not served here): no ad server; every load reports "no fill".
package com.facebook.ads;

public interface Ad {
    void loadAd();
}
