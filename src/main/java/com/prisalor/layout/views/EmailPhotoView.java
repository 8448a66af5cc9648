/*
 * Loads the email address and description for the tab, then lets the user take a photo with the
 * camera or pick one, and hands the photo to a send chooser addressed to that email. The two
 * request codes tell onActivityResult which path ran. A camera photo lands in a MediaStore entry
 * made beforehand, while a picked one comes back in the result intent.
 */
package com.prisalor.layout.views;

import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import com.prisalor.api.AppConstants;
import com.prisalor.layout.R;

import org.json.JSONObject;

/**
 * Takes or chooses a photo and emails it to the address from the server
 */
public class EmailPhotoView extends ContentView {

    private static final int TAKE_PHOTO = 1;
    private static final int CHOOSE_PHOTO = 2;
    /**
     * Set only when the server's answer arrives; null until then.
     */
    private String email;
    /**
     * Kept in a field because the camera writes into this entry, and its result intent is not read
     * for the picture.
     */
    private Uri photoUri;

    @Override
    protected int getLayoutId() {
        return R.layout.email_photo_layout;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        load(tabUrl(AppConstants.EMAIL_PHOTO), new Answer() {
            @Override
            public void onAnswer(String body) throws Exception {
                JSONObject emailPhoto = new JSONObject(body);
                email = emailPhoto.getString("email");
                showText(R.id.email_photo_description, emailPhoto.getString("description"));
            }
        });
        findViewById(R.id.email_photo_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                choosePhoto();
            }
        });
    }

    private void choosePhoto() {
        String[] choices = {getString(R.string.take_photo), getString(R.string.chose_from_library)};
        new AlertDialog.Builder(this).setTitle(R.string.choose_photo).setItems(choices, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Item 0 is take photo and item 1 is choose from library, matching the order of
                // the choices array.
                if (which == 0) {
                    takePhoto();
                } else {
                    startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"), CHOOSE_PHOTO);
                }
            }
        }).show();
    }

    private void takePhoto() {
        // Without mounted external storage, a toast shows and the camera is not started.
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            toast(R.string.sdcard_missed);
            return;
        }
        // Inserting an empty row into external images gives a Uri that the camera writes the full
        // picture into through EXTRA_OUTPUT.
        photoUri = getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new ContentValues());
        startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE).putExtra(MediaStore.EXTRA_OUTPUT, photoUri), TAKE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or picker returns without sending anything.
        if (resultCode != RESULT_OK) return;
        Uri photo = requestCode == TAKE_PHOTO ? photoUri : data.getData();
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*")
                .putExtra(Intent.EXTRA_EMAIL, new String[]{email})
                .putExtra(Intent.EXTRA_STREAM, photo);
        startActivity(Intent.createChooser(send, getString(R.string.send_email)));
    }
}
