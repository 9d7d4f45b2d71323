/*
 * Describes a pass with prices, validity, expiry, labels, service type codes and flags. Gson fills
 * it from JSON keys named after the fields when it parses PassInfoResponse, and it passes between
 * Android components as a Parcelable. writeToParcel and the private Parcel constructor handle
 * fields in one shared order: ints and floats first, then strings, the service type code list, and
 * finally three flag bytes. Several flags use the boxed Boolean type, so they hold null when the
 * JSON omits them.
 */
package com.galtatia.models.pass;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class Pass implements Parcelable {
    private int id;
    /**
     * Starts at 0.0f. Gson creates Pass through the no-arg constructor, so the price stays zero
     * when the JSON has no price key.
     */
    private float price = 0.0f;
    private float discounted_price;
    private int pass_id;
    private int product_id;
    private int product_size_id;
    private int validity;
    private int dflt;
    private String expiry;
    /**
     * Two accessor pairs share this field. isPassApplied and setPassApplied(boolean) work with the
     * primitive value, while getPassApplied and setPassApplied(Boolean) work with the boxed value,
     * which may be null.
     */
    private Boolean isPassApplied;
    private String label;
    private String image_url;
    private String subcategory;
    private String description;
    private Boolean expired;
    private List<String> service_type_codes;
    private Boolean trial;
    private int orders_left;
    private Boolean active;

    public Pass(){

    }

    /**
     * Reads in the same order writeToParcel writes. The three trailing bytes are isPassApplied,
     * expired and trial, and each reads as true when nonzero.
     */
    private Pass(Parcel in) {
        id = in.readInt();
        price = in.readFloat();
        discounted_price = in.readFloat();
        product_id = in.readInt();
        product_size_id = in.readInt();
        validity = in.readInt();
        orders_left = in.readInt();
        dflt = in.readInt();
        expiry = in.readString();
        label = in.readString();
        image_url = in.readString();
        // Pairs with writeStringList. It returns a new ArrayList, or null when a null list was
        // written.
        service_type_codes = in.createStringArrayList();
        isPassApplied = in.readByte() != 0;
        expired = in.readByte() != 0;
        trial = in.readByte() != 0;
    }

    /**
     * Android finds this static field by name. createFromParcel delegates to the private
     * constructor, and newArray only allocates an empty array.
     */
    public static final Creator<Pass> CREATOR = new Creator<Pass>() {
        @Override
        public Pass createFromParcel(Parcel in) {
            return new Pass(in);
        }

        @Override
        public Pass[] newArray(int size) {
            return new Pass[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public float getDiscounted_price() {
        return discounted_price;
    }

    public void setDiscounted_price(float discounted_price) {
        this.discounted_price = discounted_price;
    }

    public int getProduct_id() {
        return product_id;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public int getValidity() {
        return validity;
    }

    public void setValidity(int validity) {
        this.validity = validity;
    }

    public String getExpiry() {
        return expiry;
    }

    public void setExpiry(String expiry) {
        this.expiry = expiry;
    }

    public boolean isPassApplied() {
        return isPassApplied;
    }

    public void setPassApplied(boolean passApplied) {
        isPassApplied = passApplied;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public int getOrders_left() {
        return orders_left;
    }

    public void setOrders_left(int orders_left) {
        this.orders_left = orders_left;
    }

    public String getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(String subcategory) {
        this.subcategory = subcategory;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeInt(id);
        dest.writeFloat(price);
        dest.writeFloat(discounted_price);
        dest.writeInt(product_id);
        dest.writeInt(product_size_id);
        dest.writeInt(validity);
        dest.writeInt(orders_left);
        dest.writeInt(dflt);
        dest.writeString(expiry);
        dest.writeString(label);
        dest.writeString(image_url);
        dest.writeStringList(service_type_codes);
        dest.writeByte((byte) (isPassApplied ? 1 : 0));
        dest.writeByte((byte) (expired ? 1 : 0));
        dest.writeByte((byte) (trial ? 1 : 0));
    }

    public Boolean getExpired() {
        return expired;
    }

    public void setExpired(Boolean expired) {
        this.expired = expired;
    }

    public int getProduct_size_id() {
        return product_size_id;
    }

    public void setProduct_size_id(int product_size_id) {
        this.product_size_id = product_size_id;
    }

    public List<String> getService_type_codes() {
        return service_type_codes;
    }

    public void setService_type_codes(List<String> service_type_codes) {
        this.service_type_codes = service_type_codes;
    }

    /**
     * Returns the boxed trial flag, the same value as getTrial, so it can be null when the JSON
     * had no trial key.
     */
    public Boolean isTrial() {
        return trial;
    }

    public void setTrial(Boolean trial) {
        this.trial = trial;
    }

    public int getPass_id() {
        return pass_id;
    }

    public void setPass_id(int pass_id) {
        this.pass_id = pass_id;
    }

    public Boolean getPassApplied() {
        return isPassApplied;
    }

    public void setPassApplied(Boolean passApplied) {
        isPassApplied = passApplied;
    }

    public Boolean getTrial() {
        return trial;
    }

    public Boolean getActive() {
        return active;
    }

    public void setActive(Boolean active) {
        this.active = active;
    }

    /**
     * Kept as an int, unlike the boolean dflt on SProductSize.
     */
    public int getDflt() {
        return dflt;
    }

    public void setDflt(int dflt) {
        this.dflt = dflt;
    }
}
