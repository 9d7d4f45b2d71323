/*
 * Maps one strip's JSON onto a header and a button through Gson's @SerializedName. Each annotation
 * ties a field to its JSON key, so a Java field can be renamed without changing what is read.
 * Header and Button are static nested classes, so each can be created without a BottomStrip
 * instance.
 */
package com.galtatia.models.bottomstrip;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;

/**
 * One strip of the bottom_strip_details list as the server sends it: a header and an action
 * button. landing.home.model.BottomStrip.parseData turns these into the UI model.
 */
public class BottomStrip {

    @SerializedName("header")
    private Header header;

    @SerializedName("button")
    private Button button;

    public Header getHeader() {
        return header;
    }

    public void setHeader(Header header) {
        this.header = header;
    }

    public Button getButton() {
        return button;
    }

    public void setButton(Button button) {
        this.button = button;
    }

    public static class Header {

        @SerializedName("text")
        private String text;

        @SerializedName("subtext")
        private String subtext;

        /**
         * lottie is kept as a plain string; nothing here checks or loads it.
         */
        @SerializedName("lottie")
        private String lottie;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public String getSubtext() {
            return subtext;
        }

        public void setSubtext(String subtext) {
            this.subtext = subtext;
        }

        public String getLottie() {
            return lottie;
        }

        public void setLottie(String lottie) {
            this.lottie = lottie;
        }
    }

    public static class Button {

        @SerializedName("text")
        private String text;

        /**
         * params has a getter only, and that getter returns the stored map itself, so changes made
         * to it show up in this button.
         */
        @SerializedName("params")
        private HashMap<String, String> params;

        /**
         * actionType and actionUrl are raw strings; this class does not check them or check that
         * they fit together.
         */
        @SerializedName("action_type")
        private String actionType;

        @SerializedName("action_url")
        private String actionUrl;

        /**
         * crossButton is a boxed Boolean and stays null when the key is missing, so unboxing it in
         * a condition without a null check throws.
         */
        @SerializedName("cross_button")
        private Boolean crossButton;

        public String getText() {
            return text;
        }

        public void setText(String text) {
            this.text = text;
        }

        public HashMap<String, String> getParams() {
            return params;
        }

        public String getActionType() {
            return actionType;
        }

        public void setActionType(String actionType) {
            this.actionType = actionType;
        }

        public String getActionUrl() {
            return actionUrl;
        }

        public Boolean getCrossButton() {
            return crossButton;
        }

        public void setCrossButton(Boolean crossButton) {
            this.crossButton = crossButton;
        }
    }
}
