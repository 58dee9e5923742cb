/*
 * Wraps the header_navigation layout, rooted in a RelativeLayout, and exposes its circular user
 * image, the iv3 and iv4 image views and two text views as final fields. Callers get an instance
 * from inflate, which inflates the layout and optionally adds it to a parent, or from bind on a
 * root that is already inflated. Both paths end in the same null checks in bind.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Every field is final and set once in the constructor, so an instance keeps pointing at the same
 * views for its whole life.
 */
public final class HeaderNavigationBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView circleImageViewUser;

  @NonNull
  public final ImageView iv3;

  @NonNull
  public final ImageView iv4;

  @NonNull
  public final TextView txtPhone;

  @NonNull
  public final TextView txtUsername;

  private HeaderNavigationBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView circleImageViewUser, @NonNull ImageView iv3, @NonNull ImageView iv4,
      @NonNull TextView txtPhone, @NonNull TextView txtUsername) {
    this.rootView = rootView;
    this.circleImageViewUser = circleImageViewUser;
    this.iv3 = iv3;
    this.iv4 = iv4;
    this.txtPhone = txtPhone;
    this.txtUsername = txtUsername;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderNavigationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderNavigationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.header_navigation, parent, false);
    // Attachment is done here rather than by the inflater; a null parent with attachToParent true
    // throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderNavigationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.circleImageViewUser;
      CircleImageView circleImageViewUser = ViewBindings.findChildViewById(rootView, id);
      if (circleImageViewUser == null) {
        break missingId;
      }

      id = R.id.iv3;
      ImageView iv3 = ViewBindings.findChildViewById(rootView, id);
      if (iv3 == null) {
        break missingId;
      }

      id = R.id.iv4;
      ImageView iv4 = ViewBindings.findChildViewById(rootView, id);
      if (iv4 == null) {
        break missingId;
      }

      id = R.id.txt_phone;
      TextView txtPhone = ViewBindings.findChildViewById(rootView, id);
      if (txtPhone == null) {
        break missingId;
      }

      id = R.id.txt_username;
      TextView txtUsername = ViewBindings.findChildViewById(rootView, id);
      if (txtUsername == null) {
        break missingId;
      }

      // The cast to RelativeLayout is reached only when all five children exist, so a root of
      // another type fails with ClassCastException instead of the missing-view error.
      return new HeaderNavigationBinding((RelativeLayout) rootView, circleImageViewUser, iv3, iv4,
          txtPhone, txtUsername);
    }
    // getResourceName turns the int id into the form package:type/name, for example
    // com.pelnonia.samplayer:id/txt_phone when the phone text view is the first one absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
