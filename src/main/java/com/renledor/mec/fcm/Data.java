package com.renledor.mec.fcm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Payload of a push notification, handed to MainActivity under the "data" extra: the category
 * names the page ("Informations-SVP", ...) and the id the item to open.
 */
public class Data implements Parcelable {

    private String id;
    private String category;

    public Data(String id, String category) {
        this.id = id;
        this.category = category;
    }

    protected Data(Parcel in) {
        id = in.readString();
        category = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getCategory() {
        return category;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(category);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Data> CREATOR = new Creator<Data>() {
        @Override
        public Data createFromParcel(Parcel in) {
            return new Data(in);
        }

        @Override
        public Data[] newArray(int size) {
            return new Data[size];
        }
    };
}
