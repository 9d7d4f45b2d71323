/*
 * Plain mutable holder in which to, subject and body each start null. The class does not check,
 * escape or encode any of them.
 */
package com.galtatia.models.refunds;

/**
 * The support mail a refund card offers to write: recipient, subject and body.
 */
public class MailInfo {

    private String to;
    private String subject;
    private String body;

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
