/*
 * main hands this class to JUnitCore so that the @RunWith runner sets up Robolectric before the
 * start test runs, prints each failure's trace and exits with status 0 only on success. print
 * walks the screen's visible views depth first and writes one line for each text view.
 */
package com.pelnonia.samplayer;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.pelnonia.samplayer.api.ApiProvider;
import com.pelnonia.samplayer.views.LoginActivity;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import academy.AcademyServer;

/**
 * The start: the Android host's part. Starts the academy server's stand-in, points ApiProvider
 * at it, launches LoginActivity under Robolectric and prints what the screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    public static void main(String[] args) {
        Result result = new JUnitCore().run(Start.class);
        result.getFailures().forEach(failure -> System.out.println(failure.getTrace()));
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        AcademyServer server = new AcademyServer();
        server.start();
        ApiProvider.BASE_URL = server.apiUrl();
        System.out.println("academy server stand-in at " + ApiProvider.BASE_URL);
        LoginActivity login = Robolectric.setupActivity(LoginActivity.class);
        System.out.println("screen: " + login.getClass().getSimpleName());
        print(login.getWindow().getDecorView());
        server.stop();
    }

    private static void print(View view) {
        // An invisible or gone view hides its whole subtree, so the walk stops here.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            // A text view with empty text shows its hint in brackets, as an empty phone field
            // would, and a missing hint prints [null].
            String shown = text.getText().length() > 0 ? text.getText().toString() : "[" + text.getHint() + "]";
            System.out.println("  " + view.getClass().getSimpleName() + ": " + shown);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
