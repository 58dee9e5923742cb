/*
 * Binds R.layout.activity_single_courses. Either inflate overload builds the view tree and hands
 * it to bind, which looks up four required children by id and stores them in public final fields
 * next to the LinearLayout root. A layout lacking one of those ids therefore fails when the
 * binding is created, with a NullPointerException naming the missing id, instead of leaving a null
 * field for later code to trip over.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.pelnonia.samplayer.R;
import com.google.android.material.tabs.TabLayout;

public final class ActivitySingleCoursesBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imgBack;

  @NonNull
  public final Toolbar singleToolbar;

  @NonNull
  public final TabLayout tabLayout;

  @NonNull
  public final ViewPager viewPagerSingle;

  private ActivitySingleCoursesBinding(@NonNull LinearLayout rootView, @NonNull ImageView imgBack,
      @NonNull Toolbar singleToolbar, @NonNull TabLayout tabLayout,
      @NonNull ViewPager viewPagerSingle) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.singleToolbar = singleToolbar;
    this.tabLayout = tabLayout;
    this.viewPagerSingle = viewPagerSingle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySingleCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySingleCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root, not the parent, is returned; addView
    // below does the attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_single_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySingleCoursesBinding bind(@NonNull View rootView) {
    int id;
    // The ids are checked in a fixed order, and id always holds the last one tried, so a break
    // jumps to the error path with the first missing view's id. For example, with img_back present
    // but single_toolbar absent, the message names single_toolbar and the later ids are never
    // checked.
    missingId: {
      id = R.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = R.id.single_toolbar;
      Toolbar singleToolbar = ViewBindings.findChildViewById(rootView, id);
      if (singleToolbar == null) {
        break missingId;
      }

      id = R.id.tab_layout;
      TabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.viewPager_single;
      ViewPager viewPagerSingle = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSingle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root view is not a LinearLayout.
      return new ActivitySingleCoursesBinding((LinearLayout) rootView, imgBack, singleToolbar,
          tabLayout, viewPagerSingle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
