/*
 * Robolectric tests for the small dialogs and helpers, each using a fresh MainActivity as host.
 * Fragment dialogs are shown through the host's support fragment manager, and the main looper is
 * idled so their views exist. The tests then check the chat banner, the registration sheet's terms
 * gating and result hand-back, and ResponseMsg's close actions. They also cover the clipboard
 * helper, DismissRunnable, and AuthDispatcher's insets and error logging.
 */
package com.melnenia.topup.extras;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.Insets;
import androidx.core.view.WindowInsetsCompat;
import androidx.fragment.app.DialogFragment;

import com.android.volley.VolleyError;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.melnenia.topup.R;
import com.melnenia.topup.auth.AuthDispatcher;
import com.melnenia.topup.screens.DismissRunnable;
import com.melnenia.topup.screens.MainActivity;
import com.melnenia.topup.screens.PayBill;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    private MainActivity host;

    @Before
    public void setUp() {
        host = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * show commits its transaction asynchronously, so the looper must be idled before getView or
     * getDialog return created views.
     */
    private <T extends DialogFragment> T show(T fragment, Bundle args) {
        fragment.setArguments(args);
        fragment.show(host.getSupportFragmentManager(), "dialog");
        ShadowLooper.idleMainLooper();
        return fragment;
    }

    @Test
    public void bannerShowsMessageAndOpensWhatsApp() {
        Bundle args = new Bundle();
        args.putString("arg_msg", "Service is down");
        args.putString("arg_whatsapp", "8801700000000");
        InfoBannerDialog banner = show(new InfoBannerDialog(), args);

        assertEquals("Service is down", ((TextView) banner.getView().findViewById(R.id.info_message)).getText().toString());
        // A non-cancelable banner cannot be closed by the back key or an outside touch.
        assertFalse(banner.isCancelable());
        banner.getView().findViewById(R.id.btn_whatsapp).performClick();
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        // The number from "arg_whatsapp" is appended unchanged to the chat link prefix.
        assertEquals("https://wa.me/8801700000000", chat.getDataString());
    }

    @Test
    public void bannerWithoutArgumentsShowsNothing() {
        // Null arguments must not crash, and the message view stays empty.
        InfoBannerDialog banner = show(new InfoBannerDialog(), null);
        assertEquals("", ((TextView) banner.getView().findViewById(R.id.info_message)).getText().toString());
    }

    @Test
    public void sheetConfirmsOnlyWithTermsAndHandsArgumentsBack() {
        Bundle args = new Bundle();
        args.putString("name", "Rahim");
        args.putString("type", "retailer");
        args.putString("phone", "01788888888");
        Bundle[] handed = new Bundle[1];
        // Registered on the host's support manager, which is the sheet's parent manager, under the
        // key that DialogFragmentClickListener posts.
        host.getSupportFragmentManager().setFragmentResultListener("registration_confirmed", host, (key, result) -> handed[0] = result);
        RegistrationConfirmationBottomSheet sheet = show(new RegistrationConfirmationBottomSheet(), args);
        Dialog dialog = sheet.getDialog();

        String info = ((TextView) dialog.findViewById(R.id.user_info_text_view)).getText().toString();
        // No "country" argument is given, so that line shows the literal text null. The type line
        // is compared with a fixed escaped string, not with the raw "retailer".
        assertTrue(info.startsWith("Name: Rahim\nCountry: null\nPhone: 01788888888\nType: \u098f\u099c\u09c7\u09a8\u09cd\u099f\n"));
        View confirm = dialog.findViewById(R.id.confirm_button);
        MaterialCheckBox terms = dialog.findViewById(R.id.terms_checkbox);
        // Confirm starts disabled and then follows the checkbox in both directions.
        assertFalse(confirm.isEnabled());
        terms.setChecked(true);
        assertTrue(confirm.isEnabled());
        terms.setChecked(false);
        assertFalse(confirm.isEnabled());

        terms.setChecked(true);
        confirm.performClick();
        ShadowLooper.idleMainLooper();
        // The result must be the very Bundle passed as arguments.
        assertSame(args, handed[0]);
        // Once confirmed, the sheet is dismissed and no longer added to its manager.
        assertFalse(sheet.isAdded());
    }

    @Test
    public void sheetWithoutArgumentsConfirmsNothingAndCancelCloses() {
        // Starts non-null, so the later null proves that the listener ran with a null result.
        Bundle[] handed = {new Bundle()};
        host.getSupportFragmentManager().setFragmentResultListener("registration_confirmed", host, (key, result) -> handed[0] = result);
        RegistrationConfirmationBottomSheet sheet = show(new RegistrationConfirmationBottomSheet(), null);
        assertEquals("", ((TextView) sheet.getDialog().findViewById(R.id.user_info_text_view)).getText().toString());
        // performClick runs the click listener even on a disabled button, so with no arguments a
        // null result is handed back.
        sheet.getDialog().findViewById(R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(handed[0]);

        // A second sheet is needed because the first one was closed by confirm.
        RegistrationConfirmationBottomSheet other = show(new RegistrationConfirmationBottomSheet(), null);
        other.getDialog().findViewById(R.id.cancel_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(other.isAdded());
    }

    @Test
    public void responseMsgActionsClose() {
        ResponseMsg msg = new ResponseMsg(host);
        msg.show();
        msg.setMessage("Title", "Body");
        assertEquals("Title", msg.titleView.getText().toString());
        assertEquals("Body", msg.messageView.getText().toString());
        // The secondary action's click must close the message.
        msg.setSecondaryAction();
        msg.actionView.performClick();
        assertFalse(msg.isShowing());

        Loading loading = new Loading(host);
        loading.show();
        // The message is shown again after its first close, this time together with a loading
        // dialog.
        msg.show();
        // This action must close the message and the loading dialog and finish the host, checked
        // in the three assertions below.
        msg.setActionListener(host, loading);
        msg.actionView.performClick();
        assertFalse(msg.isShowing());
        assertFalse(loading.isShowing());
        assertTrue(host.isFinishing());
    }

    @Test
    public void helpersAndDispatchers() {
        Helper.copyToClipboard(host, "01799999999");
        ClipboardManager clipboard = (ClipboardManager) host.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("01799999999", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        // The toast begins with the copied text followed by a space.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("01799999999 "));

        PayBill payBill = new PayBill();
        payBill.dialog = new Dialog(host);
        payBill.dialog.show();
        // Kind 3 dismisses the dialog held by PayBill.
        new DismissRunnable(payBill, 3).run();
        assertFalse(payBill.dialog.isShowing());

        View view = new View(host);
        // Kind 8 copies the system bar insets into padding: Insets.of(1, 2, 3, 4) becomes left 1,
        // top 2, right 3 and bottom 4.
        new AuthDispatcher(8).onApplyWindowInsets(view, new WindowInsetsCompat.Builder()
                .setInsets(WindowInsetsCompat.Type.systemBars(), Insets.of(1, 2, 3, 4)).build());
        assertEquals(1, view.getPaddingLeft());
        assertEquals(2, view.getPaddingTop());
        assertEquals(3, view.getPaddingRight());
        assertEquals(4, view.getPaddingBottom());
        // As an error listener, kind 0 logs at ERROR level under the tag "@@@". get(0) relies on
        // that being the first log for the tag in this test.
        new AuthDispatcher(0).onErrorResponse(new VolleyError("offline"));
        assertEquals(Log.ERROR, ShadowLog.getLogsForTag("@@@").get(0).type);
    }
}
