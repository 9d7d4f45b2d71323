/*
 * Wraps a list of OutletServiceType so the whole list can travel through a Parcel as one object.
 * writeToParcel writes it with writeTypedList, and the Parcel constructor reads it back through
 * the element type's CREATOR.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class OutletServiceTypes implements Parcelable {

	private List<OutletServiceType> outlet_service_types;

	public OutletServiceTypes() {

	}

	/**
	 * Returns the stored list itself. It is null until a setter runs, and also after rebuilding
	 * from a Parcel that held a null list.
	 */
	public List<OutletServiceType> getOutlet_service_type() {
		return outlet_service_types;
	}

	public void setOutlet_service_type(List<OutletServiceType> outlet_service_types) {
		this.outlet_service_types = outlet_service_types;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeTypedList(this.outlet_service_types);
	}

	protected OutletServiceTypes(Parcel in) {
		this.outlet_service_types = in.createTypedArrayList(OutletServiceType.CREATOR);
	}

	public static final Creator<OutletServiceTypes> CREATOR = new Creator<OutletServiceTypes>() {
		@Override
		public OutletServiceTypes createFromParcel(Parcel source) {
			return new OutletServiceTypes(source);
		}

		@Override
		public OutletServiceTypes[] newArray(int size) {
			return new OutletServiceTypes[size];
		}
	};
}
