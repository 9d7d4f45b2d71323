/*
 * Session settings read by YMChat. botId is fixed at construction; the other fields are public and
 * changed in place, and the payload starts empty.
 */
package com.britefen.ymchat;

import java.util.HashMap;

/**
 * Settings of a support chat-bot session: the bot's id and what the app hands it.
 */
public class YMConfig {

    public final String botId;
    public int version = 1;
    public boolean enableSpeech;
    public boolean disableActionsOnLoad;
    public int statusBarColor;
    public String ymAuthenticationToken;
    public String deviceToken;
    public HashMap<String, Object> payload = new HashMap<>();

    public YMConfig(String botId) {
        this.botId = botId;
    }
}
