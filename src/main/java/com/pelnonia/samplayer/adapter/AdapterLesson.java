/*
 * Lists the lessons of one course in a RecyclerView and moves each row through downloading,
 * preparing and opening its file. A row's action follows from the text shown in txt_download. That
 * text is set at bind time from the Room lesson record for WaitActivity.course_id: no record gives
 * the download label, state "saved" gives the prepare label and state "play" gives the open label.
 * When a PRDownloader download finishes, a "saved" record is stored, sendRequestForFileInformation
 * fetches the lesson's key and IV, and amadeSazi decrypts the file on a worker thread, re-encrypts
 * it with a key made from the device id, marks the record "play" and opens the viewer. The path,
 * format and key fields are shared by all rows and rewritten on each click, so they hold only the
 * latest row's values.
 */
package com.pelnonia.samplayer.adapter;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.model.FileModel;
import com.pelnonia.samplayer.model.LessonsItem;
import com.pelnonia.samplayer.model.ResponseCourseInfo;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.LessonInfos;
import com.pelnonia.samplayer.views.MainActivity;
import com.pelnonia.samplayer.views.MainVideoActivity;
import com.pelnonia.samplayer.views.ShowFileActivity;
import com.pelnonia.samplayer.views.WaitActivity;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.List;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.CipherOutputStream;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Each row's content comes from data, and its locked or unlocked look comes from
 * responseCourseInfo; both are passed once to the constructor and never replaced.
 */
public class AdapterLesson extends RecyclerView.Adapter<AdapterLesson.AdapterApiViewHolder> {

    private Context context;
    private List<LessonsItem> data;
    /**
     * These are the labels shown in txt_download. The click handler and showAlert compare the
     * row's current text against them with equals, so each label must stay distinct from the
     * others and be spelled the same wherever it is set.
     */
    String amadeSazi_ing = "در حال آماده سازی";
    String amadeSazi = "آماده سازی";
    String pause = "توقف";
    String download = "دانلود";
    String playVideo = "باز کردن";
    /**
     * These are per-click scratch values shared by every row. sendRequestForFileInformation and
     * amadeSazi receive them as parameters, which fixes their values for that run.
     */
    String root, path, dec_path, video, formatType;
    String format;
    /**
     * filePassword and fileIv hold the last key response, and token is read from preferences again
     * on every request.
     */
    String filePassword, fileIv, token;
    /**
     * Holds the dialog most recently built by showAlert; its button listeners dismiss whatever
     * this field holds at the moment they are clicked.
     */
    AlertDialog alertDialog;
    ResponseCourseInfo responseCourseInfo;


    /**
     * Keeps the list and course info by reference, so changes the caller makes to the list show up
     * after a notify.
     */
    public AdapterLesson(Context context, List<LessonsItem> data, ResponseCourseInfo responseCourseInfo) {
        this.context = context;
        this.data = data;
        this.responseCourseInfo = responseCourseInfo;
    }

    @Override
    public AdapterApiViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.lesson_adapter, parent, false);
        return new AdapterApiViewHolder(view);
    }


    @Override
    public void onBindViewHolder(final AdapterApiViewHolder holder, @SuppressLint("RecyclerView") final int position) {

        // The downloader is initialized on every bind with its database option enabled, so the
        // same config is rebuilt each time a row is bound.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();

        PRDownloader.initialize(context, config);

        // position is captured as final by the listeners below, so they act on the item that sat
        // at this index when the row was bound.
        holder.txt_title.setText(data.get(position).getTitle());
        holder.txt_tartib.setText(String.valueOf(data.get(position).getTartib()));
        holder.txt_download.setText(download);

        // Free lessons are always unlocked; other lessons depend on whether the course is
        // activated. A locked row hides linear_download, which makes the download, prepare and
        // open actions unreachable.
        if (data.get(position).isIsFree()) {
            holder.linear_download.setVisibility(View.VISIBLE);
            holder.img_lesson.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_lesson_active, null));
            holder.img_lesson2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_lesson_active2, null));
        }else {
            if (responseCourseInfo.isActivated()) {
                holder.linear_download.setVisibility(View.VISIBLE);
                holder.img_lesson.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_lesson_active, null));
                holder.img_lesson2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_lesson_active2, null));
            } else {
                holder.linear_download.setVisibility(View.GONE);
                holder.img_lesson.setBackground(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_lesson_no_ac, null));
                holder.img_lesson2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(), R.drawable.img_lesson_noac2, null));
            }
        }


        // The stored lesson record, keyed by the static course id and the lesson id, decides the
        // starting label. A state other than "saved" or "play" leaves the download label set
        // above, and course_id must parse as an int or parseInt throws.
        if (AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id), data.get(position).getId()) == null) {
            holder.txt_download.setText(download);
        } else if (AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id), data.get(position).getId()).getLessonState().equals("saved")) {
            holder.txt_download.setText(amadeSazi);
        } else if (AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id), data.get(position).getId()).getLessonState().equals("play")) {
            holder.txt_download.setText(playVideo);
        }

        // From Android Q onward the files go under the public Documents directory; before that
        // they go under the storage root. amadeSazi repeats the same choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        } else {
            root = Environment.getExternalStorageDirectory().toString();
        }

        // mkdir creates only the last directory level, so this depends on root already existing;
        // an existing folder is left as it is.
        File folder = new File(root + "/SamPlayer");
        if (!folder.exists()) {
            folder.mkdir();
        }

        // The more button rebuilds this row's file paths and opens the delete dialog with the
        // label the row shows right now.
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Paths are built from the course id, file id and lesson id. For example, course
                // 3, file 12 and lesson 45 give file_3_12_45.encrypted for the download and
                // file_3_12_45_dec.encrypted for the prepared copy.
                path = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + ".encrypted";
                dec_path = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_dec.encrypted";
                showAlert(holder.txt_download.getText().toString(), data.get(position).getId() + "", path, dec_path);
            }
        });

        holder.linear_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Paths are recomputed on each click because the fields are shared with other
                // rows. video defaults to the _vid.samplayer name and is replaced by a name with
                // the real extension for files that are not video.
                path = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + ".encrypted";
                dec_path = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_dec.encrypted";
                video = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid" + ".samplayer";

                // The download label starts or restarts the download of the encrypted file into
                // the SamPlayer folder. The listeners switch the label between pause and download,
                // so the next click either pauses or starts again.
                if (holder.txt_download.getText().toString().equals(download)) {
                    holder.relative_download.setVisibility(View.VISIBLE);
                    // The returned id is kept on the holder so the pause branch can address this
                    // download.
                    holder.downloadId = PRDownloader.download(data.get(position).getFileUrl(), root + "/SamPlayer", "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + ".encrypted")
                            .build()
                            .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                                @Override
                                public void onStartOrResume() {
                                    holder.txt_download.setText(pause);
                                }
                            })
                            .setOnPauseListener(new OnPauseListener() {
                                @Override
                                public void onPause() {
                                    holder.txt_download.setText(download);
                                }
                            })
                            .setOnCancelListener(new OnCancelListener() {
                                @Override
                                public void onCancel() {
                                }
                            })
                            .setOnProgressListener(new OnProgressListener() {
                                @Override
                                public void onProgress(Progress progress) {
                                    // The percentage uses integer arithmetic and guards against an
                                    // unknown total. For example, 5,242,880 of 20,971,520 bytes
                                    // gives 25, and a total of 0 gives 0.
                                    long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                                    holder.progress_download.setProgress((int) progressPercent);
                                    holder.txt_download_information.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                                    holder.progress_download.setIndeterminate(false);
                                }
                            })
                            .start(new OnDownloadListener() {
                                @Override
                                public void onDownloadComplete() {
                                    // Paths are rebuilt here because clicks on other rows may have
                                    // overwritten the shared fields while this download ran.
                                    path = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + ".encrypted";
                                    dec_path = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_dec.encrypted";
                                    video = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid" + ".samplayer";

                                    // The dialog is cancelled right after the key request is
                                    // enqueued. It therefore covers only the record insert and the
                                    // setup below, not the network call or the file conversion.
                                    ProgressDialog progressDialog = new ProgressDialog(context);
                                    progressDialog.setMessage("لطفا کمی صبر کنید");
                                    progressDialog.setCancelable(false); // set cancelable to false
                                    progressDialog.show();
                                    holder.txt_download.setText(amadeSazi);
                                    // Recording the lesson as "saved" makes a later bind show the
                                    // prepare label, so a failed preparation can be retried
                                    // without downloading again.
                                    LessonInfos lessonInfos = new LessonInfos();
                                    lessonInfos.setId(data.get(position).getId());
                                    lessonInfos.setTitle(data.get(position).getTitle());
                                    lessonInfos.setCourse_id(data.get(position).getCourse_id());
                                    lessonInfos.setFileUrl(data.get(position).getFileUrl());
                                    lessonInfos.setFree(data.get(position).isIsFree());
                                    lessonInfos.setIsVisible(data.get(position).getIsVisible());
                                    lessonInfos.setTartib(data.get(position).getTartib());
                                    lessonInfos.setFile_id(data.get(position).getFile_id());
                                    lessonInfos.setLessonState("saved");
                                    lessonInfos.setPath(path);
                                    AppDatabase.getInstance(context).lessonInfoDao().insertLessonInfo(lessonInfos);

                                    holder.relative_download.setVisibility(View.GONE);
                                    holder.lottieProgressAmadesazi.setVisibility(View.VISIBLE);
                                    holder.txt_download.setText(amadeSazi_ing);
                                    // The extension is the second-to-last dot segment of the URL:
                                    // for .../lesson.mp4.x the last segment is dropped and .mp4 is
                                    // taken. A URL with fewer than two dots makes substring throw.
                                    String url = data.get(position).getFileUrl();
                                    int lastIndexDot = url.lastIndexOf(".");
                                    String newFileUrl = url.substring(0, lastIndexDot);
                                    int extensionIndex = newFileUrl.lastIndexOf(".");
                                    String ext = newFileUrl.substring(extensionIndex);
                                    // Only these extensions count as video and lead to
                                    // MainVideoActivity. Anything else is treated as a file: its
                                    // video path keeps its own extension, and formatType is the
                                    // extension without the dot, so .pdf gives pdf.
                                    if (
                                            ext.equals(".mp4") || ext.equals(".mov") || ext.equals(".wmv") ||
                                                    ext.equals(".avi") || ext.equals(".mpeg-2") || ext.equals(".mkv") || ext.equals(".m4v")
                                    ) {
                                        format = "video";
                                    } else {
                                        video = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid" + ext;
                                        format = "file";
                                        formatType = ext.replace(".", "");
                                    }
                                    // The current field values are passed as arguments, which
                                    // fixes them for the request and the worker thread even if
                                    // another row changes the fields.
                                    sendRequestForFileInformation(data.get(position).getId() + "", holder.lottieProgressAmadesazi, path, dec_path, video, format, formatType);
                                    progressDialog.cancel();
                                }

                                @Override
                                public void onError(com.downloader.Error error) {
                                    // On error the label returns to download, so the next click
                                    // starts the request again; no "saved" record is written.
                                    Toast.makeText(context, "خطا در دانلود ، لطفا دوباره امتحان کنید", Toast.LENGTH_SHORT).show();
                                    holder.txt_download.setText(download);
                                    holder.relative_download.setVisibility(View.GONE);
                                }
                            });
                } else if (holder.txt_download.getText().toString().equals(pause)) {
                    holder.relative_download.setVisibility(View.VISIBLE);
                    PRDownloader.pause(holder.downloadId);
                    holder.txt_download.setText(download);
                } else if (holder.txt_download.getText().toString().equals(amadeSazi)) {
                    holder.relative_download.setVisibility(View.GONE);
                    holder.lottieProgressAmadesazi.setVisibility(View.VISIBLE);
                    holder.txt_download.setText(amadeSazi_ing);
                    String url = data.get(position).getFileUrl();
                    int lastIndexDot = url.lastIndexOf(".");
                    String newFileUrl = url.substring(0, lastIndexDot);
                    int extensionIndex = newFileUrl.lastIndexOf(".");
                    String ext = newFileUrl.substring(extensionIndex);
                    if (
                            ext.equals(".mp4") || ext.equals(".mov") || ext.equals(".wmv") ||
                                    ext.equals(".avi") || ext.equals(".mpeg-2") || ext.equals(".mkv") || ext.equals(".m4v")
                    ) {
                        format = "video";
                    } else {
                        video = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid" + ext;
                        format = "file";
                        formatType = ext.replace(".", "");
                    }
                    sendRequestForFileInformation(data.get(position).getId() + "", holder.lottieProgressAmadesazi, path, dec_path, video, format, formatType);
                } else if (holder.txt_download.getText().toString().equals(playVideo)) {
                    String url = data.get(position).getFileUrl();
                    int lastIndexDot = url.lastIndexOf(".");
                    String newFileUrl = url.substring(0, lastIndexDot);
                    int extensionIndex = newFileUrl.lastIndexOf(".");
                    String ext = newFileUrl.substring(extensionIndex);

                    if (
                            ext.equals(".mp4") || ext.equals(".mov") || ext.equals(".wmv") ||
                                    ext.equals(".avi") || ext.equals(".mpeg-2") || ext.equals(".mkv") || ext.equals(".m4v")
                    ) {
                        format = "video";
                        Intent intent = new Intent(context, MainVideoActivity.class);
                        intent.putExtra("path", dec_path);
                        intent.putExtra("video", video);
                        intent.putExtra("lessonId", data.get(position).getId() + "");
                        context.startActivity(intent);
                    } else {

                        video = root + "/SamPlayer" + "/file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid" + ext;
                        format = "file";
                        formatType = ext.replace(".", "");

                        // Files that are not video also send formatType, which carries their
                        // extension to ShowFileActivity.
                        Intent intent = new Intent(context, ShowFileActivity.class);
                        intent.putExtra("path", dec_path);
                        intent.putExtra("video", video);
                        intent.putExtra("lessonId", data.get(position).getId() + "");
                        intent.putExtra("format", formatType);
                        context.startActivity(intent);
                    }
                }
            }
        });
    }


    @Override
    public int getItemCount() {
        // There is one row per lesson in data.
        return data.size();
    }

    /**
     * Holds the row's views and the PRDownloader id of the download it started. The id lives on
     * the holder, so a recycled holder keeps the id of its last download.
     */
    public class AdapterApiViewHolder extends RecyclerView.ViewHolder {
        ImageView img_more, img_lesson2;
        TextView txt_tartib, txt_title, txt_download, txt_download_information;
        RelativeLayout img_lesson, relative_download;
        LinearLayout linear_download;
        ProgressBar progress_download;
        LottieAnimationView lottieProgressAmadesazi;
        int downloadId;

        public AdapterApiViewHolder(View itemView) {
            super(itemView);
            img_more = itemView.findViewById(R.id.img_more);
            img_lesson = itemView.findViewById(R.id.img_lesson);
            img_lesson2 = itemView.findViewById(R.id.img_lesson2);

            linear_download = itemView.findViewById(R.id.linear_download);
            relative_download = itemView.findViewById(R.id.relative_download);

            txt_tartib = itemView.findViewById(R.id.txt_tartib);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_download = itemView.findViewById(R.id.txt_download);
            txt_download_information = itemView.findViewById(R.id.txt_download_information);

            progress_download = itemView.findViewById(R.id.progress_download);
            lottieProgressAmadesazi = itemView.findViewById(R.id.progress_amadesazi);
        }
    }


    /**
     * For example, 1,572,864 of 10,485,760 bytes gives 1.50Mb/10.00Mb.
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes) {
        // Divides by 1,048,576 and formats with two decimals in the English locale, so the decimal
        // separator is a dot whatever the device language.
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }


    /**
     * Asks the server for the lesson's key and IV, sending the stored token and the lesson id as
     * text/plain parts, then hands the conversion to a worker thread. The token is an empty string
     * when none is stored.
     */
    private void sendRequestForFileInformation(String lesson_id, LottieAnimationView lottieProgressAmadesazi, String path, String dec_path, String video, String format, String formatType) {

        SharedPreferences sharedPreferences_register = ShPreferences.getSharedPreferences(context);
        token = sharedPreferences_register.getString("token", "");

        RequestBody params_lesson_id = RequestBody.create(MediaType.parse("text/plain"), lesson_id);
        RequestBody params_token = RequestBody.create(MediaType.parse("text/plain"), token);

        ApiProvider.sendRequest().getPasswordFile(params_token, params_lesson_id).enqueue(new Callback<FileModel>() {
            @Override
            public void onResponse(Call<FileModel> call, Response<FileModel> response) {
                // A missing body, such as after an error status, is treated as a failure with the
                // status code in the message, for example HTTP 404.
                if (response.body() == null) {
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                filePassword = response.body().getEncryption_key();
                fileIv = response.body().getIv();
                Log.e("00000", "success");
                // the whole file is decrypted and encrypted again away from the main thread, with this lesson's key
                String key = filePassword, iv = fileIv;
                // The key and IV are copied into locals so a later response for another lesson,
                // which overwrites the fields, cannot change this run.
                new Thread(() -> {
                    try {
                        amadeSazi(lesson_id, lottieProgressAmadesazi, path, dec_path, video, format, formatType, key, iv);
                    } catch (Exception e) {
                        e.printStackTrace();
                        // Failures are posted to the main looper because onFailure shows a Toast
                        // and changes views, which must happen on the UI thread.
                        new Handler(Looper.getMainLooper()).post(() -> onFailure(call, e));
                    }
                }).start();
            }

            @Override
            public void onFailure(Call<FileModel> call, Throwable t) {
                // Hides the preparing animation and rebinds all rows. The stored state stays
                // "saved", so the row shows the prepare label again.
                Log.e("00000", "error / " + t.getMessage());
                Toast.makeText(context, "خطا در ذخیره ی فایل ، لطفا در زمان دیگری امتحان کنید", Toast.LENGTH_SHORT).show();
                lottieProgressAmadesazi.setVisibility(View.GONE);
                notifyDataSetChanged();
            }
        });
    }


    // Decrypts the downloaded file with the server key and re-encrypts it with a device-bound key
    @SuppressLint("LongLogTag")
    private void amadeSazi(String lessonId, LottieAnimationView lottieAnimationView, String path, String dec_path, String video, String format, String formatType, String filePassword, String fileIv) throws IOException, NoSuchPaddingException, NoSuchAlgorithmException, InvalidAlgorithmParameterException, InvalidKeyException {

        // root is recomputed with the same rule used at bind time; the file paths themselves
        // arrive as arguments.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();
        } else {
            root = Environment.getExternalStorageDirectory().toString();
        }


        byte[] filePasswordArr;
        byte[] filePasswordIv;

        FileInputStream fileInputStream = new FileInputStream(path);

        // The key and IV arrive Base64-encoded from the server. AES/CBC needs a 16-byte IV, and a
        // wrong key or IV length makes init throw, which the caller turns into a failure.
        filePasswordArr = Base64.decode(filePassword, Base64.DEFAULT);
        filePasswordIv = Base64.decode(fileIv, Base64.DEFAULT);

        Log.e("TAG", "amadeSazi: " + filePasswordIv.length);


        // The first cipher decrypts the downloaded data in CBC mode with the server key and IV.
        SecretKeySpec sks = new SecretKeySpec(filePasswordArr, "AES/CBC/PKCS7Padding");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS7Padding");


        Log.e("TAG0", "0001 : ");


        cipher.init(Cipher.DECRYPT_MODE, sks, new IvParameterSpec(filePasswordIv));
        CipherInputStream cipherInputStream = new CipherInputStream(fileInputStream, cipher);

        Log.e("TAG0", "0002 : ");
        FileOutputStream outputStream = new FileOutputStream(dec_path);

        String deviceId2 = "NFF5ckRwKGludTRaTmVFYCRVdnZreDJecSY5MlRzTGc=";
        String cryptkey2 = "S2xsU1lrZDI1UV43Q3Jreg==";

        Base64.decode(deviceId2, Base64.DEFAULT);
        Base64.decode(cryptkey2, Base64.DEFAULT);

        // The second cipher re-encrypts with a key made from the bytes of the device id string,
        // using the provider's default AES transformation. The byte length of the id must be a
        // valid AES key length, such as 16, or init throws.
        String deviceId1 = MainActivity.getDeviceId_2();
        SecretKeySpec sks2 = new SecretKeySpec(deviceId1.getBytes(), "AES");
        Cipher cipher2 = Cipher.getInstance("AES");

        cipher2.init(Cipher.ENCRYPT_MODE, sks2);
        CipherOutputStream cipherOutputStream = new CipherOutputStream(outputStream, cipher2);

        // A 50 MiB buffer is allocated on each call, and each chunk read is written straight into
        // the re-encrypting stream, so the decrypted data never reaches disk.
        byte[] buffer = new byte[50 * 1024 * 1024];
        int len;
        Log.e("TAG1", "amadeSazi: ");
        while ((len = cipherInputStream.read(buffer)) != -1) {
            cipherOutputStream.write(buffer, 0, len);
        }
        Log.e("TAG0", "0004 : ");
        // Closing the cipher output stream writes its final padded block; without the close, the
        // prepared file would be cut short.
        cipherInputStream.close();
        cipherOutputStream.flush();
        cipherOutputStream.close();
        outputStream.close();

        // The database update, view changes and activity start all run on the main looper. Marking
        // the lesson "play" makes the row show the open label after notifyDataSetChanged.
        new Handler(Looper.getMainLooper()).post(() -> {
            AppDatabase.getInstance(context).lessonInfoDao().setLessonState(Integer.parseInt(WaitActivity.course_id), Integer.parseInt(lessonId), "play");
            lottieAnimationView.setVisibility(View.GONE);
            notifyDataSetChanged();

            // The viewer is chosen from the format computed on the click, not from the file
            // contents.
            if (format.equals("video")) {
                Intent intent = new Intent(context, MainVideoActivity.class);
                intent.putExtra("path", dec_path);
                intent.putExtra("video", video);
                intent.putExtra("lessonId", lessonId);
                context.startActivity(intent);
            } else {
                Intent intent = new Intent(context, ShowFileActivity.class);
                intent.putExtra("path", dec_path);
                intent.putExtra("video", video);
                intent.putExtra("lessonId", lessonId);
                intent.putExtra("format", formatType);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Builds the confirm dialog for deleting a lesson's files. status is the row label at the
     * moment the dialog opened, so it does not change while the dialog is shown.
     */
    private void showAlert(String status, String lessonId, String path, String decPath) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        @SuppressLint("InflateParams") View dialog_view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_delete, null);
        alertDialogBuilder.setView(dialog_view);
        TextView textViewDelete = dialog_view.findViewById(R.id.txt_delete);

        LinearLayout linear2 = dialog_view.findViewById(R.id.linear2);
        TextView txtD = dialog_view.findViewById(R.id.txtD);
        TextView txtC = dialog_view.findViewById(R.id.txtC);

        textViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting is offered only when the label shows the file as downloaded (prepare)
                // or prepared (open); otherwise a Toast is shown and nothing is removed.
                if (status.equals(amadeSazi) || status.equals(playVideo)) {

                    textViewDelete.setVisibility(View.GONE);
                    linear2.setVisibility(View.VISIBLE);
                    txtD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // Removes both the downloaded and the prepared file if they are
                            // present; the _vid path is not touched here.
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }

                            File file2 = new File(decPath);
                            if (file2.exists()) {
                                file2.delete();
                            }

                            // The record is looked up again by course id and lesson id and then
                            // deleted, so the row returns to the download label on rebind.
                            LessonInfos lessonInfo = AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id), Integer.parseInt(lessonId));
                            AppDatabase.getInstance(context).lessonInfoDao().deleteLessonInfo(lessonInfo);
                            Log.i("TAG", "onClick: " + path + "  /  " + decPath);
                            notifyDataSetChanged();
                            alertDialog.dismiss();
                        }
                    });

                    txtC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            alertDialog.dismiss();
                        }
                    });
                } else {
                    Toast.makeText(context, "فایل در حافظه موبایل موجود نیست", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // The dialog is created after the listeners are attached and is stored in the shared field
        // that those listeners read when clicked.
        alertDialog = alertDialogBuilder.create();
        alertDialog.setCancelable(true);
        alertDialog.show();
    }
}
