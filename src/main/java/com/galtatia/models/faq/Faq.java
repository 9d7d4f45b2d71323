/*
 * Read-only question record that passes through a Parcel and carries its list of UiElement objects
 * along, using UiElement's own CREATOR.
 */
package com.galtatia.models.faq;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.ArrayList;

/**
 * One question with its answer. context is the chatbot journey the question opens; ui_elements are
 * the links and buttons under the answer. Passed between screens as a Parcelable list.
 */
public class Faq implements Parcelable {

    private int id;
    private String question;
    private String answer;
    private String context;
    private ArrayList<UiElement> ui_elements;

    public int getId() {
        return id;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getContext() {
        return context;
    }

    /**
     * Returns the stored list itself, so changes made through it change this Faq.
     */
    public ArrayList<UiElement> getUi_elements() {
        return ui_elements;
    }

    public Faq() {
    }

    protected Faq(Parcel in) {
        // The reads follow the write order id, question, answer, context, ui_elements; any change
        // must be made in both methods.
        id = in.readInt();
        question = in.readString();
        answer = in.readString();
        context = in.readString();
        // The typed list is rebuilt with UiElement.CREATOR to match writeTypedList. A null list
        // comes back null and an empty list comes back empty.
        ui_elements = in.createTypedArrayList(UiElement.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(question);
        dest.writeString(answer);
        dest.writeString(context);
        dest.writeTypedList(ui_elements);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Android looks up this static field by its name when it rebuilds a Faq or a Faq array from a
     * parcel.
     */
    public static final Creator<Faq> CREATOR = new Creator<Faq>() {
        @Override
        public Faq createFromParcel(Parcel in) {
            return new Faq(in);
        }

        @Override
        public Faq[] newArray(int size) {
            return new Faq[size];
        }
    };
}
