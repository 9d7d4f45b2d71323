/*
 * Runs as a WorkManager Worker that gathers the device IP through DeviceIpFetcher together with
 * the manufacturer and model from Build. It returns these as output Data under the keys DEVICE_IP,
 * DEVICE_MANUFACTURER and DEVICE_MODEL. Any exception, including from the IP fetch, ends the work
 * as a failure with no output.
 */
package com.galtatia.ponchopayments.utils;

import android.content.Context;
import android.os.Build;

import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;

public class SimplDeviceParameters extends Worker {
    public SimplDeviceParameters(Context context, WorkerParameters params) {
        super(context, params);
    }

    private String fetchDeviceIp() throws IOException, JSONException {
        DeviceIpFetcher ipFetcher = new DeviceIpFetcher();
        return ipFetcher.fetch();
    }

    /**
     * The raw Map holds only Strings, which doWork relies on when it casts each value back.
     */
    private Map collectDeviceInfo() throws IOException, JSONException {
        Map deviceInfoMap = new HashMap<>();
        deviceInfoMap.put("DEVICE_IP", fetchDeviceIp());
        deviceInfoMap.put("DEVICE_MANUFACTURER", Build.MANUFACTURER);
        deviceInfoMap.put("DEVICE_MODEL", Build.MODEL);
        return deviceInfoMap;
    }

    @Override
    public ListenableWorker.Result doWork() {
        try {
            // The IP is fetched first, so a network or JSON error aborts before any Data is built.
            Map deviceInfoMap = collectDeviceInfo();

            Data data = new Data.Builder()
                    .putString("DEVICE_MANUFACTURER", (String) deviceInfoMap.get("DEVICE_MANUFACTURER"))
                    .putString("DEVICE_MODEL", (String) deviceInfoMap.get("DEVICE_MODEL"))
                    .putString("DEVICE_IP", (String) deviceInfoMap.get("DEVICE_IP"))
                    .build();

            return ListenableWorker.Result.success(data);
        } catch (Exception e) {
            e.printStackTrace();
            // Failure carries no output Data, so callers cannot get the manufacturer or model even
            // though those need no network.
            return ListenableWorker.Result.failure();
        }
    }

}
