/*
 * Shows the details of a pending registration from the fragment arguments, including a Base64
 * selfie, before the user confirms. The confirm button is handed to a TermsCheckListener attached
 * to the terms checkbox. Confirm passes the whole argument bundle to DialogFragmentClickListener
 * with kind 6, and cancel uses DialogClickListener with kind 0.
 */
package com.melnenia.topup.extras;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.util.Base64;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.google.android.material.checkbox.MaterialCheckBox;
import com.melnenia.topup.R;

public class RegistrationConfirmationBottomSheet extends BottomSheetDialogFragment {

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // The cast assumes super.onCreateDialog returns a BottomSheetDialog.
        BottomSheetDialog dialog = (BottomSheetDialog) super.onCreateDialog(savedInstanceState);

        View view = View.inflate(requireContext(), R.layout.dialog_registration_confirmation, null);
        dialog.setContentView(view);

        ImageView selfieImageView = view.findViewById(R.id.selfie_image_view);
        TextView userInfoTextView = view.findViewById(R.id.user_info_text_view);
        MaterialCheckBox termsCheckbox = view.findViewById(R.id.terms_checkbox);
        Button confirmButton = view.findViewById(R.id.confirm_button);
        Button cancelButton = view.findViewById(R.id.cancel_button);

        // Stays null when the sheet has no arguments; the confirm listener then gets null and the
        // text and image stay as in the layout.
        Bundle userArgs = null;
        if (getArguments() != null) {
            userArgs = getArguments();
            String name = getArguments().getString("name");
            String country = getArguments().getString("country");
            String phone = getArguments().getString("phone");
            String type = getArguments().getString("type");
            String selfie = getArguments().getString("selfie");
            String password = getArguments().getString("password");
            String pin = getArguments().getString("pin");

            // type must be present in the arguments, since equals is called on it; values other
            // than "user" and "retailer" are shown unchanged.
            if (type.equals("user")) {
                type = "\u09aa\u09be\u09b0\u09cd\u09b8\u09cb\u09a8\u09be\u09b2";
            } else if (type.equals("retailer")) {
                type = "\u098f\u099c\u09c7\u09a8\u09cd\u099f";
            }

            // A missing string key shows up as "null" through string concatenation, e.g. no
            // country gives "Country: null".
            String userInfo = "Name: " + name + "\n"
                    + "Country: " + country + "\n"
                    + "Phone: " + phone + "\n"
                    + "Type: " + type + "\n"
                    + "Pin: " + pin + "\n"
                    + "Password: " + password;

            userInfoTextView.setText(userInfo);

            // An empty or absent selfie leaves the image view as laid out.
            if (selfie != null && !selfie.isEmpty()) {
                try {
                    // Malformed Base64 throws IllegalArgumentException, which is caught below;
                    // bytes that are not an image make decodeByteArray return null, which clears
                    // the image view.
                    byte[] imageBytes = Base64.decode(selfie, Base64.DEFAULT);
                    Bitmap bitmap = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.length);
                    selfieImageView.setImageBitmap(bitmap);
                } catch (Exception e) {
                    // Any failure is only printed; the sheet still opens with the text filled in.
                    e.printStackTrace();
                }
            }
        }

        termsCheckbox.setOnCheckedChangeListener(new TermsCheckListener(confirmButton));

        confirmButton.setOnClickListener(
                new DialogFragmentClickListener(this,
                        userArgs,
                        6));

        cancelButton.setOnClickListener(
                new DialogClickListener(this,
                        0));

        return dialog;
    }
}
