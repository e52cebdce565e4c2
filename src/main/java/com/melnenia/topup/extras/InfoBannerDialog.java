/*
 * Shows a banner dialog that the user cannot dismiss, with a message taken from the fragment
 * arguments and a button that receives a second argument. In onStart, after the dialog exists, the
 * window is stretched to full width and given a transparent background. Cancellation is switched
 * off on both the fragment and the dialog.
 */
package com.melnenia.topup.extras;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.melnenia.topup.R;

public class InfoBannerDialog extends DialogFragment{

    @Override
    public final void onStart() {
        super.onStart();
        // getDialog is null when the fragment shows no dialog, so the window is touched only when
        // both the dialog and its window exist.
        Dialog dialog = getDialog();
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            Drawable transparentDrawable = ContextCompat.getDrawable(requireContext(), android.R.color.transparent);
            window.setBackgroundDrawable(transparentDrawable);
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);

        // Stops taps outside the window from cancelling it.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment-level flag is applied to the dialog that DialogFragment builds, covering
        // back presses.
        setCancelable(false);

        Dialog dialog = getDialog();
        // the dialog can't be cancelled by the user
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.info_banner, container, false);
        TextView msgText = view.findViewById(R.id.info_message);
        CardView whatsappButton = view.findViewById(R.id.btn_whatsapp);

        // Missing arguments and a missing key both yield "", so the text view is never given null.
        String msg = this.getArguments() != null ? this.getArguments().getString("arg_msg", "") : "";
        String whatsapp = this.getArguments() != null ? this.getArguments().getString("arg_whatsapp", "") : "";

        msgText.setText(msg);
        // The button's listener gets the whatsapp argument as given, which may be "".
        whatsappButton.setOnClickListener(new DialogFragmentClickListener(this, whatsapp, 5));

        return view;
    }
}
