/*
 * Shows the user's chart image from the server, with a tappable link. onCreateView inflates the
 * layout, setupViews binds the views and shows only the spinner, then sendRequest sends one
 * asynchronous getChartUser call with the stored token. The callback either shows the content,
 * with the Base64 image decoded into a bitmap and the link stored in url, or hides everything but
 * the no-data text. The click listener reads url, which only the response sets, so a tap before
 * the reply arrives does nothing.
 */
package com.pelnonia.samplayer.singlecourses;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.model.ResponseGetChartUserModel;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentChart extends Fragment {
    View view;
    ImageView img_chart;
    /**
     * token is read in sendRequest, and image and url are filled only by a non-null response.
     */
    String token, image,url;
    TextView txt_url;
    LinearLayout layout_main;
    ProgressBar progress_check;
    TextView txt_noData;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_chart, container, false);
        setupViews();
        sendRequest(container.getContext());
        return view;
    }

    private void setupViews() {
        img_chart = view.findViewById(R.id.img_chart);
        txt_url = view.findViewById(R.id.txt_url);
        layout_main = view.findViewById(R.id.layout_main);
        progress_check = view.findViewById(R.id.progress_check);
        txt_noData = view.findViewById(R.id.txt_noData);
        // Starting state: only the spinner shows until the callback picks content or the no-data
        // text.
        progress_check.setVisibility(View.VISIBLE);
        layout_main.setVisibility(View.GONE);
        txt_noData.setVisibility(View.GONE);

        txt_url.setOnClickListener(view -> {
            // A null url (before any response) or an empty one is ignored instead of starting a
            // browser intent.
            if (url != null && !url.equals("")) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW);
                browserIntent.setData(Uri.parse(url));
                startActivity(browserIntent);
            }
        });
    }

    private void sendRequest(Context context) {
        SharedPreferences sp = ShPreferences.getSharedPreferences(context);
        // Without a saved token, an empty string is sent.
        token = sp.getString("token", "");
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), token);

        ApiProvider.sendRequest().getChartUser(body_token).enqueue(new Callback<ResponseGetChartUserModel>() {
            @Override
            public void onResponse(Call<ResponseGetChartUserModel> call, Response<ResponseGetChartUserModel> response) {
                // Retrofit gives a null body for non-success responses, and that case is handled
                // like a network failure.
                if (response.body() != null) {
                    image = response.body().getData().getImage_chart();
                    url = response.body().getData().getUrl();
                    // The image arrives as Base64 text. decodeByteArray returns null for bytes
                    // that are not an image, and setImageBitmap(null) then leaves the view blank.
                    byte[] decodedString = Base64.decode(image, Base64.DEFAULT);
                    Bitmap decodedByte = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.length);
                    img_chart.setImageBitmap(decodedByte);
                } else {
                    // Reuses the failure branch to show the no-data text. The return keeps the
                    // content layout hidden.
                    onFailure(call, null);
                    return;
                }
                progress_check.setVisibility(View.GONE);
                txt_noData.setVisibility(View.GONE);
                layout_main.setVisibility(View.VISIBLE);

            }

            @Override
            public void onFailure(Call<ResponseGetChartUserModel> call, Throwable t) {
                // t is never read, which is why the null passed from onResponse is harmless.
                progress_check.setVisibility(View.GONE);
                layout_main.setVisibility(View.GONE);
                txt_noData.setVisibility(View.VISIBLE);
            }
        });
    }

    public static FragmentChart newInstance() {
        // The fragment takes no arguments, so the bundle stays empty.
        Bundle args = new Bundle();

        FragmentChart fragment = new FragmentChart();
        fragment.setArguments(args);
        return fragment;
    }
}
