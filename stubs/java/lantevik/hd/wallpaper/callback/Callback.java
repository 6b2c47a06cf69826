// Stands in for the old settings holder (only uncalled UserSession methods need it).
package lantevik.hd.wallpaper.callback;

import lantevik.hd.wallpaper.item.ItemUser;

public class Callback {
    public static ItemUser itemUser;
    public static String adNetwork, ad_publisher_id, startapp_id, unity_ads_id, iron_ads_id, ad_banner_id, ad_inter_id, ad_native_id;
    public static int adInterstitialShow, adNativeShow;
}
