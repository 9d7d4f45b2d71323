/*
 * Holds a food rating as a String, null until set, and no numeric range is enforced.
 */
package com.galtatia.models.order;

public class FeedbackDetails {

    private String food_rating;

    public String getFood_rating() {
        return food_rating;
    }

    public void setFood_rating(String food_rating) {
        this.food_rating = food_rating;
    }
}
