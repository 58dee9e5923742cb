/*
 * Shows the user's non-presence courses in a list, purchased ones first, loaded from the local
 * Room cache and then refreshed from the server. onCreate sets up the drawer, header and bottom
 * sheet in setupViews, then getDataFromLocal filters the cached rows and, when online, calls
 * sendRequest, whose response replaces both the cached rows and the adapter. The drawer header
 * also lets the user pick a gallery image. That image goes through the permission check,
 * onActivityResult, uploadImage and getUserInfo, which then refreshes the avatar and name. Static
 * fields on MainActivity and keys in ShPreferences carry the user's name, image URL, phone and
 * token between screens.
 */
package com.pelnonia.samplayer.views;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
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
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.adapter.ApiCoursesAdapter;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivityNonPresenceCoursesBinding;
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
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The course lists are kept as fields so the network callback can reach what getDataFromLocal
 * loaded. In particular, allLocalData is what sendRequest deletes from the database before it
 * inserts the fresh rows.
 */
public class NonPresenceCoursesActivity extends AppCompatActivity {

    ActivityNonPresenceCoursesBinding binding;

    /**
     * Set only by getUserInfo from the profile response.
     */
    DataUserInfo dataUserInfo;
    ProgressDialog progressDialog;
    CircleImageView circleImageViewUser;
    TextView txt_username, txt_phone;
    /**
     * Read again from preferences before each request, so a token changed elsewhere is picked up
     * on the next call.
     */
    String token;
    /**
     * Kept as a field so the click listeners in showAlertLogOut can dismiss the dialog. It is
     * assigned after those listeners are set but before the dialog is shown, so no click can reach
     * it while it is still null.
     */
    AlertDialog alertDialog;

    /**
     * Filtered server rows shown after a refresh.
     */
    List<AllCourses> apiData = new ArrayList<>();
    /**
     * Raw server response, every product type included, and written whole into the database.
     */
    List<AllCourses> allApiData = new ArrayList<>();
    /**
     * Every cached row as read at startup, whatever its type.
     */
    List<AllCourses> allLocalData = new ArrayList<>();
    /**
     * Filtered cached rows shown while the refresh is pending.
     */
    List<AllCourses> localData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityNonPresenceCoursesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        getDataFromLocal();
    }

    /**
     * Wires the drawer toggle, the settings bottom sheet, the header (avatar, name, phone) and the
     * navigation menu.
     */
    private void setupViews() {
        binding.imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The same button opens or closes the drawer depending on its current state.
                if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                } else {
                    binding.drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        binding.imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomSheet();
            }
        });

        // Raises the navigation view above the content so it is drawn on top and receives taps
        // while open.
        binding.navigationMain.bringToFront();
        binding.navigationMain.setCheckedItem(R.id.nav_non_presence);

        // Header index 0 is the first header of the navigation view, which holds the avatar, name
        // and phone views.
        View view = binding.navigationMain.getHeaderView(0);
        circleImageViewUser = view.findViewById(R.id.circleImageViewUser);
        circleImageViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The storage permission is checked only on LOLLIPOP_MR1 and newer. If it is
                // missing, it is requested with code 240, and onRequestPermissionsResult matches
                // that code to open the gallery once the permission is granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(
                            NonPresenceCoursesActivity.this,
                            Manifest.permission.READ_EXTERNAL_STORAGE
                    ) == PackageManager.PERMISSION_GRANTED) {
                        getImageFromGallery();
                    } else {
                        ActivityCompat.requestPermissions(
                                NonPresenceCoursesActivity.this,
                                new String[]{
                                        Manifest.permission.READ_EXTERNAL_STORAGE
                                },
                                240
                        );
                    }
                } else {
                    getImageFromGallery();
                }
            }
        });

        txt_username = view.findViewById(R.id.txt_username);
        txt_phone = view.findViewById(R.id.txt_phone);

        // A bold font loaded from assets is applied to the user name only.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "IRANYekanExtraBold.ttf");
        txt_username.setTypeface(typeface);

        // An empty name or image URL hides the view instead of showing a blank. Both values come
        // from static fields on MainActivity, which getUserInfo also updates.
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

        // The phone is stored under the "phone" key. It defaults to empty, which is what logout
        // writes back.
        String phone = ShPreferences.getSharedPreferences(NonPresenceCoursesActivity.this).getString("phone", "");
        txt_phone.setText(phone);

        // Moving to another main screen starts it and finishes this one, so only one of these
        // screens stays on the back stack. Returning false leaves the menu's checked item as set
        // above.
        binding.navigationMain.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        startActivity(new Intent(NonPresenceCoursesActivity.this, MainActivity.class));
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        finish();
                        break;
                    case R.id.nav_presence:
                        startActivity(new Intent(NonPresenceCoursesActivity.this, PresenceCoursesActivity.class));
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        finish();
                        break;
                    // Already on this screen, so the drawer just closes.
                    case R.id.nav_non_presence:
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        break;
                    // Only shows a toast; this option is not handled on this screen.
                    case R.id.nav_activeAllCourses:
                        Toast.makeText(NonPresenceCoursesActivity.this, "لطفا در صفحه اصلی این گزینه را فعال کنید", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.nav_store:
                        startActivity(new Intent(NonPresenceCoursesActivity.this, StoreActivity.class));
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        finish();
                        break;
                    case R.id.nav_contact_us:
                        startActivity(new Intent(NonPresenceCoursesActivity.this, ContactUsActivity.class));
                        binding.drawerLayout.closeDrawer(GravityCompat.START);
                        finish();
                        break;
                    // Opens the site in an external viewer and leaves the drawer and this screen
                    // as they are.
                    case R.id.nav_show_website:
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.courses.example/"));
                        startActivity(intent);
                        break;
                    case R.id.nav_log_out:
                        showAlertLogOut();
                        break;
                }
                return false;
            }
        });
    }

    /**
     * Shows a bottom sheet whose link row opens the site and then dismisses the sheet.
     */
    private void openBottomSheet() {
        BottomSheetDialog dialog = new BottomSheetDialog(this);
        View bottomSheetView = LayoutInflater.from(this).inflate(R.layout.bottom_sheet, findViewById(R.id.layout_bottomSheet));

        LinearLayout openLink = bottomSheetView.findViewById(R.id.openLink);
        openLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.courses.example/"));
                startActivity(intent);
                dialog.dismiss();
            }
        });

        dialog.setContentView(bottomSheetView);
        dialog.show();
    }

    /**
     * Reads every cached course synchronously on the calling thread. It then builds localData in
     * two passes: purchased non-presence rows first, then unpurchased ones, each group keeping
     * database order. For example, cached [A non_presence unpaid, B presence, C non_presence paid]
     * gives [C, A]. Each kept row is copied field by field into a new AllCourses, and order_id is
     * not among the copied fields.
     */
    private void getDataFromLocal(){
        allLocalData = AppDatabase.getInstance(this).allCoursesDao().getAllCourses();
        // With an empty cache both passes are skipped, and the branch below decides whether to
        // fetch.
        if (!allLocalData.isEmpty()) {

            for (int i = 0; i < allLocalData.size(); i++) {
                // Each cached row needs a non-null type, since equals is called on it.
                if (allLocalData.get(i).getType_product().equals("non_presence")) {
                    if (allLocalData.get(i).isPurchased()) {
                        AllCourses model = new AllCourses();
                        model.setId(allLocalData.get(i).getId());
                        model.setPost_title(allLocalData.get(i).getPost_title());
                        model.setPost_content(allLocalData.get(i).getPost_content());
                        model.setFeature_image_url(allLocalData.get(i).getFeature_image_url());
                        model.setPost_excerpt(allLocalData.get(i).getPost_excerpt());
                        model.setBuy_link(allLocalData.get(i).getBuy_link());
                        model.setPurchased(allLocalData.get(i).isPurchased());
                        model.setActivated(allLocalData.get(i).isActivated());
                        model.setRemaining_coupons(allLocalData.get(i).getRemaining_coupons());
                        model.setType_product(allLocalData.get(i).getType_product());
                        localData.add(model);
                    }
                }
            }

            for (int i = 0; i < allLocalData.size(); i++) {
                if (allLocalData.get(i).getType_product().equals("non_presence")) {
                    if (!allLocalData.get(i).isPurchased()) {
                        AllCourses model = new AllCourses();
                        model.setId(allLocalData.get(i).getId());
                        model.setPost_title(allLocalData.get(i).getPost_title());
                        model.setPost_content(allLocalData.get(i).getPost_content());
                        model.setFeature_image_url(allLocalData.get(i).getFeature_image_url());
                        model.setPost_excerpt(allLocalData.get(i).getPost_excerpt());
                        model.setBuy_link(allLocalData.get(i).getBuy_link());
                        model.setPurchased(allLocalData.get(i).isPurchased());
                        model.setActivated(allLocalData.get(i).isActivated());
                        model.setRemaining_coupons(allLocalData.get(i).getRemaining_coupons());
                        model.setType_product(allLocalData.get(i).getType_product());
                        localData.add(model);
                    }
                }
            }
        }

        // If no cached rows match and the device is offline, the list stays empty and no request
        // is made. With matches, the cached list is shown at once and replaced when the refresh
        // arrives.
        if (localData.isEmpty()){
            if (isConnected(NonPresenceCoursesActivity.this)){
                sendRequest();
            }
        }else{
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(NonPresenceCoursesActivity.this,RecyclerView.VERTICAL,false));
            binding.recyclerView.setAdapter(new ApiCoursesAdapter(NonPresenceCoursesActivity.this,localData));

            if (isConnected(NonPresenceCoursesActivity.this)){
                sendRequest();
            }
        }
    }

    /**
     * Posts the stored token as a text/plain body. Retrofit delivers the callback on the main
     * thread, so the views can be touched there.
     */
    private void sendRequest(){
        token = ShPreferences.getSharedPreferences(this).getString("token", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), token);
        ApiProvider.sendRequest().getAllCourses(requestBody).enqueue(new Callback<List<AllCourses>>() {
            @Override
            public void onResponse(Call<List<AllCourses>> call, Response<List<AllCourses>> response) {

                allApiData = response.body();
                // A null body, as with an error status, leaves both the screen and the database
                // unchanged.
                if (allApiData == null) {
                    return;
                }

                // Each row's order_id becomes its position in the response, so the third item gets
                // 2. That order is stored with the rows inserted below.
                for (int i = 0; i < allApiData.size(); i++) {
                    allApiData.get(i).setOrder_id(i);
                }

                // Same purchased-first grouping as getDataFromLocal, built into apiData.
                for (int i = 0; i < allApiData.size(); i++) {
                    if (allApiData.get(i).getType_product().equals("non_presence")) {
                        if (allApiData.get(i).isPurchased()) {
                            AllCourses model = new AllCourses();
                            model.setId(allApiData.get(i).getId());
                            model.setPost_title(allApiData.get(i).getPost_title());
                            model.setPost_content(allApiData.get(i).getPost_content());
                            model.setFeature_image_url(allApiData.get(i).getFeature_image_url());
                            model.setPost_excerpt(allApiData.get(i).getPost_excerpt());
                            model.setBuy_link(allApiData.get(i).getBuy_link());
                            model.setPurchased(allApiData.get(i).isPurchased());
                            model.setActivated(allApiData.get(i).isActivated());
                            model.setRemaining_coupons(allApiData.get(i).getRemaining_coupons());
                            model.setType_product(allApiData.get(i).getType_product());
                            apiData.add(model);
                        }
                    }
                }

                for (int i = 0; i < allApiData.size(); i++) {
                    if (allApiData.get(i).getType_product().equals("non_presence")) {
                        if (!allApiData.get(i).isPurchased()) {
                            AllCourses model = new AllCourses();
                            model.setId(allApiData.get(i).getId());
                            model.setPost_title(allApiData.get(i).getPost_title());
                            model.setPost_content(allApiData.get(i).getPost_content());
                            model.setFeature_image_url(allApiData.get(i).getFeature_image_url());
                            model.setPost_excerpt(allApiData.get(i).getPost_excerpt());
                            model.setBuy_link(allApiData.get(i).getBuy_link());
                            model.setPurchased(allApiData.get(i).isPurchased());
                            model.setActivated(allApiData.get(i).isActivated());
                            model.setRemaining_coupons(allApiData.get(i).getRemaining_coupons());
                            model.setType_product(allApiData.get(i).getType_product());
                            apiData.add(model);
                        }
                    }
                }

                // Replaces the cache by deleting the rows read at startup and inserting the whole
                // response, every product type included. If the cache was empty at startup, the
                // delete receives an empty list.
                AppDatabase.getInstance(NonPresenceCoursesActivity.this).allCoursesDao().delete(allLocalData);
                AppDatabase.getInstance(NonPresenceCoursesActivity.this).allCoursesDao().insertAll(allApiData);

                // Swaps in a new adapter, replacing the cached list on screen.
                binding.recyclerView.setLayoutManager(new LinearLayoutManager(NonPresenceCoursesActivity.this,RecyclerView.VERTICAL,false));
                binding.recyclerView.setAdapter(new ApiCoursesAdapter(NonPresenceCoursesActivity.this,apiData));
            }

            // On a network failure the cached list, if any, stays on screen.
            @Override
            public void onFailure(Call<List<AllCourses>> call, Throwable t) {
            }
        });
    }

    /**
     * Picks from images only. Request code 250 is what onActivityResult checks to start the
     * upload.
     */
    private void getImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 250);
    }

    /**
     * Reloads the profile after a successful upload. The image URL goes into MainActivity.IMG_URL
     * and the "image_profile" preference so other screens show the new picture. The name is built
     * as first name, a space, then last name.
     */
    private void getUserInfo() {
        token = ShPreferences.getSharedPreferences(NonPresenceCoursesActivity.this).getString("token", "");
        RequestBody requestBody = RequestBody.create(MediaType.parse("text/plain"), token);
        ApiProvider.sendRequest().getUserInfo(requestBody).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                // A null body leaves the header and the stored values unchanged.
                if (response.body() == null) {
                    return;
                }
                dataUserInfo = response.body().getData();
                MainActivity.IMG_URL = dataUserInfo.getProfileImageUrl();
                ShPreferences.getSharedPreferences(NonPresenceCoursesActivity.this).edit().putString("image_profile", dataUserInfo.getProfileImageUrl()).apply();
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
     * Code 240 comes from the avatar click in setupViews.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 150) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        } else if (requestCode == 240) {
            // The length check guards against an empty result array, which arrives when the
            // request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // Only a successful pick with code 250 is handled; data.getData() is the URI of the chosen
        // image.
        if (resultCode == RESULT_OK) {
            if (requestCode == 250) {
                Bitmap bitmap;
                try {
                    bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    uploadImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(NonPresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * A non-cancelable progress dialog blocks the screen until the callback dismisses it, which
     * happens on success, on a rejected upload and on a network failure.
     */
    private void uploadImage(Bitmap bitmap) {
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا کمی صبر کنید");
        progressDialog.setCancelable(false);
        progressDialog.show();

        // resize bitmap
        int targetWidth = 812;
        // Width is fixed at 812 and height keeps the aspect ratio. A 1624x1218 image gives scale
        // 0.5 and a height of 609; a 406-wide image gives scale 2, so small images are enlarged.
        double scale = (double) targetWidth / bitmap.getWidth();
        int targetHeight = (int) (bitmap.getHeight() * scale);
        Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, targetWidth, targetHeight, true);

        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 80 is Base64-encoded with DEFAULT flags, which insert line breaks. The
        // result is sent as a text/plain part next to the token.
        scaledBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(byteArray, Base64.DEFAULT);

        token = ShPreferences.getSharedPreferences(NonPresenceCoursesActivity.this).getString("token", "");
        RequestBody requestBody_token = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody requestBody_file = RequestBody.create(MediaType.parse("text/plain"), encodedImage);

        ApiProvider.sendRequest().uploadProfile(requestBody_token, requestBody_file).enqueue(new Callback<ResponseUploadModel>() {
            @Override
            public void onResponse(Call<ResponseUploadModel> call, Response<ResponseUploadModel> response) {
                if (response.body() != null) {
                    // Only a body whose state is "success" counts as an upload. That then triggers
                    // getUserInfo; any other state, or no body at all, shows the error toast.
                    if (response.body().getState().equals("success")) {
                        getUserInfo();
                    } else {
                        Toast.makeText(NonPresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(NonPresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseUploadModel> call, Throwable t) {
                Toast.makeText(NonPresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Asks for confirmation in a custom dialog. Yes clears the token and phone to empty strings,
     * deletes every cached course, opens LoginActivity and finishes this screen. No only dismisses
     * the dialog, and being cancelable it also closes on back.
     */
    private void showAlertLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.alert_dialog_logout, null);
        builder.setView(view);
        TextView txtYes = view.findViewById(R.id.txtYes);
        TextView txtNo = view.findViewById(R.id.txtNo);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                alertDialog.dismiss();
            }
        });
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ShPreferences.getSharedPreferences(NonPresenceCoursesActivity.this).edit().putString("token", "").apply();
                ShPreferences.getSharedPreferences(NonPresenceCoursesActivity.this).edit().putString("phone", "").apply();

                // Reads the full table at click time rather than reusing allLocalData, so rows
                // inserted by a refresh are removed too.
                List<AllCourses> sourceData = AppDatabase.getInstance(NonPresenceCoursesActivity.this).allCoursesDao().getAllCourses();
                AppDatabase.getInstance(NonPresenceCoursesActivity.this).allCoursesDao().delete(sourceData);

                alertDialog.dismiss();
                startActivity(new Intent(NonPresenceCoursesActivity.this, LoginActivity.class));
                finish();
            }
        });

        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Returns true for a connected or connecting active network, and false when there is no active
     * network.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START)) {
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }
}
