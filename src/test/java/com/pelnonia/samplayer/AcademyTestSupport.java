package com.pelnonia.samplayer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.pelnonia.samplayer.api.ApiInterface;
import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.views.MainActivity;
import com.pelnonia.samplayer.views.SingleCoursesActivity;
import com.pelnonia.samplayer.views.WaitActivity;
import com.squareup.picasso.PicassoProvider;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;
import java.util.function.BooleanSupplier;

import academy.AcademyServer;

/** Each test gets a fresh app, database and academy server stand-in, with ApiProvider pointed at it. */
@RunWith(RobolectricTestRunner.class)
public abstract class AcademyTestSupport {

    /**
     * Every test signs in with this number, and the server keeps its codes, purchases, profile
     * images and reports under it.
     */
    protected static final String PHONE = "09120000001";

    protected AcademyServer server;
    protected Application app;

    @Before
    public void startServer() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Code that checks for storage permission finds it already granted.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // as on a device, the public Documents folder lies in the external storage
        ShadowEnvironment.setExternalStorageDirectory(
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).getParentFile().toPath());
        // FileProvider keeps the roots of an earlier test's storage in a static cache
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
        // the Android host creates the providers that the manifest declares; Robolectric leaves them to the test
        Robolectric.setupContentProvider(PicassoProvider.class);
        Robolectric.setupContentProvider(FileProvider.class);
        // Setting the cached preferences to null makes the next getSharedPreferences call bind to
        // this test's application instead of an earlier test's.
        ShPreferences.sharedPreferences = null;
        // The database singleton is cleared by reflection, so getInstance opens a new database for
        // this application and no rows carry over between tests.
        Field instance = AppDatabase.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        server = new AcademyServer();
        server.start();
        // Every request the app makes in this test goes to this server, so this must run before
        // any activity sends one.
        ApiProvider.BASE_URL = server.apiUrl();
    }

    @After
    public void stopServer() throws Exception {
        server.stop();
    }

    /** Signs in through the server's own login and checkOtp, as SmsActivity does, and stores the token. */
    protected String signIn() throws Exception {
        ApiInterface api = ApiProvider.sendRequest();
        api.sendPhone(PHONE).execute();
        // The code comes from the server's record of what it sent, because the answer to login
        // carries nothing.
        String token = api.sendOtp(PHONE, server.lastCode(PHONE), MainActivity.getDeviceId_2()).execute().body();
        // commit writes synchronously, so the token is stored before the next screen reads it.
        ShPreferences.getSharedPreferences(app).edit().putString("token", token).putString("phone", PHONE).commit();
        return token;
    }

    /** Stores a token as sign-in does, such as one that the server no longer knows. */
    protected void storeToken(String token) {
        ShPreferences.getSharedPreferences(app).edit().putString("token", token).commit();
    }

    /** Runs the main looper, and its clock for the frames, until the condition holds; network answers arrive on it. */
    protected static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        // This is a 15 second wall-clock limit, because the network threads run in real time, not
        // on the looper's clock.
        long end = System.currentTimeMillis() + 15000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Each round moves the paused main looper 20 ms ahead and runs what is due, so delayed
            // posts and frames go on. The sleep gives the network threads real time to answer.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
    }

    /** Opens a course as its list item does: WaitActivity fetches or loads it, then the course page. */
    protected SingleCoursesActivity openCourse(String courseId) throws Exception {
        Robolectric.buildActivity(WaitActivity.class, new Intent().putExtra("course_id", courseId)).setup();
        Intent[] next = new Intent[1];
        // The condition keeps the intent it finds, because getNextStartedActivity removes it from
        // the queue.
        waitUntil(() -> (next[0] = nextStarted()) != null);
        assertEquals(SingleCoursesActivity.class.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(SingleCoursesActivity.class, next[0]).setup().get();
    }

    /** Waits until the server has refused the stored token on this endpoint, then runs the main looper while its answer arrives. */
    protected void waitForRefusal(String endpoint) throws InterruptedException {
        waitUntil(() -> server.log.contains("unknown token on " + endpoint));
        // The server logs the refusal before the app has handled the answer, so the looper runs
        // for another 500 ms.
        long answered = System.currentTimeMillis() + 500;
        waitUntil(() -> System.currentTimeMillis() > answered);
    }

    protected void goOffline() {
        // With no active network, the app treats itself as offline and sends no requests.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** The view of a list's item, made and bound by the list's own adapter. */
    protected static View item(RecyclerView list, int position) {
        // The holder is created and bound through the adapter, so an item can be read whether or
        // not the list has laid it out.
        RecyclerView.ViewHolder holder = list.getAdapter().createViewHolder(list, list.getAdapter().getItemViewType(position));
        list.getAdapter().bindViewHolder(holder, position);
        return holder.itemView;
    }

    protected Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    protected static String toast() {
        // This returns null when no toast has been shown.
        return ShadowToast.getTextOfLatestToast();
    }
}
