/*
 * Links a chat support ticket id to a FAQ id and a tracking id, through plain accessors only.
 */
package com.galtatia.models.chatbot;

public class Ticket {

    /**
     * As a primitive int, faq_id reads 0 when it was never set.
     */
    private int faq_id;
    private String tracking_id;
    private String ticket_id;

    public int getFaq_id() {
        return faq_id;
    }

    public void setFaq_id(int faq_id) {
        this.faq_id = faq_id;
    }

    public String getTracking_id() {
        return tracking_id;
    }

    public void setTracking_id(String tracking_id) {
        this.tracking_id = tracking_id;
    }

    public String getTicket_id() {
        return ticket_id;
    }

    public void setTicket_id(String ticket_id) {
        this.ticket_id = ticket_id;
    }

}
