package com.melnenia.topup.screens;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Upload request carrying the document number and the images read earlier. Type, MIME and
 * extension are read from the activity when the body is built.
 */
class DocumentActivity$4 extends DocumentActivity.VolleyMultipartRequest {
    public final DocumentActivity activity;
    public final String docNumber;
    public final byte[] frontBytes;
    public final byte[] backBytes;

    public DocumentActivity$4(DocumentActivity documentActivity, String url, ResponseCallback listener, ResponseCallback errorListener, String number, byte[] frontData, byte[] backData) {
        super(url, listener, errorListener);
        activity = documentActivity;
        docNumber = number;
        frontBytes = frontData;
        backBytes = backData;
    }

    public final Map getHeaders() {
        HashMap hashMap = new HashMap();
        hashMap.put("Accept", "application/json");
        hashMap.put("X-Requested-With", "XMLHttpRequest");
        String token = this.activity.preferenceManager.getAuthToken();
        if (!TextUtils.isEmpty(token)) {
            hashMap.put("Authorization", "Bearer " + token);
        }
        return hashMap;
    }

    /**
     * Text fields for the upload. Null MIME types and extensions are sent as empty strings, never
     * omitted.
     */
    public final Map getParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("doc_type", this.activity.documentType);
        hashMap.put("doc_number", this.docNumber);
        String value = this.activity.frontMimeType;
        if (value == null) {
            value = "";
        }
        hashMap.put("doc_front_mime", value);
        value = this.activity.frontExtension;
        if (value == null) {
            value = "";
        }
        hashMap.put("doc_front_ext", value);
        String backValue = this.activity.backMimeType;
        if (backValue == null) {
            backValue = "";
        }
        hashMap.put("doc_back_mime", backValue);
        backValue = this.activity.backExtension;
        if (backValue == null) {
            backValue = "";
        }
        hashMap.put("doc_back_ext", backValue);
        return hashMap;
    }

    /**
     * The front part is added only for non-empty bytes. The back part is skipped for passports
     * even when bytes are present. Names look like "front_1700000000000.png"; a missing extension
     * becomes "jpg" and a missing MIME type becomes "image/jpeg".
     */
    public final HashMap getMultipartData() {
        HashMap hashMap = new HashMap();
        if (this.frontBytes != null && this.frontBytes.length > 0) {
            String frontName = new StringBuilder("front_").append(System.currentTimeMillis()).append(".")
                    .append(TextUtils.isEmpty(this.activity.frontExtension) ? "jpg" : this.activity.frontExtension)
                    .toString();
            String frontMime = TextUtils.isEmpty(this.activity.frontMimeType) ? "image/jpeg" : this.activity.frontMimeType;
            hashMap.put("doc_front", new DataPart(frontName, frontMime, this.frontBytes));
        }
        if (!"Passport Document".equals(this.activity.documentType) && this.backBytes != null && this.backBytes.length > 0) {
            String backName = new StringBuilder("back_").append(System.currentTimeMillis()).append(".")
                    .append(!TextUtils.isEmpty(this.activity.backExtension) ? this.activity.backExtension : "jpg")
                    .toString();
            String backMime = !TextUtils.isEmpty(this.activity.backMimeType) ? this.activity.backMimeType : "image/jpeg";
            hashMap.put("doc_back", new DataPart(backName, backMime, this.backBytes));
        }
        return hashMap;
    }
}
