/*
 * Drives a subscription screen through BillingClient callbacks. onCreate wires the toolbar, the
 * plan list and the subscribe button, then asks for products. onProducts fills the list in product
 * order and reveals either the plans or the error text. The subscribe button buys the product at
 * selectedPosition, and onPurchased records that same product with the server, so products and
 * subscriptionList must keep matching indices. onFailure covers both a failed product query and a
 * failed purchase.
 */
package lantevik.hd.wallpaper.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.nemosofts.AppCompat;
import androidx.nemosofts.AppCompatActivity;
import app.callbacks.ViewActionListener;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.nailsdesigns.nailartdesigns.R;

import java.util.ArrayList;
import java.util.List;

import app.adapters.PlanAdapter;
import app.callbacks.BillingOptionListener;
import app.callbacks2.ActionCallback;
import app.config.AppConfig;
import app.handler.ResultHandler;
import app.models.PlanItem;
import app.tasks.LoadingHelper;
import app.tasks.SimpleRequestTask;
import app.wallpaper.helper.WallpaperHelper;
import billing.BillingClient;
import session.UserSession;

/**
 * Subscription plans from the billing service. A completed purchase is recorded on the server
 * ("transaction") and unlocks the premium wallpapers; billing errors are shown as toasts.
 */
public class BillingSubscribeActivity extends AppCompatActivity implements BillingClient.Listener {

    public ProgressBar progressBar;
    public View contentView, errorView;
    /**
     * Index shared by products and subscriptionList; it is -1 before any plan is chosen.
     */
    public int selectedPosition = -1;
    public TextView trialText;
    public ArrayList<PlanItem> subscriptionList = new ArrayList<>();
    /**
     * Null until onProducts runs, and the subscribe button reads it directly.
     */
    public List<BillingClient.Product> products;
    public PlanAdapter planAdapter;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeButtonEnabled(true);
        }
        toolbar.setNavigationOnClickListener(new ViewActionListener(this, 8));
        setTitle(R.string.premium);

        progressBar = findViewById(R.id.pb_billing);
        contentView = findViewById(R.id.ll_billing_content);
        errorView = findViewById(R.id.tv_billing_error);
        trialText = findViewById(R.id.tv_billing_trial);

        planAdapter = new PlanAdapter(this, subscriptionList);
        planAdapter.planListener = new BillingOptionListener(this, planAdapter);
        RecyclerView recyclerView = findViewById(R.id.rv_billing_plans);
        recyclerView.setLayoutManager(new LinearLayoutManager(LinearLayoutManager.VERTICAL));
        recyclerView.setAdapter(planAdapter);

        // The lambda reads products and selectedPosition at click time, not when it is set up.
        findViewById(R.id.tv_billing_subscribe).setOnClickListener(view ->
                BillingClient.subscribe(this, products.get(selectedPosition).id, this));

        new ActionCallback(this, 17).onStart();
        // Results come back through the Listener methods below, which turn the progress bar off.
        BillingClient.queryProducts(this);
    }

    @Override
    public void onProducts(List<BillingClient.Product> list) {
        products = list;
        // One PlanItem per product, added in list order, keeps each plan at the same index as its
        // product.
        for (BillingClient.Product product : list) {
            subscriptionList.add(new PlanItem(product.name, product.price, product.currency,
                    product.duration, product.trialDuration, product.trialUnit));
        }
        progressBar.setVisibility(View.GONE);
        // An empty product list shows the error text, the same as a failed query does.
        if (subscriptionList.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            // The first plan starts selected, so the button always has one to buy.
            planAdapter.planListener.selectPlan(0);
        }
    }

    @Override
    public void onPurchased(String planId) {
        // The subscription flag is set before the server request, so it holds even if recording
        // the transaction fails.
        AppConfig.isSubscribed = Boolean.TRUE;
        BillingClient.Product product = products.get(selectedPosition);
        ProgressDialog progressDialog = new ProgressDialog(this, R.style.dialogTheme);
        progressDialog.setMessage(getString(R.string.loading));
        progressDialog.setCancelable(false);
        // The request carries the plan id, the product's name, price, duration and currency, and
        // the user's id; ResultHandler kind 22 reports the reply behind the loading dialog.
        new SimpleRequestTask(new ResultHandler(new LoadingHelper(this, progressDialog), 22),
                new WallpaperHelper(this).buildRequest("transaction", 0, planId, product.name, product.price,
                        product.duration, new UserSession(this).getUserId(), product.currency,
                        "", "", "", "", "", "", null), 1).execute();
    }

    @Override
    public void onFailure(f0.c_2 error) {
        progressBar.setVisibility(View.GONE);
        // The error text appears only when no plans were loaded, so a failed purchase leaves the
        // plan list in view.
        if (subscriptionList.isEmpty()) {
            errorView.setVisibility(View.VISIBLE);
        }
        new ResultHandler(this, 0).showBillingError(error);
    }

    @Override
    public final int setLayoutResourceId() {
        return R.layout.activity_billing_subscribe;
    }

    @Override
    public final int setAppCompat() {
        return AppCompat.COMPAT();
    }
}
