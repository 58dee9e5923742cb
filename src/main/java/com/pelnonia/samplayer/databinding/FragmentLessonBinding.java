/*
 * Gives typed access to the three required children of the fragment_lesson layout, whose root is a
 * RelativeLayout, including its RecyclerView and ProgressBar. Both inflate overloads inflate the
 * layout and hand its root to bind. bind resolves every child by id in a fixed order and either
 * builds the binding or throws for the first id it cannot find.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class FragmentLessonBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout linearParent;

  @NonNull
  public final ProgressBar progressCheck;

  @NonNull
  public final RecyclerView recyclerViewLesson;

  private FragmentLessonBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout linearParent, @NonNull ProgressBar progressCheck,
      @NonNull RecyclerView recyclerViewLesson) {
    this.rootView = rootView;
    this.linearParent = linearParent;
    this.progressCheck = progressCheck;
    this.recyclerViewLesson = recyclerViewLesson;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means no layout params are created for the root, so its layout_
    // attributes from the XML have no effect until it is added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLessonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_lesson, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLessonBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups run in the order linear_parent, progress_check, recyclerView_lesson. If both
    // progress_check and recyclerView_lesson are absent, id still holds progress_check when the
    // block is left, so only that one is reported.
    missingId: {
      id = R.id.linear_parent;
      LinearLayout linearParent = ViewBindings.findChildViewById(rootView, id);
      if (linearParent == null) {
        break missingId;
      }

      id = R.id.progress_check;
      ProgressBar progressCheck = ViewBindings.findChildViewById(rootView, id);
      if (progressCheck == null) {
        break missingId;
      }

      id = R.id.recyclerView_lesson;
      RecyclerView recyclerViewLesson = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLesson == null) {
        break missingId;
      }

      return new FragmentLessonBinding((RelativeLayout) rootView, linearParent, progressCheck,
          recyclerViewLesson);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
