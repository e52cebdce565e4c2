package com.melnenia.topup.screens;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Re-checks whether submitting is allowed whenever the document number text changes.
 */
class DocumentActivity$1 implements TextWatcher {
    public final DocumentActivity activity;

    public DocumentActivity$1(DocumentActivity documentActivity) {
        activity = documentActivity;
    }

    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        int i = DocumentActivity.PLACEHOLDER_INDEX;
        this.activity.updateSubmitState();
    }

    public final void afterTextChanged(Editable s) {
    }

    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }
}
