/*
 * Describes one field of an address input form: its heading, placeholder and default texts,
 * whether it is optional, the text entered and a validity flag. It only stores values.
 */
package com.galtatia.models.location;

public class AddressField {
    private String heading_text;
    private String placeholder_text;
    private String default_text;
    /**
     * A field counts as optional and valid until set otherwise, and input_text starts as an empty
     * string rather than null.
     */
    private boolean optional = true;
    private String input_text = "";
    /**
     * Public, so code can write valid directly without calling setValid. Both routes change the
     * same value.
     */
    public boolean valid = true;

    public String getHeading_text() {
        return heading_text;
    }

    public void setHeading_text(String heading_text) {
        this.heading_text = heading_text;
    }

    public String getPlaceholder_text() {
        return placeholder_text;
    }

    public void setPlaceholder_text(String placeholder_text) {
        this.placeholder_text = placeholder_text;
    }

    public String getDefault_text() {
        return default_text;
    }

    public void setDefault_text(String default_text) {
        this.default_text = default_text;
    }

    public boolean isOptional() {
        return optional;
    }

    public void setOptional(boolean optional) {
        this.optional = optional;
    }

    public String getInput_text() {
        return input_text;
    }

    public void setInput_text(String input_text) {
        this.input_text = input_text;
    }

    public boolean isValid() {
        return valid;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }
}
