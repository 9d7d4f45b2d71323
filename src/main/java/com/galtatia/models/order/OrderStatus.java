/*
 * Holds a placed order's status as three nested read-only parts: the state name, the header strip
 * of texts, and a Fulfillment with its own state, ETA and list of Message strips. Only status has
 * a setter, so a caller can overwrite the state while keeping the other parts as received.
 */
package com.galtatia.models.order;

import java.util.List;

/**
 * Status of a placed order. status is the state name ("placed", "preordered", "prepared",
 * "dispatch", "delivered", "cancelled" ...); header holds the texts shown for it, and fulfillment
 * the delivery state with its ETA in minutes and the strips to show while tracking. updated_at is
 * in seconds.
 */
public class OrderStatus {

    private String status;
    private StripData header;
    private Fulfillment fulfillment;
    /**
     * Kept as text although it counts seconds, so callers parse it before comparing times.
     */
    private String updated_at;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public StripData getHeader() {
        return header;
    }

    public Fulfillment getFulfillment() {
        return fulfillment;
    }

    public String getUpdated_at() {
        return updated_at;
    }

    public static class Fulfillment {

        /**
         * "1" to "4": which icon goes with the delivery state.
         */
        private String type;
        private String status;
        /**
         * The ETA in minutes is text too, and needs parsing before any arithmetic.
         */
        private String eta;
        private List<Message> message;

        public String getType() {
            return type;
        }

        public String getStatus() {
            return status;
        }

        public String getEta() {
            return eta;
        }

        public List<Message> getMessage() {
            return message;
        }
    }

    /**
     * One fulfillment strip; subtext marks bold runs with * and **.
     */
    public static class Message {

        private String type;
        private String subtext;

        public String getType() {
            return type;
        }

        public String getSubtext() {
            return subtext;
        }
    }
}
