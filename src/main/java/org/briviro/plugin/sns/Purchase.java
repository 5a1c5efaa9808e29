/*
 * Describes a purchase and carries an optional BillingListener; as an update payload it reaches
 * handleBilling, and the platform's onBillingSuccess, onBillingFail and onBillingChange call the
 * matching listener method only when the purchase and its listener are both non-null.
 */
package org.briviro.plugin.sns;

import java.util.Date;

public final class Purchase {

    private BillingListener listener;
    public int id;
    public int level;
    public int category;
    public String title;
    public String description;
    public String iconUrl;
    public int count;
    public int quantity;
    public int[] productIds;
    /**
     * Takes one of the constants below, DEFAULT through OTHER.
     */
    public int type;
    public Date createdDate;
    
    /** The type of code which will be require to buy.*/
    public static final int DEFAULT=0;
    public static final int SMS=1;
    public static final int WAP=2;
    public static final int WEB=3;
    public static final int OTHER=4;

    public void setListener(BillingListener billingListener) {
        this.listener = billingListener;
    }

    public BillingListener getListener() {
        return listener;
    }

    /** Told of the outcome of a purchase. */
    public interface BillingListener {
        public void onSuccess(Purchase product);

        public void onFail(Purchase product);

        public void onChange(Purchase product);
    }

}
