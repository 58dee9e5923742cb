/*
 * Plays a lesson video that is stored encrypted, and logs each viewing. onCreate takes the
 * encrypted path, the plain output path and the lesson id from the intent, notes the start time,
 * and decrypts on a worker thread. Once the copy is written, the UI thread hands the plain file to
 * ExoPlayer, or on failure shows an error and finishes. onDestroy releases the player, deletes the
 * plain copy and stores a Report. decrypt is static and is shared with ShowFileActivity.
 */
package com.pelnonia.samplayer.views;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.Player;
import com.pelnonia.samplayer.databinding.ActivityMainVideoBinding;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.Report;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import javax.crypto.Cipher;
import javax.crypto.CipherInputStream;
import javax.crypto.spec.SecretKeySpec;

public class MainVideoActivity extends AppCompatActivity {

    ActivityMainVideoBinding binding;
    ExoPlayer player;
    /**
     * path is the encrypted source and video is where the decrypted copy is written; both come
     * from the launching intent. start holds the opening time.
     */
    String path, video, lessonId, start;
    /**
     * This is set once the player reaches STATE_ENDED and is never cleared, so seeking back after
     * the end still yields a complete report.
     */
    boolean watchedToEnd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityMainVideoBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        path = getIntent().getStringExtra("path");
        video = getIntent().getStringExtra("video");
        lessonId = getIntent().getStringExtra("lessonId");
        // The start time is captured before decryption begins, so the logged span includes the
        // time spent decrypting.
        start = now();

        player = new ExoPlayer.Builder(this).build();
        binding.playerView.setPlayer(player);
        player.addListener(new Player.Listener() {
            @Override
            public void onPlaybackStateChanged(int playbackState) {
                // READY hides the spinner and ENDED only sets the flag. Later states such as
                // buffering never show the spinner again.
                if (playbackState == Player.STATE_READY) {
                    binding.progressBar.setVisibility(View.GONE);
                } else if (playbackState == Player.STATE_ENDED) {
                    watchedToEnd = true;
                }
            }
        });

        binding.progressBar.setVisibility(View.VISIBLE);
        // Decryption copies a whole file, so it runs off the main thread. The result returns
        // through runOnUiThread because the player is driven from the thread that built it.
        new Thread(() -> {
            boolean decrypted = decrypt(path, video);
            runOnUiThread(() -> {
                // The user may leave during decryption. In that case the player has already been
                // released in onDestroy, so the result is dropped.
                if (isDestroyed()) {
                    return;
                }
                if (decrypted) {
                    player.setMediaItem(MediaItem.fromUri(Uri.fromFile(new File(video))));
                    player.prepare();
                    player.setPlayWhenReady(true);
                } else {
                    Toast.makeText(MainVideoActivity.this, "خطا در باز کردن فایل", Toast.LENGTH_SHORT).show();
                    // finish still leads to onDestroy, which deletes any partly written copy and
                    // stores an incomplete report.
                    finish();
                }
            });
        }).start();
    }

    @Override
    protected void onDestroy() {
        player.release();
        // Deleting after release keeps the decrypted video from staying on disk once playback is
        // over. The return value is ignored, so a file that is already gone is no error.
        new File(video).delete();

        Report report = new Report();
        // For example, closing before the last frame stores "incomplete" with the shared
        // WaitActivity.course_id as primaryId and this lesson id as secondaryId.
        report.setState(watchedToEnd ? "complete" : "incomplete");
        report.setPrimaryId(WaitActivity.course_id);
        report.setSecondaryId(lessonId);
        report.setStart(start);
        report.setEnd(now());
        // This is written on the main thread, which AppDatabase permits through
        // allowMainThreadQueries.
        AppDatabase.getInstance(this).reportDao().insertReport(report);
        super.onDestroy();
    }

    private static String now() {
        // Locale.ENGLISH keeps the digits ASCII whatever the device language, so the stored times
        // stay in one fixed pattern.
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(new Date());
    }

    // Decrypts a lesson file that AdapterLesson prepared with the device-bound key into a plain file
    public static boolean decrypt(String path, String plainPath) {
        try {
            // The key is the bytes of the device id string, so a file only decrypts with the same
            // id. AES accepts keys of 16, 24 or 32 bytes; any other length makes init throw, and
            // decrypt then returns false.
            SecretKeySpec sks = new SecretKeySpec(MainActivity.getDeviceId_2().getBytes(), "AES");
            // Plain "AES" selects the provider's default mode and padding, which must match the
            // mode and padding the file was written with.
            Cipher cipher = Cipher.getInstance("AES");
            cipher.init(Cipher.DECRYPT_MODE, sks);
            try (InputStream in = new CipherInputStream(new FileInputStream(path), cipher);
                 OutputStream out = new FileOutputStream(plainPath)) {
                // The data is copied in 64 KB chunks. The cipher stream emits the final padded
                // block when the source runs out, before read returns -1.
                byte[] buffer = new byte[64 * 1024];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
