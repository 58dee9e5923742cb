/*
 * Robolectric tests of the main screen and the screens its drawer leads to: user header, banner
 * and changes dialogs, profile photo upload, app activation, sending stored reports, contact
 * messages, the store link and log-out. signedInMain signs in and then waits for
 * MainActivity.state_data, a static flag reset to false first so that it rises only for this
 * screen's user-info load. The server's profileImages, reports and messages maps show what reached
 * the academy server, and storeToken("expired") with waitForRefusal checks a request that the
 * server turns down.
 */
package com.pelnonia.samplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.room.AllCourses;
import com.pelnonia.samplayer.room.AppDatabase;
import com.pelnonia.samplayer.room.Report;
import com.pelnonia.samplayer.views.ContactUsActivity;
import com.pelnonia.samplayer.views.LoginActivity;
import com.pelnonia.samplayer.views.MainActivity;
import com.pelnonia.samplayer.views.PresenceCoursesActivity;
import com.pelnonia.samplayer.views.StoreActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;

public class MainScreenTest extends AcademyTestSupport {

    private MainActivity signedInMain() throws Exception {
        signIn();
        // The flag is static and outlives earlier activities and tests, so it is cleared before
        // this screen loads.
        MainActivity.state_data = false;
        MainActivity main = Robolectric.setupActivity(MainActivity.class);
        waitUntil(() -> MainActivity.state_data);
        return main;
    }

    private static void selectDrawerItem(Activity activity, int id) {
        NavigationView navigation = activity.findViewById(R.id.navigation_main);
        // Runs the item's handler as a tap would, without opening the drawer.
        navigation.getMenu().performIdentifierAction(id, 0);
    }

    @Test
    public void mainScreenShowsBannerThenChangesUserAndDrawer() throws Exception {
        MainActivity main = signedInMain();
        View header = ((NavigationView) main.findViewById(R.id.navigation_main)).getHeaderView(0);
        // The header shows the name from the server's user info and the signed-in phone.
        assertEquals("سارا احمدی", ((TextView) header.findViewById(R.id.txt_username)).getText().toString());
        assertEquals(PHONE, ((TextView) header.findViewById(R.id.txt_phone)).getText().toString());

        // The latest dialog after setup is the banner; closing it must show a different dialog,
        // the changes notice.
        Dialog banner = ShadowDialog.getLatestDialog();
        banner.findViewById(R.id.img_close).performClick();
        Dialog changes = ShadowDialog.getLatestDialog();
        assertTrue(changes != banner && changes.isShowing());
        changes.findViewById(R.id.txt_yes).performClick();
        // Accepting the changes notice stores "ok" under "changes".
        assertEquals("ok", ShPreferences.getSharedPreferences(app).getString("changes", ""));

        selectDrawerItem(main, R.id.nav_presence);
        assertEquals(PresenceCoursesActivity.class.getName(), nextStarted().getComponent().getClassName());
        main.findViewById(R.id.img_setting).performClick();
        // The settings icon opens a bottom sheet.
        assertTrue(ShadowDialog.getLatestDialog() instanceof BottomSheetDialog);
    }

    /** Taps the drawer header's photo and picks a picture in the gallery that it opens. */
    private void pickPhoto(Activity activity) throws Exception {
        ((NavigationView) activity.findViewById(R.id.navigation_main)).getHeaderView(0)
                .findViewById(R.id.circleImageViewUser).performClick();
        // The photo tap starts a pick intent for a result; the test answers that intent itself.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());

        // A three-byte file in the cache directory is returned as the picked picture through its
        // file URI.
        File photo = new File(app.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write(new byte[]{1, 2, 3});
        }
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
    }

    @Test
    public void pickedPhotoIsUploadedAndUserInfoReloaded() throws Exception {
        MainActivity main = signedInMain();
        // Cleared again so the wait below sees the user-info reload that follows the upload.
        MainActivity.state_data = false;
        pickPhoto(main);
        waitUntil(() -> server.profileImages.containsKey(PHONE) && MainActivity.state_data);
        assertTrue(server.profileImages.get(PHONE).length > 0);
    }

    @Test
    public void photoIsUploadedFromTheOtherScreensThoughTheUserInfoIsThenRefused() throws Exception {
        String token = signIn();
        for (Class<? extends Activity> screen : Arrays.asList(StoreActivity.class, PresenceCoursesActivity.class)) {
            // The token and server records are reset on each round, so each screen's upload and
            // refusal are checked on their own.
            storeToken(token);
            server.profileImages.clear();
            server.log.clear();
            pickPhoto(Robolectric.setupActivity(screen));
            // the token expires before the user info is reloaded
            storeToken("expired");
            waitForRefusal("getInfoUser");
            // The upload still reached the server before the token expired.
            assertTrue(server.profileImages.get(PHONE).length > 0);
        }
    }

    @Test
    public void activateAppOpensThePaymentAddressUntilPurchased() throws Exception {
        MainActivity main = signedInMain();
        selectDrawerItem(main, R.id.nav_activeAllCourses);
        Intent[] pay = new Intent[1];
        waitUntil(() -> (pay[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, pay[0].getAction());
        // Without a purchased app, the item opens the payment address for this phone and finishes
        // the main screen.
        assertTrue(pay[0].getDataString().contains("/pay/app?phone=" + PHONE));
        assertTrue(main.isFinishing());

        server.purchaseApp(PHONE);
        // After purchase, a new main screen gives the already-activated toast instead.
        MainActivity again = signedInMain();
        selectDrawerItem(again, R.id.nav_activeAllCourses);
        waitUntil(() -> "شما قبلا اپلیکیشن را فعال کردید".equals(toast()));
    }

    @Test
    public void storedReportIsSentAndDeleted() throws Exception {
        signIn();
        Report report = new Report();
        report.setPrimaryId("201");
        report.setSecondaryId("2001");
        report.setStart("2026-12-10 10:00:00");
        report.setEnd("2026-12-10 10:05:00");
        report.setState("complete");
        // The report is stored before the main screen starts, so it is waiting to be sent.
        AppDatabase.getInstance(app).reportDao().insertReport(report);

        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        // The main screen sends the stored report and then deletes it from the table.
        waitUntil(() -> server.reports.containsKey(PHONE) && AppDatabase.getInstance(app).reportDao().getAllReports().isEmpty());
        assertEquals("2001", server.reports.get(PHONE).get(0).get("lesson_id").getAsString());
        assertEquals("201", server.reports.get(PHONE).get(0).get("course_id").getAsString());

        // leaving the screen stops the reports; coming back to it sends them again
        main.pause().stop();
        // The same Report object is reused with another lesson id for the second insert.
        report.setSecondaryId("2003");
        AppDatabase.getInstance(app).reportDao().insertReport(report);
        main.restart().resume();
        // After restart the screen sends again, and the server now holds two reports.
        waitUntil(() -> server.reports.get(PHONE).size() == 2 && AppDatabase.getInstance(app).reportDao().getAllReports().isEmpty());
        assertEquals("2003", server.reports.get(PHONE).get(1).get("lesson_id").getAsString());
    }

    @Test
    public void contactSendsTitleAndTextOrAsksForThem() throws Exception {
        signIn();
        ContactUsActivity contact = Robolectric.setupActivity(ContactUsActivity.class);
        contact.findViewById(R.id.btn_send_contactUs).performClick();
        // Sending with empty fields only asks for them to be filled in.
        assertEquals("لطفا مقادیر را پر کنید", toast());

        EditText title = contact.findViewById(R.id.edt_title);
        EditText text = contact.findViewById(R.id.edt_description);
        title.setText("سوال");
        text.setText("جلسه دوم باز نمی شود");
        contact.findViewById(R.id.btn_send_contactUs).performClick();
        waitUntil(() -> "پیام شما با موفقیت ارسال شد".equals(toast()));
        // After a successful send both fields are cleared, and the server recorded the text.
        assertEquals("", title.getText().toString());
        assertEquals("", text.getText().toString());
        assertEquals("جلسه دوم باز نمی شود", server.messages.get(0).get("content"));
    }

    @Test
    public void storeLinksToTheCompanySite() throws Exception {
        signIn();
        StoreActivity store = Robolectric.setupActivity(StoreActivity.class);
        store.findViewById(R.id.linear_sam).performClick();
        Intent site = nextStarted();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The store item opens the company site in a browser.
        assertEquals("https://www.company.example/", site.getDataString());
    }

    @Test
    public void logOutClearsTheUserAndTheCachedCourses() throws Exception {
        MainActivity main = signedInMain();
        AllCourses course = new AllCourses();
        course.setId(101);
        course.setType_product("presence");
        // A cached course is added so the test can see log-out clear the table.
        AppDatabase.getInstance(app).allCoursesDao().insertCourse(course);

        selectDrawerItem(main, R.id.nav_log_out);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming log-out empties the stored token and phone, clears cached courses, starts
        // LoginActivity and finishes the main screen.
        dialog.findViewById(R.id.txtYes).performClick();
        assertEquals("", ShPreferences.getSharedPreferences(app).getString("token", "x"));
        assertEquals("", ShPreferences.getSharedPreferences(app).getString("phone", "x"));
        assertTrue(AppDatabase.getInstance(app).allCoursesDao().getAllCourses().isEmpty());
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }
}
