/*
 * Shows a dialog with a title, a message and one action button whose behaviour the caller picks
 * afterwards. The views are found in onCreate, which runs on the first show. So setMessage and the
 * three action setters must be called after show, or they hit null fields.
 */
package com.melnenia.topup.extras;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnenia.topup.R;

import java.util.Objects;

public class ResponseMsg extends Dialog {

    public TextView messageView, titleView, actionView;
    public SharedPreferenceManager prefs;

    public ResponseMsg(Context context) {
        super(context);
    }

    /**
     * The simplest action: the button only dismisses this dialog.
     */
    public final void setDismissAction() {
        actionView.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                dismiss();
            }
        });
    }


    /**
     * The loading dialog and the activity are handed to CloseAndFinishListener with kind 1.
     */
    public final void setActionListener(final Activity activity, final Loading loadingDialog) {
        this.actionView.setOnClickListener(
                new CloseAndFinishListener(this, loadingDialog, activity, 1));
    }

    public final void setSecondaryAction() {
        actionView.setOnClickListener(
                new DialogClickListener(this, 1));
    }

    public final void setMessage(String title, String msg) {
        messageView.setText(msg);
        titleView.setText(title);
    }

    /**
     * Declares no methods.
     */
    public interface DialogCallback {
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.response_dialog);

        prefs = new SharedPreferenceManager(getContext());

        ImageView backButton = findViewById(R.id.back_icon);
        messageView = findViewById(R.id.message_text);
        titleView = findViewById(R.id.title_text);
        actionView = findViewById(R.id.action_button);

        Window window = getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        // Back presses and outside taps do not close this dialog.
        setCancelable(false);
    }
}
