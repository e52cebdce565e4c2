/*
 * Shared click handler in which kind chooses the dialog type that host is cast to and dismissed: 0
 * for a RegistrationConfirmationBottomSheet, anything else for a ResponseMsg.
 */
package com.melnenia.topup.extras;

import android.view.View;

/**
 * Kind 0 closes the registration sheet; any other kind closes the ResponseMsg.
 */
public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final Object host;

    public DialogClickListener(Object host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onClick(View v) {
        // host must match the kind, or the cast throws ClassCastException on click.
        switch (kind) {
            case 0:
                ((RegistrationConfirmationBottomSheet) host).dismiss();
                return;
            default:
                ((ResponseMsg) host).dismiss();
        }
    }
}
