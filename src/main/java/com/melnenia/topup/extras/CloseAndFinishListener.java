/*
 * Click handler that tears down in a fixed order: the message dialog, then the given loading
 * dialog, then the given activity. One tap therefore clears both dialogs before the screen
 * finishes.
 */
package com.melnenia.topup.extras;

import android.app.Activity;
import android.view.View;

/**
 * ResponseMsg's action: closes the message and the loading dialog, then finishes the activity.
 */
public final class CloseAndFinishListener implements View.OnClickListener {
    public final int kind;
    public final ResponseMsg message;
    public final Loading loading;
    public final Activity activity;

    public CloseAndFinishListener(ResponseMsg message, Loading loading, Activity activity, int kind) {
        this.kind = kind;
        this.message = message;
        this.loading = loading;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        message.dismiss();
        loading.dismiss();
        activity.finish();
    }
}
