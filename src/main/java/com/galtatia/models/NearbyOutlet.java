/*
 * Describes one nearby outlet entry with ids, labels, a service type and several flags, and
 * implements Parcelable so it can be passed between Android components. writeToParcel and the
 * Parcel constructor form a pair: fields are written and read in exactly the same sequence, and
 * any new field must go into both at the same position or every later value will be misread.
 */
package com.galtatia.models;

import android.os.Parcel;
import android.os.Parcelable;

public class NearbyOutlet implements Parcelable {
    private String agent_id;
    private int outlet_id;
    private String outlet_name;
    /**
     * These defaults apply only through the no-arg constructor; the Parcel constructor overwrites
     * every flag with the value it reads.
     */
    private boolean serviceable =true;
    private String type_label;
    private String type_desc;
    private boolean enabled = true;
    private boolean selected = false;
    private String service_type;
    private boolean oa = false;
    /**
     * Boxed so it can hold three states, null, true and false, unlike the primitive flags above.
     */
    private Boolean fetch;

    public NearbyOutlet() {
    }

    protected NearbyOutlet(Parcel in) {
        agent_id = in.readString();
        outlet_id = in.readInt();
        outlet_name = in.readString();
        // Primitive booleans travel as one byte each, 1 for true and 0 for false, and any non-zero
        // byte reads back as true.
        serviceable = in.readByte() != 0;
        type_label = in.readString();
        type_desc = in.readString();
        enabled = in.readByte() != 0;
        selected = in.readByte() != 0;
        service_type = in.readString();
        oa = in.readByte() != 0;
        // Reverses the tri-state byte: 0 gives null, 1 gives true, and any other value, normally
        // 2, gives false.
        byte tmpFetch = in.readByte();
        fetch = tmpFetch == 0 ? null : tmpFetch == 1;
    }

    public static final Creator<NearbyOutlet> CREATOR = new Creator<NearbyOutlet>() {
        @Override
        public NearbyOutlet createFromParcel(Parcel in) {
            return new NearbyOutlet(in);
        }

        @Override
        public NearbyOutlet[] newArray(int size) {
            return new NearbyOutlet[size];
        }
    };

    public String getAgent_id() {
        return agent_id;
    }

    public void setAgent_id(String agent_id) {
        this.agent_id = agent_id;
    }

    public int getOutlet_id() {
        return outlet_id;
    }

    public void setOutlet_id(int outlet_id) {
        this.outlet_id = outlet_id;
    }

    public String getOutlet_name() {
        return outlet_name;
    }

    public void setOutlet_name(String outlet_name) {
        this.outlet_name = outlet_name;
    }

    public boolean isServiceable() {
        return serviceable;
    }

    public void setServiceable(boolean serviceable) {
        this.serviceable = serviceable;
    }

    public String getType_label() {
        return type_label;
    }

    public void setType_label(String type_label) {
        this.type_label = type_label;
    }

    public String getType_desc() {
        return type_desc;
    }

    public void setType_desc(String type_desc) {
        this.type_desc = type_desc;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getService_type() {
        return service_type;
    }

    public void setService_type(String service_type) {
        this.service_type = service_type;
    }

    public boolean isOa() {
        return oa;
    }

    public void setOa(boolean oa) {
        this.oa = oa;
    }

    public Boolean getFetch() {
        return fetch;
    }

    public void setFetch(Boolean fetch) {
        this.fetch = fetch;
    }

    @Override
    public int describeContents() {
        // Returns zero because no field carries file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(agent_id);
        dest.writeInt(outlet_id);
        dest.writeString(outlet_name);
        dest.writeByte((byte) (serviceable ? 1 : 0));
        dest.writeString(type_label);
        dest.writeString(type_desc);
        dest.writeByte((byte) (enabled ? 1 : 0));
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeString(service_type);
        dest.writeByte((byte) (oa ? 1 : 0));
        // Encodes fetch as 0 for null, 1 for true and 2 for false; e.g. Boolean.FALSE writes 2,
        // and the reader turns 2 back into false rather than null.
        dest.writeByte((byte) (fetch == null ? 0 : fetch ? 1 : 2));
    }
}
