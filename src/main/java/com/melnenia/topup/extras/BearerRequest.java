/*
 * Wraps a JSON POST so that its Authorization header is read through the given dialog's prefs
 * field each time Volley asks for headers.
 */
package com.melnenia.topup.extras;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// POST request that sends the stored auth token as a bearer header.
class BearerRequest extends JsonObjectRequest {

    /**
     * Its prefs must be non-null by the time the request is sent, since getHeaders dereferences
     * it.
     */
    public final DrivePurchase purchase;

    public BearerRequest(DrivePurchase dp, String url, JSONObject params, Response.Listener listener, DrivePurchaseErrorListener errorListener) {
        super(Request.Method.POST, url, params, listener, errorListener);
        this.purchase = dp;
    }

    /**
     * Returns only this one header, so Volley's default headers are replaced, not extended. With
     * no stored token the value is "Bearer " followed by nothing.
     */
    @Override
    public final Map getHeaders() {
        Map<String, String> headers = new HashMap<>();

        headers.put("Authorization", "Bearer " + purchase.prefs.getAuthToken());

        return headers;
    }
}
