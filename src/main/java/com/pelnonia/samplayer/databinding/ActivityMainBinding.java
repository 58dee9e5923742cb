/*
 * Binds the main screen layout, whose root is a DrawerLayout, to typed fields for its drawer and
 * settings images, a linear container, the navigation view and the version text. inflate creates
 * the tree and passes it to bind. bind casts the root, then finds each child under it in a fixed
 * order, and either returns a full binding or throws with the name of the first id not found.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final LinearLayout linearSam;

  @NonNull
  public final NavigationView navigationMain;

  @NonNull
  public final TextView txtVersion;

  private ActivityMainBinding(@NonNull DrawerLayout rootView, @NonNull DrawerLayout drawerLayout,
      @NonNull ImageView imgDrawer, @NonNull ImageView imgSetting, @NonNull LinearLayout linearSam,
      @NonNull NavigationView navigationMain, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgDrawer = imgDrawer;
    this.imgSetting = imgSetting;
    this.linearSam = linearSam;
    this.navigationMain = navigationMain;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    // Short form with no parent, so the root's own layout attributes get no parent to build layout
    // params from, and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; the parent only shapes the root's layout params,
    // and addView below attaches when asked.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The drawer is the root, so no id lookup is needed; if the layout's root is not a
      // DrawerLayout, this cast throws ClassCastException before any child is checked.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.img_drawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.linear_sam;
      // findChildViewById searches only below rootView, so an id placed on the root itself would
      // not be found here.
      LinearLayout linearSam = ViewBindings.findChildViewById(rootView, id);
      if (linearSam == null) {
        break missingId;
      }

      id = R.id.navigation_main;
      NavigationView navigationMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationMain == null) {
        break missingId;
      }

      id = R.id.txt_version;
      TextView txtVersion = ViewBindings.findChildViewById(rootView, id);
      if (txtVersion == null) {
        break missingId;
      }

      return new ActivityMainBinding((DrawerLayout) rootView, drawerLayout, imgDrawer, imgSetting,
          linearSam, navigationMain, txtVersion);
    }
    // The thrown NullPointerException carries the resource name of the failed id rather than its
    // raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
