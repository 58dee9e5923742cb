/*
 * Shows a course's title and description, plus an activation prompt when the course is bought but
 * not yet active, and runs activation when that prompt is tapped. Online, the text comes from
 * WaitActivity.data, which must already hold the course. Offline, it comes from the local
 * courseInfo and allCourses rows for WaitActivity.course_id. A tap first calls checkActiveCoupon,
 * and only a "yes" answer leads to activeCourse. On success, the course is marked active in both
 * local tables, the stored course info is refreshed, FragmentLesson reloads its list and the host
 * activity finishes.
 */
package com.pelnonia.samplayer.singlecourses;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.model.ResponseActiveCourse;
import com.pelnonia.samplayer.model.ResponseCourseInfo;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.CourseInfo;
import com.pelnonia.samplayer.views.NonPresenceCoursesActivity;
import com.pelnonia.samplayer.views.WaitActivity;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentInformation extends Fragment {
    View view;
    TextView txt_title, txt_description, txt_active;
    ProgressDialog progressDialog;
    LinearLayout linear_active;
    /**
     * Set when the activation text is tapped. updateCourseInfo reads it later, so it only has a
     * value after a tap.
     */
    String token;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_information, container, false);
        setInformation(container.getContext());
        return view;
    }

    private void setInformation(Context context) {
        txt_title = view.findViewById(R.id.txt_title);
        txt_description = view.findViewById(R.id.txt_description);
        txt_active = view.findViewById(R.id.txt_active);
        linear_active = view.findViewById(R.id.linear_active);

        if (NonPresenceCoursesActivity.isConnected(context)) {
            ResponseCourseInfo data = WaitActivity.data;
            txt_title.setText(data.getPost_title());
            txt_description.setText(data.getPost_content());
            // The prompt shows only when the course is purchased and not activated; every other
            // mix hides it. For example, purchased=true and activated=false gives VISIBLE, and
            // purchased=false hides it whatever activated holds.
            if (data.isPurchased()) {
                if (data.isActivated()) {
                    linear_active.setVisibility(View.GONE);
                } else {
                    linear_active.setVisibility(View.VISIBLE);
                }
            } else {
                linear_active.setVisibility(View.GONE);
            }
        } else {
            // course_id is kept as a string and parsed here; a non-numeric id throws
            // NumberFormatException.
            CourseInfo courseInfo = AppDatabase.getInstance(context).courseInfoDao().getCourseInfo(Integer.parseInt(WaitActivity.course_id));
            AllCourses allCoursesInfo = AppDatabase.getInstance(context).allCoursesDao().getCourseInfo(Integer.parseInt(WaitActivity.course_id));
            // A missing course-info row means nothing is cached for this course, so the user gets
            // a toast and the prompt stays hidden.
            if (courseInfo != null) {
                txt_title.setText(courseInfo.getPost_title());
                txt_description.setText(courseInfo.getPost_content());
                if (allCoursesInfo.isPurchased()) {
                    if (allCoursesInfo.isActivated()) {
                        linear_active.setVisibility(View.GONE);
                    } else {
                        linear_active.setVisibility(View.VISIBLE);
                    }
                } else {
                    linear_active.setVisibility(View.GONE);
                }
            } else {
                Toast.makeText(context, "لطفا اینترنت خود را وصل کنید", Toast.LENGTH_SHORT).show();
                linear_active.setVisibility(View.GONE);
            }
        }

        // The token is read again from preferences on each tap, so a token saved since the view
        // was built is still used.
        txt_active.setOnClickListener(view -> {
            SharedPreferences sharedPreferences = ShPreferences.getSharedPreferences(context);
            token = sharedPreferences.getString("token", "");
            RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), token);
            // Besides the token, the course id and a fixed "android" device type go to
            // activeCourse as plain-text bodies.
            RequestBody body_courseId = RequestBody.create(MediaType.parse("text/plain"), WaitActivity.course_id);
            RequestBody body_device_type = RequestBody.create(MediaType.parse("text/plain"), "android");

            ApiProvider.sendRequest().checkActiveCoupon(body_token).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    // A null body shows the same connection-error toast as a network failure.
                    if (response.body() == null) {
                        onFailure(call, null);
                    } else if (response.body().equals("yes")) {
                        // A modal dialog that cannot be cancelled blocks the screen while
                        // activeCourse runs; each of its outcomes dismisses it.
                        progressDialog = new ProgressDialog(context);
                        progressDialog.setMessage("لطفا کمی صبر کنید");
                        progressDialog.setCancelable(false);
                        progressDialog.show();

                        ApiProvider.sendRequest().activeCourse(body_token, body_courseId, body_device_type).enqueue(new Callback<ResponseActiveCourse>() {
                            @Override
                            public void onResponse(Call<ResponseActiveCourse> call, Response<ResponseActiveCourse> response) {
                                if (response.body() == null) {
                                    onFailure(call, null);
                                } else if (response.body().getState().equals("success")) {
                                    linear_active.setVisibility(View.GONE);

                                    // Both tables are updated so that the offline branch above,
                                    // which reads both, sees the course as active.
                                    AppDatabase.getInstance(context).allCoursesDao().activeCourse(WaitActivity.course_id, true);
                                    AppDatabase.getInstance(context).courseInfoDao().activeCourseInfo(WaitActivity.course_id, true);

                                    Toast.makeText(context, "دوره با موفقیت فعال شد", Toast.LENGTH_LONG).show();
                                    // Both calls are asynchronous; the activity finishes without
                                    // waiting for them.
                                    updateCourseInfo(context);
                                    FragmentLesson.sendRequest(context);

                                    progressDialog.dismiss();
                                    getActivity().finish();
                                } else {
                                    progressDialog.dismiss();
                                    Toast.makeText(context, "قابلیت فعالسازی برای شما وجود ندارد", Toast.LENGTH_SHORT).show();
                                }
                            }

                            @Override
                            public void onFailure(Call<ResponseActiveCourse> call, Throwable t) {
                                Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                                progressDialog.dismiss();
                            }
                        });
                    } else if (response.body().equals("no")) {
                        Toast.makeText(context, "ابتدا از طریق منو ، اپلیکیشن سام را فعال کنید", Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                }
            });
        });
    }

    private void updateCourseInfo(Context context) {
        // Uses the token stored by the tap that led here.
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody body_courseId = RequestBody.create(MediaType.parse("text/plain"), WaitActivity.course_id);
        ApiProvider.sendRequest().getCourseInfo(body_token, body_courseId).enqueue(new Callback<ResponseCourseInfo>() {
            @Override
            public void onResponse(Call<ResponseCourseInfo> call, Response<ResponseCourseInfo> response) {
                if (response.body() == null) {
                    return;
                }
                // Replaces the shared WaitActivity.data so that screens reading it get the
                // refreshed course.
                WaitActivity.data = response.body();

                CourseInfo courseInfo = new CourseInfo();
                courseInfo.setId(WaitActivity.data.getId());
                courseInfo.setPost_title(WaitActivity.data.getPost_title());
                courseInfo.setPost_content(WaitActivity.data.getPost_content());
                courseInfo.setRemaining_coupons(WaitActivity.data.getRemaining_coupons());
                courseInfo.setPurchased(WaitActivity.data.isPurchased());
                courseInfo.setFeature_image_url(WaitActivity.data.getFeature_image_url());
                courseInfo.setBuy_link(WaitActivity.data.getBuy_link());
                courseInfo.setActivated(WaitActivity.data.isActivated());
                courseInfo.setActivated(WaitActivity.data.isActivated());

                // The delete runs before the insert so that the fresh copy takes the place of the
                // stored one.
                AppDatabase.getInstance(context).courseInfoDao().delete(courseInfo);
                AppDatabase.getInstance(context).courseInfoDao().insertCourse(courseInfo);
            }

            @Override
            public void onFailure(Call<ResponseCourseInfo> call, Throwable t) {
                // The throwable's message is put in front of the error text.
                Toast.makeText(context, t.getMessage() + " خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * The fragment takes no arguments, so the bundle stays empty.
     */
    public static FragmentInformation newInstance() {
        Bundle args = new Bundle();

        FragmentInformation fragment = new FragmentInformation();
        fragment.setArguments(args);
        return fragment;
    }
}
