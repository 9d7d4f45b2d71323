// Stand-in for New Relic's Gson wrappers: they call Gson straight through, nothing is measured.
package com.newrelic.agent.android.instrumentation;

import com.google.gson.Gson;
import com.google.gson.JsonElement;

public final class GsonInstrumentation {
    private GsonInstrumentation() {
    }

    public static <T> T fromJson(Gson gson, String json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static <T> T fromJson(Gson gson, JsonElement json, Class<T> type) {
        return gson.fromJson(json, type);
    }

    public static String toJson(Gson gson, Object object) {
        return gson.toJson(object);
    }
}
