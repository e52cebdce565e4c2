/*
 * Volley error callback for the OTP check on VerifyActivity: it closes the host's loading dialog
 * first, then shows a short retry toast, and leaves the screen open so the user can try again.
 */
package com.melnenia.topup.auth;

import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Closes the loading dialog and tells the user that the request failed.
 */
public final class OtpErrorListener implements Response.ErrorListener {
    public final int kind;
    public final VerifyActivity host;

    public OtpErrorListener(VerifyActivity host, int kind) {
        this.kind = kind;
        this.host = host;
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        host.loading.dismiss();
        Toast.makeText(host, "Request failed, try again", Toast.LENGTH_SHORT).show();
    }
}
