/*
 * Robolectric test that each launcher button opens the right destination. Support.serve points the
 * app at the local test server before MainActivity starts, so the OTP send fired by the verify
 * click has a server to reach. The test does not wait for that reply; it checks only the started
 * intents and the shown dialog.
 */
package com.melnenia.topup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.melnenia.topup.auth.VerifyActivity;
import com.melnenia.topup.extras.DrivePurchase;
import com.melnenia.topup.screens.DocumentActivity;
import com.melnenia.topup.screens.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Test
    public void launcherOpensEachPart() {
        Support.serve();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.phone_input)).setText("01700000001");

        main.findViewById(R.id.btnVerify).performClick();
        // getNextStartedActivity consumes the intent, so the next call returns the document
        // screen's intent instead of this one.
        Intent verify = shadowOf(main).getNextStartedActivity();
        assertEquals(VerifyActivity.class.getName(), verify.getComponent().getClassName());
        // The extra holds the text exactly as typed, since it has no surrounding spaces to trim.
        assertEquals("01700000001", verify.getStringExtra("phone"));

        main.findViewById(R.id.btnDocument).performClick();
        assertEquals(DocumentActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.btnDrive).performClick();
        // The drive click shows its dialog synchronously, so the latest dialog is already the new
        // DrivePurchase and is showing.
        assertTrue(ShadowDialog.getLatestDialog() instanceof DrivePurchase);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }
}
