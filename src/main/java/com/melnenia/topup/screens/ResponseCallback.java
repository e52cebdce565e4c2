/*
 * One callback class for DocumentActivity in several roles, where kind chooses the behaviour
 * inside each interface method. Activity results feed processImage, and chip changes set
 * documentType and the back card's visibility. Volley replies from the status fetch or the upload
 * become submissionStatus and are shown with showStatus. Errors show a toast and restore either
 * the form or the submit button.
 */
package com.melnenia.topup.screens;

import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import com.android.volley.NetworkResponse;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.chip.ChipGroup;
import com.melnenia.topup.R;

import java.nio.charset.StandardCharsets;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kind 0: gallery Uri; 6: camera result; 1: document type chips; 2/3: status response/error;
 * 4/5: upload response/error.
 */
public final class ResponseCallback implements ActivityResultCallback, ChipGroup.OnCheckedStateChangeListener,
        Response.Listener, Response.ErrorListener {
    public final int kind;
    public final DocumentActivity host;

    public ResponseCallback(DocumentActivity activity, int kind) {
        this.kind = kind;
        host = activity;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (kind) {
            case 0:
                host.processImage((Uri) result);
                return;
            default:
                // The camera result is a Boolean, so only TRUE passes the photoUri stored before
                // launch; false or null passes null.
                host.processImage(Boolean.TRUE.equals(result) ? host.photoUri : null);
        }
    }

    @Override
    public final void onCheckedChanged(ChipGroup group, List<Integer> checkedIds) {
        // Only the first checked id counts. An empty selection gives NO_ID, which maps to an empty
        // documentType.
        int id = checkedIds.isEmpty() ? View.NO_ID : checkedIds.get(0);
        host.documentType = id == R.id.chipPassport ? "Passport Document" : id == R.id.chipNid ? "Nid Card Document" : "";
        // The back card is hidden only for a passport, so an NID or no selection both keep the
        // back image visible.
        host.backCard.setVisibility(id == R.id.chipPassport ? View.GONE : View.VISIBLE);
        host.updateSubmitState();
    }

    @Override
    public final void onResponse(Object o) {
        JSONObject response;
        try {
            // Kind 4 receives the upload's raw NetworkResponse and parses its UTF-8 body here; the
            // other kinds already receive a JSONObject.
            response = kind == 4 ? new JSONObject(new String(((NetworkResponse) o).data, StandardCharsets.UTF_8)) : (JSONObject) o;
        } catch (JSONException e) {
            // An upload body that cannot be parsed goes to the error path, which shows kind 4 the
            // upload-failed toast and refreshes the submit state.
            onErrorResponse(new VolleyError(e));
            return;
        }
        JSONObject data = response.optJSONObject("data");
        if (data == null) {
            // A missing data object counts as empty, so status falls back to "not_submitted" and
            // doc_type to an empty string.
            data = new JSONObject();
        }
        host.submissionStatus = data.optString("status", "not_submitted");
        host.showStatus(host.submissionStatus, data.optString("doc_type"));
        if (kind == 4) {
            // Only the upload shows the server's message; a successful status fetch shows no
            // toast.
            Toast.makeText(host, response.optString("message"), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onErrorResponse(VolleyError error) {
        switch (kind) {
            case 3:
                // A failed status fetch falls back to the form through showContent.
                host.showContent();
                Toast.makeText(host, "Could not load the verification status", Toast.LENGTH_SHORT).show();
                return;
            default:
                Toast.makeText(host, "Upload failed, try again", Toast.LENGTH_SHORT).show();
                // Every other kind, 5 included, re-evaluates the submit button that the submit
                // click disabled.
                host.updateSubmitState();
        }
    }
}
