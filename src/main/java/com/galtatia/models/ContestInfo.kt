/*
 * Carries a selected choice and game code between Android components as a Parcelable, so the
 * Parcel constructor and writeToParcel must keep the same field order.
 */
package com.galtatia.models

import android.os.Parcel
import android.os.Parcelable

data class ContestInfo(
    val selected_choice: String?,
    val game_code: String?) : Parcelable {

    /**
     * Reads both strings in the order writeToParcel wrote them, and either may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()
    ) {}

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(selected_choice)
        parcel.writeString(game_code)
    }

    /**
     * Zero means the contents hold no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Named CREATOR so Android finds it when unparcelling.
     */
    companion object CREATOR : Parcelable.Creator<ContestInfo> {
        override fun createFromParcel(parcel: Parcel): ContestInfo {
            return ContestInfo(parcel)
        }

        override fun newArray(size: Int): Array<ContestInfo?> {
            return arrayOfNulls(size)
        }
    }

}
