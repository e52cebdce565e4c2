package com.melnenia.topup.extras;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.bumptech.glide.l_2;
import com.melnenia.topup.R;
import com.melnenia.topup.utils.Base;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import v0.j_2;
import v0.k_2;
import v0.m_2;

/**
 * Fields stay null until onCreate runs.
 */
public class DrivePurchase extends Dialog {


    public CircleImageView profileImage;
    public TextView balanceText, greetingText;
    public EditText firstInput, secondInput;
    public Button submitButton;
    public String purchaseUrl, dataUrl;
    public Loading loadingDialog;
    public SharedPreferenceManager prefs;
    static {
        // The native library loads with the class, so it is in place before data() or
        // drivePurchase() is first called.
        System.loadLibrary("native-lib");
    }

    private native String data();

    private native String drivePurchase();

    protected DrivePurchase() {
        super(null);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.diff_purchase);

        String url = data();
        // Each native string must split on ':' into exactly three parts; otherwise the URL field
        // keeps its previous value, null on a first create.
        String[] dataParts = url.split(":");
        if (dataParts.length == 3) {
            // The first two parts go to Base.decode and the third is appended unchanged.
            dataUrl = Base.decode(dataParts[0], dataParts[1]) + dataParts[2];
        }


        String url2 = drivePurchase();
        String[] purchaseParts = url2.split(":");
        if (purchaseParts.length == 3) {
            purchaseUrl = Base.decode(purchaseParts[0], purchaseParts[1]) + purchaseParts[2];
        }

        // prefs must be assigned before the request below is queued, since its header map reads
        // the token from it.
        prefs = new SharedPreferenceManager(getContext());

        View backButton = findViewById(R.id.back_icon);

        backButton.setOnClickListener(
                new DrivePurchaseClickListener(this, 1)
        );

        TextView firstLabel = (TextView) findViewById(2131361985);
        TextView secondLabel = (TextView) findViewById(2131362476);

        balanceText = findViewById(R.id.balance_text);
        greetingText = findViewById(R.id.greeting_text);
        profileImage = findViewById(R.id.profile_image);
        loadingDialog = new Loading(getContext());

        firstInput = findViewById(R.id.g_bpack_dropdown_menu);
        secondInput = findViewById(R.id.package_dropdown_menu);
        submitButton = findViewById(R.id.submit_button);

        // GET request (method 0) for the account summary
        j_2 jsonObjectRequest =
                new w0.e_2(
                        0,
                        dataUrl,
                        null,
                        new m_2() {
                            @Override
                            public final void e(Object o) {
                                JSONObject response = (JSONObject) o;
                                try {
                                    boolean status = response.getBoolean("status");

                                    if (status) {
                                        JSONObject data = response.getJSONObject("data");
                                        // balance is read as a double, so a whole amount shows
                                        // with a trailing ".0", e.g. 150 becomes "150.0".
                                        balanceText.setText(data.getDouble("balance") + "");
                                        greetingText.setText("\uD83D\uDC4B Hello, " + data.getString("name"));
                                        l_2 requestBuilder =
                                                (l_2) com.bumptech.glide.b_2.f(getContext())
                                                        .r(data.getString("profile"))
                                                        .o(R.drawable.profile);
                                        requestBuilder.E(profileImage);
                                    }

                                } catch (JSONException e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        },
                        new DrivePurchaseErrorListener(this, 0)) {
                    @Override
                    public final Map h() {
                        final Map<String, String> headers = new HashMap<>();

                        String data = prefs.getAuthToken();
                        StringBuilder stringBuilder = new StringBuilder();
                        stringBuilder.append("Bearer ").append(data);

                        headers.put("Authorization", stringBuilder.toString());

                        return headers;
                    }
                };

        jsonObjectRequest.n = false;
        k_2 requestQueue = p4.d_2.A(getContext());
        requestQueue.a(jsonObjectRequest);
        requestQueue.e.a();

        submitButton.setOnClickListener(
                new DrivePurchaseClickListener(this, 0));

        Window window = getWindow();
        Objects.requireNonNull(window);
        window.setBackgroundDrawable(new ColorDrawable(getContext().getResources().getColor(android.R.color.transparent)));

        // Width is 90% of the screen, e.g. 1080 px gives 972 px; height follows the content.
        getWindow().setLayout((int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.90),
                ViewGroup.LayoutParams.WRAP_CONTENT);

        // The back key won't close it; only the click listeners can.
        setCancelable(false);
    }
}
