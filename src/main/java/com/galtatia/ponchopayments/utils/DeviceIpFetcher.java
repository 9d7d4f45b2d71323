/*
 * Returns the first IPv4 address it meets while walking interfaces in the order the platform lists
 * them. On a device with several active networks, the answer therefore depends on that order.
 */
package com.galtatia.ponchopayments.utils;

import java.io.IOException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Finds the device's IP address: the IPv4 address of its first network interface that is up and
 * not the loopback one.
 */
public class DeviceIpFetcher {

    /**
     * The address as text, e.g. "192.0.2.15"; IOException when the device has none.
     */
    public String fetch() throws IOException {
        // getNetworkInterfaces may throw SocketException, which is an IOException, and fetch
        // passes it on.
        for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
            if (!networkInterface.isUp() || networkInterface.isLoopback()) {
                continue;
            }
            for (InetAddress address : Collections.list(networkInterface.getInetAddresses())) {
                // IPv6 addresses are skipped, so an interface with only IPv6 addresses is passed
                // over.
                if (address instanceof Inet4Address) {
                    return address.getHostAddress();
                }
            }
        }
        throw new IOException("No network address");
    }
}
