package app.localad.listener;

/**
 * Ad ids from the first entry of the ads server's answer (Application.fetchAds), and where that
 * server is.
 */
public class AdSettings {
    public static String interstitialId;
    public static String bannerId;
    public static String nativeId;
    public static String appId;
    /**
     * Set once the four ids above have been read.
     */
    public static boolean idsLoaded;
    public static String serverUrl = "https://ads-host.example/localadservice/getalladsnew.php";
}
