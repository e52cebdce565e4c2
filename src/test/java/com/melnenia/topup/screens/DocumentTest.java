package com.melnenia.topup.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.melnenia.topup.R;
import com.melnenia.topup.Support;
import com.melnenia.topup.extras.SharedPreferenceManager;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class DocumentTest {

    private static final Uri IMAGE = Uri.fromFile(new File("src/main/res/drawable/profile.png"));

    @Before
    public void setUp() {
        Support.serve();
    }

    private DocumentActivity open() {
        DocumentActivity screen = Robolectric.buildActivity(DocumentActivity.class).setup().get();
        Support.await(() -> screen.progressBar.getVisibility() == View.GONE);
        return screen;
    }

    @Test
    public void passportWithFrontImageIsSentAndPending() throws Exception {
        Support.signIn(RuntimeEnvironment.getApplication(), "01755555555");
        DocumentActivity screen = open();
        assertEquals(View.VISIBLE, screen.contentScroll.getVisibility());

        screen.findViewById(R.id.chipPassport).performClick();
        screen.docNumberInput.setText("A1234567");
        screen.frontPlaceholder.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1);
        ShadowActivity.IntentForResult gallery = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(gallery.intent, Activity.RESULT_OK, new Intent().setData(IMAGE));
        assertTrue(screen.submitButton.isEnabled());

        screen.submitButton.performClick();
        Support.await(() -> screen.stateLayout.getVisibility() == View.VISIBLE);

        assertEquals("pending", screen.submissionStatus);
        assertEquals(View.GONE, screen.contentScroll.getVisibility());
        assertFalse(screen.statusButton.isEnabled());
    }

    @Test
    public void cameraPhotoFillsTheBackSide() throws Exception {
        DocumentActivity screen = open();
        screen.backPlaceholder.performClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        ShadowActivity.IntentForResult camera = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        assertEquals("content", screen.photoUri.getScheme());
        Files.copy(new File(IMAGE.getPath()).toPath(), new File(screen.currentPhotoPath).toPath(), StandardCopyOption.REPLACE_EXISTING);
        shadowOf(screen).receiveResult(camera.intent, Activity.RESULT_OK, null);

        assertEquals(screen.photoUri.toString(), screen.backUri);
        assertEquals(View.VISIBLE, screen.backImage.getVisibility());
        assertEquals("", screen.frontUri);
    }

    @Test
    public void submitNeedsTypeNumberAndTheImagesOfTheType() {
        DocumentActivity screen = open();
        screen.docNumberInput.setText("  ");
        screen.documentType = "Passport Document";
        screen.frontUri = IMAGE.toString();
        screen.updateSubmitState();
        assertFalse(screen.submitButton.isEnabled());

        screen.docNumberInput.setText("A1");
        assertTrue(screen.submitButton.isEnabled());

        screen.findViewById(R.id.chipNid).performClick();
        assertEquals("Nid Card Document", screen.documentType);
        assertEquals(View.VISIBLE, screen.backCard.getVisibility());
        assertFalse(screen.submitButton.isEnabled());
        screen.backUri = IMAGE.toString();
        screen.updateSubmitState();
        assertTrue(screen.submitButton.isEnabled());

        screen.documentType = "";
        screen.updateSubmitState();
        assertFalse(screen.submitButton.isEnabled());
    }

    @Test
    public void multipartBodyHoldsFieldsAndTheSidesOfTheType() throws Exception {
        DocumentActivity screen = open();
        screen.documentType = "Passport Document";
        screen.frontExtension = "png";
        screen.frontMimeType = "image/png";
        DocumentActivity.UploadRequest passport = new DocumentActivity.UploadRequest(screen, "http://localhost/", null, null, "A1",
                new byte[]{1, 2}, new byte[]{3});
        String body = new String(passport.getBody(), StandardCharsets.UTF_8);

        assertEquals("multipart/form-data; boundary=" + passport.boundary, passport.getBodyContentType());
        assertTrue(body.contains("name=\"doc_type\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nPassport Document\r\n"));
        assertTrue(body.contains("name=\"doc_number\"\r\nContent-Type: text/plain; charset=UTF-8\r\n\r\nA1\r\n"));
        assertTrue(body.matches("(?s).*name=\"doc_front\"; filename=\"front_\\d+\\.png\"\r\nContent-Type: image/png\r\n\r\n\u0001\u0002\r\n.*"));
        assertFalse(body.contains("doc_back\"; filename"));
        assertTrue(body.endsWith("--" + passport.boundary + "--\r\n"));

        screen.documentType = "Nid Card Document";
        String nid = new String(new DocumentActivity.UploadRequest(screen, "http://localhost/", null, null, "N1",
                new byte[]{1}, new byte[]{3}).getBody(), StandardCharsets.UTF_8);
        assertTrue(nid.matches("(?s).*name=\"doc_back\"; filename=\"back_\\d+\\.jpg\"\r\nContent-Type: image/jpeg\r\n\r\n\u0003\r\n.*"));
    }

    @Test
    public void eachStatusShowsItsPanel() {
        DocumentActivity screen = open();
        screen.showStatus("verified", "");
        assertEquals(View.VISIBLE, screen.stateLayout.getVisibility());
        assertFalse(screen.statusButton.isEnabled());

        screen.showStatus("rejected", "");
        assertTrue(screen.statusButton.isEnabled());
        screen.frontUri = IMAGE.toString();
        screen.statusButton.performClick();
        assertEquals(View.VISIBLE, screen.contentScroll.getVisibility());
        assertEquals("", screen.frontUri);

        screen.showStatus("unknown", "Nid Card Document");
        assertEquals(View.GONE, screen.stateLayout.getVisibility());
        assertEquals(R.id.chipNid, screen.documentTypeGroup.getCheckedChipId());
        assertEquals("Nid Card Document", screen.documentType);

        screen.findViewById(R.id.btnBackHome).performClick();
        assertTrue(screen.isFinishing());
    }

    @Test
    public void refusedTokenShowsTheFormAndKeepsIt() {
        new SharedPreferenceManager(RuntimeEnvironment.getApplication()).editor.putString("auth_token", "refused").commit();
        DocumentActivity screen = open();
        assertEquals(View.VISIBLE, screen.contentScroll.getVisibility());
        assertEquals("Could not load the verification status", ShadowToast.getTextOfLatestToast());

        screen.findViewById(R.id.chipPassport).performClick();
        screen.docNumberInput.setText("A1");
        screen.processImage(IMAGE);
        screen.submitButton.performClick();
        Support.await(() -> "Upload failed, try again".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("Upload failed, try again", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.submitButton.isEnabled());
        assertEquals(View.VISIBLE, screen.contentScroll.getVisibility());
    }
}
