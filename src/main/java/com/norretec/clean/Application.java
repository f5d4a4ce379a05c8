/*
 * Application singleton that installs MultiDex and starts the Facebook Audience Network and
 * OneSignal SDKs at launch. loadAds stores a listener and posts this app's package name to
 * AdSettings.serverUrl. The JSON reply fills the static adItems list and copies the first entry's
 * AdMob IDs into the static AdSettings fields. Every result, success or failure, goes back through
 * the listener cast to StartActivity.AdsLoadedCallback, so loadAds must run before a response can
 * reach anyone.
 */
package com.norretec.clean;

import android.content.Context;
import android.content.res.Configuration;

import androidx.multidex.MultiDexApplication;

import androidx.multidex.MultiDex;

import com.facebook.ads.AudienceNetworkAds;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.JsonHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.norretec.clean.localad.StartActivity;

import cz.msebera.android.httpclient.Header;

import com.onesignal.OneSignal;
import app.localad.listener.AdSettings;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Application extends MultiDexApplication {
    /**
     * Set in onCreate, so getInstance returns null before that runs.
     */
    public static Application instance = null;
    public static synchronized Application getInstance()
    {
        return instance;
    }

    @Override
    public void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        // MultiDex.install runs in attachBaseContext so classes in secondary dex files load before
        // onCreate.
        MultiDex.install(this);

    }

    /**
     * Set by loadAds. Each response path casts it to StartActivity.AdsLoadedCallback, so any other
     * implementation throws ClassCastException once a result arrives.
     */
    public AdsLoadedListener listener;

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * Static and shared by all readers. fetchAds clears it before each request, and the response
     * handler refills it.
     */
    public static ArrayList<AdItem> adItems = new ArrayList<Application.AdItem>();
    /**
     * Holds the last "success" value from the server, where 1 means the data array was parsed.
     */
    public int successFlag;
    public static class AdItem {
        public String name = "";
        public String packageName = "";
        public String iconUrl = "";
        public String privacyPolicyUrl;
        public String moreAppsUrl;


        public String  getIconUrl(){
            return  iconUrl;
        }
    }

    /**
     * This interface has no methods; the handler reaches its callbacks only by casting.
     */
    public interface AdsLoadedListener {
    }

    public AsyncHttpClient httpClient = new AsyncHttpClient();

    @Override
    public void onCreate() {
        super.onCreate();

        instance = this;
        AudienceNetworkAds.isInAdsProcess(this);

        AudienceNetworkAds.initialize(this);
        // Any exception during OneSignal setup is swallowed, and onCreate still finishes.
        try {
            OneSignal.Builder builder = OneSignal.startInit(this);
            builder.inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification);
            builder.unsubscribeWhenNotificationsAreDisabled(true);
            builder.init();
        } catch (Exception e) {}
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
    }

    /**
     * The field must be set before fetchAds, because the asynchronous handler reads it when the
     * reply arrives.
     */
    public void loadAds(final AdsLoadedListener listener) {
        this.listener = listener;
        fetchAds();
    }

    public void fetchAds() {
        // The list is cleared synchronously, so readers see it empty until the reply repopulates
        // it.
        adItems.clear();
        RequestParams params = new RequestParams();

        params.put("packagename", getApplicationContext().getPackageName());

        httpClient.post(AdSettings.serverUrl, params, new JsonHttpResponseHandler() {
            @Override
            public void onRetry(int retryNo) {
                super.onRetry(retryNo);
                if (listener != null) {
                    StartActivity.onAdsFailed(((StartActivity.AdsLoadedCallback)listener).activity);
                }
            }

            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // Rebuilds the response from its string form into a separate JSONObject.
                    JSONObject obj = new JSONObject(String.valueOf(response));
                    successFlag = obj.getInt("success");
                    // Any success value other than 1 leaves adItems empty and reports failure.
                    if (successFlag == 1) {
                        JSONArray array = obj.getJSONArray("data");
                        // Reads every entry of the data array. A missing field throws
                        // JSONException, which reports failure but keeps the items already added.
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject adObject = array.getJSONObject(i);
                            String name = adObject.getString("app_name");
                            String packageName = adObject.getString("package_name");
                            String iconUrl = adObject.getString("app_icon");
                            String privacyPolicy = adObject.getString("privacypolicy");
                            String moreApps = adObject.getString("moreapps");
                            String interstitialId = adObject.getString("admob_inter");
                            String bannerId = adObject.getString("admob_banner");
                            String nativeId = adObject.getString("admob_native");
                            String appId = adObject.getString("admob_appid");

                            AdItem item = new AdItem();
                            item.name = name;
                            item.packageName = packageName;
                            item.iconUrl = iconUrl;
                            item.privacyPolicyUrl = privacyPolicy;
                            item.moreAppsUrl = moreApps;
                            // Only entry 0 supplies the global AdMob IDs and sets idsLoaded. Later
                            // entries still need all four admob_* keys, or getString throws and
                            // parsing stops.
                            if (i == 0) {
                                AdSettings.interstitialId = interstitialId;
                                AdSettings.bannerId = bannerId;
                                AdSettings.nativeId = nativeId;
                                AdSettings.appId = appId;
                                AdSettings.idsLoaded = true;

                            }


                            adItems.add(item);
                        }
                        // onAdsLoaded runs only after all items were parsed.
                        if (listener != null) {
                            ((StartActivity.AdsLoadedCallback)listener).onAdsLoaded();
                        }
                    } else if (listener != null) {
                        StartActivity.onAdsFailed(((StartActivity.AdsLoadedCallback)listener).activity);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    if (listener != null) {
                        StartActivity.onAdsFailed(((StartActivity.AdsLoadedCallback)listener).activity);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                if (listener != null) {
                    StartActivity.onAdsFailed(((StartActivity.AdsLoadedCallback)listener).activity);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                if (listener != null) {
                    StartActivity.onAdsFailed(((StartActivity.AdsLoadedCallback)listener).activity);
                }
            }
        });
    }

}
