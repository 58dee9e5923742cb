/*
 * Drives the sign-in screens under Robolectric against the server held by the base class: the
 * phone form, the rules screen and the code check. Robolectric records started activities rather
 * than launching them, so each test reads the next started intent and builds the following screen
 * itself. Server answers arrive later, so their effects are awaited through waitUntil. Tests
 * change shared state: stored preferences and, in one test, the static ApiProvider.BASE_URL.
 */
package com.pelnonia.samplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.views.LoginActivity;
import com.pelnonia.samplayer.views.MainActivity;
import com.pelnonia.samplayer.views.RulesActivity;
import com.pelnonia.samplayer.views.SmsActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AcademyTestSupport {

    @Test
    public void startShowsThePhoneFormOrGoesOnWhenAPhoneIsStored() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_phone).getVisibility());
        assertFalse(login.isFinishing());

        // commit writes before returning, so the LoginActivity created next already finds the
        // phone.
        ShPreferences.getSharedPreferences(app).edit().putString("phone", PHONE).commit();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        // With a phone stored, LoginActivity starts MainActivity and finishes itself while it is
        // being set up.
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }

    @Test
    public void rulesAreLoadedFromTheServerAndCloseCloses() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.txt_rules).performClick();
        assertEquals(RulesActivity.class.getName(), nextStarted().getComponent().getClassName());

        // The click only recorded the intent, so the rules screen is built here.
        RulesActivity rules = Robolectric.setupActivity(RulesActivity.class);
        waitUntil(() -> rules.findViewById(R.id.progressR).getVisibility() == View.GONE);
        // The text comes from the server's get_text_agreement answer, so this also shows that the
        // call succeeded.
        assertTrue(((TextView) rules.findViewById(R.id.txt_rules)).getText().toString().startsWith("قوانین و مقررات آکادمی"));
        rules.findViewById(R.id.btn_close).performClick();
        assertTrue(rules.isFinishing());
    }

    @Test
    public void phoneFormChecksTheRulesBoxAndTheNumber() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        login.findViewById(R.id.btn_login).performClick();
        // The phone field is still empty here, yet the toast is about the rules box, so the box is
        // checked before the number.
        assertEquals("لطفا موافقت خود را با قوانین و مقررات اعلام کنید", toast());

        ((CheckBox) login.findViewById(R.id.checkBox_rules)).setChecked(true);
        ((EditText) login.findViewById(R.id.edt_phone)).setText("0912000");
        login.findViewById(R.id.btn_login).performClick();
        assertEquals("شماره تلفن نا معتبر است", toast());
        // A seven-digit number is refused straight after the click, and no SMS screen starts.
        assertNull(nextStarted());

        // the server answers the phone with an error status: no code was sent
        ApiProvider.BASE_URL = server.apiUrl().replace("/api/", "/gone/");
        ((EditText) login.findViewById(R.id.edt_phone)).setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "خطا در برقراری ارتباط".equals(toast()));
        assertNull(nextStarted());
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
    }

    @Test
    public void signInSendsTheCodeAndStoresTokenAndPhone() throws Exception {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        ((CheckBox) login.findViewById(R.id.checkBox_rules)).setChecked(true);
        ((EditText) login.findViewById(R.id.edt_phone)).setText(PHONE);
        login.findViewById(R.id.btn_login).performClick();
        Intent[] sms = new Intent[1];
        // The array lets the lambda keep the intent that ended the wait.
        waitUntil(() -> (sms[0] = nextStarted()) != null);
        assertEquals(SmsActivity.class.getName(), sms[0].getComponent().getClassName());
        assertEquals(PHONE, sms[0].getStringExtra("phone"));
        assertTrue(login.findViewById(R.id.btn_login).isEnabled());
        String code = server.lastCode(PHONE);

        SmsActivity smsActivity = Robolectric.buildActivity(SmsActivity.class, sms[0]).setup().get();
        EditText edtCode = smsActivity.findViewById(R.id.edt_code);
        // Picks a code that surely differs from the one sent: 12345, or 54321 when 12345 was sent.
        edtCode.setText(code.equals("12345") ? "54321" : "12345");
        smsActivity.findViewById(R.id.btn_login).performClick();
        waitUntil(() -> "کد وارد شده صحیح نیست".equals(toast()));
        assertFalse(smsActivity.isFinishing());
        // A wrong code leaves no token stored, so the empty default is what comes back.
        assertEquals("", ShPreferences.getSharedPreferences(app).getString("token", ""));

        // The server drops a code only after a successful check, so the right code still works
        // after a wrong try.
        edtCode.setText(code);
        smsActivity.findViewById(R.id.btn_login).performClick();
        Intent[] main = new Intent[1];
        waitUntil(() -> (main[0] = nextStarted()) != null);
        assertEquals(MainActivity.class.getName(), main[0].getComponent().getClassName());
        // The server logs each token it issues, so a match proves the app stored exactly that
        // token.
        assertTrue(server.log.contains("token for " + PHONE + ": " + ShPreferences.getSharedPreferences(app).getString("token", "")));
        assertEquals(PHONE, ShPreferences.getSharedPreferences(app).getString("phone", ""));
        assertTrue(smsActivity.isFinishing());
    }

    @Test
    public void editPhoneGoesBackToThePhoneForm() {
        // Built with the phone extra that LoginActivity gives this screen.
        SmsActivity sms = Robolectric.buildActivity(SmsActivity.class, new Intent().putExtra("phone", PHONE)).setup().get();
        sms.findViewById(R.id.btn_editPhone).performClick();
        assertTrue(sms.isFinishing());
    }
}
