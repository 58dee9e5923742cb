/*
 * Binds R.layout.activity_test: a LinearLayout root with four Buttons, a ProgressBar and a
 * TextView, all required. Both inflate overloads end in bind, which fills the public fields by id
 * lookup so callers never see a null field. A layout missing any of the six ids fails at bind time
 * instead.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class ActivityTestBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnTest;

  @NonNull
  public final Button buttonPause;

  @NonNull
  public final Button buttonResume;

  @NonNull
  public final Button buttonStart;

  @NonNull
  public final ProgressBar progressHorizontal;

  @NonNull
  public final TextView txtTesting;

  private ActivityTestBinding(@NonNull LinearLayout rootView, @NonNull Button btnTest,
      @NonNull Button buttonPause, @NonNull Button buttonResume, @NonNull Button buttonStart,
      @NonNull ProgressBar progressHorizontal, @NonNull TextView txtTesting) {
    this.rootView = rootView;
    this.btnTest = btnTest;
    this.buttonPause = buttonPause;
    this.buttonResume = buttonResume;
    this.buttonStart = buttonStart;
    this.progressHorizontal = progressHorizontal;
    this.txtTesting = txtTesting;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTestBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root is returned rather than the parent;
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTestBinding bind(@NonNull View rootView) {
    int id;
    // The six lookups run in field order, from btn_test to txt_testing, and stop at the first
    // null. id keeps that view's id; for example, it holds R.id.button_resume when the first two
    // buttons exist but button_resume does not, and the later views are not checked.
    missingId: {
      id = R.id.btn_test;
      Button btnTest = ViewBindings.findChildViewById(rootView, id);
      if (btnTest == null) {
        break missingId;
      }

      id = R.id.button_pause;
      Button buttonPause = ViewBindings.findChildViewById(rootView, id);
      if (buttonPause == null) {
        break missingId;
      }

      id = R.id.button_resume;
      Button buttonResume = ViewBindings.findChildViewById(rootView, id);
      if (buttonResume == null) {
        break missingId;
      }

      id = R.id.button_start;
      Button buttonStart = ViewBindings.findChildViewById(rootView, id);
      if (buttonStart == null) {
        break missingId;
      }

      id = R.id.progress_horizontal;
      ProgressBar progressHorizontal = ViewBindings.findChildViewById(rootView, id);
      if (progressHorizontal == null) {
        break missingId;
      }

      id = R.id.txt_testing;
      TextView txtTesting = ViewBindings.findChildViewById(rootView, id);
      if (txtTesting == null) {
        break missingId;
      }

      // The root is cast here, after the lookups, so a wrong root type surfaces as
      // ClassCastException only once all six children have been found.
      return new ActivityTestBinding((LinearLayout) rootView, btnTest, buttonPause, buttonResume,
          buttonStart, progressHorizontal, txtTesting);
    }
    // getResourceName gives the id's full resource name, so the exception message identifies which
    // layout element is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
