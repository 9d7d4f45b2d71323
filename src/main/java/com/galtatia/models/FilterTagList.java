/*
 * Wraps a list of FilterTag so it can travel through an Android Parcel as one object.
 * writeToParcel writes the list as a typed list, and the private Parcel constructor, reached only
 * through CREATOR, reads it back into a new ArrayList using FilterTag.CREATOR, so the write and
 * read sides must stay symmetric.
 */
package com.galtatia.models;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

public class FilterTagList implements Parcelable {
    private List<FilterTag> filterTags;

    public List<FilterTag> getFilterTags() {
        return filterTags;
    }

    public void setFilterTags(final List<FilterTag> filterTags) {
        this.filterTags = filterTags;
    }


    @Override
    public int describeContents() {
        // Zero means no special contents such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(final Parcel dest, final int flags) {
        dest.writeTypedList(filterTags);
    }

    public static final Creator<FilterTagList> CREATOR = new Creator<FilterTagList>() {
        @Override
        public FilterTagList createFromParcel(final Parcel source) {
            return new FilterTagList(source);
        }

        @Override
        public FilterTagList[] newArray(final int size) {
            return new FilterTagList[size];
        }
    };

    public FilterTagList() {
    }

    private FilterTagList(final Parcel source) {
        source.readTypedList(filterTags = new ArrayList<>(), FilterTag.CREATOR);
    }


}
