/*
 * Shows a grid of wallpapers mixed with native ad slots, where a null entry in the wallpapers list
 * marks an ad slot. The constructor reads AppConfig: for AdMob or Facebook it starts loading
 * Google native ads into nativeAds, for StartApp it hands a load to a StartAppAdListener, and for
 * AppLovin it only sets showAdSlot so that ads load per slot at bind time. onCreateViewHolder maps
 * the negative ad view types to NativeAdViewHolder and all other types to WallpaperViewHolder.
 * onBindViewHolder fills wallpaper rows on every bind, but fills an ad slot only once and only
 * while showAdSlot is TRUE. destroyNativeAds releases the loaded Google ads.
 */
package app.adapters;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.like.LikeButton;
import com.like.OnLikeListener;
import com.nailsdesigns.nailartdesigns.R;
import com.startapp.sdk.ads.nativead.NativeAdDetails;
import com.startapp.sdk.ads.nativead.NativeAdPreferences;
import com.startapp.sdk.ads.nativead.StartAppNativeAd;

import app.config.AppConfig;
import app.handlers.PositionCallback;
import app.interfaces.ItemClickListener;
import items.WallpaperItem;
import session.UserSession;
import app.tasks.SimpleRequestTask;
import utils.ThumbnailSize;
import app.views.ChildHierarchyListener;
import app.wallpaper.helper.WallpaperHelper;
import com.squareup.picasso.Request;
import com.squareup.picasso.RequestCreator;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Random;

public final class WallpaperAdapter2 extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Cast to Activity whenever ad layouts are inflated, so it has to be an Activity; the
     * constructor takes a FragmentActivity.
     */
    public final Context context;
    
    /**
     * Kept as the caller's list, not copied. Null entries are ad slots and non-null entries are
     * wallpapers.
     */
    public final ArrayList<WallpaperItem> wallpapers;
    
    
    public final WallpaperHelper apiHelper;
    
    public final UserSession userSession;
    
    public final ItemClickListener listener;
    /**
     * Gates ad binding in onBindViewHolder. Within this class only the AppLovin branch of the
     * constructor sets it, and while it is not TRUE, ad slots stay empty.
     */
    public Boolean showAdSlot = false;
    /**
     * StartApp ad details that the startapp branch of onBindViewHolder picks from at random; this
     * class only reads the list.
     */
    public final ArrayList<NativeAdDetails> startAppAds = new ArrayList<>();
    /**
     * Google native ads are appended one at a time by the AdLoader callback as they arrive, so the
     * list can grow after binding has started. Admob and facebook slots pick from it at random,
     * and destroyNativeAds releases its entries.
     */
    public final ArrayList<NativeAd> nativeAds = new ArrayList<>();
    
    public WallpaperAdapter2(FragmentActivity context, ArrayList<WallpaperItem> wallpapers, ItemClickListener listener) {
        this.wallpapers = wallpapers;
        this.context = context;
        this.apiHelper = new WallpaperHelper(context);
        this.userSession = new UserSession(context);
        this.listener = listener;


        // A null isNativeAd counts as off. Then no ads load and null items bind nothing.
        if (Boolean.TRUE.equals(AppConfig.isNativeAd)) {
            // adNetwork selects one of four networks; any other value loads nothing.
            switch (AppConfig.adNetwork) {
                case "applovins":
                    showAdSlot = true;
                    break;
                case "admob":
                case "facebook":
                    // One loader requests up to five ads through loadAds below, and each delivered
                    // ad is added to nativeAds.
                    AdLoader.Builder admob = new AdLoader.Builder(context, AppConfig.nativeAdId);
                    admob.forNativeAd(nativeAd -> nativeAds.add(nativeAd));
                    AdLoader adLoader = admob
                            .build();
                    Bundle extras = new Bundle();
                    // Unless the user consented to personalized ads, the npa extra set to "1" asks
                    // for non-personalized ads.
                    if (ConsentInformation.getInstance(context).
                            getConsentStatus() != ConsentStatus.PERSONALIZED) {
                        extras.putString("npa", "1");
                    }
                    AdRequest adRequest;
                    // For admob the consent extras go to AdMobAdapter. For facebook, AdMob gets an
                    // empty bundle and the consent extras go to the Facebook mediation adapter.
                    if (AppConfig.adNetwork.equals("admob")) {
                        adRequest = new AdRequest
                                .Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                                .build();
                    } else {
                        adRequest = new AdRequest
                                .Builder()
                                .addNetworkExtrasBundle(AdMobAdapter.class, new Bundle())
                                .addNetworkExtrasBundle(FacebookMediationAdapter.class, extras)
                                .build();
                    }
                    adLoader.loadAds(adRequest, 5);
                    break;
                case "startapp":
                    // StartApp loads three ads with automatic bitmap download; the listener
                    // receives this adapter and the ad object to handle the result.
                    StartAppNativeAd startAppNativeAd = new StartAppNativeAd(context);
                    startAppNativeAd.loadAd(
                            new NativeAdPreferences()
                                    .setAdsNumber(3)
                                    .setAutoBitmapDownload(true)
                                    .setPrimaryImageSize(2)
                            , new StartAppAdListener(this, startAppNativeAd, 1));
                    break;
                default:
                    break;
            }
        }
    }

    // Sends the favourite request for the item at the given position, or asks the user to log in.
    public static void toggleFavorite(WallpaperAdapter2 adapter, int position) {
        UserSession session = adapter.userSession;
        boolean loggedIn = session.isLoggedIn();
        WallpaperHelper helper = adapter.apiHelper;
        if (loggedIn) {
            if (helper.isNetworkAvailable()) {
                // The task gets a PositionCallback carrying the position and this adapter. The
                // favorite_post request carries the item's id, the logged-in user id and the type
                // wallpaper, and leaves the other fields empty or null.
                new SimpleRequestTask(new PositionCallback(position, 12, adapter),
                        adapter.apiHelper.buildRequest("favorite_post", 0, adapter.wallpapers.get(position).id, "", "", "",
                                session.getUserId(), "", "", "", "", "", "", "wallpaper", null), 1)
                        .execute(new String[0]);
            } else {
                // Offline, no request is sent and only a short toast is shown.
                Context context = adapter.context;
                Toast.makeText(context, context.getString(R.string.err_internet_not_connected), Toast.LENGTH_SHORT).show();
            }
        } else {
            // If the user is not logged in, the call goes to the helper's toggleLogin instead of
            // sending a request.
            helper.toggleLogin();
        }
    }

    @Override
    public int getItemCount() {
        // Ad slots are counted too, because they are null entries in the same list.
        return wallpapers.size();
    }

    /**
     * Every position gets its own view type. RecyclerView pools holders by type, so a holder is
     * only ever reused at its own position. Wallpapers use their position as the type, and ad
     * slots use -1000 - position, so a null item at position 4 gives type -1004.
     */
    @Override
    public int getItemViewType(int position) {
        // A position equal to the list size gives type -1, which onCreateViewHolder treats as a
        // wallpaper type because it is above -1000.
        if (position == wallpapers.size()) {
            return -1;
        }
        // Ad slots are marked by a null item and get a negative view type offset by 1000
        if (wallpapers.get(position) == null) {
            return -1000 - position;
        }
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // This threshold must match the negative ad types that getItemViewType gives ad slots.
        if (viewType <= -1000) {
            View adView = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_native_ad, parent, false);
            // Ad slots get the shared native ad frame; the layout for the chosen network is added
            // into its container at bind time.
            return new NativeAdViewHolder(adView);
        } else {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_wallpaper, parent, false);
            return new WallpaperViewHolder(view);
        }
    }

    @Override
    public long getItemId(int position) {
        // Uses the position as the id, so an item's id changes when items are inserted or removed
        // before it.
        return position;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Wallpaper rows are fully rebound every time, while ad slots below are filled only once.
        if (holder instanceof WallpaperViewHolder) {
            WallpaperViewHolder wptHolder = (WallpaperViewHolder) holder;
            
            wptHolder.favButton.setLiked(wallpapers.get(position).liked);

            // The custom title is used unless it is empty, in which case the plain title is shown.
            String title;
            if (wallpapers.get(position).customTitle.isEmpty()) {
                title = wallpapers.get(position).title;
            } else {
                title = wallpapers.get(position).customTitle;
            }
            wptHolder.categoryView.setText(title);

            // A null hideFavorite counts as hidden. The premium badge shows only when the flag
            // is exactly FALSE.
            if (Boolean.FALSE.equals(AppConfig.hideFavorite)) {
                wptHolder.previewImage.setVisibility((wallpapers.get(position).isPremium) ? View.VISIBLE : View.GONE);
            } else {
                wptHolder.previewImage.setVisibility(View.GONE);
            }

            // The placeholder follows orientation: Square and Landscape have their own drawables
            // and any other value uses the portrait one. A TRUE theme mode picks the _n variant,
            // while FALSE or null picks the _l one.
            int imageResource;
            switch (wallpapers.get(position).orientation) {
                case "Square":
                    imageResource = Boolean.TRUE.equals(new ThemeEngine(context).getIsThemeMode()) ?
                            R.drawable.ic_placeholder_square_n : R.drawable.ic_placeholder_square_l;
                    break;
                case "Landscape":
                    imageResource = Boolean.TRUE.equals(new ThemeEngine(context).getIsThemeMode()) ?
                            R.drawable.ic_placeholder_landscape_n : R.drawable.ic_placeholder_landscape_l;
                    break;
                default:
                    imageResource = Boolean.TRUE.equals(new ThemeEngine(context).getIsThemeMode()) ?
                            R.drawable.ic_placeholder_portrait_n : R.drawable.ic_placeholder_portrait_l;
                    break;
            }

            // Thumbnail sized for the orientation, center-cropped with centered gravity
            RequestCreator imageRequest = Picasso.get().load(wallpapers.get(position).imageUrl);
            // Width and height come from ThumbnailSize for the item's orientation, read at the
            // holder's current adapter position.
            int width = ThumbnailSize.getWidth(wallpapers.get(holder.getAdapterPosition()).orientation);
            int height = ThumbnailSize.getHeight(wallpapers.get(holder.getAdapterPosition()).orientation);
            // The resize and center-crop settings are written straight into the request's builder
            // data instead of going through RequestCreator methods. They have to be set before
            // into() starts the load.
            Request.Builder requestData = imageRequest.data;
            requestData.resize(width, height);
            requestData.centerCrop = true;
            requestData.centerCropGravity = Gravity.CENTER;
            imageRequest.placeholder(imageResource);
            // No callback is passed, so load results are not reported back.
            imageRequest.into(wptHolder.imageView, null);

            // Listeners are set on every bind and replace the previous ones. Logged-in users
            // toggle on both like and unlike, using the holder's current position so the right
            // item is sent after list changes; other users are sent to login on click.
            if (userSession.isLoggedIn()) {
                wptHolder.favButton.setOnLikeListener(new OnLikeListener() {
                    @Override
                    public void liked(LikeButton likeButton) {
                        toggleFavorite(WallpaperAdapter2.this, holder.getAdapterPosition());
                    }

                    @Override
                    public void unLiked(LikeButton likeButton) {
                        toggleFavorite(WallpaperAdapter2.this, holder.getAdapterPosition());
                    }
                });
            } else {
                wptHolder.favButton.setOnClickListener(
                        v -> apiHelper.toggleLogin());
            }

            // Taps on the image report the holder's current adapter position, not the position
            // captured at bind time.
            wptHolder.imageView.setOnClickListener(
                    v -> listener.onItemClick(holder.getAdapterPosition()));

        } else if (holder instanceof NativeAdViewHolder && Boolean.TRUE.equals(showAdSlot)) {
            NativeAdViewHolder adViewHolder = (NativeAdViewHolder) holder;
            // A container that already holds an ad is left alone, so each slot keeps the first ad
            // it received. Because holders are only reused at their own position, that ad stays
            // with the position.
            if (adViewHolder.adContainer.getChildCount() == 0) {
                switch (AppConfig.adNetwork) {
                    case "admob":
                    case "facebook": {
                        // If no Google ad has loaded yet, the slot stays empty and is retried on
                        // the next bind, since the container still has no children.
                        if (!nativeAds.isEmpty()) {
                            Random random = new Random();
                            // Any loaded ad may be picked, so one ad can fill several slots; with
                            // two loaded ads and five slots, for example, some ad must appear more
                            // than once.
                            int adIndex = random.nextInt(nativeAds.size());
                            NativeAdView adView = (NativeAdView) ((Activity) context).getLayoutInflater()
                                    .inflate(R.layout.layout_native_ad_admob_grid, null);
                            NativeAd NativeAd = nativeAds.get(adIndex);

                            // The media view fits its content centered, and a
                            // ChildHierarchyListener watches the children added to it.
                            MediaView mediaView = adView.findViewById(R.id.ad_media);
                            mediaView.setImageScaleType(ImageView.ScaleType.FIT_CENTER);
                            mediaView.setOnHierarchyChangeListener(new ChildHierarchyListener(this, 1));
                            adView.setMediaView(mediaView);
                            adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
                            adView.setBodyView(adView.findViewById(R.id.ad_body));
                            adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
                            adView.setIconView(adView.findViewById(R.id.ad_icon));
                            adView.setPriceView(adView.findViewById(R.id.ad_price));
                            adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
                            adView.setStoreView(adView.findViewById(R.id.ad_store));
                            adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));

                            ((TextView) adView.getHeadlineView()).setText(NativeAd.getHeadline());

                            if (NativeAd.getBody() == null) {
                                adView.getBodyView().setVisibility(View.GONE);
                            } else {
                                adView.getBodyView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getBodyView()).setText(NativeAd.getBody());
                            }

                            if (NativeAd.getCallToAction() == null) {
                                adView.getCallToActionView().setVisibility(View.GONE);
                            } else {
                                adView.getCallToActionView().setVisibility(View.VISIBLE);
                                ((Button) adView.getCallToActionView()).setText(NativeAd.getCallToAction());
                            }

                            if (NativeAd.getIcon() == null) {
                                adView.getIconView().setVisibility(View.GONE);
                            } else {
                                ((ImageView) adView.getIconView()).setImageDrawable(NativeAd.getIcon().getDrawable());
                                adView.getIconView().setVisibility(View.VISIBLE);
                            }

                            if (NativeAd.getPrice() == null) {
                                adView.getPriceView().setVisibility(View.GONE);
                            } else {
                                adView.getPriceView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getPriceView()).setText(NativeAd.getPrice());
                            }

                            if (NativeAd.getStore() == null) {
                                adView.getStoreView().setVisibility(View.GONE);
                            } else {
                                adView.getStoreView().setVisibility(View.VISIBLE);
                                ((TextView) adView.getStoreView()).setText(NativeAd.getStore());
                            }

                            if (NativeAd.getStarRating() == null) {
                                adView.getStarRatingView().setVisibility(View.GONE);
                            } else {
                                ((RatingBar) adView.getStarRatingView())
                                        .setRating(NativeAd.getStarRating().floatValue());
                                adView.getStarRatingView().setVisibility(View.VISIBLE);
                            }

                            if (NativeAd.getAdvertiser() == null) {
                                adView.getAdvertiserView().setVisibility(View.GONE);
                            } else {
                                ((TextView) adView.getAdvertiserView()).setText(NativeAd.getAdvertiser());
                                adView.getAdvertiserView().setVisibility(View.VISIBLE);
                            }

                            // ImageView children already in the media view keep their aspect ratio
                            // when sized.
                            for (int i = 0; i < mediaView.getChildCount(); i++) {
                                View child = mediaView.getChildAt(i);
                                if (child instanceof ImageView) {
                                    ((ImageView) child).setAdjustViewBounds(true);
                                }
                            }

                            // setNativeAd comes after every asset view is registered and filled,
                            // and binds the ad to this view.
                            adView.setNativeAd(NativeAd);

                            // The holder's container is cleared before the single ad view is
                            // added, then made visible.
                            adViewHolder.adContainer.removeAllViews();
                            adViewHolder.adContainer.addView(adView);
                            adViewHolder.adContainer.setVisibility(View.VISIBLE);
                        }
                        break;
                    }
                    case "applovins": {
                        // AppLovin loads a fresh ad on each bind of an empty slot, and the
                        // MaxNativeAdListener receives this holder.
                        MaxNativeAdLoader nativeAdLoader = new MaxNativeAdLoader(AppConfig.nativeAdId, context);
                        nativeAdLoader.setNativeAdListener(new MaxNativeAdListener(holder, 1));
                        nativeAdLoader.loadAd();
                        break;
                    }
                    case "startapp": {
                        // Chooses one StartApp ad at random from startAppAds, as the Google branch
                        // does above.
                        Random random = new Random();
                        int adIndex = random.nextInt(startAppAds.size());
                        RelativeLayout adMobNativeAdView = (RelativeLayout) ((Activity) context).getLayoutInflater()
                                .inflate(R.layout.layout_native_ad_startapp_grid, null);
                        NativeAdDetails startAppAdInfo = startAppAds.get(adIndex);

                        ImageView icon = adMobNativeAdView.findViewById(R.id.icon);
                        TextView title = adMobNativeAdView.findViewById(R.id.title);
                        TextView description = adMobNativeAdView.findViewById(R.id.description);
                        Button button = adMobNativeAdView.findViewById(R.id.button);

                        icon.setImageBitmap(startAppAdInfo.getImageBitmap());
                        title.setText(startAppAdInfo.getTitle());
                        description.setText(startAppAdInfo.getDescription());
                        // The button reads Install for app ads and Open for all others.
                        button.setText(startAppAdInfo.isApp() ? "Install" : "Open");

                        adViewHolder.adContainer.removeAllViews();
                        adViewHolder.adContainer.addView(adMobNativeAdView);
                        adViewHolder.adContainer.setVisibility(View.VISIBLE);
                        break;
                    }
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Calls destroy on each loaded Google ad; an exception is printed and ends the loop at that
     * ad.
     */
    public final void destroyNativeAds() {
        try {
            for (int i = 0; i < nativeAds.size(); i++) {
                nativeAds.get(i).destroy();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
