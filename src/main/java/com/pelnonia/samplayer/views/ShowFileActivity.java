/*
 * Opens an encrypted lesson file in another app. onCreate decrypts the path from the intent into
 * the video path, shares that plain copy through a FileProvider URI with read permission, and
 * finishes in every case. The format extra picks the MIME type the viewer is matched by.
 */
package com.pelnonia.samplayer.views;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.FileProvider;

import com.pelnonia.samplayer.databinding.ActivityShowFileBinding;

import java.io.File;

public class ShowFileActivity extends AppCompatActivity {

    ActivityShowFileBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityShowFileBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        String video = getIntent().getStringExtra("video");
        String format = getIntent().getStringExtra("format");

        // decrypt runs on the calling thread here, so onCreate returns only after the whole copy
        // has been written.
        if (MainVideoActivity.decrypt(getIntent().getStringExtra("path"), video)) {
            // The authority must match a provider declared as the package name plus ".provider".
            // getUriForFile throws IllegalArgumentException if the file lies outside the paths
            // that provider exposes.
            Uri uri = FileProvider.getUriForFile(this, getPackageName() + ".provider", new File(video));
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // format is an extension without the dot; for example, "pdf" maps to application/pdf.
            // An unknown extension gives a null type.
            intent.setDataAndType(uri, MimeTypeMap.getSingleton().getMimeTypeFromExtension(format));
            // Without this flag, the receiving app could not read the content URI.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            try {
                startActivity(intent);
            } catch (ActivityNotFoundException e) {
                Toast.makeText(this, "برنامه ای برای باز کردن این فایل پیدا نشد", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(this, "خطا در باز کردن فایل", Toast.LENGTH_SHORT).show();
        }
        // The screen closes in every branch. The decrypted copy is left in place because the
        // viewer reads it after this activity is gone.
        finish();
    }
}
