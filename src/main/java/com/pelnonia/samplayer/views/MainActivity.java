/*
 * Home screen that hosts a navigation drawer, shows the signed-in user's profile, lets the user
 * pick and upload a new profile photo, and periodically uploads locally stored playback reports.
 * onCreate wires the views, shows a banner dialog that may chain into a one-time changes dialog,
 * fetches user info when online, and starts a Timer that sends the first stored Room report to the
 * server on each tick and deletes it on success. The static state_data flag must be true before
 * drawer items do anything, and the working flag keeps report uploads from overlapping. The timer
 * is cancelled in onStop, onBackPressed and onDestroy, and recreated in onRestart.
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
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivityMainBinding;
import com.pelnonia.samplayer.model.DataUserInfo;
import com.pelnonia.samplayer.model.ResponseContactUsModel;
import com.pelnonia.samplayer.model.ResponseUploadModel;
import com.pelnonia.samplayer.model.ResponseUserInfo;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.Report;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.squareup.picasso.MemoryPolicy;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class MainActivity extends AppCompatActivity {
    ActivityMainBinding binding;
    CircleImageView circleImageViewUser;
    TextView txt_username, txt_phone;
    /**
     * Public static copies of the profile image URL, full name and phone from the last successful
     * user-info response; they stay empty until one arrives.
     */
    public static String IMG_URL = "";
    public static String USER_NAME = "";
    public static String USER_PHONE = "";
    String token;
    ProgressDialog progressDialog;
    DataUserInfo dataUserInfo;
    AlertDialog alertDialog, alertDialogBanner, alertDialogChanges;
    /**
     * Static, so it keeps its value across MainActivity instances; the drawer listener ignores
     * every item while it is false.
     */
    public static boolean state_data;
    /**
     * Holds the one-element JSON array built for the current report upload; it is reassigned on
     * each timer tick that finds a report.
     */
    JSONArray array;
    /**
     * Created anew by each sendReportToServer call, because a cancelled Timer cannot schedule
     * again.
     */
    Timer timer;
    /**
     * True while a report is being read or its upload is in flight, so a tick that fires meanwhile
     * does nothing; cleared on every response, failure or empty table.
     */
    boolean working=false;
    /**
     * Response body that activeAllCourses treats as already activated; any other body is opened as
     * a URI.
     */
    String B_F="before_purchased";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding=ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setupViews();
        // Shown on every creation, before the connectivity check; closing it may chain into the
        // changes dialog.
        showAlertBanner();
        if (isConnected(this)) {
            getUserInfo();
        }else {
            // Offline there will be no user-info callback, so the menu is released here instead.
            circleImageViewUser.setVisibility(View.GONE);
            txt_username.setVisibility(View.GONE);
            state_data=true;
        }
        // Cached in the field because the report timer's callbacks read this field rather than
        // preferences.
        token = ShPreferences.getSharedPreferences(this).getString("token", "");
        // First tick runs 5 seconds from now, then every 40 seconds.
        sendReportToServer(this);
        Log.i("TAGS"," : "+getDeviceId_2());
    }

    /**
     * Must run before getUserInfo, whose callback writes into circleImageViewUser and txt_username
     * found here.
     */
    private void setupViews() {
        //setup drawer layout
        binding.imgDrawer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closes the drawer if any part of it is visible, otherwise opens it.
                if (binding.drawerLayout.isDrawerVisible(GravityCompat.START))
                    binding.drawerLayout.closeDrawer(GravityCompat.START);
                else binding.drawerLayout.openDrawer(GravityCompat.START);
            }
        });
        binding.imgSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openBottomSheet();
            }
        });
        //initialize views
        binding.navigationMain.bringToFront();
        binding.navigationMain.setCheckedItem(R.id.nav_home);
        View headerView = binding.navigationMain.getHeaderView(0);
        circleImageViewUser = headerView.findViewById(R.id.circleImageViewUser);
        // Shows the avatar URL cached from an earlier session right away; getUserInfo later
        // reloads it from the fresh response.
        if (MainActivity.isConnected(this)){
            if (!ShPreferences.getSharedPreferences(this).getString("image_profile","").equals("")) {
                Picasso.get().load(ShPreferences.getSharedPreferences(this).getString("image_profile", "")).into(circleImageViewUser);
            }
        }
        circleImageViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // From API 22 on, the storage permission is checked and requested with code 240
                // when missing; onRequestPermissionsResult then opens the gallery on grant. Older
                // versions open the gallery directly.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                    if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        getImageFromGallery();
                    } else ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 240);
                } else getImageFromGallery();
            }
        });
        txt_username = headerView.findViewById(R.id.txt_username);
        txt_phone = headerView.findViewById(R.id.txt_phone);
        Typeface typeface=Typeface.createFromAsset(getAssets(),"IRANYekanExtraBold.ttf");
        txt_username.setTypeface(typeface);
        // Phone comes from preferences rather than the user-info response, so it shows even
        // offline.
        txt_phone.setText(ShPreferences.getSharedPreferences(this).getString("phone", ""));
        binding.txtVersion.setText("v.2.0");
        //onClick items drawer
        binding.navigationMain.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem menuItem) {
                // Until state_data is true no item reacts. Returning false below means the tapped
                // item is not marked as selected.
                if (state_data){
                    switch (menuItem.getItemId()) {
                        case R.id.nav_home:
                            binding.drawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.id.nav_presence:
                            startActivity(new Intent(MainActivity.this, PresenceCoursesActivity.class));
                            binding.drawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.id.nav_non_presence:
                            startActivity(new Intent(MainActivity.this, NonPresenceCoursesActivity.class));
                            binding.drawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.id.nav_store:
                            startActivity(new Intent(MainActivity.this, StoreActivity.class));
                            binding.drawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        case R.id.nav_contact_us:
                            startActivity(new Intent(MainActivity.this, ContactUsActivity.class));
                            binding.drawerLayout.closeDrawer(GravityCompat.START);
                            break;
                        // The website and activation items leave the drawer open; logout asks for
                        // confirmation first.
                        case R.id.nav_show_website:
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.academy.example/"));
                            startActivity(intent);
                            break;
                        case R.id.nav_activeAllCourses:
                            activeAllCourses();
                            break;
                        case R.id.nav_log_out:
                            showAlertLogOut();
                            break;
                    }
                }
                return false;
            }
        });

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Code 150 finishes the activity unless both of its first two results are granted; code
        // 240 is the avatar request from setupViews and opens the gallery only when granted.
        if (requestCode == 150) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
        //getImageFromGallery
        else if (requestCode == 240) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getImageFromGallery();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
    /**
     * Concatenates device, CPU ABI, model and build id, strips hyphens, dots, underscores and
     * spaces, and keeps the first 16 characters. For example "gen_x86" + "x86" + "SDK built" +
     * "ABC.123" becomes "genx86x86SDKbuiltABC123", returned as "genx86x86SDKbuil".
     */
    public static String getDeviceId_2() {
        String s = Build.DEVICE + Build.CPU_ABI + Build.MODEL + Build.ID;
        s = s.replace("-", "");
        s = s.replace(".", "");
        s = s.replace("_", "");
        s = s.replace(" ", "");
        String str = "";
        str = s.substring(0, 16);
        return str;
    }

    /**
     * Posts the stored token as a plain-text part. Called from onCreate and again after a
     * successful upload so the header shows the new avatar.
     */
    private void getUserInfo() {
        token = ShPreferences.getSharedPreferences(this).getString("token", "");
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), token);
        Call<ResponseUserInfo> connect = ApiProvider.sendRequest().getUserInfo(body);
        connect.enqueue(new Callback<ResponseUserInfo>() {
            @Override
            public void onResponse(Call<ResponseUserInfo> call, Response<ResponseUserInfo> response) {
                // Retrofit gives a null body for non-2xx replies too; the menu is still released
                // so it never stays locked.
                if (response.body() == null) {
                    state_data=true;
                    return;
                }
                dataUserInfo = response.body().getData();
                IMG_URL = dataUserInfo.getProfileImageUrl();
                // Caching the URL lets setupViews show the avatar on the next launch before this
                // request returns.
                ShPreferences.getSharedPreferences(MainActivity.this).edit().putString("image_profile",
                        dataUserInfo.getProfileImageUrl()).apply();
                USER_NAME = dataUserInfo.getFirstname() + " " + dataUserInfo.getLastname();
                USER_PHONE = dataUserInfo.getPhoneNumber();
                Picasso.get().load(dataUserInfo.getProfileImageUrl()).into(circleImageViewUser);
                txt_username.setText(dataUserInfo.getFirstname() + " " + dataUserInfo.getLastname());
                state_data=true;
            }
            @Override
            public void onFailure(Call<ResponseUserInfo> call, Throwable t) {
                state_data=true;
            }
        });
    }

    /**
     * The chosen image comes back through onActivityResult under request code 250.
     */
    private void getImageFromGallery() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, 250);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // A cancelled pick returns a result code other than RESULT_OK and is ignored; a failed
        // bitmap read shows the same error toast as a failed upload.
        if (resultCode == RESULT_OK) {
            if (requestCode == 250) {
                try {
                    Bitmap bitmapInput = MediaStore.Images.Media.getBitmap(getContentResolver(), data.getData());
                    uploadImage(bitmapInput);
                } catch (IOException e) {
                    e.printStackTrace();
                    Toast.makeText(MainActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * The non-cancelable dialog blocks the screen until the upload callback dismisses it, which
     * happens on every outcome.
     */
    private void uploadImage(Bitmap bitmap) {
        //show progressDialog
        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("لطفا کمی صبر کنید");
        progressDialog.setCancelable(false);
        progressDialog.show();
        //scale image to a width of 812, keeping the aspect ratio
        int width = 812;
        // Height keeps the aspect ratio: a 1624×1218 photo gives 1218 × (812 / 1624) = 609, so it
        // becomes 812×609. Images narrower than 812 are scaled up.
        int height = (int) (bitmap.getHeight() * ((double) width / bitmap.getWidth()));
        bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
        //convert bitmap to base 64
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // JPEG at quality 80; Base64.DEFAULT wraps lines every 76 characters, and the text is sent
        // as a plain-text part beside the token.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, byteArrayOutputStream);
        byte[] array = byteArrayOutputStream.toByteArray();
        String encodedImage = Base64.encodeToString(array, Base64.DEFAULT);

        token = ShPreferences.getSharedPreferences(this).getString("token", "");
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody body_image = RequestBody.create(MediaType.parse("text/plain"), encodedImage);
        Call<ResponseUploadModel> connect = ApiProvider.sendRequest().uploadProfile(body_token, body_image);
        connect.enqueue(new Callback<ResponseUploadModel>() {
            @Override
            public void onResponse(Call<ResponseUploadModel> call, Response<ResponseUploadModel> response) {
                // Only state "success" refreshes user info; every other reply, a null body
                // included, shows the error toast.
                if (response.body() != null) {
                    if (response.body().getState().equals("success")) {
                        getUserInfo();
                    } else
                        Toast.makeText(MainActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                } else Toast.makeText(MainActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }

            @Override
            public void onFailure(Call<ResponseUploadModel> call, Throwable t) {
                Toast.makeText(MainActivity.this, "اپلود عکس با خطا مواجه شد", Toast.LENGTH_SHORT).show();
                progressDialog.dismiss();
            }
        });
    }

    /**
     * Each tick hops to the UI thread, and Retrofit on Android delivers callbacks there too, so
     * working is only read and written on that thread. One report is sent per tick and deleted
     * only after a "success" reply, so a failed send is retried on a later tick. Draining three
     * queued rows takes at least three ticks: 5 + 40 + 40 = 85 seconds.
     */
    public void sendReportToServer(Context context) {
        timer=new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                MainActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (!working){
                            working=true;
                           List<Report> dataReport= AppDatabase.getInstance(context).reportDao().getAllReports();
                                     List<HashMap<String,Object>> listHashMap=new ArrayList<>();
                                     if (dataReport.size()>0){
                                         HashMap<String,Object> hashMap=new HashMap<>();
                                         // Report's primary id maps to course_id and its secondary
                                         // id to lesson_id on the server.
                                         hashMap.put("course_id",dataReport.get(0).getPrimaryId());
                                         hashMap.put("lesson_id",dataReport.get(0).getSecondaryId());
                                         hashMap.put("start_date",dataReport.get(0).getStart());
                                         hashMap.put("end_date",dataReport.get(0).getEnd());
                                         hashMap.put("state",dataReport.get(0).getState());
                                         listHashMap.add(hashMap);
                                         try {
                                             JSONObject jsonObject=new JSONObject(hashMap);
                                             // Wrapping the object text in brackets yields a JSON
                                             // array with exactly one element.
                                             array=new JSONArray("["+jsonObject.toString()+"]");
                                         } catch (JSONException e) {
                                             throw new RuntimeException(e);
                                         }
                                         // Uses the token field read in onCreate, not a fresh
                                         // preferences read.
                                         RequestBody body = RequestBody.create(MediaType.parse("text/plain"), token);
                                         Call<ResponseContactUsModel> connect = ApiProvider.sendRequest().saveReport(body, array);
                                         connect.enqueue(new Callback<ResponseContactUsModel>() {
                                             @Override
                                             public void onResponse(Call<ResponseContactUsModel> call, Response<ResponseContactUsModel> response) {
                                                 // working must be cleared on every outcome; if it
                                                 // stayed true, every later tick would skip.
                                                 if (response.body() != null && response.body().getState().equals("success")){
                                                     // Deletes the same row object that was sent, so a
                                                     // row added meanwhile is kept for a later tick.
                                                     AppDatabase.getInstance(context).reportDao().delete(dataReport.get(0));
                                                     working=false;
                                                 } else working=false;
                                             }
                                             @Override
                                             public void onFailure(Call<ResponseContactUsModel> call, Throwable t) {
                                                 working=false;
                                             }
                                         });
                                     }else working=false;
                        }
                    }
                });
            }
        },5000,40000);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; only with the drawer closed does it stop the report
        // timer and leave.
        if (binding.drawerLayout.isDrawerVisible(GravityCompat.START))
            binding.drawerLayout.closeDrawer(GravityCompat.START);
        else {
            // purge drops cancelled tasks from the timer queue and cancel stops further runs.
            timer.purge();
            timer.cancel();
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        timer.purge();
        timer.cancel();
        super.onDestroy();
    }

    /**
     * onCreate does not run on a restart, so the timer cancelled in onStop is recreated here.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        sendReportToServer(this);
    }

    @Override
    protected void onStop() {
        // Reports stop uploading while the screen is not visible.
        timer.purge();
        timer.cancel();
        super.onStop();
    }

    /**
     * The sheet's single link opens the website in a browser and then dismisses the sheet.
     */
    private void openBottomSheet() {
        BottomSheetDialog bottomSheetDialog=new BottomSheetDialog(this);
        View view=LayoutInflater.from(this).inflate(R.layout.bottom_sheet,findViewById(R.id.layout_bottomSheet));
        view.findViewById(R.id.openLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent= new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse("https://www.academy.example/"));
                startActivity(intent);
                bottomSheetDialog.dismiss();
            }
        });
        bottomSheetDialog.setContentView(view);
        bottomSheetDialog.show();
    }

    /**
     * Confirming clears the token and phone preferences, deletes every cached AllCourses row, then
     * replaces this screen with LoginActivity. Stored reports and the cached image URL are left as
     * they are.
     */
    private void showAlertLogOut() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewList = LayoutInflater.from(this).inflate(R.layout.alert_dialog_logout, null);
        builder.setView(viewList);
        TextView txtYes = viewList.findViewById(R.id.txtYes);
        viewList.findViewById(R.id.txtNo).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // alertDialog is assigned below before show, so it is set by the time either
                // button can be tapped.
                alertDialog.dismiss();
            }
        });
        txtYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShPreferences.getSharedPreferences(MainActivity.this).edit().putString("token", "").apply();
                ShPreferences.getSharedPreferences(MainActivity.this).edit().putString("phone", "").apply();
                List<AllCourses> allCourses = AppDatabase.getInstance(MainActivity.this).allCoursesDao().getAllCourses();
                AppDatabase.getInstance(MainActivity.this).allCoursesDao().delete(allCourses);
                alertDialog.dismiss();
                startActivity(new Intent(MainActivity.this, LoginActivity.class));
                finish();
            }
        });
        alertDialog = builder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }

    /**
     * Tapping yes stores "changes" as "ok", so the banner close handler never opens this dialog
     * again. Dismissing it another way leaves the flag empty, so it returns on the next close of
     * the banner.
     */
    private void showAlertChanges() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewList = LayoutInflater.from(this).inflate(R.layout.alert_dialog_changes, null);
        builder.setView(viewList);
        TextView txt_yes = viewList.findViewById(R.id.txt_yes);
        txt_yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ShPreferences.getSharedPreferences(MainActivity.this).edit().putString("changes", "ok").apply();
                alertDialogChanges.dismiss();
            }
        });
        alertDialogChanges = builder.create();
        alertDialogChanges.setCancelable(true);
        alertDialogChanges.show();
    }

    private void showAlertBanner() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View viewList = LayoutInflater.from(this).inflate(R.layout.alert_dialog_banner, null);
        builder.setView(viewList);
        ImageView img_banner = viewList.findViewById(R.id.img_banner);
        ImageView img_close = viewList.findViewById(R.id.img_close);
        // Both the network and memory caches are bypassed so each showing fetches the current
        // banner image.
        Picasso.get().load("https://www.academy.example/banners/banner.jpg")
                .networkPolicy(NetworkPolicy.NO_CACHE).memoryPolicy(MemoryPolicy.NO_CACHE)
                .into(img_banner);
        img_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialogBanner.dismiss();
                // The changes dialog follows only the close icon, and only until the user has
                // accepted it once.
                if (ShPreferences.getSharedPreferences(MainActivity.this).getString("changes", "").equals(""))
                    showAlertChanges();
            }
        });
        alertDialogBanner = builder.create();
        alertDialogBanner.setCancelable(true);
        alertDialogBanner.show();
    }
    /**
     * The reply is read as a plain String. If it equals B_F a toast is shown; otherwise the body
     * is treated as a URI, opened with ACTION_VIEW, and this activity finishes. A failed call does
     * nothing.
     */
    private void activeAllCourses() {
        token = ShPreferences.getSharedPreferences(this).getString("token", "");
        RequestBody body = RequestBody.create(MediaType.parse("text/plain"), token);
        Call<String> connect = ApiProvider.sendRequest().activeAllCourses(body);
        connect.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
               if (response.body().equals(B_F)){
                   Toast.makeText(MainActivity.this, "شما قبلا اپلیکیشن را فعال کردید", Toast.LENGTH_LONG).show();
               }else {
                   Intent intent= new Intent(Intent.ACTION_VIEW,Uri.parse(response.body()));
                   startActivity(intent);
                  finish();
               }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
            }
        });
    }
    /**
     * True only when an active network exists and is connected or connecting; onCreate uses it to
     * pick online or offline startup, and setupViews to decide whether to load the cached avatar.
     */
    public static boolean isConnected(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnectedOrConnecting();
    }
}
