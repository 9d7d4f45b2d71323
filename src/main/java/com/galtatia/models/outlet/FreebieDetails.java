/*
 * Groups a minimum cart amount, an applicability flag and a FreeBieText object into one record;
 * nothing here compares a cart total with the minimum or acts on the flag.
 */
package com.galtatia.models.outlet;

public  class FreebieDetails {

        /**
         * Defaults to 0; applicable_for_outlet defaults to false and texts to null until their
         * setters run.
         */
        private int min_cart_amount;
        private boolean applicable_for_outlet;
        private FreeBieText texts;


    public int getMin_cart_amount() {
            return min_cart_amount;
        }

        public void setMin_cart_amount(int min_cart_amount) {
            this.min_cart_amount = min_cart_amount;
        }

        public boolean isApplicable_for_outlet() {
            return applicable_for_outlet;
        }

        public void setApplicable_for_outlet(boolean applicable_for_outlet) {
            this.applicable_for_outlet = applicable_for_outlet;
        }

        public FreeBieText getTexts() {
            return texts;
        }

        public void setTexts(FreeBieText texts) {
            this.texts = texts;
        }

    }
