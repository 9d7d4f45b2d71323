/*
 * Two process-wide static token strings, both starting empty and writable by any code.
 */
package com.galtatia.util;

public class ApplicationVariables {
    public static String API_AUTH_TOKEN = "";
    public static String API_TOKEN = "";
}
