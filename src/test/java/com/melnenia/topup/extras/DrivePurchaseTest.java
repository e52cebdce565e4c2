package com.melnenia.topup.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.melnenia.topup.R;
import com.melnenia.topup.Support;
import com.melnenia.topup.screens.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DrivePurchaseTest {

    private MainActivity main;

    @Before
    public void setUp() {
        Support.serve();
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private DrivePurchase open() {
        main.findViewById(R.id.btnDrive).performClick();
        return (DrivePurchase) ShadowDialog.getLatestDialog();
    }

    @Test
    public void summaryShownAndOrderAnswered() throws Exception {
        Support.signIn(main, "01777777777");
        DrivePurchase dialog = open();
        Support.await(() -> dialog.balanceText.length() > 0);
        assertEquals("1000.0", dialog.balanceText.getText().toString());
        assertEquals("\uD83D\uDC4B Hello, User 01777777777", dialog.greetingText.getText().toString());

        dialog.firstInput.setText("5GB");
        dialog.secondInput.setText("Monthly");
        dialog.submitButton.performClick();
        Support.await(() -> ShadowDialog.getLatestDialog() instanceof ResponseMsg);

        ResponseMsg answer = (ResponseMsg) ShadowDialog.getLatestDialog();
        assertFalse(dialog.loadingDialog.isShowing());
        assertEquals("Success", answer.titleView.getText().toString());
        assertTrue(answer.messageView.getText().toString().matches("Order #\\d+ placed: 5GB / Monthly"));
        answer.actionView.performClick();
        assertFalse(answer.isShowing());
    }

    @Test
    public void emptyInputIsRefusedAndBackCloses() {
        DrivePurchase dialog = open();
        dialog.firstInput.setText("5GB");
        dialog.submitButton.performClick();
        assertEquals("Fill in both fields", ShadowToast.getTextOfLatestToast());
        assertFalse(dialog.loadingDialog.isShowing());

        dialog.findViewById(R.id.back_icon).performClick();
        assertFalse(dialog.isShowing());
    }

    @Test
    public void serverErrorsAreTold() {
        new SharedPreferenceManager(main).editor.putString("auth_token", "refused").commit();
        DrivePurchase dialog = open();
        Support.await(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("Could not load your account", ShadowToast.getTextOfLatestToast());

        dialog.firstInput.setText("5GB");
        dialog.secondInput.setText("Monthly");
        dialog.submitButton.performClick();
        Support.await(() -> !dialog.loadingDialog.isShowing());
        assertEquals("Purchase failed, try again", ShadowToast.getTextOfLatestToast());
    }
}
