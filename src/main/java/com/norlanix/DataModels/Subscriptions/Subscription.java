/*
 * Subscription is a Parcelable value holding a price string and an image int, so it can travel
 * between Android components in a Bundle or Intent. writeToParcel and the Parcel constructor must
 * handle the fields in the same order.
 */
package com.norlanix.DataModels.Subscriptions;

import android.os.Parcel;
import android.os.Parcelable;

public class Subscription implements Parcelable{

    public int subscriptionImage;
    public String subscriptionPrice;

    public Subscription() {
    }

    /**
     * Reads the price first and then the image, matching the write order in writeToParcel.
     * Swapping either side would misread the stream.
     */
    public Subscription(Parcel in) {
        subscriptionPrice = in.readString();
        subscriptionImage = in.readInt();
    }

    public String getSubscriptionPrice() {
        return subscriptionPrice;
    }

    public void setSubscriptionPrice(String subscriptionPrice) {
        this.subscriptionPrice = subscriptionPrice;
    }

    public int getSubscriptionImage() {
        return subscriptionImage;
    }

    public void setSubscriptionImage(int subscriptionImage) {
        this.subscriptionImage = subscriptionImage;
    }

    /**
     * Returns 0 because neither field is a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(subscriptionPrice);
        parcel.writeInt(subscriptionImage);
    }

    /**
     * The Android framework looks up this static CREATOR by name to rebuild instances. newArray
     * returns an array of nulls of the requested size.
     */
    public static final Creator<Subscription> CREATOR =
            new Creator<Subscription>() {
                @Override
                public Subscription createFromParcel(Parcel parcel) {
                    return new Subscription(parcel);
                }

                @Override
                public Subscription[] newArray(int i) {
                    return new Subscription[i];
                }
            };
}
