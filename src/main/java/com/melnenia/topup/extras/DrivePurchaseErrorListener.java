/*
 * Volley error callback for the DrivePurchase dialog, where kind names the failed request. Kind 0
 * only shows a toast and leaves the dialog unchanged. Other kinds first dismiss the loading view
 * that the purchase click showed, so the form becomes usable again.
 */
package com.melnenia.topup.extras;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Kind 0: the account summary failed; any other kind: the purchase failed and its loading dialog
 * closes.
 */
public final class DrivePurchaseErrorListener implements Response.ErrorListener {
    public final int kind;
    public final DrivePurchase purchase;

    public DrivePurchaseErrorListener(DrivePurchase purchase, int kind) {
        this.kind = kind;
        this.purchase = purchase;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 0:
                Toast.makeText(purchase.getContext(), "Could not load your account", Toast.LENGTH_SHORT).show();
                return;
            default:
                purchase.loadingDialog.dismiss();
                Toast.makeText(purchase.getContext(), "Purchase failed, try again", Toast.LENGTH_SHORT).show();
        }
    }
}
