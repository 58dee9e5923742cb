/*
 * Loads one course's details and then opens SingleCoursesActivity. onCreate calls checkBundle,
 * which reads course_id from the launching intent and the saved token. When online, it posts both
 * as plain-text parts through ApiProvider, keeps the reply in the static data field, replaces the
 * matching row in the local Room table, then starts the course screen and closes itself. When
 * offline, it copies the stored row into the static dataCourseInfo instead, and shows a message
 * only when no row exists for that id.
 */
package com.pelnonia.samplayer.views;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.model.ResponseCourseInfo;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.CourseInfo;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class WaitActivity extends AppCompatActivity {
    /**
     * Static, so these values outlive this activity and are filled in here before
     * SingleCoursesActivity starts.
     */
    public static ResponseCourseInfo data=new ResponseCourseInfo();
    public static CourseInfo dataCourseInfo=new CourseInfo();
    public static String course_id;
    String token,phone;
    Bundle bundle;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wait);

        checkBundle();
    }

    private void checkBundle(){
        bundle = getIntent().getExtras();
        // Expects extras carrying course_id; the offline branch later runs Integer.parseInt on it,
        // which throws for a non-numeric id.
        course_id=bundle.getString("course_id");
        token= ShPreferences.getSharedPreferences(this).getString("token","");
        phone= ShPreferences.getSharedPreferences(this).getString("phone","");
        if (NonPresenceCoursesActivity.isConnected(this)) {

            // Each field travels as its own text/plain part; the token defaults to an empty string
            // when none was saved.
            RequestBody requestBodyToken = RequestBody.create(MediaType.parse("text/plain"), token);
            RequestBody requestBodyCourseId = RequestBody.create(MediaType.parse("text/plain"), course_id);
            retrofit2.Call<ResponseCourseInfo> courseInfoCall = ApiProvider.sendRequest().getCourseInfo(requestBodyToken,requestBodyCourseId);

            courseInfoCall.enqueue(new retrofit2.Callback<ResponseCourseInfo>() {
                @Override
                public void onResponse(retrofit2.Call<ResponseCourseInfo> call, retrofit2.Response<ResponseCourseInfo> response) {
                    // An empty body, as Retrofit gives for a non-2xx reply, is routed to onFailure
                    // with a null Throwable so the same error toast appears.
                    if (response.body() == null) {
                        onFailure(call, null);
                        return;
                    }
                    data = response.body();
                    CourseInfo courseInfo = new CourseInfo();
                    courseInfo.setId(data.getId());
                    courseInfo.setPost_title(data.getPost_title());
                    courseInfo.setPost_content(data.getPost_content());
                    courseInfo.setRemaining_coupons(data.getRemaining_coupons());
                    courseInfo.setPurchased(data.isPurchased());
                    courseInfo.setFeature_image_url(data.getFeature_image_url());
                    courseInfo.setBuy_link(data.getBuy_link());
                    courseInfo.setActivated(data.isActivated());
                    courseInfo.setActivated(data.isActivated());

                    // Room's delete matches on the primary key, so deleting before inserting
                    // replaces any earlier copy of this course.
                    AppDatabase.getInstance(WaitActivity.this).courseInfoDao().delete(courseInfo);
                    AppDatabase.getInstance(WaitActivity.this).courseInfoDao().insertCourse(courseInfo);

                    // No extras are passed; the course screen starts after the static field has
                    // been set.
                    Intent intent = new Intent(WaitActivity.this, SingleCoursesActivity.class);
                    startActivity(intent);
                    finish();

                }

                @Override
                public void onFailure(retrofit2.Call<ResponseCourseInfo> call, Throwable t) {
                    // On failure the activity stays open on the wait layout with no retry.
                    Toast.makeText(WaitActivity.this, "خطا در برقراری ارتباط", Toast.LENGTH_LONG).show();
                }
            });
        }else if(AppDatabase.getInstance(this).courseInfoDao().getCourseInfo(Integer.parseInt(course_id))!=null){
                // Offline path: the cached row for this id, found just before, becomes the shared
                // course data.
                dataCourseInfo=AppDatabase.getInstance(this).courseInfoDao().getCourseInfo(Integer.parseInt(course_id));
                startActivity(new Intent(this,SingleCoursesActivity.class));
                finish();

        }else {
            // Reached only when there is neither a connection nor a cached row.
            Toast.makeText(this,"لطفا اینتزنت خود را وصل کنید",Toast.LENGTH_SHORT).show();
        }

    }
}
