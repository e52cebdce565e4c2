/*
 * Handler for DocumentActivity's image source chooser. The selected item decides the source and
 * kind is not read. The camera item creates a file, wraps it in a FileProvider Uri under the
 * package name plus ".fileprovider", stores it in photoUri and launches the camera.
 * ResponseCallback kind 6 later reads photoUri back.
 */
package com.melnenia.topup.screens;

import android.content.DialogInterface;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.IOException;

/**
 * Item 0 takes a photo into a new file, any other item picks an image from the gallery.
 */
public final class ImageSourceClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final DocumentActivity host;

    public ImageSourceClickListener(DocumentActivity activity, int kind) {
        this.kind = kind;
        host = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (which) {
            case 0:
                try {
                    // photoUri is kept on the activity because the camera result reports only
                    // success or failure, not the Uri.
                    host.photoUri = FileProvider.getUriForFile(host, host.getPackageName() + ".fileprovider", host.createImageFile());
                    host.cameraLauncher.launch(host.photoUri);
                } catch (IOException e) {
                    // When the file cannot be created, the camera is not launched and photoUri
                    // keeps its earlier value.
                    Toast.makeText(host, "Could not create the photo file", Toast.LENGTH_SHORT).show();
                }
                return;
            default:
                host.imagePicker.launch("image/*");
        }
    }
}
