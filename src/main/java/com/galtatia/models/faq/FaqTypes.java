/*
 * A category name plus its question list, both exposed through getters only.
 */
package com.galtatia.models.faq;

import java.util.ArrayList;

/**
 * One FAQ category: its name and its questions.
 */
public class FaqTypes {

    private String name;
    private ArrayList<Faq> faqs;

    public String getName() {
        return name;
    }

    public ArrayList<Faq> getFaqs() {
        return faqs;
    }
}
