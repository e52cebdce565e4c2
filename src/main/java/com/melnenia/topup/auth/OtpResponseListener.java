/*
 * Volley success callback for the OTP check. It casts the reply to JSON and closes the host's
 * loading dialog. A true "status" together with a "data" object saves the token and finishes
 * VerifyActivity; any other reply keeps the screen open and shows a toast.
 */
package com.melnenia.topup.auth;

import android.widget.Toast;

import com.android.volley.Response;
import com.melnenia.topup.extras.SharedPreferenceManager;

import org.json.JSONObject;

/**
 * A verified code stores the token under "auth_token" and closes the screen; otherwise the
 * server's message is shown.
 */
public final class OtpResponseListener implements Response.Listener {
    public final int kind;
    public final VerifyActivity host;
    public final String phone;

    public OtpResponseListener(VerifyActivity host, String phone, int kind) {
        this.kind = kind;
        this.host = host;
        this.phone = phone;
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response = (JSONObject) o;
        host.loading.dismiss();
        JSONObject data = response.optJSONObject("data");
        // Both parts are needed: a true status without a data object, or a data object with a
        // false status, goes to the toast branch.
        if (response.optBoolean("status") && data != null) {
            new SharedPreferenceManager(host).editor.putString("auth_token", data.optString("token")).apply();
            host.finish();
        } else {
            // "Verification failed" is used only when the reply has no "message" key.
            Toast.makeText(host, response.optString("message", "Verification failed"), Toast.LENGTH_SHORT).show();
        }
    }
}
