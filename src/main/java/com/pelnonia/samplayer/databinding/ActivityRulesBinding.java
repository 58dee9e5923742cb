/*
 * Binds the rules layout, rooted in a ScrollView, to its close button, progress bar and rules
 * text. inflate builds the view tree and passes it to bind. bind finds each child in order and
 * returns a full binding, or throws a NullPointerException naming the first id it could not find.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class ActivityRulesBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final Button btnClose;

  @NonNull
  public final ProgressBar progressR;

  @NonNull
  public final TextView txtRules;

  private ActivityRulesBinding(@NonNull ScrollView rootView, @NonNull Button btnClose,
      @NonNull ProgressBar progressR, @NonNull TextView txtRules) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.progressR = progressR;
    this.txtRules = txtRules;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRulesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so nothing is attached and the caller decides where the root
    // goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRulesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false prevents automatic attaching; the parent only supplies layout params, and addView
    // below needs it to be non-null.
    View root = inflater.inflate(R.layout.activity_rules, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRulesBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so a missing view can be reported by name.
    int id;
    // Lookup order is btnClose, progressR, txtRules; any break skips the return, so the first
    // missing one is reported.
    missingId: {
      id = R.id.btn_close;
      Button btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.progressR;
      ProgressBar progressR = ViewBindings.findChildViewById(rootView, id);
      if (progressR == null) {
        break missingId;
      }

      id = R.id.txt_rules;
      TextView txtRules = ViewBindings.findChildViewById(rootView, id);
      if (txtRules == null) {
        break missingId;
      }

      // A root that is not a ScrollView throws ClassCastException here, after all three children
      // were found.
      return new ActivityRulesBinding((ScrollView) rootView, btnClose, progressR, txtRules);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
