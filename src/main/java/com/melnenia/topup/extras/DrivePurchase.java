/*
 * Loads the user's balance, name and profile picture and collects two inputs for a purchase. On
 * create it resolves two URLs from strings returned by native methods and builds its views. It
 * then fires a GET for the account summary with a bearer header and wires the back and submit
 * buttons to DrivePurchaseClickListener with kinds 1 and 0. Those listeners receive this dialog,
 * so they can reach its public fields: the inputs, the purchase URL, the loading dialog and prefs.
 */
package com.melnenia.topup.extras;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.melnenia.topup.R;
import com.melnenia.topup.utils.Base;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public class DrivePurchase extends Dialog {


    public CircleImageView profileImage;
    public TextView balanceText, greetingText;
    public EditText firstInput, secondInput;
    public Button submitButton;
    public String purchaseUrl, dataUrl;
    public Loading loadingDialog;
    public SharedPreferenceManager prefs;
    static {
        // Must load before any native method here is called, which first happens in onCreate.
        System.loadLibrary("native-lib");
    }

    private native String data();

    private native String drivePurchase();

    public DrivePurchase(Context context) {
        super(context);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diff_purchase);

        // A native string is used only when it splits on ':' into exactly three parts: the first
        // two go through Base.decode and the third is appended. Any other count leaves dataUrl
        // unset, which is null on a first creation.
        String[] dataParts = data().split(":");
        if (dataParts.length == 3) {
            dataUrl = Base.decode(dataParts[0], dataParts[1]) + dataParts[2];
        }


        // The same three-part rule applies to the purchase URL.
        String[] purchaseParts = drivePurchase().split(":");
        if (purchaseParts.length == 3) {
            purchaseUrl = Base.decode(purchaseParts[0], purchaseParts[1]) + purchaseParts[2];
        }

        // Created before the request is queued, because getHeaders below reads the token through
        // it.
        prefs = new SharedPreferenceManager(getContext());

        View backButton = findViewById(R.id.back_icon);

        backButton.setOnClickListener(
                new DrivePurchaseClickListener(this, 1)
        );

        TextView firstLabel = findViewById(R.id.label_first_input);
        TextView secondLabel = findViewById(R.id.label_second_input);

        balanceText = findViewById(R.id.balance_text);
        greetingText = findViewById(R.id.greeting_text);
        profileImage = findViewById(R.id.profile_image);
        loadingDialog = new Loading(getContext());

        firstInput = findViewById(R.id.g_bpack_dropdown_menu);
        secondInput = findViewById(R.id.package_dropdown_menu);
        submitButton = findViewById(R.id.submit_button);

        // GET request for the account summary
        Request jsonObjectRequest =
                new JsonObjectRequest(
                        Request.Method.GET,
                        dataUrl,
                        null,
                        new Response.Listener() {
                            @Override
                            public final void onResponse(Object o) {
                                JSONObject response = (JSONObject) o;
                                try {
                                    // A false status leaves the balance, greeting and image as the
                                    // layout set them.
                                    boolean status = response.getBoolean("status");

                                    if (status) {
                                        JSONObject data = response.getJSONObject("data");
                                        // Concatenating with "" prints the double in Java's
                                        // default form, so a balance of 150 shows as "150.0".
                                        balanceText.setText(data.getDouble("balance") + "");
                                        greetingText.setText("\uD83D\uDC4B Hello, " + data.getString("name"));
                                        // The placeholder shows while Glide loads the profile URL
                                        // into the round image.
                                        Glide.with(getContext())
                                                .load(data.getString("profile"))
                                                .placeholder(R.drawable.profile)
                                                .into(profileImage);
                                    }

                                } catch (JSONException e) {
                                    // A missing or mistyped field is rethrown as an unchecked
                                    // exception on the thread that delivers the response.
                                    throw new RuntimeException(e);
                                }
                            }
                        },
                        new DrivePurchaseErrorListener(this, 0)) {
                    @Override
                    public final Map getHeaders() {
                        final Map<String, String> headers = new HashMap<>();

                        // The token is read when Volley builds the request headers, so it is the
                        // value stored at send time, or empty when none is stored.
                        headers.put("Authorization", "Bearer " + prefs.getAuthToken());

                        return headers;
                    }
                };

        // Together with the cache clear below, this keeps the summary from being served from
        // Volley's cache.
        jsonObjectRequest.setShouldCache(false);
        // A new queue is created each time the dialog is created.
        RequestQueue requestQueue = Volley.newRequestQueue(getContext());
        requestQueue.add(jsonObjectRequest);
        requestQueue.getCache().clear();

        submitButton.setOnClickListener(
                new DrivePurchaseClickListener(this, 0));

        Window window = getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        // The width is 90% of the screen width, cast down, so a 1080 px screen gives 972 px; the
        // height wraps the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.90),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The dialog does not close on a back press or an outside tap.
        setCancelable(false);
    }
}
