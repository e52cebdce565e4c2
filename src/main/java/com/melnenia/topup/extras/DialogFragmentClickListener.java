/*
 * Click handler for fragment dialogs. Kind 5 opens a chat link built from value. Every other kind
 * posts value as the "registration_confirmed" fragment result and then dismisses the dialog.
 */
package com.melnenia.topup.extras;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

/**
 * Kind 5 opens a WhatsApp chat with the number in value; kind 6 hands the registration arguments
 * in value back to the screen that showed the sheet under "registration_confirmed", then closes it.
 */
public final class DialogFragmentClickListener implements View.OnClickListener {
    public final int kind;
    public final DialogFragment host;
    public final Object value;

    public DialogFragmentClickListener(DialogFragment host, Object value, int kind) {
        this.kind = kind;
        this.host = host;
        this.value = value;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 5:
                // value is appended through string concatenation, so a null value gives a link
                // ending in "null".
                host.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://wa.me/" + value)));
                return;
            default:
                // The result goes to the listener registered on the parent fragment manager. value
                // must be a Bundle or null for the cast to succeed.
                host.getParentFragmentManager().setFragmentResult("registration_confirmed", (Bundle) value);
                host.dismiss();
        }
    }
}
