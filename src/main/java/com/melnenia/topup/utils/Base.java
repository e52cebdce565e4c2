/*
 * Returns the server base address from the "topup.server" system property, or a local default.
 * Both arguments are ignored, and callers append the path part themselves.
 */
package com.melnenia.topup.utils;

/**
 * Stand-in, not the app's decoder: it decodes nothing. Whatever it is given, it returns the base
 * address of the stand-in server (stubs/StubServer.java), read from the system property
 * "topup.server" and by default this machine.
 */
public class Base {

    public static String decode(String first, String second) {
        return System.getProperty("topup.server", "http://localhost:8080");
    }
}
