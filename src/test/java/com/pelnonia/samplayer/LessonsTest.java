/*
 * Robolectric tests of lesson downloads and playback on course 201's page, driven through each
 * lesson row's linear_download, which starts, pauses or resumes a download and then hands the
 * prepared file to MainVideoActivity or ShowFileActivity. Files come from the academy server
 * started for each test, and throttleFiles slows them so a pause can land mid-transfer. prepare
 * waits for the started activity, and decrypted turns a saved path back into plain bytes to
 * compare with server.originalFile. Further tests cover a refused key, a failed download,
 * deletion, offline listing from the Room table and the download test screen.
 */
package com.pelnonia.samplayer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.pelnonia.samplayer.adapter.AdapterLessonLocal;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.Report;
import com.pelnonia.samplayer.views.MainVideoActivity;
import com.pelnonia.samplayer.views.NonPresenceCoursesActivity;
import com.pelnonia.samplayer.views.ShowFileActivity;
import com.pelnonia.samplayer.views.SingleCoursesActivity;
import com.pelnonia.samplayer.views.TestActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.util.List;

public class LessonsTest extends AcademyTestSupport {

    /**
     * The labels txt_download shows before a download and once a lesson is ready to open.
     */
    private static final String DOWNLOAD = "دانلود";
    private static final String PLAY = "باز کردن";

    private static RecyclerView lessons(SingleCoursesActivity page) throws Exception {
        RecyclerView list = page.findViewById(R.id.recyclerView_lesson);
        // Waits for at least one lesson, since the list arrives from the network after the page is
        // set up.
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        return list;
    }

    /**
     * The label of txt_download is how the tests tell which step a lesson row is at.
     */
    private static String state(View lesson) {
        return ((TextView) lesson.findViewById(R.id.txt_download)).getText().toString();
    }

    /** Downloads and prepares a lesson through its linear_download; answers the player's or viewer's intent. */
    private Intent prepare(RecyclerView list, int position) throws Exception {
        // Clicks a row and waits for the next started activity, which only appears once the
        // download and preparation have both ended.
        View lesson = item(list, position);
        lesson.findViewById(R.id.linear_download).performClick();
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted()) != null);
        return opened[0];
    }

    private static byte[] decrypted(String path) throws Exception {
        // Decrypts into a new temp file with the app's own MainVideoActivity.decrypt; the
        // assertion fails the test if decrypt reports false.
        File plain = File.createTempFile("lesson", ".plain");
        assertTrue(MainVideoActivity.decrypt(path, plain.getPath()));
        return Files.readAllBytes(plain.toPath());
    }

    @Test
    public void freeLessonIsDownloadedWithPauseAndResumeThenPrepared() throws Exception {
        signIn();
        // Slowed file transfers leave time to see progress and pause before the file is complete.
        server.throttleFiles(16 * 1024, 50);
        RecyclerView list = lessons(openCourse("201"));
        View lesson = item(list, 0);
        TextView progress = lesson.findViewById(R.id.txt_download_information);
        lesson.findViewById(R.id.linear_download).performClick();
        // Once progress text appears, the download is running and the label offers to stop it.
        waitUntil(() -> progress.getText().length() > 0);
        assertEquals("توقف", state(lesson));
        // A second click pauses the download and the label returns to the download text.
        lesson.findViewById(R.id.linear_download).performClick();
        assertEquals(DOWNLOAD, state(lesson));

        // Throttling is lifted so the third click, which resumes, completes quickly.
        server.throttleFiles(0, 0);
        lesson.findViewById(R.id.linear_download).performClick();
        Intent[] opened = new Intent[1];
        waitUntil(() -> (opened[0] = nextStarted()) != null);
        // The server's log shows the file was sent from a byte offset, so the resumed download
        // continued instead of starting over.
        assertTrue(server.log.stream().anyMatch(line -> line.startsWith("sending edit-start.mp4.encrypted from byte ")));
        assertEquals(MainVideoActivity.class.getName(), opened[0].getComponent().getClassName());
        // After preparation the lesson row for course 201, lesson 2001 is marked "play".
        assertEquals("play", AppDatabase.getInstance(app).lessonInfoDao().getLessonInfo(201, 2001).getLessonState());
        assertArrayEquals(server.originalFile("edit-start.mp4"), decrypted(opened[0].getStringExtra("path")));
    }

    @Test
    public void twoDownloadsAtOnceEachPrepareTheirOwnFile() throws Exception {
        signIn();
        // Both downloads are throttled so they overlap.
        server.throttleFiles(16 * 1024, 50);
        RecyclerView list = lessons(openCourse("201"));
        item(list, 0).findViewById(R.id.linear_download).performClick();
        item(list, 2).findViewById(R.id.linear_download).performClick();
        Intent[] opened = new Intent[2];
        waitUntil(() -> (opened[0] = nextStarted()) != null);
        waitUntil(() -> (opened[1] = nextStarted()) != null);
        // The document at position 2 is expected to open first and the video second; each decrypts
        // to its own original file.
        assertEquals(ShowFileActivity.class.getName(), opened[0].getComponent().getClassName());
        assertArrayEquals(server.originalFile("edit-keys.pdf"), decrypted(opened[0].getStringExtra("path")));
        assertEquals(MainVideoActivity.class.getName(), opened[1].getComponent().getClassName());
        assertArrayEquals(server.originalFile("edit-start.mp4"), decrypted(opened[1].getStringExtra("path")));
        // The saved path ends with the lesson id, which keeps the two downloads in separate files.
        assertTrue(AppDatabase.getInstance(app).lessonInfoDao().getLessonInfo(201, 2001).getPath().endsWith("_2001.encrypted"));
    }

    @Test
    public void refusedKeyLeavesTheLessonSavedToBePreparedAgain() throws Exception {
        String token = signIn();
        RecyclerView list = lessons(openCourse("201"));
        // The token is refused only after the lesson list is loaded, so the download succeeds and
        // only the key request that follows is refused.
        storeToken("expired");
        item(list, 2).findViewById(R.id.linear_download).performClick();
        // The refused key gives the save-error toast, yet the lesson is kept in the table with
        // state "saved".
        waitUntil(() -> "خطا در ذخیره ی فایل ، لطفا در زمان دیگری امتحان کنید".equals(toast()));
        assertEquals("saved", AppDatabase.getInstance(app).lessonInfoDao().getLessonInfo(201, 2003).getLessonState());

        storeToken(token);
        // With the token back, the row offers preparation instead of a new download.
        assertEquals("آماده سازی", state(item(list, 2)));
        // Preparing again reuses the saved file and opens the document viewer with the correct
        // bytes.
        Intent viewer = prepare(list, 2);
        assertEquals(ShowFileActivity.class.getName(), viewer.getComponent().getClassName());
        assertArrayEquals(server.originalFile("edit-keys.pdf"), decrypted(viewer.getStringExtra("path")));
    }

    @Test
    public void failedDownloadGivesItsMessageAndCanBeStartedAgain() throws Exception {
        signIn();
        RecyclerView list = lessons(openCourse("201"));
        // The server stops after the list has loaded, so only the download itself fails.
        server.stop();
        View lesson = item(list, 0);
        lesson.findViewById(R.id.linear_download).performClick();
        waitUntil(() -> "خطا در دانلود ، لطفا دوباره امتحان کنید".equals(toast()));
        // A failed download resets the label and hides the progress area, so the lesson can be
        // started again.
        assertEquals(DOWNLOAD, state(lesson));
        assertEquals(View.GONE, lesson.findViewById(R.id.relative_download).getVisibility());
    }

    @Test
    public void videoLessonIsDecryptedPlayedAndReported() throws Exception {
        signIn();
        Intent intent = prepare(lessons(openCourse("201")), 0);
        // The "video" extra is the decrypted plain copy that the player loads.
        ActivityController<MainVideoActivity> controller = Robolectric.buildActivity(MainVideoActivity.class, intent).setup();
        PlayerView playerView = controller.get().findViewById(R.id.playerView);
        waitUntil(() -> playerView.getPlayer().getCurrentMediaItem() != null);
        File video = new File(intent.getStringExtra("video"));
        assertEquals(video.getPath(), playerView.getPlayer().getCurrentMediaItem().localConfiguration.uri.getPath());
        // The plain copy matches the original video byte for byte.
        assertArrayEquals(server.originalFile("edit-start.mp4"), Files.readAllBytes(video.toPath()));

        // Destroying the player deletes the plain copy and stores one report with the course and
        // lesson ids as strings and state "incomplete".
        controller.pause().stop().destroy();
        assertFalse(video.exists());
        List<Report> reports = AppDatabase.getInstance(app).reportDao().getAllReports();
        assertEquals(1, reports.size());
        assertEquals("201", reports.get(0).getPrimaryId());
        assertEquals("2001", reports.get(0).getSecondaryId());
        assertEquals("incomplete", reports.get(0).getState());
    }

    @Test
    public void documentLessonIsDecryptedAndHandedToAViewer() throws Exception {
        signIn();
        Intent intent = prepare(lessons(openCourse("201")), 2);
        assertEquals(ShowFileActivity.class.getName(), intent.getComponent().getClassName());
        // ShowFileActivity receives the document's format as an extra.
        assertEquals("pdf", intent.getStringExtra("format"));
        // Robolectric's MIME map starts empty, so pdf is mapped here for the viewer intent to get
        // a type.
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");

        // ShowFileActivity starts a view intent whose content URI, served by the FileProvider set
        // up in AcademyTestSupport, reads back the original document, then finishes.
        ShowFileActivity activity = Robolectric.buildActivity(ShowFileActivity.class, intent).setup().get();
        Intent viewer = nextStarted();
        assertEquals(Intent.ACTION_VIEW, viewer.getAction());
        assertEquals("application/pdf", viewer.getType());
        try (InputStream in = app.getContentResolver().openInputStream(viewer.getData())) {
            assertArrayEquals(server.originalFile("edit-keys.pdf"), in.readAllBytes());
        }
        assertTrue(activity.isFinishing());
    }

    @Test
    public void deletingRemovesThePreparedLessonOrSaysItIsNotThere() throws Exception {
        signIn();
        RecyclerView list = lessons(openCourse("201"));
        // Deleting a lesson that was never downloaded only gives the file-not-found toast.
        item(list, 0).findViewById(R.id.img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        assertEquals("فایل در حافظه موبایل موجود نیست", toast());

        Intent intent = prepare(list, 0);
        View lesson = item(list, 0);
        assertEquals(PLAY, state(lesson));
        lesson.findViewById(R.id.img_more).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_delete).performClick();
        // Confirming deletion removes both the decrypted file and the encrypted one beside it,
        // named without "_dec", along with the table row, and the label returns to download.
        ShadowDialog.getLatestDialog().findViewById(R.id.txtD).performClick();
        assertFalse(new File(intent.getStringExtra("path")).exists());
        assertFalse(new File(intent.getStringExtra("path").replace("_dec.encrypted", ".encrypted")).exists());
        assertNull(AppDatabase.getInstance(app).lessonInfoDao().getLessonInfo(201, 2001));
        assertEquals(DOWNLOAD, state(item(list, 0)));
    }

    @Test
    public void offlineTheSavedLessonsAreListedAndAPreparedOneOpens() throws Exception {
        signIn();
        // Visiting the online courses list caches course 201, which the offline page needs.
        Robolectric.setupActivity(NonPresenceCoursesActivity.class);
        waitUntil(() -> AppDatabase.getInstance(app).allCoursesDao().getCourseInfo(201) != null);
        prepare(lessons(openCourse("201")), 0);
        goOffline();

        // Offline, the page lists only the saved lessons through AdapterLessonLocal.
        RecyclerView list = lessons(openCourse("201"));
        assertTrue(list.getAdapter() instanceof AdapterLessonLocal);
        assertEquals(1, list.getAdapter().getItemCount());
        View lesson = item(list, 0);
        assertEquals(PLAY, state(lesson));
        // A prepared lesson opens in the player at once, with its lesson id as a string extra.
        lesson.findViewById(R.id.linear_download).performClick();
        Intent player = nextStarted();
        assertEquals(MainVideoActivity.class.getName(), player.getComponent().getClassName());
        assertEquals("2001", player.getStringExtra("lessonId"));
    }

    @Test
    public void downloadTestScreenShowsTheErrorOfItsUnreachableAddress() throws Exception {
        // Runs without signing in; the screen's fixed download address cannot be reached, so the
        // toast ends with the error suffix.
        TestActivity activity = Robolectric.setupActivity(TestActivity.class);
        activity.findViewById(R.id.button_start).performClick();
        waitUntil(() -> toast() != null && toast().endsWith("   / error"));
    }
}
