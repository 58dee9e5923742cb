/*
 * Shows the agreement text fetched from the server, with a close button that ends the screen. The
 * request is sent from onCreate. On success the text fills the view and the spinner hides; an
 * empty reply or a network failure shows only an error toast.
 */
package com.pelnonia.samplayer.views;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.databinding.ActivityRulesBinding;
import com.pelnonia.samplayer.model.ResponseRulesMain;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RulesActivity extends AppCompatActivity {

    ActivityRulesBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityRulesBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        binding.btnClose.setOnClickListener(v -> finish());

        // Retrofit on Android delivers these callbacks on the main thread, so the views can be
        // touched directly.
        ApiProvider.sendRequest().getTextAgreement().enqueue(new Callback<ResponseRulesMain>() {
            @Override
            public void onResponse(Call<ResponseRulesMain> call, Response<ResponseRulesMain> response) {

                // A missing body or missing data counts as an error, and the spinner then keeps
                // running until the user closes the screen.
                if (response.body() != null && response.body().getData() != null) {
                    binding.txtRules.setText(response.body().getData().getTextAgreement());
                    binding.progressR.setVisibility(View.GONE);
                } else {
                    Toast.makeText(RulesActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseRulesMain> call, Throwable t) {

                // A transport failure also leaves progressR visible, so btnClose is the only way
                // out.
                Toast.makeText(RulesActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
