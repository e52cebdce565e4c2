package com.melnenia.topup.extras;

import C2.l_2;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.fragment.app.n_2;

import com.melnenia.topup.R;

public class InfoBannerDialog extends n_2{

    @Override
    public final void C() {
        super.C();
        Dialog dialog = k0;
        if (dialog != null && dialog.getWindow() != null) {
            Window window = dialog.getWindow();
            window.setLayout(-1, -2);
            Drawable transparentDrawable = G.a_2.b(I(), android.R.color.transparent);
            window.setBackgroundDrawable(transparentDrawable);
        }
    }

    @Override
    public final Dialog P(Bundle savedInstanceState) {
        Dialog dialog = super.P(savedInstanceState);

        // Touching outside won't dismiss the dialog.
        dialog.setCanceledOnTouchOutside(false);

        return dialog;
    }

    @Override
    public final void u(Bundle savedInstanceState) {
        super.u(savedInstanceState);
        f0 = false;

        Dialog dialog = k0;
        // the dialog can't be cancelled by the user
        if (dialog != null) {
            dialog.setCancelable(false);
        }
    }

    @Override
    public final View v(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.info_banner, container, false);
        TextView msgText = view.findViewById(R.id.info_message);
        CardView whatsappButton = view.findViewById(R.id.btn_whatsapp);

        // Missing arguments or keys fall back to empty strings, so neither the message nor the
        // arg_whatsapp value is ever null.
        String msg = this.k_3 != null ? this.k_3.getString("arg_msg", "") : "";
        String whatsapp = this.k_3 != null ? this.k_3.getString("arg_whatsapp", "") : "";

        msgText.setText(msg);
        whatsappButton.setOnClickListener(new l_2(this, whatsapp, 5));

        return view;
    }
}
