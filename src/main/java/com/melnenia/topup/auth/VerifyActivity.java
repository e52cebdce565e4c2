/*
 * OTP entry screen. onCreate builds the verify endpoint from the native verify() string, reads the
 * phone from the launching intent's "phone" extra, and wires the back and verify buttons to
 * OtpClickListener kinds 0 and 1. The activity is also the text watcher for the input field, which
 * keeps otpCode in step with what is typed. loading is the dialog that the OTP response and error
 * listeners dismiss.
 */
package com.melnenia.topup.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.melnenia.topup.R;
import com.melnenia.topup.extras.Loading;
import com.melnenia.topup.utils.Base;

/**
 * OTP screen for the phone number it is opened with; otpCode is set only while 4 digits are entered.
 */
public class VerifyActivity extends AppCompatActivity implements TextWatcher {

    /**
     * verifyUrl stays null when the native string does not split into exactly three parts.
     */
    public String otpCode, phoneNumber, verifyUrl;
    public Loading loading;

    static {
        // Loaded in a static block so the native method is bound before onCreate calls it.
        System.loadLibrary("native-lib");
    }

    private native String verify();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_verify);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new AuthDispatcher(0));

        // Expects three ':'-separated parts: the first two go to Base.decode and the third is
        // appended unchanged.
        String[] verifyData = verify().split(":");
        if (verifyData.length == 3) {
            verifyUrl = Base.decode(verifyData[0], verifyData[1]) + verifyData[2];
        }
        phoneNumber = getIntent().getStringExtra("phone");
        loading = new Loading(this);

        findViewById(R.id.back_icon).setOnClickListener(new OtpClickListener(this, 0));
        findViewById(R.id.verify_button).setOnClickListener(new OtpClickListener(this, 1));
        ((EditText) findViewById(R.id.otp_input)).addTextChangedListener(this);
    }

    @Override
    public final void afterTextChanged(Editable s) {
        // The match covers the whole text, so "1234" is kept, while "123", "12345" or "12a4" set
        // otpCode to null; it is recomputed after every edit.
        otpCode = s.toString().matches("\\d{4}") ? s.toString() : null;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
