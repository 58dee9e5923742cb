/*
 * Contact-us screen that posts a title and message to the server, and also hosts the navigation
 * drawer, whose header shows the user's name, phone and avatar. Header values come from static
 * fields on MainActivity and from ShPreferences. Tapping the avatar asks for read-storage
 * permission and opens the gallery; the picked image flows through onActivityResult into
 * uploadImage, which on success calls getUserInfo to refresh those static fields, the stored image
 * URL and the header. Sending a message and uploading an image share the progressDialog field, and
 * logout clears stored credentials and the local course table before returning to LoginActivity.
 */
package com.pelnonia.samplayer.views;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivityContactUsBinding;
import com.pelnonia.samplayer.model.DataUserInfo;
import com.pelnonia.samplayer.model.ResponseContactUsModel;
import com.pelnonia.samplayer.model.ResponseUploadModel;
import com.pelnonia.samplayer.model.ResponseUserInfo;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.room.AppDatabase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContactUsActivity extends AppCompatActivity {

    ActivityContactUsBinding binding;

    /**
     * Session token read from preferences in setupViews, or empty when none is stored; it is sent
     * as a plain-text part with every request from this screen.
     */
    String token;

    /**
     * Trimmed form values kept from the last sendData call.
     */
    String title;
    String content;

    CircleImageView circleImageViewUser;

    TextView txt_username, txt_phone;

    /**
     * Assigned only in showAlertLogOut; the yes/no listeners read this field when clicked, which
     * is after builder.create() has assigned it.
     */
    AlertDialog alertDialog;

    /**
     * Shared by sendData and uploadImage: each call replaces it, and the callbacks dismiss
     * whatever dialog the field holds when they run, not necessarily the one they opened.
     */
    ProgressDialog progressDialog;

    /**
     * Last profile returned by getUserInfo; null until an upload has succeeded and the info
     * request has answered with a body.
     */
    DataUserInfo dataUserInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityContactUsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
    }

    private void setupViews() {

        token = ShPreferences.getSharedPreferences(this).getString("token", "");

        // Toggles the start drawer: it closes the drawer if any part of it is visible, and opens
        // it otherwise.
        binding.imgDrawer.setOnClickListener(v -> {

            if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
                binding.drawerLayout.closeDrawer(GravityCompat.START);
            } else {
                binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        binding.txtShowAnswer.setOnClickListener(v -> {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.academy.example/sam/"));
            startActivity(i);
        });

        binding.imgSetting.setOnClickListener(v -> {

            //show bottom sheet
            openBottomSheet();
        });

        // Moves the navigation view to the top of its parent's child order so it is drawn above
        // the content.
        binding.navigationMain.bringToFront();

        // Marks this screen's item as checked; the listener below returns false, so taps on other
        // items do not move this check.
        binding.navigationMain.setCheckedItem(R.id.nav_contact_us);

        View header = binding.navigationMain.getHeaderView(0);

        circleImageViewUser = header.findViewById(R.id.circleImageViewUser);

        // An avatar tap starts the profile image change. If storage read permission is already
        // held it goes straight to the gallery; otherwise it requests the permission with code 240
        // and onRequestPermissionsResult continues from there. Below API 22 the gallery opens
        // without any check.
        circleImageViewUser.setOnClickListener(v -> {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                if (ContextCompat.checkSelfPermission(ContactUsActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    getImageFromGallery();
                } else {
                    ActivityCompat.requestPermissions(ContactUsActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 240);
                }
            } else {
                getImageFromGallery();
            }
        });

        txt_username = header.findViewById(R.id.txt_username);
        txt_phone = header.findViewById(R.id.txt_phone);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "IRANYekanExtraBold.ttf");

        txt_username.setTypeface(typeface);

        // Empty static values hide the header views instead of showing blanks: with no name loaded
        // the name line is GONE, and with no image URL the avatar is GONE.
        if (!MainActivity.USER_NAME.equals("")) {

            txt_username.setText(MainActivity.USER_NAME);
        } else {
            txt_username.setVisibility(View.GONE);
        }

        if (!MainActivity.IMG_URL.equals("")) {

            Picasso.get().load(MainActivity.IMG_URL).into(circleImageViewUser);
        } else {

            circleImageViewUser.setVisibility(View.GONE);
        }

        txt_phone.setText(ShPreferences.getSharedPreferences(this).getString("phone", ""));

        // Other destinations start their activity and finish this one, so screens do not pile up
        // on the back stack. The contact-us item only closes the drawer, and the activate-all item
        // only shows a toast pointing to the main screen.
        binding.navigationMain.setNavigationItemSelectedListener(item -> {

            switch (item.getItemId()) {

                case R.id.nav_home:

                    startActivity(new Intent(ContactUsActivity.this, MainActivity.class));
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    finish();
                    break;

                case R.id.nav_presence:

                    startActivity(new Intent(ContactUsActivity.this, PresenceCoursesActivity.class));
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    finish();
                    break;

                case R.id.nav_non_presence:

                    startActivity(new Intent(ContactUsActivity.this, NonPresenceCoursesActivity.class));
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    finish();
                    break;

                case R.id.nav_store:

                    startActivity(new Intent(ContactUsActivity.this, StoreActivity.class));
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    finish();
                    break;

                case R.id.nav_contact_us:

                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                    break;

                case R.id.nav_activeAllCourses:

                    Toast.makeText(ContactUsActivity.this, "لطفا در صفحه اصلی این گزینه را فعال کنید", Toast.LENGTH_LONG).show();
                    break;

                case R.id.nav_log_out:

                    showAlertLogOut();
                    break;

                case R.id.nav_show_website:

                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/"));
                    startActivity(i);
                    break;
            }

            // Returning false leaves the tapped item unchecked in the menu.
            return false;
        });

        binding.btnSendContactUs.setOnClickListener(v -> sendData());
    }

    /**
     * Builds a new bottom sheet on every call; its link row opens the website in a browser and
     * then dismisses the sheet.
     */
    private void openBottomSheet() {

        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);

        View view = LayoutInflater.from(this).inflate(R.layout.bottom_sheet,
                findViewById(R.id.layout_bottomSheet));

        LinearLayout openLink = view.findViewById(R.id.openLink);

        openLink.setOnClickListener(v -> {

            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse("https://www.academy.example/"));
            startActivity(i);
            bottomSheetDialog.dismiss();
        });

        bottomSheetDialog.setContentView(view);

        bottomSheetDialog.show();
    }

    /**
     * Reads and trims both fields. Only when both are non-empty does it show a non-cancelable
     * progress dialog and post the token, title and content as text/plain parts. Input that is
     * only whitespace trims to empty and is rejected with a toast.
     */
    private void sendData() {

        title = binding.edtTitle.getText().toString().trim();
        content = binding.edtDescription.getText().toString().trim();

        if (!title.equals("") && !content.equals("")) {

            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage("لطفا کمی صبر کنید");
            progressDialog.setCancelable(false);
            progressDialog.show();

            RequestBody tokenPart = RequestBody.create(MediaType.parse("text/plain"), token);
            RequestBody titlePart = RequestBody.create(MediaType.parse("text/plain"), title);
            RequestBody contentPart = RequestBody.create(MediaType.parse("text/plain"), content);

            ApiProvider.sendRequest().contactUs(tokenPart, titlePart, contentPart).enqueue(new Callback<ResponseContactUsModel>() {
                @Override
                public void onResponse(Call<ResponseContactUsModel> call, Response<ResponseContactUsModel> response) {

                    // Success needs a body whose state is exactly "success", and only then is the
                    // form cleared. A missing body or any other state gets the same failure toast
                    // as a network error.
                    if (response.body() != null && response.body().getState().equals("success")) {
                        Toast.makeText(ContactUsActivity.this, "پیام شما با موفقیت ارسال شد", Toast.LENGTH_SHORT).show();
                        binding.edtTitle.setText("");
                        binding.edtDescription.setText("");
                        progressDialog.dismiss();
                    } else {
                        Toast.makeText(ContactUsActivity.this, "ارسال پیام با خطا روبرو شد", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                    }
                }

                @Override
                public void onFailure(Call<ResponseContactUsModel> call, Throwable t) {
                    Toast.makeText(ContactUsActivity.this, "ارسال پیام با خطا روبرو شد", Toast.LENGTH_SHORT).show();
                    progressDialog.dismiss();
                }
            });
        } else {

            Toast.makeText(this, "لطفا مقادیر را پر کنید", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Launches the image picker with request code 250, which onActivityResult matches to start the
     * upload.
     */
    private void getImageFromGallery() {


        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 250);
    }

    /**
     * Called only after a successful upload. It fetches the profile again and copies the new image
     * URL, full name and phone into MainActivity's static fields, stores the image URL under
     * "image_profile", and refreshes the header. A null body or a failed call changes nothing.
     */
    private void getUserInfo() {

        token = ShPreferences.getSharedPreferences(ContactUsActivity.this).getString("token", "");

        RequestBody tokenPart = RequestBody.create(MediaType.parse("text/plain"), token);

        ApiProvider.sendRequest().getUserInfo(tokenPart).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {

                if (response.body() == null) {
                    return;
                }

                dataUserInfo = response.body().getData();

                MainActivity.IMG_URL = dataUserInfo.getProfileImageUrl();

                ShPreferences.getSharedPreferences(ContactUsActivity.this).edit()
                        .putString("image_profile", dataUserInfo.getProfileImageUrl())
                        .apply();

                // The name is built as the first name, a space, then the last name, which is the
                // same string shown in the header below.
                MainActivity.USER_NAME = dataUserInfo.getFirstname() + " " + dataUserInfo.getLastname();

                MainActivity.USER_PHONE = dataUserInfo.getPhoneNumber();

                Picasso.get().load(dataUserInfo.getProfileImageUrl()).into(circleImageViewUser);
                txt_username.setText(dataUserInfo.getFirstname() + " " + dataUserInfo.getLastname());
            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {

            }
        });
    }

    /**
     * Code 240 comes from the avatar tap and opens the gallery once read permission is granted.
     * Code 150 is the code LoginActivity uses for its two storage permissions; here it finishes
     * the screen unless both results are granted.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        if (requestCode == 150) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        } else if (requestCode == 240) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromGallery();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {

        // Handles only a successful pick with code 250. The image is decoded to a full bitmap
        // through the content resolver. A decoding IOException shows the upload-failure toast, and
        // uploadImage is not called.
        if (resultCode == RESULT_OK && requestCode == 250) {

            Uri imageUri = data.getData();

            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), imageUri);
                uploadImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(ContactUsActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
            }

        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Resizes, compresses and Base64-encodes the bitmap, then posts it with a token read again
     * from preferences; the progress dialog stays up until either callback dismisses it.
     */
    private void uploadImage(Bitmap bitmap) {

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا کمی صبر کنید");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // Scales to a fixed width of 812 pixels and keeps the aspect ratio: a 1624x2436 image
        // gives a height of 2436 * 0.5 = 1218. Smaller images are scaled up to the same width.
        int height = (int) (bitmap.getHeight() * (812.0 / bitmap.getWidth()));
        Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 812, height, true);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        scaled.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream); // Adjust compression quality as needed
        byte[] imageBytes = byteArrayOutputStream.toByteArray();

        // Base64.DEFAULT inserts line breaks into the output, and the text is sent as it is in a
        // text/plain part.
        String encodedImage = Base64.encodeToString(imageBytes, Base64.DEFAULT);

        token = ShPreferences.getSharedPreferences(ContactUsActivity.this).getString("token", "");

        RequestBody tokenPart = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody imagePart = RequestBody.create(MediaType.parse("text/plain"), encodedImage);

        ApiProvider.sendRequest().uploadProfile(tokenPart, imagePart).enqueue(new Callback<ResponseUploadModel>() {
            @Override
            public void onResponse(Call<ResponseUploadModel> call, Response<ResponseUploadModel> response) {

                // Only a body with state "success" triggers getUserInfo; a missing body or any
                // other state shows the failure toast. The dialog is dismissed in every case once
                // these checks are done.
                if (response.body() != null) {

                    if (response.body().getState().equals("success")) {

                        getUserInfo();
                    } else {
                        Toast.makeText(ContactUsActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(ContactUsActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }

                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseUploadModel> call, Throwable t) {

                Toast.makeText(ContactUsActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });

    }

    /**
     * Logout confirmation. "No" just closes the dialog. "Yes" blanks the stored token and phone,
     * deletes every AllCourses row through the DAO, and opens LoginActivity, which stays on the
     * login form because the saved phone is now empty.
     */
    private void showAlertLogOut() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_logout, null);
        builder.setView(view);

        TextView txtYes, txtNo;
        txtYes = view.findViewById(R.id.txtYes);
        txtNo = view.findViewById(R.id.txtNo);

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                alertDialog.dismiss();
            }
        });

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ShPreferences.getSharedPreferences(ContactUsActivity.this).edit().putString("token", "").apply();
                ShPreferences.getSharedPreferences(ContactUsActivity.this).edit().putString("phone", "").apply();

                // Reads all rows and then deletes that list, so the table is emptied in two DAO
                // calls.
                List<AllCourses> list = AppDatabase.getInstance(ContactUsActivity.this).allCoursesDao().getAllCourses();
                AppDatabase.getInstance(ContactUsActivity.this).allCoursesDao().delete(list);

                alertDialog.dismiss();
                startActivity(new Intent(ContactUsActivity.this, LoginActivity.class));
                finish();
            }
        });

        alertDialog = builder.create();

        alertDialog.setCancelable(true);

        alertDialog.show();
    }

    /**
     * Back closes an open drawer first, and leaves the screen only when the drawer is hidden.
     */
    @Override
    public void onBackPressed() {

        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
