/*
 * Binds the views of the fragment_information layout, whose root must be a ScrollView, to typed
 * fields so callers skip repeated id lookups. Callers either inflate the layout through one of the
 * two inflate methods, which both end in bind, or pass an already inflated root straight to bind.
 * bind looks up each required child in a fixed order. It either returns a binding holding all four
 * or throws naming the first id it could not find.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class FragmentInformationBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final LinearLayout linearActive;

  @NonNull
  public final TextView txtActive;

  @NonNull
  public final TextView txtDescription;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so bind is the only way to create an instance, and each field holds a view that bind
   * has already checked for null.
   */
  private FragmentInformationBinding(@NonNull ScrollView rootView,
      @NonNull LinearLayout linearActive, @NonNull TextView txtActive,
      @NonNull TextView txtDescription, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.linearActive = linearActive;
    this.txtActive = txtActive;
    this.txtDescription = txtDescription;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInformationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is never told to attach, even when attachToParent is true; the parent only
    // supplies layout params. Attachment happens in the addView step, which needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_information, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInformationBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.linear_active;
      LinearLayout linearActive = ViewBindings.findChildViewById(rootView, id);
      if (linearActive == null) {
        break missingId;
      }

      id = R.id.txt_active;
      TextView txtActive = ViewBindings.findChildViewById(rootView, id);
      if (txtActive == null) {
        break missingId;
      }

      id = R.id.txt_description;
      TextView txtDescription = ViewBindings.findChildViewById(rootView, id);
      if (txtDescription == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The ScrollView cast runs only after all four lookups succeed, so a root of another type
      // throws ClassCastException here rather than the missing-view error.
      return new FragmentInformationBinding((ScrollView) rootView, linearActive, txtActive,
          txtDescription, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
