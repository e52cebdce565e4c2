/*
 * Checkbox listener that copies the checked state to the confirm button on every change, so
 * unchecking the box disables the button again.
 */
package com.melnenia.topup.extras;

import android.widget.Button;
import android.widget.CompoundButton;

/**
 * Enables the confirm button only while the terms box is checked.
 */
public final class TermsCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final Button confirmButton;

    public TermsCheckListener(Button confirmButton) {
        this.confirmButton = confirmButton;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        confirmButton.setEnabled(isChecked);
    }
}
