/*
 * Binds the contact-us layout, whose root is a DrawerLayout, to typed fields, so screen code
 * reaches its send button, two text inputs, two images, navigation view and answer text without
 * looking them up. inflate builds the view tree and hands it to bind. bind finds each required
 * child and either builds the binding or throws, naming the first id it could not find. Every
 * field is final and is set once in the private constructor, so a binding exists only when every
 * view was found.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;
import com.google.android.material.navigation.NavigationView;

public final class ActivityContactUsBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnSendContactUs;

  @NonNull
  public final DrawerLayout drawerLayout;

  @NonNull
  public final EditText edtDescription;

  @NonNull
  public final EditText edtTitle;

  @NonNull
  public final ImageView imgDrawer;

  @NonNull
  public final ImageView imgSetting;

  @NonNull
  public final NavigationView navigationMain;

  @NonNull
  public final TextView txtShowAnswer;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private ActivityContactUsBinding(@NonNull DrawerLayout rootView, @NonNull Button btnSendContactUs,
      @NonNull DrawerLayout drawerLayout, @NonNull EditText edtDescription,
      @NonNull EditText edtTitle, @NonNull ImageView imgDrawer, @NonNull ImageView imgSetting,
      @NonNull NavigationView navigationMain, @NonNull TextView txtShowAnswer) {
    this.rootView = rootView;
    this.btnSendContactUs = btnSendContactUs;
    this.drawerLayout = drawerLayout;
    this.edtDescription = edtDescription;
    this.edtTitle = edtTitle;
    this.imgDrawer = imgDrawer;
    this.imgSetting = imgSetting;
    this.navigationMain = navigationMain;
    this.txtShowAnswer = txtShowAnswer;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a parent view and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityContactUsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent together with false lets the inflater build the root's layout params from the
    // parent without attaching it; addView below does the attaching instead.
    View root = inflater.inflate(R.layout.activity_contact_us, parent, false);
    // When attachToParent is true, parent must be non-null, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityContactUsBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // The labeled block holds the success path. Any break skips the return and falls to the error
    // code after the block, so the view reported is the first one missing in lookup order.
    missingId: {
      id = R.id.btn_send_contactUs;
      Button btnSendContactUs = ViewBindings.findChildViewById(rootView, id);
      if (btnSendContactUs == null) {
        break missingId;
      }

      // The root is the drawer itself, so it is cast rather than looked up; a root of any other
      // type throws ClassCastException here.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.edt_description;
      EditText edtDescription = ViewBindings.findChildViewById(rootView, id);
      if (edtDescription == null) {
        break missingId;
      }

      id = R.id.edt_title;
      EditText edtTitle = ViewBindings.findChildViewById(rootView, id);
      if (edtTitle == null) {
        break missingId;
      }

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

      id = R.id.navigation_main;
      NavigationView navigationMain = ViewBindings.findChildViewById(rootView, id);
      if (navigationMain == null) {
        break missingId;
      }

      id = R.id.txt_showAnswer;
      TextView txtShowAnswer = ViewBindings.findChildViewById(rootView, id);
      if (txtShowAnswer == null) {
        break missingId;
      }

      return new ActivityContactUsBinding((DrawerLayout) rootView, btnSendContactUs, drawerLayout,
          edtDescription, edtTitle, imgDrawer, imgSetting, navigationMain, txtShowAnswer);
    }
    // getResourceName turns the numeric id into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
