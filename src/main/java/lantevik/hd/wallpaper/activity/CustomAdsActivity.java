/*
 * Shows a full-screen custom ad. It applies the theme and language, then loads
 * AppConfig.adImageUrl into the ad image with Picasso, passing the load result to a Dispatcher
 * with code 12. Taps on the image go to CustomAdsClickListener with code 0, and taps on the close
 * button go to it with code 1.
 */
package lantevik.hd.wallpaper.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.nemosofts.AppCompatActivity;

import com.nailsdesigns.nailartdesigns.R;

import com.squareup.picasso.Picasso;

import app.util.Dispatcher;

import utils.ActivityInitializer;

import app.callbacks.CustomAdsClickListener;

import app.config.AppConfig;

public class CustomAdsActivity extends AppCompatActivity {

    public static final int NO_VALUE = 0;

    /**
     * The progress bar is kept as a public field, while the image view stays a local variable.
     */
    public ProgressBar pb_ads;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityInitializer.applyTheme(CustomAdsActivity.this);
        ActivityInitializer.applyLanguage(CustomAdsActivity.this);

        pb_ads = findViewById(R.id.pb_ads);
        ImageView iv_ads = findViewById(R.id.iv_ads);

        // A failure while starting the image load is only printed, so the screen still opens and
        // both click listeners below are still attached.
        try {
            Picasso.get().load(AppConfig.adImageUrl).into(iv_ads, new Dispatcher(this, 12));
        } catch (Exception e) {
            e.printStackTrace();
        }

        iv_ads.setOnClickListener(new CustomAdsClickListener(this, 0));

        findViewById(R.id.iv_ads_close).setOnClickListener(new CustomAdsClickListener(this, 1));
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_custom_ads;
    }

    @Override
    public final int setAppCompat() {
        // This screen returns 0 here, while the other screens return AppCompat.COMPAT().
        return 0;
    }
}
