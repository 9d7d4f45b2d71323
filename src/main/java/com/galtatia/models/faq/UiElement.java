/*
 * Four read-only strings that describe one link or button and pass through a Parcel. Faq writes a
 * list of these with writeTypedList and reads them back with this CREATOR.
 */
package com.galtatia.models.faq;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A link or button under an FAQ answer: ui_element_type says which, action_type ("email", "call",
 * "url" ...) what the action text is. Passed to the answer screen as a Parcelable list.
 */
public class UiElement implements Parcelable {

    private String ui_element_type;
    private String label;
    /**
     * action is free text whose meaning depends on action_type; nothing here checks that the two
     * agree.
     */
    private String action_type;
    private String action;

    public String getUi_element_type() {
        return ui_element_type;
    }

    public String getLabel() {
        return label;
    }

    public String getAction_type() {
        return action_type;
    }

    public String getAction() {
        return action;
    }

    public UiElement() {
    }

    protected UiElement(Parcel in) {
        // The reads must follow the write order ui_element_type, label, action_type, action. All
        // four are strings, so a swap would raise no error and would just put values into the
        // wrong fields.
        ui_element_type = in.readString();
        label = in.readString();
        action_type = in.readString();
        action = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(ui_element_type);
        dest.writeString(label);
        dest.writeString(action_type);
        dest.writeString(action);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<UiElement> CREATOR = new Creator<UiElement>() {
        @Override
        public UiElement createFromParcel(Parcel in) {
            return new UiElement(in);
        }

        @Override
        public UiElement[] newArray(int size) {
            return new UiElement[size];
        }
    };
}
