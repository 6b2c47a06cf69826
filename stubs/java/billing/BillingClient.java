// Stands in for the Play billing library: there is no Play Store here, so it lists only the plans a test set and answers unpaid unless a test set a purchase.
package billing;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {
    static final List<Product> products = new ArrayList<>();
    static String purchase;

    public static final class Product {
        public final String id, name, price, currency, duration, trialDuration, trialUnit;

        public Product(String id, String name, String price, String currency, String duration, String trialDuration, String trialUnit) {
            this.id = id;
            this.name = name;
            this.price = price;
            this.currency = currency;
            this.duration = duration;
            this.trialDuration = trialDuration;
            this.trialUnit = trialUnit;
        }
    }

    public interface Listener {
        void onProducts(List<Product> products);

        void onPurchased(String planId);

        void onFailure(f0.c_2 error);
    }

    // Only tests call this.
    public static void setProducts(Product... plans) {
        products.clear();
        Collections.addAll(products, plans);
    }

    // Only tests call this; null takes the purchase back.
    public static void setPurchase(String planId) {
        purchase = planId;
    }

    public static void queryProducts(Listener listener) {
        if (products.isEmpty()) {
            listener.onFailure(new f0.c_2(gi.a_2.BILLING_UNAVAILABLE));
        } else {
            listener.onProducts(new ArrayList<>(products));
        }
    }

    public static void subscribe(Activity activity, String planId, Listener listener) {
        if (planId.equals(purchase)) {
            listener.onPurchased(planId);
        } else {
            listener.onFailure(new f0.c_2(gi.a_2.BILLING_UNAVAILABLE));
        }
    }
}
