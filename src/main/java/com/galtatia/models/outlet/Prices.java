/*
 * Holds a price, a discounted price and a list of subscription prices, and moves the three through
 * a Parcel in that order: two ints, then the typed list.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class Prices implements Parcelable {

    private int price ;

    private int discounted_price;

    private List<SubscriptionPrices> subscription_prices ;

    /**
     * Returns the price field, and getFinal_price returns discounted_price, so the accessor names
     * differ from the names of the fields they read and write.
     */
    public int getMarked_price() {
        return price;
    }

    public void setMarked_price(int price) {
        this.price = price;
    }

    public int getFinal_price() {
        return discounted_price;
    }

    public void setFinal_price(int discounted_price) {
        this.discounted_price = discounted_price;
    }

    public List<SubscriptionPrices> getSubscription_prices() {
        return subscription_prices;
    }

    public void setSubscription_prices(List<SubscriptionPrices> subscription_prices) {
        this.subscription_prices = subscription_prices;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.price);
        dest.writeInt(this.discounted_price);
        // writeTypedList writes -1 instead of a count when the list is null, and the reader turns
        // that back into a null list.
        dest.writeTypedList(subscription_prices);
    }

    public Prices(){

    }

    /**
     * Reads the two ints and then the list, in the order writeToParcel wrote them.
     * createTypedArrayList returns null when a null list was written, so subscription_prices can
     * end up null even though an empty list is assigned first.
     */
    private Prices(Parcel in) {
        this.price = in.readInt();
        this.discounted_price = in.readInt();
        this.subscription_prices = new ArrayList<>() ;
        this.subscription_prices = in.createTypedArrayList(SubscriptionPrices.CREATOR);
    }

    public static final Creator<Prices> CREATOR = new Creator<Prices>() {
        @Override
        public Prices createFromParcel(Parcel source) {
            return new Prices(source);
        }

        @Override
        public Prices[] newArray(int size) {
            return new Prices[size];
        }
    };
}
