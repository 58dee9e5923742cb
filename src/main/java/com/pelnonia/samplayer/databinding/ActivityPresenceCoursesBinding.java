/*
 * Binds the presence course list layout, rooted in a DrawerLayout, to typed fields for the drawer,
 * settings and empty-state images, the navigation view and the RecyclerView. inflate creates the
 * tree and passes it to bind. bind casts the root, then searches below it for each child in a
 * fixed order, and either builds the binding or throws a NullPointerException naming the first id
 * absent. This layout differs from the non-presence one only by the imgEmpty view, which must also
 * be present.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityPresenceCoursesBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgEmpty;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final NavigationView navigationMain;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPresenceCoursesBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull ImageView imgDrawer,
      @NonNull ImageView imgEmpty, @NonNull ImageView imgSetting,
      @NonNull NavigationView navigationMain, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.imgDrawer = imgDrawer;
    this.imgEmpty = imgEmpty;
    this.imgSetting = imgSetting;
    this.navigationMain = navigationMain;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPresenceCoursesBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is neither given a parent's layout params nor attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPresenceCoursesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout params because false is passed; the actual attaching
    // is done by addView.
    View root = inflater.inflate(R.layout.activity_presence_courses, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPresenceCoursesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    missingId: {
      // The root doubles as the drawer; a root that is not a DrawerLayout throws
      // ClassCastException before any lookup.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.img_drawer;
      ImageView imgDrawer = ViewBindings.findChildViewById(rootView, id);
      if (imgDrawer == null) {
        break missingId;
      }

      // imgEmpty is required like the others; a layout without it makes bind throw rather than
      // return a partial binding.
      id = R.id.img_empty;
      ImageView imgEmpty = ViewBindings.findChildViewById(rootView, id);
      if (imgEmpty == null) {
        break missingId;
      }

      id = R.id.img_setting;
      ImageView imgSetting = ViewBindings.findChildViewById(rootView, id);
      if (imgSetting == null) {
        break missingId;
      }

      id = R.id.navigation_main;
      NavigationView navigationMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationMain == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ActivityPresenceCoursesBinding((DrawerLayout) rootView, drawerLayout, imgDrawer,
          imgEmpty, imgSetting, navigationMain, recyclerView);
    }
    // Only the lookup that just failed reaches this point, so the message names that one view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
