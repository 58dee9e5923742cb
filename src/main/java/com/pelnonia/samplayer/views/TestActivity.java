/*
 * Downloads one fixed remote file with PRDownloader and lets the user pause and resume it while a
 * progress bar and a text line track it. onCreate initializes the downloader with its database
 * enabled and picks a storage root: the app's external cache directory on Android 10 and later, or
 * the shared external storage root before that. It creates a DocumentsFiles folder under that
 * root. Start calls downloadFile, which binds pause and resume to the id of the new download, so
 * those two buttons do nothing until Start has been pressed once.
 */
package com.pelnonia.samplayer.views;

import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.pelnonia.samplayer.R;
import com.downloader.OnCancelListener;
import com.downloader.OnDownloadListener;
import com.downloader.OnPauseListener;
import com.downloader.OnProgressListener;
import com.downloader.OnStartOrResumeListener;
import com.downloader.PRDownloader;
import com.downloader.PRDownloaderConfig;
import com.downloader.Progress;

import java.io.File;
import java.util.Locale;

public class TestActivity extends AppCompatActivity {
    Button button_start, btn_resume, btn_pause;
    ProgressBar progressBar_h;
    TextView txt_testing;
    /**
     * Id of the latest download that pause and resume act on; each Start press replaces it with a
     * new download's id.
     */
    int downloadId;
    /**
     * Storage root chosen in onCreate; the download is saved under its DocumentsWork folder.
     */
    String root;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test);

        button_start = findViewById(R.id.button_start);
        btn_resume = findViewById(R.id.button_resume);
        btn_pause = findViewById(R.id.button_pause);
        progressBar_h = findViewById(R.id.progress_horizontal);
        txt_testing = findViewById(R.id.txt_testing);

        // With the database enabled, PRDownloader keeps download state so a paused download can
        // resume.
        PRDownloaderConfig config = PRDownloaderConfig.newBuilder()
                .setDatabaseEnabled(true)
                .build();
        PRDownloader.initialize(getApplicationContext(), config);


        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            root = getExternalCacheDir().toString();
        }else{
            root = Environment.getExternalStorageDirectory().toString();
        }
        File file = new File(root+"/DocumentsFiles");
        // mkdir creates only the last folder level and returns false instead of throwing if it
        // cannot.
        if(!file.exists()){
            file.mkdir();
        }
        button_start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                downloadFile();
            }
        });
    }

    /**
     * Rebinds the pause and resume buttons on every call, then starts the download and stores its
     * id. Toasts report start, pause, completion and errors.
     */
    private void downloadFile(){
        btn_resume.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PRDownloader.resume(downloadId);
            }
        });
        btn_pause.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                txt_testing.setText("استپ");
                PRDownloader.pause(downloadId);
            }
        });
        downloadId = PRDownloader.download("https://dl.company.example/sam/dlhost/course/10275/2.wmv.encrypted", root + "/DocumentsWork",
                "tehvgx.encrypted")
                .build()
                .setOnStartOrResumeListener(new OnStartOrResumeListener() {
                    @Override
                    public void onStartOrResume() {
                        Toast.makeText(TestActivity.this,"downloading started",Toast.LENGTH_SHORT).show();
                    }
                })
                .setOnPauseListener(new OnPauseListener() {
                    @Override
                    public void onPause() {
                        txt_testing.setText("pause");
                        Toast.makeText(TestActivity.this,"paused",Toast.LENGTH_SHORT).show();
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
                        // The percentage uses integer math and shows 0 when the total is unknown
                        // (0 or less). For example, 3 MB of 12 MB gives 3145728*100/12582912 = 25.
                        long progressPercent = progress.totalBytes > 0 ? progress.currentBytes * 100 / progress.totalBytes : 0;
                        progressBar_h.setProgress((int) progressPercent);
                        txt_testing.setText(getProgressDisplayLine(progress.currentBytes, progress.totalBytes));
                        // The bar leaves indeterminate mode on the first progress report.
                        progressBar_h.setIndeterminate(false);
                    }
                })
                .start(new OnDownloadListener() {
                    @Override
                    public void onDownloadComplete() {
                        Toast.makeText(TestActivity.this,"download completed" ,Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(com.downloader.Error error) {
                        Toast.makeText(TestActivity.this,error.toString() + "   / error" ,Toast.LENGTH_SHORT).show();
                    }
                });
    }
    /**
     * Formats as current/total in MB, e.g. 1572864 and 10485760 bytes give "1.50Mb/10.00Mb".
     */
    public static String getProgressDisplayLine(long currentBytes, long totalBytes) {
        return getBytesToMBString(currentBytes) + "/" + getBytesToMBString(totalBytes);
    }
    private static String getBytesToMBString(long bytes) {
        // Locale.ENGLISH keeps a dot as the decimal separator and Latin digits whatever the device
        // locale; the value is bytes divided by 1048576, to two decimals.
        return String.format(Locale.ENGLISH, "%.2fMb", bytes / (1024.00 * 1024.00));
    }
}
