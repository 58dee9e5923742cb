/*
 * Runs the store screen's navigation drawer and lets the user replace their profile photo.
 * setupViews wires the drawer, header and menu once in onCreate, filling the header from the
 * static name and image URL on MainActivity and the phone number kept in shared preferences.
 * Tapping the header avatar goes through a storage-permission check (request code 240) to a
 * gallery pick (request code 250). onActivityResult decodes the picked image, and uploadImage
 * scales, JPEG-compresses and Base64-encodes it before posting it with the stored token. A
 * successful upload triggers getUserInfo, which refreshes the header and writes the new values
 * back to MainActivity's static fields and preferences.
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivityStoreBinding;
import com.pelnonia.samplayer.model.DataUserInfo;
import com.pelnonia.samplayer.model.ResponseUploadModel;
import com.pelnonia.samplayer.model.ResponseUserInfo;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.room.AppDatabase;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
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

public class StoreActivity extends AppCompatActivity {

    /**
     * View binding for the activity layout, set in onCreate before setupViews reads the drawer,
     * navigation view and buttons from it.
     */
    ActivityStoreBinding binding;
    TextView txt_username, txt_phone;
    CircleImageView circleImageViewUser;
    /**
     * Last user record received by getUserInfo; stays null until a refresh returns a body.
     */
    DataUserInfo dataUserInfo;
    /**
     * Auth token from preferences, re-read before each request so the latest stored value is sent;
     * it is an empty string when none was saved.
     */
    String token;
    /**
     * Kept as a field because the Yes/No listeners are created before the dialog is built and must
     * dismiss it later.
     */
    AlertDialog alertDialog;
    /**
     * Non-cancelable dialog shown during an upload; both the response and failure callbacks
     * dismiss it.
     */
    ProgressDialog progressDialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityStoreBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
    }
    private void setupViews(){
        token = ShPreferences.getSharedPreferences(this).getString("token","");
        binding.imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The menu icon toggles the drawer, so a second tap closes it.
                if (binding.drawerLayout.isDrawerVisible(Gravity.START)) {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });
        binding.linearSam.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW,
                        Uri.parse("https://www.company.example/"));
                startActivity(intent);
            }
        });
        binding.imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openBottomSheet();
            }
        });
        // Raise the navigation view to the top of its parent's drawing order, then mark the store
        // entry as the current screen.
        binding.navigationMain.bringToFront();
        binding.navigationMain.setCheckedItem(R.id.nav_store);
        // Header view 0 of the NavigationView holds the avatar, name and phone widgets looked up
        // below.
        View view = binding.navigationMain.getHeaderView(0);
        circleImageViewUser = view.findViewById(R.id.circleImageViewUser);
        circleImageViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // From API 22 on, the gallery opens only once READ_EXTERNAL_STORAGE is granted;
                // otherwise the request uses code 240, and onRequestPermissionsResult opens the
                // gallery if the grant arrives.
                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1){
                    if(ContextCompat.checkSelfPermission(StoreActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                            == PackageManager.PERMISSION_GRANTED){
                        getImageFromGallery();
                    }else{
                        //request permission image
                        ActivityCompat.requestPermissions(StoreActivity.this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},240);
                    }
                }else{
                    //older versions: no permission check
                    getImageFromGallery();
                }
            }
        });
        txt_username = view.findViewById(R.id.txt_username);
        txt_phone = view.findViewById(R.id.txt_phone);
        //get fonts from assets folder
        Typeface typeface = Typeface.createFromAsset(getAssets(), "IRANYekanExtraBold.ttf");
        //set font for text
        txt_username.setTypeface(typeface);
        // An empty static name hides the label rather than showing blank text; an empty image URL
        // hides the avatar the same way.
        if(!MainActivity.USER_NAME.equals("")) {
            txt_username.setText(MainActivity.USER_NAME);
        }else{
            txt_username.setVisibility(View.GONE);
        }
        if(!MainActivity.IMG_URL.equals(""))
            Picasso.get().load(MainActivity.IMG_URL).into(circleImageViewUser);
        else{
            circleImageViewUser.setVisibility(View.GONE);
        }
        // The phone comes from preferences, not MainActivity, and shows as empty text when none is
        // stored.
        txt_phone.setText(ShPreferences.getSharedPreferences(StoreActivity.this).getString("phone",""));
        binding.navigationMain.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                // Screen-switching items start their target and finish this activity, so Back does
                // not return here; the website item leaves it on the stack, and the store item
                // only closes the drawer.
                switch (item.getItemId()){
                    case R.id.nav_home:
                        startActivity(new Intent(StoreActivity.this,MainActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_show_website:
                        Intent intent = new Intent(Intent.ACTION_VIEW,
                                Uri.parse("https://www.company.example/"));
                        startActivity(intent);
                        break;
                    case R.id.nav_contact_us:
                        startActivity(new Intent(StoreActivity.this,ContactUsActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_presence:
                        startActivity(new Intent(StoreActivity.this, PresenceCoursesActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_non_presence:
                        startActivity(new Intent(StoreActivity.this,NonPresenceCoursesActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_activeAllCourses:
                        // This item only shows a long toast and leaves the drawer open.
                        Toast.makeText(StoreActivity.this,"لطفا در صفحه اصلی این گزینه را فعال کنید",Toast.LENGTH_LONG).show();
                        break;
                    case R.id.nav_log_out:
                        showAlertLogOut();
                        break;
                    case R.id.nav_store:
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        break;
                }
                // Returning false tells NavigationView not to show the tapped item as selected, so
                // the store entry keeps its check.
                return false;
            }
        });
    }
    /**
     * Builds a new sheet on each tap; its one link row opens the web page in an external viewer
     * and then dismisses the sheet.
     */
    private void openBottomSheet() {
        BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(StoreActivity.this);
        View dialogView = LayoutInflater.from(StoreActivity.this).inflate(R.layout.bottom_sheet
                , findViewById(R.id.layout_bottomSheet));

        LinearLayout linAbout = dialogView.findViewById(R.id.openLink);
        linAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.company.example/"));
                startActivity(intent);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(dialogView);
        bottomSheetDialog.show();
    }
    /**
     * Opens a picker for any image type; the result returns to onActivityResult under request code
     * 250.
     */
    private void getImageFromGallery(){
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent,250);
    }

    /**
     * Fetches the profile with the token sent as a plain-text part. A null body or a failed call
     * changes nothing. Otherwise the image URL, full name and phone are copied into MainActivity's
     * static fields, the image URL is also saved under "image_profile", and the header avatar and
     * name are redrawn.
     */
    private void getUserInfo(){
        token = ShPreferences.getSharedPreferences(StoreActivity.this).getString("token","");
        RequestBody tok = RequestBody.create(MediaType.parse("text/plain"), token);
        ApiProvider.sendRequest().getUserInfo(tok).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                ResponseUserInfo responseUserInfo = response.body();
                if(responseUserInfo == null){
                    return;
                }
                dataUserInfo = responseUserInfo.getData();
                MainActivity.IMG_URL = dataUserInfo.getProfileImageUrl();
                ShPreferences.getSharedPreferences(StoreActivity.this).edit()
                        .putString("image_profile",dataUserInfo.getProfileImageUrl()).apply();

                // The full name is first and last name joined by one space, the same string shown
                // in the header below.
                MainActivity.USER_NAME = dataUserInfo.getFirstname() +" "
                        + dataUserInfo.getLastname();
                MainActivity.USER_PHONE = dataUserInfo.getPhoneNumber();
                Picasso.get().load(dataUserInfo.getProfileImageUrl()).into(circleImageViewUser);
                txt_username.setText(dataUserInfo.getFirstname() +" "
                        + dataUserInfo.getLastname());

            }

            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {

            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // For code 150 the activity finishes unless both the first and second results are granted.
        if(requestCode == 150){
            if(grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED){
                this.finish();
            }
        }
        //permission image request
        else if(requestCode == 240){
            // An empty result array, as when the request is interrupted, counts as a denial, so
            // the gallery is not opened.
            if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                getImageFromGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful pick under code 250 is handled, so a cancelled pick is ignored.
        // getBitmap reads the full-size image from the returned content URI, and an IOException
        // shows the upload-error toast without calling uploadImage.
        if (resultCode == RESULT_OK && requestCode == 250) {
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                uploadImage(bitmap);
            } catch (IOException e) {
                e.printStackTrace();
                Toast.makeText(StoreActivity.this,"اپلود عکس با خطا مواجه شد",Toast.LENGTH_SHORT).show();
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Shows a blocking progress dialog, converts the bitmap to a Base64 JPEG and posts it with the
     * token. Only a response whose state is "success" leads on to getUserInfo.
     */
    private void uploadImage(Bitmap bitmap){
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا کمی صبر کنید");
        progressDialog.setCancelable(false);
        progressDialog.show();

        //resize the bitmap
        double ratio = (812.0 / bitmap.getWidth());
        int desHeight = (int) (ratio * bitmap.getHeight());
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, 812, desHeight, true);

        //change bitmap to base64
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 80; Base64.DEFAULT inserts a line break every 76 characters, so the string
        // sent is wrapped text.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG,80,byteArrayOutputStream);
        byte[] bytes = byteArrayOutputStream.toByteArray();
        String b64Image = Base64.encodeToString(bytes,Base64.DEFAULT);

        token = ShPreferences.getSharedPreferences(StoreActivity.this).getString("token","");
        RequestBody tok = RequestBody.create(MediaType.parse("text/plain"), token);
        // Both the token and the image travel as text/plain request parts.
        RequestBody base64 = RequestBody.create(MediaType.parse("text/plain"), b64Image);
        ApiProvider.sendRequest().uploadProfile(tok,base64).enqueue(new Callback<ResponseUploadModel>() {
            @Override
            public void onResponse(Call<ResponseUploadModel> call, Response<ResponseUploadModel> response) {
                if(response.body() != null){
                    // A non-null body whose state is anything other than "success" shows the same
                    // error toast as a null body.
                    if(response.body().getState().equals("success")){
                        getUserInfo();
                    }else{
                        Toast.makeText(StoreActivity.this,"اپلود عکس با خطا مواجه شد",Toast.LENGTH_SHORT).show();
                    }
                }
                else{
                    Toast.makeText(StoreActivity.this,"اپلود عکس با خطا مواجه شد",Toast.LENGTH_SHORT).show();
                }
                // The dialog closes after either branch, while the refresh started by getUserInfo
                // continues as a separate call.
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseUploadModel> call, Throwable t) {
                Toast.makeText(StoreActivity.this,"اپلود عکس با خطا مواجه شد",Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Builds a confirm dialog from a custom layout. Yes clears the stored session and cached
     * courses and moves to the login screen; No only dismisses the dialog.
     */
    private void showAlertLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_logout, null);
        builder.setView(view);
        TextView txtYes = view.findViewById(R.id.txtYes);
        TextView txtNo = view.findViewById(R.id.txtNo);

        //   Buttons OnClick

        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Token and phone are overwritten with empty strings, which readers here cannot
                // tell apart from the "" default they use.
                ShPreferences.getSharedPreferences(StoreActivity.this).edit().putString("token","").apply();
                ShPreferences.getSharedPreferences(StoreActivity.this).edit().putString("phone","").apply();

                //clear all db for new user
                List<AllCourses> coursesList = AppDatabase.getInstance(StoreActivity.this)
                        .allCoursesDao().getAllCourses();
                AppDatabase.getInstance(StoreActivity.this).allCoursesDao().delete(coursesList);

                // The dialog is closed before the login screen opens and this activity finishes,
                // so Back cannot return to the logged-out store.
                alertDialog.dismiss();
                startActivity(new Intent(StoreActivity.this, LoginActivity.class));
                finish();
            }
        });
        alertDialog = builder.create();
        // The dialog can also be closed with Back or an outside tap, which acts like No.
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the activity only when the drawer is already
        // closed.
        if (binding.drawerLayout.isDrawerVisible(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }
}
