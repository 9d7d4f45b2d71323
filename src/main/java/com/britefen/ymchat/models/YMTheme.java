package com.britefen.ymchat.models;

/**
 * Every field is a nullable String; the color fields take hex codes, and the icon fields take
 * URLs.
 */
public class YMTheme {

    /**
     * Hex Code of the secondary color.
     */
    public String secondaryColor;

    /**
     * Hex Code of the primary color.
     */
    public String primaryColor;

    /**
     * Name of the Bot
     */
    public String botName;

    /**
     * Bot Icon URL
     */
    public String botIcon;

    /**
     * Icon url for bot when on the Landing Page
     */
    public String botClickIcon;

    /**
     * Bot description which is displayed on the landing page
     */
    public String botDesc;

    /**
     * The type of theme that has to be used
     */
    public String chatBotTheme;

    /**
     * Bot Bubble Background color
     */
    public String botBubbleBackgroundColor;

    /**
     * Link Color
     */
    public String linkColor;
}
