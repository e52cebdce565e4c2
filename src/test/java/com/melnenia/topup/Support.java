/*
 * Helpers shared by the Robolectric tests. serve starts one server per JVM and points
 * "topup.server" at it. await pumps the main looper so Volley callbacks can run, and otpSentBy
 * captures System.out to read the code the server prints. post calls the server directly over
 * HttpURLConnection, and sendOtp and signIn combine these helpers to get a code or a stored token
 * without going through the UI.
 */
package com.melnenia.topup;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.melnenia.topup.extras.SharedPreferenceManager;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

import stubs.StubServer;

/** Starts the stand-in server once and points the app at it; waits for Volley's answers. */
public final class Support {
    /**
     * Static, so every test in the same JVM reuses one server.
     */
    private static StubServer server;

    public static String serve() {
        if (server == null) {
            // Port 0 lets the server choose a free port, which port() reports back.
            server = StubServer.start(0);
        }
        String base = "http://localhost:" + server.port();
        // Set on every call because a test may overwrite the property, as unreachableServerIsTold
        // does.
        System.setProperty("topup.server", base);
        return base;
    }

    public static void await(BooleanSupplier done) {
        // Runs at most 400 rounds of looper idle plus a 10 ms sleep, about four seconds. It
        // returns without failing on timeout and leaves the caller's assertions to report it.
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One final idle runs any callbacks posted after the last check.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs send and returns the code that the server's SMS stand-in prints for phone. */
    public static String otpSentBy(Runnable send, String phone) {
        PrintStream out = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setOut(new PrintStream(printed, true));
        // Pattern.quote keeps the phone literal and the code must be exactly four digits. For
        // example, "OTP for 01711111111: 1234" yields "1234".
        Pattern code = Pattern.compile("OTP for " + Pattern.quote(phone) + ": (\\d{4})");
        try {
            send.run();
            await(() -> code.matcher(printed.toString()).find());
        } finally {
            // Restored in finally so a failing send does not leave System.out captured for later
            // tests.
            System.setOut(out);
        }
        // Matched again after output is restored because await may have timed out; no match fails
        // with the phone in the message.
        Matcher m = code.matcher(printed.toString());
        if (!m.find()) {
            throw new AssertionError("no OTP printed for " + phone);
        }
        return m.group(1);
    }

    public static JSONObject post(String path, String json, String token) throws Exception {
        // serve() supplies the base address and starts the server if needed.
        HttpURLConnection c = (HttpURLConnection) new URL(serve() + path).openConnection();
        c.setDoOutput(true);
        if (token != null) {
            c.setRequestProperty("Authorization", "Bearer " + token);
        }
        c.getOutputStream().write(json.getBytes(StandardCharsets.UTF_8));
        // Status codes below 400 read the body stream and others the error stream, so error
        // replies are parsed as JSON too.
        return new JSONObject(new String((c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()).readAllBytes(),
                StandardCharsets.UTF_8));
    }

    /** Asks the stand-in server for a code for phone and returns the code it prints. */
    public static String sendOtp(String phone) {
        return otpSentBy(() -> {
            try {
                post("/api/otp/send", "{\"phone\":\"" + phone + "\"}", null);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }, phone);
    }

    /** Signs phone in at the stand-in server and stores the token where the app reads it. */
    public static String signIn(Context context, String phone) throws Exception {
        String otp = sendOtp(phone);
        String token = post("/api/otp/verify", "{\"phone\":\"" + phone + "\",\"otp\":\"" + otp + "\"}", null)
                .getJSONObject("data").getString("token");
        // commit writes synchronously, so the token is stored before the caller opens a screen
        // that reads it.
        new SharedPreferenceManager(context).editor.putString("auth_token", token).commit();
        return token;
    }
}
