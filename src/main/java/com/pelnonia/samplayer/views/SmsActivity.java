/*
 * Confirms the login code for the phone number passed in. The code, the phone and the device id go
 * to sendOtp. A non-empty reply body is saved as the token together with the phone, and the app
 * restarts at MainActivity with the earlier screens cleared. A wrong code or a network failure
 * shows a toast and re-enables the button.
 */
package com.pelnonia.samplayer.views;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.databinding.ActivitySmsBinding;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SmsActivity extends AppCompatActivity {

    ActivitySmsBinding binding;

    ProgressDialog progressDialog;

    String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivitySmsBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // The phone number comes from the previous screen; btnEditPhone simply returns there so
        // the user can change it.
        phone = getIntent().getStringExtra("phone");

        binding.btnEditPhone.setOnClickListener(v -> finish());

        binding.btnLogin.setOnClickListener(v -> {

            // The input is trimmed, so a code made only of spaces counts as empty and is never
            // sent.
            String code = binding.edtCode.getText().toString().trim();

            if (!code.equals("")) {

                progressDialog = new ProgressDialog(SmsActivity.this);
                progressDialog.setMessage("لطفا کمی صبر کنید");
                // The dialog cannot be dismissed with back; only the callbacks close it.
                progressDialog.setCancelable(false);
                progressDialog.show();

                // The button stays disabled while a request is in flight, which prevents duplicate
                // submissions. Both failure paths enable it again.
                binding.btnLogin.setEnabled(false);

                // This device id is the same value MainVideoActivity.decrypt uses as the key, so
                // the server receives the id the files are tied to.
                ApiProvider.sendRequest().sendOtp(phone, code, MainActivity.getDeviceId_2()).enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        progressDialog.dismiss();
                        // Success needs a 2xx status and a non-empty body, which arrives as raw
                        // text through the scalars converter. An error status is treated the same
                        // as a wrong code.
                        if (response.isSuccessful() && response.body() != null && !response.body().equals("")) {

                            // apply updates the in-memory preferences at once and writes to disk
                            // later, so MainActivity can already read the token.
                            ShPreferences.getSharedPreferences(SmsActivity.this).edit()
                                    .putString(ShPreferences.TOKEN, response.body())
                                    .putString(ShPreferences.PHONE, phone)
                                    .apply();
                            startActivity(new Intent(SmsActivity.this, MainActivity.class));
                            // finishAffinity closes this screen and the ones beneath it in the
                            // task, so pressing back does not return to the login flow.
                            finishAffinity();
                        } else {

                            Toast.makeText(SmsActivity.this, "کد وارد شده صحیح نیست", Toast.LENGTH_SHORT).show();
                            binding.btnLogin.setEnabled(true);
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {

                        // Network failures share the reset path with a wrong code, except that the
                        // message differs.
                        Toast.makeText(SmsActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                        progressDialog.dismiss();
                        binding.btnLogin.setEnabled(true);
                    }
                });
            } else {

                Toast.makeText(SmsActivity.this, "لطفا کد تایید را وارد کنید", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
