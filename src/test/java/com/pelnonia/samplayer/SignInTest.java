package com.pelnonia.samplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.pelnonia.samplayer.api.ShPreferences;
import com.pelnonia.samplayer.views.LoginActivity;
import com.pelnonia.samplayer.views.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SignInTest extends AcademyTestSupport {

    @Test
    public void startShowsThePhoneFormOrGoesOnWhenAPhoneIsStored() {
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        assertEquals(View.VISIBLE, login.findViewById(R.id.edt_phone).getVisibility());
        assertFalse(login.isFinishing());

        ShPreferences.getSharedPreferences(app).edit().putString("phone", PHONE).commit();
        LoginActivity again = Robolectric.setupActivity(LoginActivity.class);
        Intent next = shadowOf(again).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(again.isFinishing());
    }
}
