/*
 * Login screen. When a phone number is already stored it goes straight to MainActivity; otherwise
 * it asks for storage permissions and waits for the user to accept the rules and enter an
 * 11-character phone. The number is sent to the server and, on a successful HTTP response, passed
 * to SmsActivity as the "phone" extra. Failures show a toast and re-enable the button.
 */
package com.pelnonia.samplayer.views;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivityLoginBinding;
import com.pelnonia.samplayer.model.ResponseModel;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {

    ActivityLoginBinding binding;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityLoginBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // A non-empty saved phone counts as logged in; ContactUsActivity's logout blanks it so
        // that this screen shows again.
        String savedPhone = ShPreferences.getSharedPreferences(LoginActivity.this).getString("phone", "");

        if (!savedPhone.equals("")) {

            startActivity(new Intent(LoginActivity.this, MainActivity.class));
            finish();
        }

        // Each check returns 0 when granted and -1 when denied, so the sum equals
        // PERMISSION_GRANTED only when both are granted. One denial gives -1 and two give -2, and
        // either case requests both permissions with code 150.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
            if (ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    + ContextCompat.checkSelfPermission(LoginActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)
                    != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(LoginActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, 150);
            }
        }

        binding.edtPhone.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {

                // Enter hides the keyboard; returning false still lets the field handle the key
                // itself.
                if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {

                    hideKeyboard(LoginActivity.this);
                }

                return false;
            }
        });

        binding.txtRules.setOnClickListener(v -> showRules());

        binding.btnLogin.setOnClickListener(v -> {

            if (binding.checkBoxRules.isChecked()) {

                String phone = binding.edtPhone.getText().toString();

                // Checks only the character count: exactly 11 characters passes, 10 or 12 are
                // rejected, and nothing checks that the characters are digits.
                if (phone.length() == 11) {

                    progressDialog = new ProgressDialog(LoginActivity.this);
                    progressDialog.setMessage("لطفا کمی صبر کنید");
                    progressDialog.setCancelable(false);
                    progressDialog.show();

                    // Disabled while the request runs so that repeated taps do not send duplicate
                    // requests; both callbacks enable it again.
                    binding.btnLogin.setEnabled(false);

                    ApiProvider.sendRequest().sendPhone(phone).enqueue(new Callback<ResponseModel>() {
                        @Override
                        public void onResponse(Call<ResponseModel> call, Response<ResponseModel> response) {

                            // A non-2xx reply is routed through onFailure with a null throwable,
                            // which gives the same toast and cleanup as a network error.
                            if (!response.isSuccessful()) {
                                onFailure(call, null);
                                return;
                            }
                            progressDialog.dismiss();
                            binding.btnLogin.setEnabled(true);
                            Intent intent = new Intent(LoginActivity.this, SmsActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        }

                        @Override
                        public void onFailure(Call<ResponseModel> call, Throwable t) {

                            Toast.makeText(LoginActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                            progressDialog.dismiss();
                            binding.btnLogin.setEnabled(true);
                        }
                    });
                } else {

                    Toast.makeText(LoginActivity.this, "شماره تلفن نا معتبر است", Toast.LENGTH_SHORT).show();
                    binding.btnLogin.setEnabled(true);
                }
            } else {

                Toast.makeText(LoginActivity.this, "لطفا موافقت خود را با قوانین و مقررات اعلام کنید", Toast.LENGTH_SHORT).show();
            }
        });
    }

    private void showRules() {

        startActivity(new Intent(LoginActivity.this, RulesActivity.class));
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {

        // Requires at least two results before indexing into them; if either storage permission is
        // refused, the activity finishes.
        if (requestCode == 150 && grantResults.length > 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED || grantResults[1] != PackageManager.PERMISSION_GRANTED) {
                finish();
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Hides the soft keyboard. When nothing has focus, a throwaway View stands in so that there is
     * still a view to ask for a window token.
     */
    public static void hideKeyboard(Activity activity) {

        InputMethodManager inputMethodManager =
                (InputMethodManager) activity.getSystemService(
                        Activity.INPUT_METHOD_SERVICE);

        View currentFocusedView = activity.getCurrentFocus();

        if (currentFocusedView == null) {
            currentFocusedView = new View(activity);
        }

        inputMethodManager.hideSoftInputFromWindow(
                currentFocusedView.getWindowToken(), 0);

    }
}
