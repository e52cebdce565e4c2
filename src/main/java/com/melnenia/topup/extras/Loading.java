/*
 * A small, fixed-size progress dialog, centred horizontally, that the user cannot cancel by back
 * press or outside tap, so it stays until code dismisses it.
 */
package com.melnenia.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;

import com.melnenia.topup.R;

import java.util.Objects;

public class Loading extends Dialog {

    public Loading(Context context) {
        super(context);
        // requireNonNull makes a missing window fail here rather than at the setAttributes call
        // below.
        WindowManager.LayoutParams params = Objects.requireNonNull(this.getWindow()).getAttributes();
        params.gravity = Gravity.CENTER_HORIZONTAL;
        this.getWindow().setAttributes(params);
        this.setTitle(null);
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        this.setOnCancelListener(null);
        View view = LayoutInflater.from(context).inflate(R.layout.loading_view, null);
        this.setContentView(view);
        // Sizes are in dp converted with the screen density: at density 2.0 the window is 280 by
        // 260 px.
        this.getWindow().setLayout(
                (int) (140 * context.getResources().getDisplayMetrics().density),
                (int) (130 * context.getResources().getDisplayMetrics().density)
        );

        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);


    }
}
