/*
 * Drives the DrivePurchase dialog. A kind-0 click validates both inputs, shows the dialog's
 * loading view and posts a BearerRequest to purchaseUrl. That request uses a new kind-2 instance
 * of this class as its success listener and DrivePurchaseErrorListener kind 1 for failures. The
 * kind-2 instance closes the loading view and reports the reply in a new ResponseMsg. Any other
 * click kind simply dismisses the dialog.
 */
package com.melnenia.topup.extras;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.toolbox.Volley;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0 sends the purchase, kind 1 closes the dialog, kind 2 shows the purchase's answer.
 */
public final class DrivePurchaseClickListener implements View.OnClickListener, Response.Listener {
    public final int kind;
    public final DrivePurchase purchase;

    public DrivePurchaseClickListener(DrivePurchase purchase, int kind) {
        this.kind = kind;
        this.purchase = purchase;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                String first = purchase.firstInput.getText().toString().trim();
                String second = purchase.secondInput.getText().toString().trim();
                // The inputs are trimmed first, so fields holding only spaces are rejected and no
                // request is sent.
                if (first.isEmpty() || second.isEmpty()) {
                    Toast.makeText(purchase.getContext(), "Fill in both fields", Toast.LENGTH_SHORT).show();
                    return;
                }
                JSONObject params = new JSONObject();
                try {
                    params.put("gb_pack", first);
                    params.put("package", second);
                } catch (JSONException e) {
                    // put only throws for a null key or a non-finite number, neither of which can
                    // happen with these string values.
                    throw new RuntimeException(e);
                }
                purchase.loadingDialog.show();
                // A new request queue is created on every purchase click.
                Volley.newRequestQueue(purchase.getContext()).add(new BearerRequest(purchase, purchase.purchaseUrl, params,
                        new DrivePurchaseClickListener(purchase, 2), new DrivePurchaseErrorListener(purchase, 1)));
                return;
            default:
                purchase.dismiss();
        }
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        purchase.loadingDialog.dismiss();
        ResponseMsg msg = new ResponseMsg(purchase.getContext());
        msg.show();
        // The title follows "status", where a missing key counts as false and gives "Failed"; the
        // body is "message" or an empty string.
        msg.setMessage(response.optBoolean("status") ? "Success" : "Failed", response.optString("message"));
        msg.setDismissAction();
    }
}
