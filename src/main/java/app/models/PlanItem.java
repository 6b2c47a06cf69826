/*
 * Holds one plan's display values as final strings, as given: name, price, currency, duration, and
 * trial length with its unit.
 */
package app.models;

/** A subscription plan as the plan list shows it */
public class PlanItem {

    public final String packName, price, currency, duration, trialDuration, trialUnit;

    public PlanItem(String packName, String price, String currency, String duration, String trialDuration, String trialUnit) {
        this.packName = packName;
        this.price = price;
        this.currency = currency;
        this.duration = duration;
        this.trialDuration = trialDuration;
        this.trialUnit = trialUnit;
    }
}
