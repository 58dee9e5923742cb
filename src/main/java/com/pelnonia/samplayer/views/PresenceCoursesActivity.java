/*
 * Shows the user's courses of the presence type in a list, first from the local course store and
 * then from the server, inside a screen with a navigation drawer and a profile header. onCreate
 * builds the views and loads the stored courses. If the network is up, sendRequest fetches all
 * courses, puts purchased presence courses before unpurchased ones, replaces the stored rows and
 * swaps the list adapter. Tapping the header avatar goes through a storage-permission check and
 * the image picker to uploadImage. uploadImage scales, JPEG-compresses and Base64-encodes the
 * picture, posts it with the saved token, and on success calls getUserInfo to refresh the header.
 */
package com.pelnonia.samplayer.views;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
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
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.adapter.ApiCoursesAdapter;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivityPresenceCoursesBinding;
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

public class PresenceCoursesActivity extends AppCompatActivity {

    /**
     * View binding for the activity layout. It is set in onCreate before any other method touches
     * a view.
     */
    ActivityPresenceCoursesBinding binding;
    /**
     * Latest profile returned by getUserInfo. Its name and image URL are copied into
     * MainActivity's static fields.
     */
    DataUserInfo dataUserInfo;
    /**
     * Blocking dialog shown for the length of an upload and dismissed in both of the upload
     * callbacks.
     */
    ProgressDialog progressDialog;
    CircleImageView circleImageViewUser;
    /**
     * Re-read from shared preferences at the start of each request, so a token written elsewhere
     * is picked up on the next call.
     */
    String token;
    TextView txt_username;
    TextView txt_phone;
    /**
     * Kept in a field because the Yes and No listeners in showAlertLogOut are created before the
     * dialog exists and look it up only when clicked.
     */
    AlertDialog alertDialog;

    /**
     * apiData and localData hold the filtered, reordered presence courses handed to the adapter.
     * allApiData and allLocalData hold the full, unfiltered lists from the server and from the
     * local store.
     */
    List<AllCourses> apiData = new ArrayList<>();
    List<AllCourses> localData = new ArrayList<>();
    List<AllCourses> allApiData = new ArrayList<>();
    List<AllCourses> allLocalData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPresenceCoursesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        setupViews();
        // The DAO call inside returns a list directly, so the stored courses are read on the main
        // thread before the screen is first drawn.
        getDataFromLocal();
    }

    private void setupViews() {
        binding.imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The drawer button toggles the drawer, and onBackPressed closes it too.
                if (binding.drawerLayout.isDrawerVisible(Gravity.START)) {
                    binding.drawerLayout.closeDrawer(Gravity.START);
                } else {
                    binding.drawerLayout.openDrawer(Gravity.START);
                }
            }
        });

        binding.imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomSheet();
            }
        });

        // Raises the navigation view above its siblings in the drawer layout, so it is drawn on
        // top and gets the touches.
        binding.navigationMain.bringToFront();
        // Marks this screen's entry as checked. The selection listener returns false, so this
        // stays the highlighted item.
        binding.navigationMain.setCheckedItem(R.id.nav_presence);

        View headerView = binding.navigationMain.getHeaderView(0);
        circleImageViewUser = headerView.findViewById(R.id.circleImageViewUser);
        circleImageViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The permission is checked at runtime only from API 22 up; on older devices the
                // picker opens straight away. Request code 240 is matched in
                // onRequestPermissionsResult, which opens the picker once the permission is
                // granted.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(PresenceCoursesActivity.this, android.Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        getImageFromGallery();
                    } else {
                        ActivityCompat.requestPermissions(PresenceCoursesActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE}, 240);
                    }
                } else {
                    getImageFromGallery();
                }
            }
        });
        txt_username = headerView.findViewById(R.id.txt_username);
        txt_phone = headerView.findViewById(R.id.txt_phone);

        Typeface typeface = Typeface.createFromAsset(getAssets(), "IRANYekanExtraBold.ttf");
        txt_username.setTypeface(typeface);

        // MainActivity's static fields carry the profile across screens. An empty value hides the
        // matching header view instead of showing a blank one, and getUserInfo fills both fields
        // after a successful upload.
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
        // The phone number comes from preferences with an empty default, so a missing entry just
        // shows nothing.
        txt_phone.setText(ShPreferences.getSharedPreferences(this).getString("phone", ""));
        binding.navigationMain.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Entries that open another screen also finish this one, so Back does not return
                // here. nav_presence only closes the drawer because this is that screen,
                // nav_activeAllCourses only shows a toast, and logout asks for confirmation first.
                switch (menuItem.getItemId()) {
                    case R.id.nav_home:
                        startActivity(new Intent(PresenceCoursesActivity.this, MainActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_contact_us:
                        startActivity(new Intent(PresenceCoursesActivity.this, ContactUsActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_store:
                        startActivity(new Intent(PresenceCoursesActivity.this, StoreActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_presence:
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        break;
                    case R.id.nav_non_presence:
                        startActivity(new Intent(PresenceCoursesActivity.this, NonPresenceCoursesActivity.class));
                        binding.drawerLayout.closeDrawer(Gravity.START);
                        finish();
                        break;
                    case R.id.nav_activeAllCourses:
                        Toast.makeText(PresenceCoursesActivity.this, "لطفا در صفحه اصلی این گزینه را فعال کنید", Toast.LENGTH_LONG).show();
                        break;
                    case R.id.nav_log_out:
                        showAlertLogOut();
                        break;
                    case R.id.nav_show_website: {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.course-site.example/"));
                        startActivity(intent);
                        break;
                    }
                }
                // Returning false means the tapped item is not shown as selected, so the checked
                // state set in setupViews is kept.
                return false;
            }
        });

    }

    private void openBottomSheet() {
        final BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(PresenceCoursesActivity.this);
        // Inflates the shared bottom-sheet layout; the link row is then looked up in the returned
        // view and given its click handler before the view becomes the sheet's content.
        View view = LayoutInflater.from(PresenceCoursesActivity.this).inflate(
                R.layout.bottom_sheet,
                findViewById(R.id.layout_bottomSheet)
        );
        LinearLayout linearLayout = view.findViewById(R.id.openLink);
        linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse("https://www.course-site.example/"));
                startActivity(browserIntent);
                // Dismisses the sheet after opening the browser, so it is gone when the user comes
                // back.
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();

    }

    private void getDataFromLocal() {

        // Reads every stored course, of all product types. The full list is kept because
        // sendRequest later deletes exactly these rows before inserting the server data.
        allLocalData = AppDatabase.getInstance(this).allCoursesDao().getAllCourses();
        if (!allLocalData.isEmpty()) {
            // The first pass copies purchased presence courses and the second pass copies
            // unpurchased ones, so purchased courses come first and each group keeps its stored
            // order. For example, stored [A unpurchased, B purchased, C purchased] becomes [B, C,
            // A]. Courses of other types are skipped.
            for (int i = 0; i < allLocalData.size(); i++) {
                if (allLocalData.get(i).getType_product().equals("presence")) {
                    if (allLocalData.get(i).isPurchased()) {
                        AllCourses allCourses = new AllCourses();
                        allCourses.setId(allLocalData.get(i).getId());
                        allCourses.setPost_title(allLocalData.get(i).getPost_title());
                        allCourses.setPost_content(allLocalData.get(i).getPost_content());
                        allCourses.setFeature_image_url(allLocalData.get(i).getFeature_image_url());
                        allCourses.setPost_excerpt(allLocalData.get(i).getPost_excerpt());
                        allCourses.setBuy_link(allLocalData.get(i).getBuy_link());
                        allCourses.setPurchased(allLocalData.get(i).isPurchased());
                        allCourses.setActivated(allLocalData.get(i).isActivated());
                        allCourses.setRemaining_coupons(allLocalData.get(i).getRemaining_coupons());
                        allCourses.setType_product(allLocalData.get(i).getType_product());
                        localData.add(allCourses);
                    }
                }
            }

            // Second pass over the same list, adding the unpurchased presence courses after the
            // purchased ones.
            for (int i = 0; i < allLocalData.size(); i++) {
                if (allLocalData.get(i).getType_product().equals("presence")) {
                    if (!allLocalData.get(i).isPurchased()) {
                        AllCourses allCourses = new AllCourses();
                        allCourses.setId(allLocalData.get(i).getId());
                        allCourses.setPost_title(allLocalData.get(i).getPost_title());
                        allCourses.setPost_content(allLocalData.get(i).getPost_content());
                        allCourses.setFeature_image_url(allLocalData.get(i).getFeature_image_url());
                        allCourses.setPost_excerpt(allLocalData.get(i).getPost_excerpt());
                        allCourses.setBuy_link(allLocalData.get(i).getBuy_link());
                        allCourses.setPurchased(allLocalData.get(i).isPurchased());
                        allCourses.setActivated(allLocalData.get(i).isActivated());
                        allCourses.setRemaining_coupons(allLocalData.get(i).getRemaining_coupons());
                        allCourses.setType_product(allLocalData.get(i).getType_product());
                        localData.add(allCourses);
                    }
                }
            }

        }
        // With nothing cached, the list appears only if a network request succeeds; offline, the
        // empty image is shown at once. With cached courses, they are shown immediately and a
        // connected device still refreshes them from the server.
        if (localData.isEmpty()) {
            if (isConnected(PresenceCoursesActivity.this)) {
                sendRequest();
            } else {
                binding.recyclerView.setVisibility(View.GONE);
                binding.imgEmpty.setVisibility(View.VISIBLE);
            }
        } else {
            binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
            binding.recyclerView.setAdapter(new ApiCoursesAdapter(PresenceCoursesActivity.this, localData));
            if (isConnected(PresenceCoursesActivity.this)) {
                sendRequest();
            }
        }
    }

    private void getImageFromGallery() {
        // Request code 250 is matched in onActivityResult, which uploads the chosen image.
        Intent photoPickerIntent = new Intent(Intent.ACTION_PICK);
        photoPickerIntent.setType("image/*");
        startActivityForResult(photoPickerIntent, 250);
    }


    private void getUserInfo() {

        // The token is sent as a plain-text request part; an empty default is sent as is when no
        // token is saved.
        token = ShPreferences.getSharedPreferences(this).getString("token", "");

        RequestBody requestToken = RequestBody.create(MediaType.parse("text/plain"), token);

        ApiProvider.sendRequest().getUserInfo(requestToken).enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                // Retrofit yields a null body for unsuccessful responses, and in that case the
                // header is left unchanged.
                if (response.body() == null) {
                    return;
                }
                dataUserInfo = response.body().getData();
                // Updates MainActivity's shared fields and the "image_profile" preference so other
                // screens see the new profile, then redraws this header with the same values.
                MainActivity.IMG_URL = dataUserInfo.getProfileImageUrl();
                ShPreferences.getSharedPreferences(PresenceCoursesActivity.this).edit().putString("image_profile", dataUserInfo.getProfileImageUrl()).apply();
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

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // For request code 150, the activity finishes unless the first two requested permissions
        // were both granted.
        if (requestCode == 150) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        } else if (requestCode == 240) {
            // The length check covers an empty result array, which Android delivers when the
            // permission request is interrupted.
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromGallery();
            }
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled picks and other request codes fall through to the superclass untouched.
        if (resultCode == RESULT_OK) {
            if (requestCode == 250) {
                try {
                    // Decodes the full-size image behind the picked URI. A read failure lands in
                    // the catch block, which shows an error toast and uploads nothing.
                    final Bitmap bitmap = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    uploadImage(bitmap);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(PresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void uploadImage(final Bitmap bitmap) {

        // Non-cancelable, so the user waits until one of the upload callbacks dismisses it.
        progressDialog = new ProgressDialog(PresenceCoursesActivity.this);
        progressDialog.setMessage("لطفا کمی صبر کنید");
        progressDialog.setCancelable(false);
        progressDialog.show();

        double height = bitmap.getHeight();
        double width = bitmap.getWidth();

        // The image is scaled to a width of 812 px while keeping its aspect ratio. For example,
        // 1624x1000 gives a factor of 0.5 and becomes 812x500, while a narrower 406x300 is
        // enlarged by a factor of 2 to 812x600.
        final int maxWidth = 812;

        height = height * (maxWidth / width);
        width = maxWidth;

        final Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, (int) width, (int) height, true);
        final ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG quality 80 trades size for fidelity before encoding.
        newBitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        // Base64.DEFAULT inserts line breaks into the encoded text, and the result is sent as a
        // plain-text request part.
        final String profileImage = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);

        token = ShPreferences.getSharedPreferences(PresenceCoursesActivity.this).getString("token", "");

        RequestBody requestToken = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody requestImage = RequestBody.create(MediaType.parse("text/plain"), profileImage);

        ApiProvider.sendRequest().uploadProfile(requestToken, requestImage).enqueue(new Callback<ResponseUploadModel>() {
            @Override
            public void onResponse(Call<ResponseUploadModel> call, Response<ResponseUploadModel> response) {

                if (response.body() != null) {
                    // Only a state of exactly "success" counts. Then getUserInfo fetches the new
                    // profile image URL and refreshes the header.
                    if (response.body().getState().equals("success")) {
                        getUserInfo();
                    } else {
                        Toast.makeText(PresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(PresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }
                // Dismissed after every response branch, as well as in onFailure, because the
                // dialog cannot be cancelled by the user.
                progressDialog.dismiss();

            }

            @Override
            public void onFailure(Call<ResponseUploadModel> call, Throwable t) {
                Toast.makeText(PresenceCoursesActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }


    private void sendRequest() {
        token = ShPreferences.getSharedPreferences(this).getString("token", "");
        RequestBody requestToken = RequestBody.create(MediaType.parse("text/plain"), token);

        ApiProvider.sendRequest().getAllCourses(requestToken).enqueue(new Callback<List<AllCourses>>() {
            @Override
            public void onResponse(Call<List<AllCourses>> call, Response<List<AllCourses>> response) {
                // A null body, from an error response, is routed to onFailure with a null
                // throwable. onFailure reads only localData, so the missing throwable does no
                // harm.
                allApiData = response.body();
                if (allApiData == null) {
                    onFailure(call, null);
                    return;
                }

                // Stores each course's position in the server list in order_id before the full
                // list is saved, so the stored rows carry the server order.
                for (int i = 0; i < allApiData.size(); i++) {
                    allApiData.get(i).setOrder_id(i);
                }

                // The same two-pass ordering as getDataFromLocal: purchased presence courses
                // first, then unpurchased ones, each in server order.
                for (int i = 0; i < allApiData.size(); i++) {
                    if (allApiData.get(i).getType_product().equals("presence")) {
                        if (allApiData.get(i).isPurchased()) {
                            AllCourses allCourses = new AllCourses();
                            allCourses.setId(allApiData.get(i).getId());
                            allCourses.setPost_title(allApiData.get(i).getPost_title());
                            allCourses.setPost_content(allApiData.get(i).getPost_content());
                            allCourses.setFeature_image_url(allApiData.get(i).getFeature_image_url());
                            allCourses.setPost_excerpt(allApiData.get(i).getPost_excerpt());
                            allCourses.setBuy_link(allApiData.get(i).getBuy_link());
                            allCourses.setPurchased(allApiData.get(i).isPurchased());
                            allCourses.setActivated(allApiData.get(i).isActivated());
                            allCourses.setRemaining_coupons(allApiData.get(i).getRemaining_coupons());
                            allCourses.setType_product(allApiData.get(i).getType_product());
                            apiData.add(allCourses);
                        }
                    }
                }

                for (int i = 0; i < allApiData.size(); i++) {
                    if (allApiData.get(i).getType_product().equals("presence")) {
                        if (!allApiData.get(i).isPurchased()) {
                            AllCourses allCourses = new AllCourses();
                            allCourses.setId(allApiData.get(i).getId());
                            allCourses.setPost_title(allApiData.get(i).getPost_title());
                            allCourses.setPost_content(allApiData.get(i).getPost_content());
                            allCourses.setFeature_image_url(allApiData.get(i).getFeature_image_url());
                            allCourses.setPost_excerpt(allApiData.get(i).getPost_excerpt());
                            allCourses.setBuy_link(allApiData.get(i).getBuy_link());
                            allCourses.setPurchased(allApiData.get(i).isPurchased());
                            allCourses.setActivated(allApiData.get(i).isActivated());
                            allCourses.setRemaining_coupons(allApiData.get(i).getRemaining_coupons());
                            allCourses.setType_product(allApiData.get(i).getType_product());
                            apiData.add(allCourses);
                        }
                    }
                }

                // With no presence courses from the server, the empty image replaces the list and
                // the local store is left unchanged.
                if (apiData.isEmpty()) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.imgEmpty.setVisibility(View.VISIBLE);
                } else {
                    binding.recyclerView.setVisibility(View.VISIBLE);
                    binding.imgEmpty.setVisibility(View.GONE);
                    // Deletes the rows read at startup, then inserts the full server list,
                    // including courses of other types. The next getDataFromLocal then starts from
                    // this data.
                    AppDatabase.getInstance(PresenceCoursesActivity.this).allCoursesDao().delete(allLocalData);
                    AppDatabase.getInstance(PresenceCoursesActivity.this).allCoursesDao().insertAll(allApiData);
                    binding.recyclerView.setLayoutManager(new LinearLayoutManager(PresenceCoursesActivity.this, LinearLayoutManager.VERTICAL, false));
                    // A fresh adapter over apiData replaces the one built from cached data.
                    binding.recyclerView.setAdapter(new ApiCoursesAdapter(PresenceCoursesActivity.this, apiData));
                }
            }

            @Override
            public void onFailure(Call<List<AllCourses>> call, Throwable t) {
                // The empty image is shown only when no cached list was displayed, so a failed
                // refresh leaves the cached courses on screen.
                if (localData.isEmpty()) {
                    binding.recyclerView.setVisibility(View.GONE);
                    binding.imgEmpty.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    private void showAlertLogOut() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Inflated without a parent because the builder takes ownership of the view through
        // setView.
        View view = LayoutInflater.from(this).inflate(
                R.layout.alert_dialog_logout,
                null
        );
        builder.setView(view);
        TextView txtYes = view.findViewById(R.id.txtYes);
        TextView txtNo = view.findViewById(R.id.txtNo);
        txtNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // alertDialog is assigned before show(), so it is set by the time either button
                // can be clicked.
                alertDialog.dismiss();
            }
        });

        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Logging out blanks the token and phone, deletes every stored course, opens the
                // login screen and finishes this one so Back cannot return to it.
                ShPreferences.getSharedPreferences(PresenceCoursesActivity.this).edit().putString("token", "").apply();
                ShPreferences.getSharedPreferences(PresenceCoursesActivity.this).edit().putString("phone", "").apply();
                List<AllCourses> allCourses = AppDatabase.getInstance(PresenceCoursesActivity.this).allCoursesDao().getAllCourses();
                AppDatabase.getInstance(PresenceCoursesActivity.this).allCoursesDao().delete(allCourses);
                alertDialog.dismiss();
                startActivity(new Intent(PresenceCoursesActivity.this, LoginActivity.class));
                finish();
            }
        });


        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();

    }

    /**
     * Static, so it can be called without an instance.
     */
    public static boolean isConnected(Context context) {
        final ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, and that case counts
        // as offline. A network that is still connecting counts as connected.
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first; only with the drawer closed does it leave the screen.
        if (binding.drawerLayout.isDrawerVisible(Gravity.START)) {
            binding.drawerLayout.closeDrawer(Gravity.START);
        } else {
            super.onBackPressed();
        }
    }
}
