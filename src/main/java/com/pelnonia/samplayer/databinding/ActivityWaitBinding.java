/*
 * Wraps the tree inflated from R.layout.activity_wait, whose root must be a LinearLayout, and
 * exposes only that root since no children are looked up by id.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.pelnonia.samplayer.R;

public final class ActivityWaitBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private ActivityWaitBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWaitBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWaitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_wait, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWaitBinding bind(@NonNull View rootView) {
    // An explicit check, since the @NonNull annotation is not enforced at runtime. Without it, a
    // null root would pass the cast without error and be stored in the binding.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new ActivityWaitBinding((LinearLayout) rootView);
  }
}
