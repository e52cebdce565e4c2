/*
 * Handles two buttons of the OTP screen, chosen by type: 0 closes the screen and any other value
 * submits the code. Submission reads the phone number, code and URL from the host's fields and
 * shows the host's loading dialog. It then posts the phone number and code as JSON, leaving the
 * outcome to the response and error listeners.
 */
package com.melnenia.topup.auth;

import android.view.View;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.melnenia.topup.extras.Helper;

import org.json.JSONException;
import org.json.JSONObject;

public final class OtpClickListener implements View.OnClickListener {

    /**
     * 0 finishes the host; every other value takes the submit path.
     */
    public final int type;

    public final VerifyActivity host;

    public OtpClickListener(VerifyActivity activity, int type) {
        this.type = type;
        host = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                host.finish();
                break;
            default:
                // Only null is rejected; any non-null code is sent as it is.
                if (host.otpCode == null) {
                    Toast.makeText(host, "Enter 4 digit OTP", Toast.LENGTH_SHORT).show();
                } else {
                    Helper.hideKeyboard(host);
                    // Loading is shown before the request; dismissing it is left to the listeners
                    // built below.
                    host.loading.show();

                    String phone = host.phoneNumber;
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("phone", phone);
                        jsonObject.put("otp", host.otpCode);
                    } catch (JSONException e) {
                        throw new RuntimeException(e);
                    }

                    OtpResponseListener responseListener = new OtpResponseListener(host, phone, 2);
                    OtpErrorListener errorListener = new OtpErrorListener(host, 3);
                    // A POST to host.verifyUrl with the JSON body.
                    JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(Request.Method.POST, host.verifyUrl, jsonObject, responseListener, errorListener);

                    // A fresh request queue is built for each submit.
                    Volley.newRequestQueue(host).add(jsonObjectRequest);
                }
        }
    }
}
