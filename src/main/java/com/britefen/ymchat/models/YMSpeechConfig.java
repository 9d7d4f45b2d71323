package com.britefen.ymchat.models;

/**
 * The Boolean fields are boxed, so each may be null when left unset rather than defaulting to
 * false.
 */
public class YMSpeechConfig {

    /**
     * Hex Color code of the speech indicator.
     */
    public String fabIconColor;

    /**
     * Hex Color code of the speech indicator background.
     */
    public String fabBackgroundColor;

    /**
     * Enable bot response speech.
     */
    public Boolean enableSpeech;

    /**
     * To make the speech FAB movable.
     */
    public Boolean isButtonMovable;
}
