/*
 * Fills a wallpaper grid whose list can hold null entries that act as native ad slots. The
 * constructor starts ad loading for the configured network. onBindViewHolder then does one of
 * three things: binds a wallpaper cell with its image, favourite state and click handlers; fills
 * an empty ad slot from the ads held in admobAds or startAppAds; or starts an AppLovin load for
 * that slot. getItemViewType and onCreateViewHolder share a sign rule in which negative types are
 * ad slots. toggleFavorite sends a favourite request, flips the item's liked flag when the request
 * ends, and rebinds that row.
 */
package app.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.nemosofts.theme.ThemeEngine;
import androidx.recyclerview.widget.RecyclerView;

import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.ads.mediation.facebook.FacebookMediationAdapter;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.nailsdesigns.nailartdesigns.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import app.wallpaper.helper.WallpaperHelper;
import app.tasks.SimpleRequestTask;
import ui.handlers.ClickHandler;
import app.helpers.ImageLoadCallback;
import app.config.AppConfig;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;
import items.WallpaperItem;
import app.interfaces.ItemClickListener;
import session.UserSession;
import utils.ThumbnailSize;

import java.util.ArrayList;
import java.util.Random;

public final class WallpaperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    public final ItemClickListener listener;
    /**
     * Null entries mark ad slots. Any code that reads an item's fields, such as toggleFavorite,
     * must therefore be given the position of a non-null entry.
     */
    public final ArrayList<WallpaperItem> items;
    public final UserSession userSession;
    public final WallpaperHelper appHelper;

    /**
     * This Boolean starts false, and the ad branch of onBindViewHolder runs only when it is TRUE.
     * This constructor sets it only in the applovins case.
     */
    public Boolean adsEnabled = false;
    /**
     * These are pools of loaded ads. Each fill of a slot picks from them at random, so one ad can
     * appear in several slots.
     */
    public final ArrayList<NativeAd> admobAds = new ArrayList<>();
    public final ArrayList<NativeAdDetails> startAppAds = new ArrayList<>();

    public WallpaperAdapter(FragmentActivity context, ArrayList<WallpaperItem> items, ItemClickListener listener) {
        this.items = items;
        this.context = context;
        this.appHelper = new WallpaperHelper(context);
        this.userSession = new UserSession(context);
        this.listener = listener;
        ThumbnailSize.init(context, 3);
        // Ad loading starts once, here. No ads are requested when isNativeAd is off, and a network
        // name matching no case requests nothing.
        if (AppConfig.isNativeAd) {
            switch (AppConfig.adNetwork) {
                // AppLovin ads are not preloaded; each empty ad slot creates its own loader at
                // bind time, so this case only enables the ad branch.
                case "applovins":
                    adsEnabled = true;
                    break;
                case "admob":
                case "facebook":
                    // Facebook ads also go through the AdMob loader, by mediation. The results are
                    // delivered to AdMobLoadListener, which is given this adapter.
                    AdLoader adloader = new AdLoader.Builder(context, AppConfig.nativeAdId)
                            .forNativeAd(new AdMobLoadListener(this))
                            .build();
                    Bundle extras = new Bundle();
                    // Without personalized consent, the "npa" extra set to "1" asks for
                    // non-personalized ads.
                    if (ConsentInformation.getInstance(context).getConsentStatus() != ConsentStatus.PERSONALIZED) {
                        extras.putString("npa", "1");
                    }

                    AdRequest adRequest;
                    // For admob the consent extras go to AdMobAdapter. For facebook, AdMob gets an
                    // empty bundle and the consent extras go to the Facebook mediation adapter
                    // instead.
                    if (AppConfig.adNetwork.equals("admob")) {
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    } else {
                        adRequest = new AdRequest.Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                .build();
                    }
                    // Requests up to 5 ads in one call.
                    adloader.loadAds(adRequest, 5);
                    break;
                case "startapp":
                    StartAppNativeAd nativeAd = new StartAppNativeAd(context);
                    // Asks StartApp for 3 ads with automatic bitmap download; the bind step later
                    // reads each ad's image with getImageBitmap.
                    nativeAd.loadAd(new NativeAdPreferences()
                                    .setAdsNumber(3)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(2),
                            new StartAppAdListener(this, nativeAd, 0));
                    break;
            }
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Ad slots are null entries; their view types are negative, offset by 1000
        final boolean isAd = items.get(position) == null;
        // Every position gets its own view type, so a holder is only reused at the same position.
        // For example, an ad at position 7 gets type -1007 and content at position 7 gets type 7.
        return isAd ? -1000 - position : position;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Must match the negative ad types used in getItemViewType.
        if (i < 0) {
            final View view = LayoutInflater.from(viewGroup.getContext())
                    .inflate(R.layout.layout_native_ad, viewGroup, false);
            return new NativeAdViewHolder(view);
        }
        // Every non-negative type, one per wallpaper position, uses the same wallpaper layout.
        final View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.layout_wallpaper, viewGroup, false);
        return new WallpaperViewHolder(view);
    }

    @Override
    public long getItemId(int position) {
        // Ids equal positions, so an item's id changes when entries before it are inserted or
        // removed.
        return position;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder1, final int position) {
        if (holder1 instanceof WallpaperViewHolder) {
            final WallpaperViewHolder holder = (WallpaperViewHolder) holder1;

            // Reflects the item's current liked flag. toggleFavorite flips that flag and then
            // rebinds this row.
            holder.favButton.setLiked(items.get(holder.getAdapterPosition()).liked);
            holder.categoryView.setText(null);
            RequestCreator request = Picasso.get().load(items.get(position).imageUrl);
            // The placeholder follows the theme: the _n drawable when ThemeEngine reports theme
            // mode on, and the _l drawable otherwise.
            request.placeholder(Boolean.TRUE.equals(new ThemeEngine(context).getIsThemeMode()) ? R.drawable.ic_placeholder_portrait_n : R.drawable.ic_placeholder_portrait_l);
            request.into(holder.imageView, null);
            // The second image marks liked items only when hideFavorite is exactly FALSE. TRUE or
            // null hides it for every item.
            if (Boolean.FALSE.equals(AppConfig.hideFavorite)) {
                holder.previewImage.setVisibility(items.get(position).liked ? View.VISIBLE : View.GONE);
            } else {
                holder.previewImage.setVisibility(View.GONE);
            }

            // Logged-in users get a like listener. Other users get a click listener that only
            // calls toggleLogin.
            if (userSession.isLoggedIn()) {
                holder.favButton.setOnLikeListener(new ImageLoadCallback(this, holder1, 25));
            } else {
                holder.favButton.setOnClickListener(v -> appHelper.toggleLogin());
            }

            holder.imageView.setOnClickListener(new ClickHandler(5, this, holder1));

        } else if (holder1 instanceof NativeAdViewHolder && Boolean.TRUE.equals(adsEnabled)) {
            // This branch is reached only when adsEnabled is exactly TRUE; otherwise an ad slot
            // keeps its empty container.
            final NativeAdViewHolder holder = (NativeAdViewHolder) holder1;
            // A container that already holds an ad is skipped, so rebinding does not load or pick
            // again. Each position has its own view type, so a holder of an ad type is only ever
            // bound at that one position.
            if (holder.adContainer.getChildCount() == 0) {
                switch (AppConfig.adNetwork) {
                    case "applovins":
                        // A new AppLovin loader is created for each bind of an empty slot, and its
                        // listener receives this holder.
                        final MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppConfig.nativeAdId, context);
                        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(holder1, 0));
                        nativeAdLoader.loadAd();
                        break;
                    case "admob":
                    case "facebook":
                        // If no AdMob ads are loaded yet, the slot stays empty. Its container
                        // still has no children, so the next bind of this holder tries again.
                        if (!admobAds.isEmpty()) {
                            // The ad is picked from all loaded ads. For example, with 5 loaded,
                            // nextInt(5) gives an index from 0 to 4.
                            final Random random = new Random();
                            final int index = random.nextInt(admobAds.size());
                            // The view is inflated without a parent, which the lint suppression
                            // covers, and it is added to the container later. The cast needs the
                            // context to be an Activity, which holds because the constructor takes
                            // a FragmentActivity.
                            @SuppressLint("InflateParams") final NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_native_ad_admob_grid, null);
                            NativeAd nativeAd = admobAds.get(index);
                            // Each asset view is registered on the NativeAdView so the SDK knows
                            // which view shows which asset.
                            adView.setMediaView(adView.findViewById(R.id.ad_media));
                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                            adView.setBodyView(adView.findViewById(R.id.ad_body));
                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.ad_icon));
                            adView.setPriceView(adView.findViewById(R.id.ad_price));
                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                            adView.setStoreView(adView.findViewById(R.id.ad_store));
                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                            ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

                            // Any optional asset the ad lacks is hidden, so the layout shows no
                            // empty field; assets that are present are filled and made visible.
                            if (nativeAd.getBody() == null) {
                                adView.getBodyView().setVisibility(View.GONE);
                            } else {
                                adView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
                            }

                            if (nativeAd.getCallToAction() == null) {
                                adView.getCallToActionView().setVisibility(View.GONE);
                            } else {
                                adView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
                            }

                            if (nativeAd.getIcon() == null) {
                                adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView.getIconView())
                                        .setImageDrawable(nativeAd.getIcon().getDrawable());
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }

                            if (nativeAd.getPrice() == null) {
                                adView.getPriceView().setVisibility(View.GONE);
                            } else {
                                adView.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getPriceView()).setText(nativeAd.getPrice());
                            }

                            if (nativeAd.getStore() == null) {
                                adView.getStoreView().setVisibility(View.GONE);
                            } else {
                                adView.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getStoreView()).setText(nativeAd.getStore());
                            }

                            // The star rating is a Double and is converted with floatValue for the
                            // RatingBar.
                            if (nativeAd.getStarRating() == null) {
                                adView.getStarRatingView().setVisibility(View.GONE);
                            } else {
                                ((RatingBar) adView.getStarRatingView())
                                        .setRating(nativeAd.getStarRating().floatValue());
                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }

                            if (nativeAd.getAdvertiser() == null) {
                                adView.getAdvertiserView().setVisibility(View.GONE);
                            } else {
                                ((TextView) adView.getAdvertiserView())
                                        .setText(nativeAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            // setNativeAd comes after the asset views are registered and filled,
                            // so the SDK attaches the ad to views that already show its content.
                            adView.setNativeAd(nativeAd);
                            holder.adContainer.removeAllViews();
                            holder.adContainer.addView(adView);
                            holder.adContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                    case "startapp":
                        final Random random1 = new Random();
                        // One StartApp ad is picked at random from the loaded pool, in the same
                        // way as the AdMob case.
                        final int index1 = random1.nextInt(startAppAds.size());
                        // This uses the same inflate-without-parent pattern; the cast requires the
                        // root of this layout to be a RelativeLayout.
                        @SuppressLint("InflateParams") final RelativeLayout holder2 = (RelativeLayout) ((Activity) context).getLayoutInflater().inflate(R.layout.layout_native_ad_startapp_grid, null);
                        final NativeAdDetails ad = startAppAds.get(index1);
                        final ImageView icon = (ImageView) holder2.findViewById(R.id.icon);
                        final TextView title =  holder2.findViewById(R.id.title);
                        final TextView desc =  holder2.findViewById(R.id.description);
                        final Button button = (Button) holder2.findViewById(R.id.button);
                        icon.setImageBitmap(ad.getImageBitmap());
                        title.setText(ad.getTitle());
                        desc.setText(ad.getDescription());
                        // App ads get the label "Install", and all other ads get "Open".
                        button.setText(ad.isApp() ? "Install" : "Open");
                        holder.adContainer.removeAllViews();
                        holder.adContainer.addView(holder2);
                        holder.adContainer.setVisibility(View.VISIBLE);
                        break;
                }
            }
        }
    }

    /**
     * Needs a logged-in user and a network connection; otherwise it prompts login or shows the
     * offline toast and changes nothing. The request carries the item's id and the user id. When
     * the request ends, the callback flips the item's liked flag without reading the response,
     * success or message arguments. notifyItemChanged then rebinds the row so the like button and
     * the second image follow the new flag.
     */
    public static void toggleFavorite(WallpaperAdapter adapter, int position) {
        if (adapter.userSession.isLoggedIn()) {
            if (adapter.appHelper.isNetworkAvailable()) {
                new SimpleRequestTask(new app.interfaces.ReadyCallback() { public void onEnd(String response, String success, String msg) {
                    if (adapter.items.get(position).liked) {
                        adapter.items.get(position).liked = false;
                        if (Boolean.FALSE.equals(AppConfig.hideFavorite)) {
                            adapter.items.get(position).liked = false;
                        }
                    } else {
                        adapter.items.get(position).liked = true;
                        if (Boolean.FALSE.equals(AppConfig.hideFavorite)) {
                            adapter.items.get(position).liked = true;
                        }
                    }
                    adapter.notifyItemChanged(position);
                }}, adapter.appHelper.buildRequest("favorite_post", 0, adapter.items.get(position).id, "", "", "",
                        adapter.userSession.getUserId(), "", "", "", "", "", "", "gif", null), 1).execute();
            } else {
                Toast.makeText(adapter.context, adapter.context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            adapter.appHelper.toggleLogin();
        }
    }
}
