// Stand-in for the ads SDK: maps a native app install ad; adds icon, star rating, store and price.
package com.google.android.gms.ads.e;

public class j extends i {
    private com.google.android.gms.ads.b.e icon;
    private double starRating;
    private String store;
    private String price;

    /** Sets the icon. */
    public final void a(com.google.android.gms.ads.b.e icon) {
        this.icon = icon;
    }

    /** Sets the star rating. */
    public final void a(double starRating) {
        this.starRating = starRating;
    }

    /** Sets the store name. */
    public final void d(String store) {
        this.store = store;
    }

    /** Sets the price. */
    public final void e(String price) {
        this.price = price;
    }
}
