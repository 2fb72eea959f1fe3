/*
 * Parcelable creator that rebuilds ViewPagerTabStrip.SavedState from a parcel and makes typed
 * arrays of it.
 */
package com.linecorp.linesticker.ui;

import android.os.Parcel;
import android.os.Parcelable;

class SavedStateCreator implements android.os.Parcelable.Creator {
    public ViewPagerTabStrip.SavedState createState(Parcel parcel) {
        return new ViewPagerTabStrip.SavedState(parcel);
    }

    public ViewPagerTabStrip.SavedState[] createStateArray(int i) {
        return new ViewPagerTabStrip.SavedState[i];
    }

    @Override
    public Object createFromParcel(Parcel parcel) {
        return createState(parcel);
    }

    @Override
    public Object[] newArray(int i) {
        // Returns a SavedState array of length i with every slot null.
        return createStateArray(i);
    }

}
