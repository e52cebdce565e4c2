package com.melnenia.topup.screens;

import android.text.TextUtils;

import com.android.volley.toolbox.JsonObjectRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Status request with a JSON Accept header. When a token is stored it adds a Bearer Authorization
 * header; an empty token sends no header.
 */
class DocumentActivity$2 extends JsonObjectRequest {
    public final DocumentActivity activity;

    public DocumentActivity$2(DocumentActivity documentActivity, String url, ResponseCallback listener, ResponseCallback errorListener) {
        super(0, url, null, listener, errorListener);
        activity = documentActivity;
    }

    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Accept", "application/json");
        String token = this.activity.preferenceManager.getAuthToken();
        if (!TextUtils.isEmpty(token)) {
            hashMap.put("Authorization", "Bearer " + token);
        }
        return hashMap;
    }
}
