/*
 * Serializes any LpRequest by writing the request with a plain Gson and then inserting the shared
 * static custom params under the customParams key.
 */
package com.fenrorio.lazypay.data;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

public class LpRequestAdapter implements JsonSerializer<LpRequest> {
    private static final String CUSTOM_PARAMS = "customParams";

    @Override
    public JsonElement serialize(LpRequest src, Type typeOfSrc, JsonSerializationContext context) {
        // LpRequest.setCustomParams must have been called first; when this is null,
        // getAsJsonObject below fails with an exception.
        LpRequestCustomParam customParams = LpRequest.getCustomParams();
        // A fresh Gson has no adapter registered, so serializing src below does not recurse back
        // into this method.
        Gson gson = new Gson();

        // get custom params props as json object
        JsonObject cfParamsJsonObj = gson
                .fromJson(gson.toJson(customParams, LpRequestCustomParam.class), JsonElement.class)
                .getAsJsonObject();

        // get request props as json object
        JsonElement requestPropsElement = gson
                .fromJson(gson.toJson(src, typeOfSrc), JsonElement.class);

        // add custom params to request
        JsonObject asJsonObject = requestPropsElement.getAsJsonObject();
        asJsonObject.add(CUSTOM_PARAMS, cfParamsJsonObj);

        return requestPropsElement;
    }
}
