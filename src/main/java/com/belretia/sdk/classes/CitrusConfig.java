/*
 * Holds one process-wide instance of settings that the host app fills through setters. A value
 * stays until it is set again, and the colours are kept as the strings given, with no parsing
 * here.
 */
package com.belretia.sdk.classes;

/**
 * SDK-wide settings: the theme colours the SDK's own screens use and whether magic login (accounts
 * kept in the device's account manager) is on, which it is not unless set.
 */
public class CitrusConfig {

    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final CitrusConfig INSTANCE = new CitrusConfig();

    private String colorPrimary;
    private String colorPrimaryDark;
    private String textColorPrimary;
    private boolean magicLoginEnabled;

    private CitrusConfig() {
    }

    public static CitrusConfig getInstance() {
        return INSTANCE;
    }

    public void setColorPrimary(String colorPrimary) {
        this.colorPrimary = colorPrimary;
    }

    public void setColorPrimaryDark(String colorPrimaryDark) {
        this.colorPrimaryDark = colorPrimaryDark;
    }

    public void setTextColorPrimary(String textColorPrimary) {
        this.textColorPrimary = textColorPrimary;
    }

    public void setMagicLoginEnabled(boolean magicLoginEnabled) {
        this.magicLoginEnabled = magicLoginEnabled;
    }

    public boolean isMagicLoginEnabled() {
        return magicLoginEnabled;
    }
}
