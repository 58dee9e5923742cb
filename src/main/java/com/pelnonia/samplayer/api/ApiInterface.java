/*
 * Declares the server calls the app makes as a Retrofit interface, so a Retrofit instance builds
 * the implementation and resolves each relative path against its base URL. Every endpoint is a
 * POST. The first two send form-encoded fields for the phone-and-code sign-in, and most of the
 * others send multipart parts that begin with a token part. Each method returns a Call that sends
 * nothing until execute or enqueue is called, and one Call can be run only once.
 */
package com.pelnonia.samplayer.api;

import com.pelnonia.samplayer.model.FileModel;
import com.pelnonia.samplayer.model.ResponseActiveCourse;
import com.pelnonia.samplayer.model.ResponseContactUsModel;
import com.pelnonia.samplayer.model.ResponseCourseInfo;
import com.pelnonia.samplayer.model.ResponseGetChartUserModel;
import com.pelnonia.samplayer.model.ResponseModel;
import com.pelnonia.samplayer.model.ResponseRulesMain;
import com.pelnonia.samplayer.model.ResponseUploadModel;
import com.pelnonia.samplayer.model.ResponseUserInfo;
import com.pelnonia.samplayer.room.AllCourses;

import java.util.List;

import okhttp3.RequestBody;

import org.json.JSONArray;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ApiInterface {

    @POST("login")
    @FormUrlEncoded
    Call<ResponseModel> sendPhone(@Field("phoneNumber") String phone );

    /**
     * The body comes back as a raw String, so the Retrofit instance needs a converter that can
     * produce String; the same holds for activeAllCourses and checkActiveCoupon.
     */
    @POST("login/checkOtp")
    @FormUrlEncoded
    Call<String> sendOtp(@Field("phoneNumber") String phone , @Field("otpCode") String otpCode, @Field("device_id") String deviceID );

    /**
     * Takes no parameters, so this POST carries no fields or parts.
     */
    @POST("get_text_agreement")
    Call<ResponseRulesMain> getTextAgreement();

    @POST("getInfoUser")
    @Multipart
    Call<ResponseUserInfo> getUserInfo(@Part("token")RequestBody userToken);

    @POST("save_report2")
    @Multipart
    Call<ResponseContactUsModel> saveReport(@Part("token")RequestBody userToken, @Part("items") JSONArray message);


    @POST("upload_profile_image")
    @Multipart
    Call<ResponseUploadModel> uploadProfile(@Part("token") RequestBody token, @Part("image") RequestBody image);

    @POST("getChartUser")
    @Multipart
    Call<ResponseGetChartUserModel> getChartUser(@Part("token") RequestBody token);

    @POST("allCourses")
    @Multipart
    Call<List<AllCourses>> getAllCourses(@Part("token") RequestBody token);

    /**
     * The caller builds each RequestBody; the server receives them as the parts token, course_id
     * and device_type.
     */
    @POST("activeCourse")
    @Multipart
    Call<ResponseActiveCourse> activeCourse(@Part("token") RequestBody token, @Part("course_id") RequestBody id, @Part("device_type") RequestBody type);

    @POST("activeAllCourses")
    @Multipart
    Call<String> activeAllCourses(@Part("token") RequestBody token);

    @POST("contact")
    @Multipart
    Call<ResponseContactUsModel> contactUs(@Part("token") RequestBody token,@Part("title") RequestBody title,@Part("content") RequestBody content);

    @POST("getCourse")
    @Multipart
    Call<ResponseCourseInfo> getCourseInfo(@Part("token") RequestBody token,@Part("course_id") RequestBody courseId);

    @POST("get_password_file")
    @Multipart
    Call<FileModel> getPasswordFile(@Part("token") RequestBody token,@Part("lesson_id") RequestBody lessonId);

    @POST("confirmPurchaseAndroidCoupon")
    @Multipart
    Call<String> checkActiveCoupon(@Part("token") RequestBody userToken);




}
