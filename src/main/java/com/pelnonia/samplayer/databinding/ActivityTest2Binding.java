/*
 * Binds R.layout.activity_test2, a LinearLayout root with two required Buttons, btn_amadesazi and
 * btn_download. inflate builds the tree, and bind looks up both buttons by id, throwing a
 * NullPointerException that names the first one missing.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class ActivityTest2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnAmadesazi;

  @NonNull
  public final Button btnDownload;

  private ActivityTest2Binding(@NonNull LinearLayout rootView, @NonNull Button btnAmadesazi,
      @NonNull Button btnDownload) {
    this.rootView = rootView;
    this.btnAmadesazi = btnAmadesazi;
    this.btnDownload = btnDownload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTest2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root is returned rather than the parent;
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_test2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTest2Binding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so on break it still holds the id that failed.
    // btn_amadesazi is checked first, so if both buttons are missing only that one is reported.
    missingId: {
      id = R.id.btn_amadesazi;
      Button btnAmadesazi = ViewBindings.findChildViewById(rootView, id);
      if (btnAmadesazi == null) {
        break missingId;
      }

      id = R.id.btn_download;
      Button btnDownload = ViewBindings.findChildViewById(rootView, id);
      if (btnDownload == null) {
        break missingId;
      }

      // The cast fails with ClassCastException unless the root is a LinearLayout.
      return new ActivityTest2Binding((LinearLayout) rootView, btnAmadesazi, btnDownload);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
