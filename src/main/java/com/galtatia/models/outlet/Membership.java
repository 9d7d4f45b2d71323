/*
 * Holds one brand of the outlet that can cross Android Parcels. writeToParcel writes fourteen
 * fields in a fixed order, with rating nested as its own Parcelable, and the Parcel constructor,
 * reached through CREATOR, reads them back in that order. superSaverAction is left out of both, so
 * after a round trip it is null until setSuperSaverAction is called again. Setters exist only for
 * id, name, label, the two images, the two layouts and superSaverAction; the rest are read-only.
 */
package com.galtatia.models.outlet;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brand served by the outlet. image and iconImage are filled by the outlet parser; active is
 * false while the brand can't take orders, and show 0 hides its tile. Like Outlet.Banner,
 * superSaverAction is not written to the Parcel.
 */
public class Membership implements Parcelable {

    private int id;
    private String name;
    private String label;
    private String brand_tagline;
    private String tagline;
    private String image;
    private String iconImage;
    private String product_card_layout;
    private String category_layout;
    private String oft;
    private boolean active;
    /**
     * Kept as an int, so it is tested as a number and travels as a full int in the Parcel.
     */
    private int show;
    private int sequence;
    private Rating rating;
    /**
     * Not parceled; it reads null after a Parcel round trip.
     */
    private SuperSaverAction superSaverAction;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getBrand_tagline() {
        return brand_tagline;
    }

    public String getTagline() {
        return tagline;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getIconImage() {
        return iconImage;
    }

    public void setIconImage(String iconImage) {
        this.iconImage = iconImage;
    }

    public String getProduct_card_layout() {
        return product_card_layout;
    }

    public void setProduct_card_layout(String product_card_layout) {
        this.product_card_layout = product_card_layout;
    }

    public String getCategory_layout() {
        return category_layout;
    }

    public void setCategory_layout(String category_layout) {
        this.category_layout = category_layout;
    }

    public String getOft() {
        return oft;
    }

    public boolean isActive() {
        return active;
    }

    public int getShow() {
        return show;
    }

    public int getSequence() {
        return sequence;
    }

    public Rating getRating() {
        return rating;
    }

    public SuperSaverAction getSuperSaverAction() {
        return superSaverAction;
    }

    public void setSuperSaverAction(SuperSaverAction superSaverAction) {
        this.superSaverAction = superSaverAction;
    }

    public Membership() {
    }

    /**
     * Reads in writeToParcel's exact order; strings, ints and bytes are not self-describing, so
     * one mismatch shifts every later field.
     */
    protected Membership(Parcel in) {
        id = in.readInt();
        name = in.readString();
        label = in.readString();
        brand_tagline = in.readString();
        tagline = in.readString();
        image = in.readString();
        iconImage = in.readString();
        product_card_layout = in.readString();
        category_layout = in.readString();
        oft = in.readString();
        // active comes back from one byte, with any nonzero byte meaning true.
        active = in.readByte() != 0;
        show = in.readInt();
        sequence = in.readInt();
        // Passing Rating's class loader lets the Parcel find Rating's CREATOR; a null rating
        // written by writeParcelable reads back as null.
        rating = in.readParcelable(Rating.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeString(label);
        dest.writeString(brand_tagline);
        dest.writeString(tagline);
        dest.writeString(image);
        dest.writeString(iconImage);
        dest.writeString(product_card_layout);
        dest.writeString(category_layout);
        dest.writeString(oft);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeInt(show);
        dest.writeInt(sequence);
        // Writes the nested Rating with its class name so that readParcelable can rebuild it; a
        // null rating is allowed here.
        dest.writeParcelable(rating, flags);
    }

    @Override
    public int describeContents() {
        // Zero, because neither this object nor its nested Rating holds a file descriptor.
        return 0;
    }

    public static final Creator<Membership> CREATOR = new Creator<Membership>() {
        @Override
        public Membership createFromParcel(Parcel in) {
            return new Membership(in);
        }

        @Override
        public Membership[] newArray(int size) {
            return new Membership[size];
        }
    };
}
