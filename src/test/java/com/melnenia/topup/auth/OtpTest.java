/*
 * Robolectric tests for the OTP screen against the local test server. The main case drives
 * MainActivity to send a code, captures the code the server prints, and opens VerifyActivity from
 * the intent the launcher started. Other cases cover a short code, a wrong code and an unreachable
 * server. They check the toast shown, the loading dialog, whether the screen finishes and what
 * token is stored.
 */
package com.melnenia.topup.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melnenia.topup.R;
import com.melnenia.topup.Support;
import com.melnenia.topup.extras.SharedPreferenceManager;
import com.melnenia.topup.screens.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OtpTest {

    private SharedPreferenceManager prefs;

    @Before
    public void setUp() {
        // Runs before each test to reset "topup.server", which unreachableServerIsTold overwrites.
        Support.serve();
        prefs = new SharedPreferenceManager(RuntimeEnvironment.getApplication());
    }

    private VerifyActivity open(String phone) {
        return Robolectric.buildActivity(VerifyActivity.class, new Intent().putExtra("phone", phone)).setup().get();
    }

    /**
     * Setting the text fires the activity's TextWatcher, so otpCode is current before the verify
     * click.
     */
    private void enter(VerifyActivity screen, String code) {
        ((EditText) screen.findViewById(R.id.otp_input)).setText(code);
        screen.findViewById(R.id.verify_button).performClick();
    }

    @Test
    public void rightCodeStoresTokenAndCloses() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.phone_input)).setText("01711111111");
        // The click sends the OTP and queues the VerifyActivity intent. The helper waits until the
        // code for this phone appears in the server's output.
        String code = Support.otpSentBy(() -> main.findViewById(R.id.btnVerify).performClick(), "01711111111");
        // Reusing the launcher's own intent also checks that the phone extra reaches the screen.
        VerifyActivity screen = Robolectric.buildActivity(VerifyActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

        enter(screen, code);
        // Verification runs through Volley, so the looper is pumped until the screen finishes.
        Support.await(screen::isFinishing);

        assertTrue(screen.isFinishing());
        assertFalse(screen.loading.isShowing());
        String token = prefs.getAuthToken();
        // The stored token is checked by using it on an authenticated endpoint, not by comparing
        // values.
        assertTrue(Support.post("/api/drive/purchase", "{\"gb_pack\":\"1GB\",\"package\":\"Day\"}", token).getBoolean("status"));
    }

    @Test
    public void codeMustHaveFourDigits() {
        VerifyActivity screen = open("01722222222");
        enter(screen, "");
        // The verify click answers empty input with this toast.
        assertEquals("Enter 4 digit OTP", ShadowToast.getTextOfLatestToast());
        enter(screen, "123");
        // Three digits fail the four-digit match, so otpCode is null, and the next check shows
        // that no loading dialog opened.
        assertEquals(null, screen.otpCode);
        assertFalse(screen.loading.isShowing());
        screen.findViewById(R.id.back_icon).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void wrongCodeIsTold() {
        String code = Support.sendOtp("01733333333");
        VerifyActivity screen = open("01733333333");
        // Enters 1111 when the real code is 0000 and 0000 otherwise, so the entered code is always
        // wrong.
        enter(screen, "0000".equals(code) ? "1111" : "0000");
        Support.await(() -> "Invalid OTP".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Invalid OTP", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // A rejected code must leave no token stored.
        assertEquals("", prefs.getAuthToken());
    }

    @Test
    public void unreachableServerIsTold() {
        // Points the app at an address where no server listens, so the request fails and
        // OtpErrorListener runs.
        System.setProperty("topup.server", "http://localhost:1");
        VerifyActivity screen = open("01744444444");
        enter(screen, "1234");
        // Both listeners dismiss the loading dialog first, so its closing marks the end of the
        // request.
        Support.await(() -> !screen.loading.isShowing());

        assertEquals("Request failed, try again", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
    }
}
