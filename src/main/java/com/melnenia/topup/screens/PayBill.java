/*
 * Plain holder whose public dialog field is set by callers and later dismissed by DismissRunnable.
 */
package com.melnenia.topup.screens;

import android.app.Dialog;

/**
 * Holds the dialog that DismissRunnable closes.
 */
public class PayBill {
    public Dialog dialog;
}
