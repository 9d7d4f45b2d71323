/*
 * Keeps one shared chat-bot session per process. Callers set the public config, call startChatbot
 * to mark the bot open, and register a listener that closeBot notifies. The open flag guards
 * closing, so each opening is reported closed only once, and closeBot on a closed bot does
 * nothing.
 */
package com.britefen.ymchat;

import android.content.Context;
import android.util.Log;

/**
 * Stand-in for the support chat-bot SDK, whose chat service can't be had: it checks the session
 * settings, keeps the bot open until closeBot(), and then tells the app's close listener.
 */
public class YMChat {

    public interface BotCloseListener {
        void onClosed();
    }

    private static final String TAG = "YMChat";
    private static YMChat instance;

    public YMConfig config;
    private BotCloseListener closeListener;
    private boolean open;

    private YMChat() {
    }

    /**
     * Synchronized so that two threads cannot each create an instance.
     */
    public static synchronized YMChat getInstance() {
        if (instance == null) {
            instance = new YMChat();
        }
        return instance;
    }

    /**
     * Opens the bot for the current config; a missing config or bot id is an error.
     */
    public void startChatbot(Context context) throws Exception {
        if (context == null || config == null || config.botId == null || config.botId.isEmpty()) {
            throw new Exception("Chat bot is not configured");
        }
        open = true;
        Log.i(TAG, "Chat bot " + config.botId + " opened with " + config.payload);
    }

    public void onBotClose(BotCloseListener listener) {
        // Replaces any earlier listener; passing null stops notifications.
        closeListener = listener;
    }

    public boolean isOpen() {
        return open;
    }

    public void closeBot() {
        if (open) {
            open = false;
            if (closeListener != null) {
                closeListener.onClosed();
            }
        }
    }
}
