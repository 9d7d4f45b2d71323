package com.britefen.ymchat.models;

/**
 * @deprecated Use {@link YMSpeechConfig} instead
 */
@Deprecated
public class YMEnableSpeechConfig {

    /**
     * Hex Color code of the speech indicator.
     */
    public String fabIconColor;

    /**
     * Hex Color code of the speech indicator background.
     */
    public String fabBackgroundColor;
}
