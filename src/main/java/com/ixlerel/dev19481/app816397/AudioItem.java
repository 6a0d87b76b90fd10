/*
 * Wraps one url as a Parcelable so it can travel in an intent extra. The url is the only field
 * written and read, so writeToParcel and createFromParcel must keep the same single-string layout.
 */
package com.ixlerel.dev19481.app816397;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An item of the audio player, as its status broadcasts carry it.
 */
public class AudioItem implements Parcelable {
    private final String url;

    public AudioItem(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<AudioItem> CREATOR = new Creator<AudioItem>() {
        @Override
        public AudioItem createFromParcel(Parcel in) {
            return new AudioItem(in.readString());
        }

        @Override
        public AudioItem[] newArray(int size) {
            return new AudioItem[size];
        }
    };
}
