package com.melnenia.topup.extras;

import D1.l_2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

// POST request that sends the stored auth token as a bearer header.
class BearerRequest extends w0.e_2 {

    public final DrivePurchase purchase;

    public BearerRequest(DrivePurchase dp, String url, JSONObject params, l_2 listener, DrivePurchaseErrorListener errorListener) {
        super(1, url, params, listener, errorListener);
        this.purchase = dp;
    }

    @Override
    public final Map h() {
        Map<String, String> headers = new HashMap<>();

        String data = purchase.prefs.getAuthToken();
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Bearer ").append(data);

        headers.put("Authorization", stringBuilder.toString());

        return headers;
    }
}
