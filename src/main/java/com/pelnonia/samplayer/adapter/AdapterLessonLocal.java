/*
 * Binds a course's lessons to list rows that show a title, an order number and an action label,
 * and lets the user open or delete lessons already stored on the device. On each bind, the row's
 * look comes from the lesson's free flag or the course's activation, and the label comes from the
 * lesson's saved state in the Room database. The click handlers build file paths under a SamPlayer
 * folder from the course, file and lesson ids. They choose what to do by comparing the label's
 * current text with the label fields. Those paths and the open dialog live in adapter fields
 * shared by all rows and are rewritten on each click.
 */
package com.pelnonia.samplayer.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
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

import androidx.annotation.NonNull;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnonia.samplayer.R;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.CourseInfo;
import com.pelnonia.samplayer.room.LessonInfos;
import com.pelnonia.samplayer.views.MainVideoActivity;
import com.pelnonia.samplayer.views.ShowFileActivity;
import com.pelnonia.samplayer.views.WaitActivity;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;

import java.io.File;
import java.util.List;
import java.util.Locale;

public class AdapterLessonLocal extends RecyclerView.Adapter<AdapterLessonLocal.AdapterLocalViewHolder> {
    /**
     * Storage root, set again on every bind from the Android API level and read later by the click
     * handlers.
     */
    String root;
    private Context context;
    private List<LessonInfos> data;
    int downloadId;
    private CourseInfo courseInfo;
    /**
     * Label texts; the click handler and the delete dialog compare txt_download's text against
     * these exact strings, so editing one changes which branch a row takes.
     */
    String amadeSazi = "آماده سازی";
    String playVideo = "باز کردن";
    String pause = "توقف";
    String download = "دانلود";
    /**
     * Paths and format details for the last clicked row, overwritten on each click rather than
     * kept per row.
     */
    String dec_path, path, video,format,formatType;
    /**
     * Most recently created delete dialog; the confirm and cancel handlers dismiss whatever this
     * field holds at the moment they run.
     */
    AlertDialog alertDialog;
    public AdapterLessonLocal(Context context, List<LessonInfos> data, CourseInfo courseInfo) {
        this.context = context;
        this.data = data;
        this.courseInfo = courseInfo;
    }

    @NonNull
    @Override
    public AdapterLocalViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.lesson_adapter, parent, false);
        return new AdapterLocalViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull AdapterLocalViewHolder holder, int position) {


        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(context, config);


        // The order number is prefixed with an empty string so setText receives text, not an int
        // that Android would treat as a resource id.
        holder.txt_title.setText(data.get(position).getTitle());
        holder.txt_tartib.setText("" + data.get(position).getTartib());
        // Default label, kept unless the database says the lesson is playable.
        holder.txt_download.setText(download);

        // A free lesson is always usable; otherwise the whole course must be activated, or else
        // the download area is hidden so its click handler cannot be reached.
        if (data.get(position).isFree()) {
            holder.linear_download.setVisibility(View.VISIBLE);
            holder.img_lesson.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.img_lesson_active,null));
            holder.img_lesson2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.img_lesson_active2,null));

        } else if (courseInfo.isActivated()){
            holder.linear_download.setVisibility(View.VISIBLE);
            holder.img_lesson.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.img_lesson_active,null));
            holder.img_lesson2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.img_lesson_active2,null));

        } else {
            holder.linear_download.setVisibility(View.GONE);
            holder.img_lesson.setBackground(ResourcesCompat.getDrawable(context.getResources(),R.drawable.img_lesson_no_ac,null));
            holder.img_lesson2.setImageDrawable(ResourcesCompat.getDrawable(context.getResources(),R.drawable.img_lesson_noac2,null));

        }

        // Looks up the saved row by course id and lesson id; WaitActivity.course_id must hold a
        // numeric string or parseInt throws. No row keeps the download label, state "play"
        // switches it to playVideo, and any other state also keeps download.
        if (AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id),data.get(position).getId())==null){
            holder.txt_download.setText(download);
        }else if (AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id),data.get(position).getId()).getLessonState().equals("play")){
            holder.txt_download.setText(playVideo);

        }
        // From API level Q, files go under the public Documents folder; before that, under the
        // external storage root.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            root = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).toString();


        } else {
            root = Environment.getExternalStorageDirectory().toString();
        }

        // mkdir creates only the last folder level, so root itself must already exist.
        File myDir = new File(root + "/SamPlayer");
        if (!myDir.exists()) {
            myDir.mkdir();
        }


        holder.linear_download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Example: course 3, file 12, lesson 7 give file_3_12_7.encrypted,
                // file_3_12_7_dec.encrypted and file_3_12_7_vid.mp4 under root/SamPlayer.
                path = root + "/SamPlayer/" + "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + ".encrypted";
                dec_path = root + "/SamPlayer/" + "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_dec" + ".encrypted";
                video = root + "/SamPlayer/" + "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid.mp4";


                // Every label except playVideo shows the same toast, so only rows whose saved
                // state is "play" open anything.
                if (holder.txt_download.getText().toString().equals(download)) {
                    Toast.makeText(context, "لطفا اینترنت خود را وصل کنید و یکبار از صفحه خارج و دوباره وارد شوید", Toast.LENGTH_SHORT).show();
                } else if (holder.txt_download.getText().toString().equals(pause)) {
                    Toast.makeText(context, "لطفا اینترنت خود را وصل کنید و یکبار از صفحه خارج و دوباره وارد شوید", Toast.LENGTH_SHORT).show();
                } else if (holder.txt_download.getText().toString().equals(amadeSazi)) {
                    Toast.makeText(context, "لطفا اینترنت خود را وصل کنید و یکبار از صفحه خارج و دوباره وارد شوید", Toast.LENGTH_SHORT).show();
                } else if (holder.txt_download.getText().toString().equals(playVideo)) {
                    String fileUrl = data.get(position).getFileUrl();
                    // drop the last extension, then take the original one before it
                    String newFileUrl = fileUrl.substring(0, fileUrl.lastIndexOf("."));
                    // Example: a.mp4.x becomes a.mp4, giving ext .mp4. The URL needs a dot in its
                    // last part and another dot before it, or lastIndexOf returns -1 and substring
                    // throws.
                    String ext = newFileUrl.substring(newFileUrl.lastIndexOf("."));

                    // The listed video extensions go to the video player with the _vid.mp4 path;
                    // any other extension goes to the file viewer.
                    if (ext.equals(".mp4") || ext.equals(".mov") || ext.equals(".wmv") || ext.equals(".avi") ||
                            ext.equals(".mpeg-2") || ext.equals(".mkv") || ext.equals(".m4v")) {
                        format="video";
                        Intent intent = new Intent(context, MainVideoActivity.class);
                        intent.putExtra("path", dec_path);
                        intent.putExtra("video", video);
                        intent.putExtra("lessonId", ""+data.get(position).getId());
                        context.startActivity(intent);
                    }else {
                        // Non-video files keep their own extension in the output path, e.g. ext
                        // .pdf gives file_3_12_7_vid.pdf, and the viewer receives the extension
                        // without its dot.
                        video = root + "/SamPlayer/" + "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_vid"+ext;
                        format="file";
                        formatType=ext.replace(".","");

                        Intent intent = new Intent(context, ShowFileActivity.class);
                        intent.putExtra("path", dec_path);
                        intent.putExtra("video", video);
                        intent.putExtra("lessonId", ""+data.get(position).getId());
                        intent.putExtra("format",""+formatType);
                        context.startActivity(intent);
                    }

                }

            }
        });

        // Only path and dec_path are rebuilt here; showAlert also receives the label text so it
        // can decide whether deletion is allowed.
        holder.img_more.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                path = root + "/SamPlayer/" + "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + ".encrypted";
                dec_path = root + "/SamPlayer/" + "file_" + data.get(position).getCourse_id() + "_" + data.get(position).getFile_id() + "_" + data.get(position).getId() + "_dec" + ".encrypted";
                showAlert( holder.txt_download.getText().toString(),""+data.get(position).getId() , path, dec_path);
            }
        });
    }


    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Example: 1048576 and 5242880 bytes give 1.00Mb/5.00Mb.
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }

    private static String getBytesToMBString(long bytes) {
        // Divides by 1024*1024 and formats with the English locale so the decimal separator stays
        // a dot whatever the device language.
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }




    /**
     * Holds the row's views, looked up once per inflated row so later binds reuse them.
     */
    public class AdapterLocalViewHolder extends RecyclerView.ViewHolder {
        ImageView img_lesson2;
        TextView txt_download, txt_tartib, txt_download_information, txt_title;
        ProgressBar progress_download;
        RelativeLayout img_lesson, relative_download;
        LinearLayout linear_download;
        ImageView img_more;


        public AdapterLocalViewHolder(@NonNull View itemView) {
            super(itemView);
            img_lesson = itemView.findViewById(R.id.img_lesson);
            img_lesson2 = itemView.findViewById(R.id.img_lesson2);
            img_more = itemView.findViewById(R.id.img_more);
            linear_download = itemView.findViewById(R.id.linear_download);
            relative_download = itemView.findViewById(R.id.relative_download);
            txt_tartib = itemView.findViewById(R.id.txt_tartib);
            txt_title = itemView.findViewById(R.id.txt_title);
            txt_download = itemView.findViewById(R.id.txt_download);
            txt_download_information = itemView.findViewById(R.id.txt_download_information);
            progress_download = itemView.findViewById(R.id.progress_download);
        }
    }



    /**
     * Builds and shows a dialog from alert_dialog_delete; tapping its delete text only arms
     * confirmation, swapping itself for the confirm and cancel pair in linear2.
     */
    private void showAlert(String status,String lessonId, String path, String decPath) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.alert_dialog_delete, null);
        alertDialogBuilder.setView(view);
        TextView textViewDelete = view.findViewById(R.id.txt_delete);
        LinearLayout linear2 = view.findViewById(R.id.linear2);
        TextView txtD = view.findViewById(R.id.txtD);
        TextView txtC = view.findViewById(R.id.txtC);


        textViewDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion is offered only when the label is amadeSazi or playVideo; any other
                // label means no local file, and a toast says so.
                if (status.equals(amadeSazi) || status.equals(playVideo)) {
                    textViewDelete.setVisibility(View.GONE);
                    linear2.setVisibility(View.VISIBLE);

                    txtD.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Removes the encrypted file and its _dec copy if present, then the
                            // database row, so the next bind shows the download label.
                            File file = new File(path);
                            if (file.exists()) {
                                file.delete();
                            }
                            File file1 = new File(decPath);
                            if (file1.exists()) {
                                file1.delete();
                            }
                            // The lesson id arrives as a string and is parsed back to an int for
                            // the lookup.
                            LessonInfos lessonInfo = AppDatabase.getInstance(context).lessonInfoDao().getLessonInfo(Integer.parseInt(WaitActivity.course_id), Integer.parseInt(lessonId));
                            AppDatabase.getInstance(context).lessonInfoDao().deleteLessonInfo(lessonInfo);
                            Log.i("TAG", "onClick: " + path + "  /  " + decPath);
                            // Rebinds every row, since the affected position is not passed in
                            // here.
                            notifyDataSetChanged();
                            alertDialog.dismiss();
                        }
                    });

                    txtC.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            alertDialog.dismiss();
                        }
                    });


                } else {

                    Toast.makeText(context, "فایل در حافظه موبایل موجود نیست", Toast.LENGTH_SHORT).show();

                }

            }
        });

        // Showing Alert Message

        alertDialog = alertDialogBuilder.create();
        // Cancelable, so back or an outside tap closes the dialog without deleting anything.
        alertDialog.setCancelable(true);

        alertDialog.show();
    }





}
