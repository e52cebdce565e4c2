/*
 * Click handler for DocumentActivity's buttons, with one kind fixed per button. Submit reads the
 * chosen images as bytes and queues an UploadRequest on the activity's queue, with
 * ResponseCallback kinds 4 and 5 handling the reply. The other kinds reset the form, finish the
 * screen, or open the image source chooser for the front or back image.
 */
package com.melnenia.topup.screens;

import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import java.io.IOException;

/**
 * 0 submits the document, 1 opens the form again, 2 closes the screen, 3-4 pick the front image
 * and 5-6 the back image.
 */
public final class DocumentClickListener implements View.OnClickListener {
    public final int kind;
    public final DocumentActivity host;

    public DocumentClickListener(DocumentActivity activity, int kind) {
        this.kind = kind;
        host = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                try {
                    byte[] front = host.readBytes(Uri.parse(host.frontUri));
                    // The back image is optional: an empty or null backUri sends null instead of
                    // bytes.
                    byte[] back = TextUtils.isEmpty(host.backUri) ? null : host.readBytes(Uri.parse(host.backUri));
                    // The button is disabled before queueing to block a second submit. On failure,
                    // ResponseCallback kind 5 re-evaluates it through updateSubmitState.
                    host.submitButton.setEnabled(false);
                    host.requestQueue.add(new DocumentActivity.UploadRequest(host, host.verificationUrl, new ResponseCallback(host, 4),
                            new ResponseCallback(host, 5), host.docNumberInput.getText().toString().trim(), front, back));
                } catch (IOException e) {
                    // Reading happens before the button is disabled, so when a read throws nothing
                    // is queued and the button stays enabled.
                    Toast.makeText(host, "Could not read the image", Toast.LENGTH_SHORT).show();
                }
                return;
            case 1:
                host.resetImages();
                host.showContent();
                return;
            case 2:
                host.finish();
                return;
            case 3:
            case 4:
                // true selects the front image; kinds 5, 6 and any other value pass false for the
                // back image.
                host.showImageSourceDialog(true);
                return;
            default:
                host.showImageSourceDialog(false);
        }
    }
}
