/*
 * Launch screen whose three buttons share its onClick and are told apart by view id. The verify
 * button fires an OTP send request and opens VerifyActivity with the trimmed phone at once,
 * without waiting for the reply. The document button opens DocumentActivity, and any other view
 * shows a new DrivePurchase dialog.
 */
package com.melnenia.topup.screens;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import androidx.activity.EdgeToEdge;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import com.android.volley.Request;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.melnenia.topup.R;
import com.melnenia.topup.auth.AuthDispatcher;
import com.melnenia.topup.auth.VerifyActivity;
import com.melnenia.topup.extras.DrivePurchase;
import com.melnenia.topup.utils.Base;

import java.util.Collections;

import org.json.JSONObject;

/**
 * Launcher: asks for an OTP for the typed phone and opens its check, the document screen or the
 * drive purchase dialog.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    public EditText phoneInput;

    static {
        System.loadLibrary("native-lib");
    }

    private native String sendOtp();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_main);
        ViewCompat.setOnApplyWindowInsetsListener(findViewById(R.id.main), new AuthDispatcher(1));

        phoneInput = findViewById(R.id.phone_input);
        findViewById(R.id.btnVerify).setOnClickListener(this);
        findViewById(R.id.btnDocument).setOnClickListener(this);
        findViewById(R.id.btnDrive).setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.btnVerify) {
            String phone = phoneInput.getText().toString().trim();
            // When the native string does not split into exactly three ':'-separated parts, no OTP
            // is sent, but VerifyActivity still opens.
            String[] sendData = sendOtp().split(":");
            if (sendData.length == 3) {
                // The body is {"phone": phone} and is sent even when the phone is empty. The
                // success listener is null, so the reply is ignored and only failures reach
                // AuthDispatcher 0.
                Volley.newRequestQueue(this).add(new JsonObjectRequest(Request.Method.POST, Base.decode(sendData[0], sendData[1]) + sendData[2],
                        new JSONObject(Collections.singletonMap("phone", phone)), null, new AuthDispatcher(0)));
            }
            // "phone" is the extra that VerifyActivity reads in onCreate.
            startActivity(new Intent(this, VerifyActivity.class).putExtra("phone", phone));
        } else if (v.getId() == R.id.btnDocument) {
            startActivity(new Intent(this, DocumentActivity.class));
        } else {
            new DrivePurchase(this).show();
        }
    }
}
