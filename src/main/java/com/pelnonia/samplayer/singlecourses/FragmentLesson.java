/*
 * Lists a course's lessons in ascending tartib order. When online, setupViews calls sendRequest,
 * which fetches the course info and shows its lessons through AdapterLesson. When offline, it
 * loads the cached LessonInfos for WaitActivity.course_id and shows them through
 * AdapterLessonLocal. The views, the token and the lists are static, so sendRequest can be called
 * from another screen without an instance. It then draws into whichever views the latest
 * setupViews bound, which means setupViews must have run first.
 */
package com.pelnonia.samplayer.singlecourses;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.adapter.AdapterLesson;
import com.pelnonia.samplayer.adapter.AdapterLessonLocal;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.model.LessonsItem;
import com.pelnonia.samplayer.model.ResponseCourseInfo;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.LessonInfos;
import com.pelnonia.samplayer.views.NonPresenceCoursesActivity;
import com.pelnonia.samplayer.views.WaitActivity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FragmentLesson extends Fragment {
    View view;
    /**
     * Static, so sendRequest can reach the views; each new onCreateView rebinds them.
     */
    static ProgressBar progressBar;
    static LinearLayout linear_parent;
    /**
     * Each successful response replaces this list with the response's lessons.
     */
    static List<LessonsItem> apiData = new ArrayList<>();
     static List<LessonsItem> mainApiData = new ArrayList<>();
    static List<LessonInfos> localData = new ArrayList<>();

    static RecyclerView recyclerView;
    static String token;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_lesson, container, false);
        setupViews(container.getContext());
        return view;
    }

    private void setupViews(Context context) {
        SharedPreferences sp = ShPreferences.getSharedPreferences(context);
        // Stored statically for later sendRequest calls, including the one made after a course is
        // activated.
        token = sp.getString("token", "");
        ResponseCourseInfo data = WaitActivity.data;
        recyclerView = view.findViewById(R.id.recyclerView_lesson);
        progressBar = view.findViewById(R.id.progress_check);
        linear_parent = view.findViewById(R.id.linear_parent);
        if (NonPresenceCoursesActivity.isConnected(context)) {
            sendRequest(context);
        } else {
            localData = AppDatabase.getInstance(context).lessonInfoDao().getAllLessonInfos(Integer.parseInt(WaitActivity.course_id));
            if (!localData.isEmpty()) {
                // List.sort exists only from API 24. On older devices the cached lessons keep the
                // order the DAO returned them in.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    localData.sort(new Comparator<LessonInfos>() {
                        @Override
                        public int compare(LessonInfos lessonInfos, LessonInfos t1) {
                            // Sorts ascending by tartib, so values 3, 1, 2 end up as 1, 2, 3.
                            // Integer.compare also avoids the overflow that subtracting could
                            // cause.
                            return Integer.compare(lessonInfos.getTartib(), t1.getTartib());
                        }
                    });

                }


                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                AdapterLessonLocal adapter = new AdapterLessonLocal(context, localData, WaitActivity.dataCourseInfo);
                recyclerView.setAdapter(adapter);

                linear_parent.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            } else {
                // With no cached lessons offline, only a toast shows; the spinner stays and the
                // list stays hidden.
                Toast.makeText(context, "لطفا اینترنت خود را وصل کنید", Toast.LENGTH_SHORT).show();
            }
        }
    }

    public static void sendRequest(Context context) {
        RequestBody body_token = RequestBody.create(MediaType.parse("text/plain"), token);
        RequestBody body_courseId = RequestBody.create(MediaType.parse("text/plain"), WaitActivity.course_id);

        // The same getCourseInfo call FragmentInformation uses, but only its lessons are used
        // here.
        ApiProvider.sendRequest().getCourseInfo(body_token, body_courseId).enqueue(new Callback<ResponseCourseInfo>() {
            @Override
            public void onResponse(Call<ResponseCourseInfo> call, Response<ResponseCourseInfo> response) {
                // A null body shows an error toast and returns, which leaves the spinner showing.
                if (response.body() == null) {
                    Toast.makeText(context, "خطا در برقراری ارتباط", Toast.LENGTH_SHORT).show();
                    return;
                }
                apiData = response.body().getLessons();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                    // Sorts the response's list in place by tartib, ascending, under the same API
                    // 24 limit as the offline path.
                    apiData.sort(new Comparator<LessonsItem>() {
                        @Override
                        public int compare(LessonsItem lessonsItem, LessonsItem t1) {
                            return Integer.compare(lessonsItem.getTartib(), t1.getTartib());
                        }
                    });
                }
                // Each response sets a new layout manager and adapter, so calling this again
                // replaces the list shown.
                recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                AdapterLesson adapter = new AdapterLesson(context, apiData, WaitActivity.data);
                recyclerView.setAdapter(adapter);

                linear_parent.setVisibility(View.VISIBLE);
                progressBar.setVisibility(View.GONE);
            }

            @Override
            public void onFailure(Call<ResponseCourseInfo> call, Throwable t) {
                // Failure appends the throwable's message to the toast; the spinner stays visible.
                Toast.makeText(context, t.getMessage() + "  / error + lessons", Toast.LENGTH_SHORT).show();
            }
        });
    }

    public static FragmentLesson newInstance() {
        // The fragment takes no arguments, so the bundle stays empty.
        Bundle args = new Bundle();

        FragmentLesson fragment = new FragmentLesson();
        fragment.setArguments(args);
        return fragment;
    }
}
