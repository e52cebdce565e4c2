package com.melnenia.topup.screens;

import android.text.Editable;
import android.text.TextWatcher;

class DocumentActivity$3 implements TextWatcher {
    public final DocumentActivity activity;

    public DocumentActivity$3(DocumentActivity documentActivity) {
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
