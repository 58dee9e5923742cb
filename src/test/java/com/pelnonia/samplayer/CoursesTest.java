/*
 * Robolectric tests of the course screens against the academy server that AcademyTestSupport
 * starts for each test: the presence and online course lists, the course page reached through
 * WaitActivity, course activation and the chart tab. Every test signs in first so that requests
 * carry a token the server knows, then drives activities and runs the main looper with waitUntil
 * until network answers reach the views. Storing "expired" as the token makes the server refuse
 * requests, and goOffline clears the active network, so the same screens are checked on refusal
 * and on the Room cache.
 */
package com.pelnonia.samplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.views.NonPresenceCoursesActivity;
import com.pelnonia.samplayer.views.PresenceCoursesActivity;
import com.pelnonia.samplayer.views.SingleCoursesActivity;
import com.pelnonia.samplayer.views.WaitActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class CoursesTest extends AcademyTestSupport {

    /**
     * Builds and binds a fresh holder through item, so the title can be read for any position
     * whether or not the RecyclerView has laid that row out.
     */
    private static String title(RecyclerView list, int position) {
        return ((TextView) item(list, position).findViewById(R.id.txt_title)).getText().toString();
    }

    /** The courses list as the user opens it from the drawer; it caches the courses. */
    private PresenceCoursesActivity presenceCourses() throws Exception {
        // Waiting for exactly two items means the server's answer has replaced whatever was
        // cached, so a later offline page or WaitActivity finds course 101 in the cache.
        PresenceCoursesActivity activity = Robolectric.setupActivity(PresenceCoursesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
        return activity;
    }

    @Test
    public void presenceCoursesShowTheCacheThenTheServersPurchasedFirst() throws Exception {
        signIn();
        server.purchaseCourse(PHONE, 102);
        // Row 101 is cached with a title the server does not send, so the test can tell cached
        // data from the server's list afterwards.
        AllCourses cached = new AllCourses();
        cached.setId(101);
        cached.setPost_title("cached title");
        cached.setType_product("presence");
        AppDatabase.getInstance(app).allCoursesDao().insertCourse(cached);

        ActivityController<PresenceCoursesActivity> controller = Robolectric.buildActivity(PresenceCoursesActivity.class).create();
        RecyclerView list = controller.get().findViewById(R.id.recyclerView);
        // Right after create, before any network answer, the adapter already holds the one cached
        // course.
        assertEquals(1, list.getAdapter().getItemCount());

        controller.start().resume().visible();
        // Once the activity resumes, the server's answer replaces the list with its two presence
        // courses.
        waitUntil(() -> list.getAdapter().getItemCount() == 2);
        // Course 102 was purchased above and is listed first; its buy button is hidden.
        assertEquals("دوره حضوری نقاشی", title(list, 0));
        assertEquals(View.GONE, item(list, 0).findViewById(R.id.txt_buy_product).getVisibility());
        assertEquals("دوره حضوری عکاسی", title(list, 1));
        // The cache ends with three rows, and row 101 now carries the server's title, so the
        // cached row was replaced rather than added a second time.
        assertEquals(3, AppDatabase.getInstance(app).allCoursesDao().getAllCourses().size());
        assertEquals("دوره حضوری عکاسی", AppDatabase.getInstance(app).allCoursesDao().getCourseInfo(101).getPost_title());

        // The unpurchased course's buy button opens a view intent whose address ends with that
        // course's id.
        item(list, 1).findViewById(R.id.txt_buy_product).performClick();
        Intent buy = nextStarted();
        assertEquals(Intent.ACTION_VIEW, buy.getAction());
        assertTrue(buy.getDataString().endsWith("/buy/101"));
    }

    @Test
    public void presenceCoursesShowTheEmptyImageWithoutCacheOrNetwork() throws Exception {
        // Signing in first and then storing "expired" makes the request reach the server and be
        // refused, rather than never being sent.
        signIn();
        // online, but the server refuses the token
        storeToken("expired");
        PresenceCoursesActivity refused = Robolectric.setupActivity(PresenceCoursesActivity.class);
        // With nothing cached, a refusal hides the list and shows the empty image.
        waitUntil(() -> refused.findViewById(R.id.img_empty).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, refused.findViewById(R.id.recyclerView).getVisibility());

        goOffline();
        PresenceCoursesActivity activity = Robolectric.setupActivity(PresenceCoursesActivity.class);
        // Offline, the empty image is already visible right after setup, with no wait, because no
        // request is made.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_empty).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.recyclerView).getVisibility());
    }

    @Test
    public void onlineCoursesShowOnlyTheNonPresenceOnes() throws Exception {
        signIn();
        NonPresenceCoursesActivity activity = Robolectric.setupActivity(NonPresenceCoursesActivity.class);
        RecyclerView list = activity.findViewById(R.id.recyclerView);
        waitUntil(() -> list.getAdapter() != null);
        // Of the server's courses only course 201 appears on this screen.
        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("دوره آنلاین تدوین", title(list, 0));
        item(list, 0).findViewById(R.id.txt_see_information).performClick();
        Intent wait = nextStarted();
        assertEquals(WaitActivity.class.getName(), wait.getComponent().getClassName());
        // Its information button starts WaitActivity with the id passed as a string extra, as
        // openCourse does.
        assertEquals("201", wait.getStringExtra("course_id"));
    }

    @Test
    public void coursePageShowsItsTabsOnlineAndOffline() throws Exception {
        // The real token is kept so it can be put back after the refusal below.
        String token = signIn();
        // Loads the course list first so course 101 is cached for the offline page at the end.
        presenceCourses();
        SingleCoursesActivity page = openCourse("101");
        TabLayout tabs = page.findViewById(R.id.tab_layout);
        // Three tabs, with the lessons tab second.
        assertEquals(3, tabs.getTabCount());
        assertEquals(page.getString(R.string.lessons), tabs.getTabAt(1).getText().toString());
        assertEquals("دوره حضوری عکاسی", ((TextView) page.findViewById(R.id.txt_title)).getText().toString());
        RecyclerView lessons = page.findViewById(R.id.recyclerView_lesson);
        waitUntil(() -> lessons.getAdapter() != null && lessons.getAdapter().getItemCount() == 2);
        // a free lesson can be downloaded; the others wait until the course is activated
        assertEquals(View.VISIBLE, item(lessons, 0).findViewById(R.id.linear_download).getVisibility());
        assertEquals(View.GONE, item(lessons, 1).findViewById(R.id.linear_download).getVisibility());
        // Opening the page also stored the course in the course-info table, separate from the
        // all-courses table.
        assertEquals("دوره حضوری عکاسی", AppDatabase.getInstance(app).courseInfoDao().getCourseInfo(101).getPost_title());
        page.findViewById(R.id.img_back).performClick();
        assertTrue(page.isFinishing());

        // the server refuses an expired token: the course page waits for a new sign-in
        storeToken("expired");
        // WaitActivity is built directly instead of through openCourse, whose wait for a next
        // activity would time out because nothing is started after the refusal.
        Robolectric.buildActivity(WaitActivity.class, new Intent().putExtra("course_id", "101")).setup();
        waitUntil(() -> "خطا در برقراری ارتباط".equals(toast()));
        // Expects the connection-error toast and no course page.
        assertNull(nextStarted());
        storeToken(token);

        goOffline();
        // Offline, WaitActivity loads the course from the cache and still opens the page with its
        // title and description.
        SingleCoursesActivity offline = openCourse("101");
        assertEquals("دوره حضوری عکاسی", ((TextView) offline.findViewById(R.id.txt_title)).getText().toString());
        assertEquals("دوازده جلسه عکاسی در کلاس‌های آکادمی", ((TextView) offline.findViewById(R.id.txt_description)).getText().toString());
    }

    @Test
    public void activatingACourseNeedsTheAppThenMarksBothTables() throws Exception {
        String token = signIn();
        // Purchasing course 101 makes the page show its activation section.
        server.purchaseCourse(PHONE, 101);
        presenceCourses();
        SingleCoursesActivity page = openCourse("101");
        assertEquals(View.VISIBLE, page.findViewById(R.id.linear_active).getVisibility());
        storeToken("expired");
        // With the refused token, tapping activate gives only the connection-error toast.
        page.findViewById(R.id.txt_active).performClick();
        waitUntil(() -> "خطا در برقراری ارتباط".equals(toast()));

        storeToken(token);
        page.findViewById(R.id.txt_active).performClick();
        // With a valid token but no purchased app, the toast asks the user to activate the app
        // from the menu first, and the cached course stays unactivated.
        waitUntil(() -> "ابتدا از طریق منو ، اپلیکیشن سام را فعال کنید".equals(toast()));
        assertFalse(AppDatabase.getInstance(app).allCoursesDao().getCourseInfo(101).isActivated());

        server.purchaseApp(PHONE);
        // After the app is purchased, activation succeeds, marks the course in both tables, hides
        // the section and finishes the page.
        page.findViewById(R.id.txt_active).performClick();
        waitUntil(() -> "دوره با موفقیت فعال شد".equals(toast()));
        assertTrue(AppDatabase.getInstance(app).allCoursesDao().getCourseInfo(101).isActivated());
        assertTrue(AppDatabase.getInstance(app).courseInfoDao().getCourseInfo(101).isActivated());
        assertEquals(View.GONE, page.findViewById(R.id.linear_active).getVisibility());
        assertTrue(page.isFinishing());
    }

    @Test
    public void chartShowsTheImageAndLinkOrNoData() throws Exception {
        signIn();
        SingleCoursesActivity page = openCourse("201");
        ((ViewPager) page.findViewById(R.id.viewPager_single)).setCurrentItem(2);
        // The chart views exist only once the pager has made the third page, so the wait checks
        // for null before reading layout_main.
        waitUntil(() -> page.findViewById(R.id.img_chart) != null && page.findViewById(R.id.layout_main).getVisibility() == View.VISIBLE);
        assertNotNull(((ImageView) page.findViewById(R.id.img_chart)).getDrawable());
        page.findViewById(R.id.txt_url).performClick();
        // The link opens the chart address built from the signed-in phone.
        assertTrue(nextStarted().getDataString().endsWith("/chart/" + PHONE + ".png"));

        SingleCoursesActivity again = openCourse("201");
        // The server stops after the second page has opened but before its chart tab is shown, so
        // the chart request fails and the no-data text appears.
        server.stop();
        ((ViewPager) again.findViewById(R.id.viewPager_single)).setCurrentItem(2);
        waitUntil(() -> again.findViewById(R.id.txt_noData) != null && again.findViewById(R.id.txt_noData).getVisibility() == View.VISIBLE);
    }
}
