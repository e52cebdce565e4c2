/*
 * Runs the identity-document step. onCreate builds the status and submit URLs from strings
 * returned by the native library, wires the views, shows a progress bar, then queues a status GET
 * whose callbacks feed showStatus. showStatus either shows a verified, pending or rejected panel,
 * or reveals the upload form. On the form, showImageSourceDialog records which side is being
 * picked and processImage stores that side's URI, MIME type and extension in shared fields.
 * updateSubmitState gates the submit button on those fields. UploadRequest later reads the same
 * fields, and VolleyMultipartRequest turns its parameters and file parts into one multipart POST
 * body.
 */
package com.melnenia.topup.screens;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.EdgeToEdge;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.view.ViewCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Cache;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.melnenia.topup.R;
import com.melnenia.topup.auth.AuthDispatcher;
import com.melnenia.topup.extras.SharedPreferenceManager;
import com.melnenia.topup.utils.Base;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Owns all form state as plain fields that the nested request classes read back through their
 * activity reference, so those fields must be filled before a request is built.
 */
public class DocumentActivity extends AppCompatActivity {

    /**
     * Set by createImageFile for a camera capture; processImage decodes this file when the content
     * resolver returns no bitmap.
     */
    public Uri photoUri;
    public String currentPhotoPath;
    /**
     * Chosen in showImageSourceDialog before the picker opens, and read afterwards by processImage
     * to decide whether the result fills the front or the back slot.
     */
    public boolean pickingFront = true;
    public ImageView backImage, frontImage;
    public MaterialCardView backCard, frontCard;
    public TextInputEditText docNumberInput;
    public ChipGroup documentTypeGroup;
    public AppCompatButton submitButton, statusButton;

    // Image URIs and MIME types
    public String frontUri = "";
    /**
     * An empty string means no image is chosen for that side; updateSubmitState and
     * getMultipartData test for emptiness rather than null.
     */
    public String backUri = "";
    public String frontMimeType = "";
    public String backMimeType = "";

    // File extensions
    public String frontExtension = "";
    public String backExtension = "";

    // State management views
    public LinearLayout stateLayout;
    public ScrollView contentScroll;
    public ProgressBar progressBar;

    public String statusUrl;
    public TextView statusTitle, statusMessage;
    public ImageView statusImage;

    // Preferences
    public SharedPreferenceManager preferenceManager;
    public RequestQueue requestQueue;
    public LinearLayout backPlaceholder, frontPlaceholder;
    public String verificationUrl;

    // Document type selection
    public String documentType = "";
    public TextInputLayout docNumberLayout;

    // Submission status
    public String submissionStatus = "not_submitted";

    // Register for activity results
    public final ActivityResultLauncher imagePicker = registerForActivityResult(new ActivityResultContracts.GetContent(), new ResponseCallback(this, 0));

    /**
     * Both launchers are created as field initializers, so they are registered before the activity
     * starts, as the result API requires; each result goes to a ResponseCallback with its own
     * integer argument.
     */
    public final ActivityResultLauncher cameraLauncher = registerForActivityResult(new ActivityResultContracts.TakePicture(), new ResponseCallback(this, 6));

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        setContentView(R.layout.activity_document);

        View root = findViewById(R.id.main);
        ViewCompat.setOnApplyWindowInsetsListener(root, new AuthDispatcher(8));

        // Initialize URLs
        // The native string must split on ":" into exactly three parts. The first two go through
        // Base.decode and the third is appended unchanged; any other count leaves verificationUrl
        // null.
        String[] verificationData = verification().split(":");
        if (verificationData.length == 3) {
            verificationUrl = Base.decode(verificationData[0], verificationData[1]) + verificationData[2];
        }

        // The status URL is built with the same three-part rule; when the split count is not
        // three, statusUrl stays null.
        String[] verificationStatusData = verificationStatus().split(":");
        if (verificationStatusData.length == 3) {
            statusUrl = Base.decode(verificationStatusData[0], verificationStatusData[1]) + verificationStatusData[2];
        }

        // Initialize preferences and request queue
        preferenceManager = new SharedPreferenceManager(this);
        // A single queue serves the initial status request, and the queued requests read the auth
        // token through preferenceManager at header time.
        requestQueue = Volley.newRequestQueue(this);

        docNumberInput = findViewById(R.id.editDocNumber);
        docNumberLayout = findViewById(R.id.docNumber);
        TextView firstLabel = findViewById(R.id.label_front);
        TextView secondLabel = findViewById(R.id.label_back);
        frontCard = findViewById(R.id.cardFront);
        backCard = findViewById(R.id.cardBack);
        frontImage = findViewById(R.id.imgFront);
        backImage = findViewById(R.id.imgBack);
        submitButton = findViewById(R.id.btnSubmit);
        stateLayout = findViewById(R.id.statusLayout);
        contentScroll = findViewById(R.id.contentScroll);
        progressBar = findViewById(R.id.progressBar);
        statusButton = findViewById(R.id.btnStatus);
        documentTypeGroup = findViewById(R.id.chipGroup);
        frontPlaceholder = findViewById(R.id.placeholderFront);
        backPlaceholder = findViewById(R.id.placeholderBack);
        statusTitle = findViewById(R.id.tvStatusTitle);
        statusMessage = findViewById(R.id.tvStatusMessage);
        statusImage = findViewById(R.id.ivStatus);

        // Each view gets a DocumentClickListener with a different integer argument, so one
        // listener class covers the status, home, submit and four image views.
        statusButton.setOnClickListener(new DocumentClickListener(this, 1));
        findViewById(R.id.btnBackHome).setOnClickListener(new DocumentClickListener(this, 2));
        submitButton.setOnClickListener(new DocumentClickListener(this, 0));
        frontPlaceholder.setOnClickListener(new DocumentClickListener(this, 3));
        frontImage.setOnClickListener(new DocumentClickListener(this, 4));
        backPlaceholder.setOnClickListener(new DocumentClickListener(this, 5));
        backImage.setOnClickListener(new DocumentClickListener(this, 6));

        // Document type selection
        documentTypeGroup.setOnCheckedStateChangeListener(new ResponseCallback(this, 1));

        // Re-checks the submit gate on every keystroke in the document number.
        docNumberInput.addTextChangedListener(new DocumentNumberWatcher(this));

        // Starts with only the progress bar visible; showStatus later switches to either the
        // status panel or the form once the status request answers.
        stateLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

        // The request is queued even when statusUrl was left null by the split check above.
        StatusRequest statusRequest = new StatusRequest(this, statusUrl,
                new ResponseCallback(this, 2), new ResponseCallback(this, 3));

        requestQueue.add(statusRequest);

    }

    public final void updateSubmitState() {
        // Document type, a trimmed number and the images the type needs must all be present. For
        // example, a passport with a number and only a front image enables the button, while any
        // other type with the same input stays disabled until backUri is also set. A number of
        // only spaces counts as empty.
        boolean isPassport = "Passport Document".equals(documentType);
        String number = docNumberInput.getText().toString().trim();
        boolean enabled = !TextUtils.isEmpty(documentType) && !TextUtils.isEmpty(number) &&
                ((isPassport && !TextUtils.isEmpty(frontUri)) || (!isPassport && !TextUtils.isEmpty(frontUri) && !TextUtils.isEmpty(backUri)));

        submitButton.setEnabled(enabled);
        // A disabled button is drawn at half opacity so its state is visible.
        submitButton.setAlpha(enabled ? 1f : 0.5f);
    }

    public final void showImageSourceDialog(boolean isFront) {
        // Stored before the dialog opens; choosing Cancel still leaves the flag changed, but no
        // image arrives to use it.
        pickingFront = isFront;
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Choose Image");
        String[] options = {"Take Photo", "Select Image From Gallery"};
        ImageSourceClickListener listener = new ImageSourceClickListener(this, 0);
        builder.setItems(options, listener);
        builder.setNegativeButton("Cancel", null);
        builder.create().show();
    }

    public final void processImage(Uri uri) {
        // A null URI (for example from a cancelled picker) leaves both slots unchanged.
        if (uri == null) {
            Toast.makeText(this, "Image loading failed", Toast.LENGTH_SHORT).show();
            return;
        }

        try {
            Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), uri);

            // When the resolver gives no bitmap, the camera file path is the fallback source.
            if (bitmap == null && currentPhotoPath != null) {
                bitmap = BitmapFactory.decodeFile(currentPhotoPath);
            }

            if (bitmap == null) {
                Toast.makeText(this, "Image loading failed", Toast.LENGTH_SHORT).show();
                return;
            }

            String mimeType = getContentResolver().getType(uri);
            String extension = "jpg"; // default

            // The extension is taken from the MIME type first, then from the URI path, then left
            // as jpg. For example, "image/png" gives "png"; a URI with no type whose path ends in
            // ".jpeg" gives "jpeg".
            String mimeExtension = TextUtils.isEmpty(mimeType) ? null
                    : MimeTypeMap.getSingleton().getExtensionFromMimeType(mimeType);
            if (!TextUtils.isEmpty(mimeExtension)) {
                extension = mimeExtension.toLowerCase(Locale.ROOT);
            } else {
                // Fall back to the extension in the URI path
                String path = uri.getPath();
                if (!TextUtils.isEmpty(path)) {
                    String ext = MimeTypeMap.getFileExtensionFromUrl(path);
                    if (!TextUtils.isEmpty(ext)) {
                        extension = ext.toLowerCase(Locale.ROOT);
                    }
                }
            }

            // Only the slot chosen by pickingFront is overwritten, so picking the back image keeps
            // an earlier front image.
            if (pickingFront) {
                frontImage.setImageBitmap(bitmap);
                frontUri = uri.toString();
                frontMimeType = mimeType != null ? mimeType : "";
                frontExtension = extension != null ? extension : "";
                frontPlaceholder.setVisibility(View.GONE);
                frontImage.setVisibility(View.VISIBLE);
            } else {
                backImage.setImageBitmap(bitmap);
                backUri = uri.toString();
                backMimeType = mimeType != null ? mimeType : "";
                backExtension = extension != null ? extension : "";
                backPlaceholder.setVisibility(View.GONE);
                backImage.setVisibility(View.VISIBLE);
            }

            // Re-evaluated because a new image can complete the required set.
            updateSubmitState();
        } catch (Exception e) {
            // Any failure is logged and shown to the user; fields set before the failure keep
            // their new values.
            Log.e("IMAGE_PROCESS", "Error processing image", e);
            Toast.makeText(this, "Processing failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
        }
    }

    public final File createImageFile() throws IOException {
        // The timestamp makes the file name prefix, and createTempFile adds a unique suffix, so
        // two captures in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // getExternalFilesDir can return null; in that case createTempFile falls back to the
        // system temporary directory.
        if (storageDir != null && !storageDir.exists()) {
            storageDir.mkdirs();
        }
        File image = File.createTempFile(imageFileName, ".jpg", storageDir);
        // Recorded so processImage can decode the capture directly from disk.
        currentPhotoPath = image.getAbsolutePath();
        return image;
    }

    /**
     * Reads the entire content of the URI into memory in 8 KB chunks, so a large image produces an
     * equally large array.
     */
    public final byte[] readBytes(Uri uri) throws IOException {
        ByteArrayOutputStream byteBuffer = new ByteArrayOutputStream();
        InputStream inputStream = null;
        try {
            inputStream = getContentResolver().openInputStream(uri);
            // openInputStream may return null, which is turned into an IOException so callers
            // handle a single failure type.
            if (inputStream == null) throw new IOException("Cannot open " + uri);
            int nRead;
            byte[] data = new byte[8192];
            while ((nRead = inputStream.read(data)) != -1) {
                byteBuffer.write(data, 0, nRead);
            }
            return byteBuffer.toByteArray();
        } finally {
            // Close errors are ignored so they cannot hide the bytes already read or the original
            // exception.
            if (inputStream != null) try {
                inputStream.close();
            } catch (IOException ignored) {
            }
            try {
                byteBuffer.close();
            } catch (IOException ignored) {
            }
        }
    }
    /**
     * Clears every image field and shows both placeholders again, which also disables submit
     * through updateSubmitState.
     */
    public final void resetImages() {
        frontUri = "";
        backUri = "";
        frontMimeType = "";
        backMimeType = "";
        frontExtension = "";
        backExtension = "";

        frontImage.setImageDrawable(null);
        backImage.setImageDrawable(null);

        frontPlaceholder.setVisibility(View.VISIBLE);
        frontImage.setVisibility(View.GONE);
        backPlaceholder.setVisibility(View.VISIBLE);
        backImage.setVisibility(View.GONE);

        updateSubmitState();
    }

    /**
     * Builds a multipart/form-data body: the text fields from getParams() first, then the file
     * parts from getMultipartData(), then the closing boundary.
     */
    public abstract static class VolleyMultipartRequest extends Request {
        public final ResponseCallback errorListener;
        public final String boundary;
        public final ResponseCallback successListener;

        @Override
        public abstract Map getParams();
        public abstract HashMap getMultipartData();

        /**
         * One file part: the name sent as filename, its raw bytes, and the Content-Type written
         * for it.
         */
        public static class DataPart {
            public final String fileName;
            public final byte[] content;
            public final String mimeType;
            public DataPart(String name, String mimeType, byte[] data) {
                this.fileName = name; this.content = data; this.mimeType = mimeType;
            }
        }

        public VolleyMultipartRequest(String url, ResponseCallback successListener, ResponseCallback errorListener) {
            super(Request.Method.POST, url, errorListener);
            // Fixed for the life of the request, so the header from getBodyContentType() and the body from getBody() use
            // the same value.
            this.boundary = "----AndroidFormBoundary" + System.currentTimeMillis();
            this.successListener = successListener;
            this.errorListener = errorListener;
        }



        @Override
        public final String getBodyContentType() {
            return "multipart/form-data; boundary=" + this.boundary;
        }

        @Override
        public final byte[] getBody() throws AuthFailureError {
            ByteArrayOutputStream bos = new ByteArrayOutputStream();
            try {
                for (Map.Entry<String, String> e : ((Map<String, String>) getParams()).entrySet()) {
                    bos.write(("--" + this.boundary + "\r\n").getBytes());
                    bos.write("Content-Disposition: form-data; name=\"".getBytes());
                    bos.write(e.getKey().getBytes());
                    bos.write("\"\r\n".getBytes());
                    bos.write("Content-Type: text/plain; charset=UTF-8\r\n\r\n".getBytes());
                    bos.write((e.getValue() == null ? "" : e.getValue()).getBytes("UTF-8"));
                    bos.write("\r\n".getBytes());
                }

                for (Map.Entry<String, DataPart> d : ((Map<String, DataPart>) getMultipartData()).entrySet()) {
                    DataPart part = d.getValue();
                    bos.write(("--" + this.boundary + "\r\n").getBytes());
                    bos.write("Content-Disposition: form-data; name=\"".getBytes());
                    bos.write(d.getKey().getBytes());
                    bos.write("\"; filename=\"".getBytes());
                    bos.write(part.fileName.getBytes());
                    bos.write("\"\r\n".getBytes());
                    bos.write(("Content-Type: " + part.mimeType + "\r\n\r\n").getBytes());
                    bos.write(part.content);
                    bos.write("\r\n".getBytes());
                }
                bos.write(("--" + this.boundary + "--\r\n").getBytes());
                return bos.toByteArray();
            } catch (IOException ioe) {
                // getBody may only throw AuthFailureError, so an IOException from building the
                // body is wrapped in that type.
                throw new AuthFailureError("Multipart build failed: " + ioe.getMessage());
            }
        }

        @Override
        public final Response parseNetworkResponse(NetworkResponse response) {
            try {
                Cache.Entry cacheEntry = HttpHeaderParser.parseCacheHeaders(response);
                return Response.success(response, cacheEntry);
            } catch (Exception e) {
                return Response.error(new ParseError(e));
            }
        }

        @Override
        public final void deliverResponse(Object response) {
            this.successListener.onResponse((NetworkResponse) response);
        }

        @Override
        public final void deliverError(VolleyError error) {
            this.errorListener.onErrorResponse(error);
        }
    }

    /**
     * Only onTextChanged does work; the other two callbacks are required by the interface.
     */
    static class DocumentNumberWatcher implements TextWatcher {
        public final DocumentActivity activity;

        public DocumentNumberWatcher(DocumentActivity documentActivity) {
            activity = documentActivity;
        }

        public final void onTextChanged(CharSequence s, int start, int before, int count) {
            this.activity.updateSubmitState();
        }

        public final void afterTextChanged(Editable s) {
        }

        public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }
    }

    /**
     * A GET with no request body whose JSON result goes to the ResponseCallback listeners.
     */
    static class StatusRequest extends JsonObjectRequest {
        public final DocumentActivity activity;

        public StatusRequest(DocumentActivity documentActivity, String url, ResponseCallback listener, ResponseCallback errorListener) {
            super(Request.Method.GET, url, null, listener, errorListener);
            activity = documentActivity;
        }

        /**
         * Authorization is added only when a token is stored, so a user who is not signed in sends
         * just the Accept header.
         */
        public final Map getHeaders() {
            HashMap hashMap = new HashMap();
            hashMap.put("Accept", "application/json");
            String token = this.activity.preferenceManager.getAuthToken();
            if (!TextUtils.isEmpty(token)) {
                hashMap.put("Authorization", "Bearer " + token);
            }
            return hashMap;
        }
    }

    /**
     * The image bytes are read before construction and held in the request, while type, MIME types
     * and extensions are read from the activity each time getParams or getMultipartData runs.
     */
    static class UploadRequest extends VolleyMultipartRequest {
        public final DocumentActivity activity;
        public final String docNumber;
        public final byte[] frontBytes;
        public final byte[] backBytes;

        public UploadRequest(DocumentActivity documentActivity, String url, ResponseCallback listener, ResponseCallback errorListener, String number, byte[] frontData, byte[] backData) {
            super(url, listener, errorListener);
            activity = documentActivity;
            docNumber = number;
            frontBytes = frontData;
            backBytes = backData;
        }

        public final Map getHeaders() {
            HashMap hashMap = new HashMap();
            hashMap.put("Accept", "application/json");
            hashMap.put("X-Requested-With", "XMLHttpRequest");
            String token = this.activity.preferenceManager.getAuthToken();
            if (!TextUtils.isEmpty(token)) {
                hashMap.put("Authorization", "Bearer " + token);
            }
            return hashMap;
        }

        /**
         * Null MIME types or extensions become empty strings, so every one of the six keys is
         * always sent.
         */
        public final Map getParams() {
            HashMap hashMap = new HashMap();
            hashMap.put("doc_type", this.activity.documentType);
            hashMap.put("doc_number", this.docNumber);
            String value = this.activity.frontMimeType;
            if (value == null) {
                value = "";
            }
            hashMap.put("doc_front_mime", value);
            value = this.activity.frontExtension;
            if (value == null) {
                value = "";
            }
            hashMap.put("doc_front_ext", value);
            String backValue = this.activity.backMimeType;
            if (backValue == null) {
                backValue = "";
            }
            hashMap.put("doc_back_mime", backValue);
            backValue = this.activity.backExtension;
            if (backValue == null) {
                backValue = "";
            }
            hashMap.put("doc_back_ext", backValue);
            return hashMap;
        }

        /**
         * A part is added only for non-empty bytes, and a passport never sends doc_back even when
         * back bytes exist. Names follow "front_<millis>.<ext>", with jpg and image/jpeg used when
         * no extension or MIME type was stored. Each part calls currentTimeMillis separately, so
         * the two numbers can differ.
         */
        public final HashMap getMultipartData() {
            HashMap hashMap = new HashMap();
            if (this.frontBytes != null && this.frontBytes.length > 0) {
                String frontName = new StringBuilder("front_").append(System.currentTimeMillis()).append(".")
                        .append(TextUtils.isEmpty(this.activity.frontExtension) ? "jpg" : this.activity.frontExtension)
                        .toString();
                String frontMime = TextUtils.isEmpty(this.activity.frontMimeType) ? "image/jpeg" : this.activity.frontMimeType;
                hashMap.put("doc_front", new DataPart(frontName, frontMime, this.frontBytes));
            }
            if (!"Passport Document".equals(this.activity.documentType) && this.backBytes != null && this.backBytes.length > 0) {
                String backName = new StringBuilder("back_").append(System.currentTimeMillis()).append(".")
                        .append(!TextUtils.isEmpty(this.activity.backExtension) ? this.activity.backExtension : "jpg")
                        .toString();
                String backMime = !TextUtils.isEmpty(this.activity.backMimeType) ? this.activity.backMimeType : "image/jpeg";
                hashMap.put("doc_back", new DataPart(backName, backMime, this.backBytes));
            }
            return hashMap;
        }
    }

    public final void showStatus(String status, String documentType) {
        // Matching is exact and case-sensitive, and status must not be null, since a String switch
        // on null throws NullPointerException. Verified and pending disable the status button;
        // rejected enables it.
        switch (status) {
            case "verified":
                showStatusPanel();
                statusTitle.setText("\u09ad\u09c7\u09b0\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09b8\u09ae\u09cd\u09aa\u09a8\u09cd\u09a8 \u09b9\u09af\u09bc\u09c7\u099b\u09c7");
                statusMessage.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09aa\u09b0\u09bf\u099a\u09af\u09bc \u09b8\u09ab\u09b2\u09ad\u09be\u09ac\u09c7 \u09af\u09be\u099a\u09be\u0987 \u0995\u09b0\u09be \u09b9\u09af\u09bc\u09c7\u099b\u09c7\u0964");
                statusButton.setText("\u09ad\u09c7\u09b0\u09bf\u09ab\u09be\u0987\u09a1");
                statusButton.setBackgroundResource(R.drawable.button_states);
                statusButton.setEnabled(false);
                statusImage.setImageResource(R.drawable.check_verify);
                break;
            case "pending":
                showStatusPanel();
                statusTitle.setText("\u09ad\u09c7\u09b0\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be\u09b0\u09a4");
                statusMessage.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u0995\u09c1\u09ae\u09c7\u09a8\u09cd\u099f\u0997\u09c1\u09b2\u09cb \u09aa\u09b0\u09cd\u09af\u09be\u09b2\u09cb\u099a\u09a8\u09be \u0995\u09b0\u09be \u09b9\u099a\u09cd\u099b\u09c7\u0964 (\u09e8-\u09e9 \u09a6\u09bf\u09a8)");
                statusButton.setText("\u0985\u09aa\u09c7\u0995\u09cd\u09b7\u09be\u09b0\u09a4");
                statusButton.setBackgroundResource(R.drawable.active_button);
                statusButton.setEnabled(false);
                statusImage.setImageResource(R.drawable.savings_and_insure);
                break;

            case "rejected":
                showStatusPanel();
                statusTitle.setText("\u09ad\u09c7\u09b0\u09bf\u09ab\u09bf\u0995\u09c7\u09b6\u09a8 \u09ac\u09be\u09a4\u09bf\u09b2 \u09b9\u09af\u09bc\u09c7\u099b\u09c7");
                statusMessage.setText("\u0986\u09aa\u09a8\u09be\u09b0 \u09a1\u0995\u09c1\u09ae\u09c7\u09a8\u09cd\u099f \u09af\u09be\u099a\u09be\u0987 \u0995\u09b0\u09be \u09af\u09be\u09af\u09bc\u09a8\u09bf\u0964 \u0985\u09a8\u09c1\u0997\u09cd\u09b0\u09b9 \u0995\u09b0\u09c7 \u0986\u09ac\u09be\u09b0 \u099c\u09ae\u09be \u09a6\u09bf\u09a8\u0964");
                statusButton.setText("\u09aa\u09c1\u09a8\u09b0\u09be\u09df \u099c\u09ae\u09be \u09a6\u09bf\u09a8");
                statusButton.setBackgroundResource(R.drawable.cart_btn);
                statusButton.setEnabled(true);
                statusImage.setImageResource(R.drawable.take_Action);
                break;

            default:
                // Any status other than the three above, including an unknown one, shows the
                // upload form.
                showContent();

                // Pre-select the chip of the previously submitted document type
                if ("Passport Document".equals(documentType)) {
                    // Checked by chip id; nothing is selected when the id is absent from the group.
                    documentTypeGroup.check(R.id.chipPassport);
                }
                else if("Nid Card Document".equals(documentType)) {
                    // Any other document type leaves the chip group unchanged.
                    documentTypeGroup.check(R.id.chipNid);
                }
                break;
        }
    }

    public final void showContent() {
        // The form view: only the scroll content is visible.
        stateLayout.setVisibility(View.GONE);
        contentScroll.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
    }

    // Shows the verification status panel
    public final void showStatusPanel() {
        // Only the status layout is visible; the form and progress bar are hidden.
        stateLayout.setVisibility(View.VISIBLE);
        contentScroll.setVisibility(View.GONE);
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Must return a string that splits on ":" into three parts for onCreate to build the submit
     * URL.
     */
    private native String verification();

    private native String verificationStatus();

    static {
        // Runs when the class is initialized, so the library is loaded before onCreate calls
        // either native method.
        System.loadLibrary("native-lib");
    }
}
