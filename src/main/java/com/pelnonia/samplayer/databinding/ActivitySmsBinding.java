/*
 * Binds R.layout.activity_sms, whose root is a ScrollView, and exposes three required children: a
 * TextView, a Button and an EditText. Both inflate overloads pass the new tree to bind, which
 * fails with a NullPointerException naming the first id it cannot find.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class ActivitySmsBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final TextView btnEditPhone;

  @NonNull
  public final Button btnLogin;

  @NonNull
  public final EditText edtCode;

  private ActivitySmsBinding(@NonNull ScrollView rootView, @NonNull TextView btnEditPhone,
      @NonNull Button btnLogin, @NonNull EditText edtCode) {
    this.rootView = rootView;
    this.btnEditPhone = btnEditPhone;
    this.btnLogin = btnLogin;
    this.edtCode = edtCode;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySmsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root is returned rather than the parent;
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_sms, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySmsBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in the order btn_editPhone, btn_login, edt_code. id is set before each lookup so
    // the code after the block can report whichever id came back null.
    missingId: {
      id = R.id.btn_editPhone;
      TextView btnEditPhone = ViewBindings.findChildViewById(rootView, id);
      if (btnEditPhone == null) {
        break missingId;
      }

      id = R.id.btn_login;
      Button btnLogin = ViewBindings.findChildViewById(rootView, id);
      if (btnLogin == null) {
        break missingId;
      }

      id = R.id.edt_code;
      EditText edtCode = ViewBindings.findChildViewById(rootView, id);
      if (edtCode == null) {
        break missingId;
      }

      return new ActivitySmsBinding((ScrollView) rootView, btnEditPhone, btnLogin, edtCode);
    }
    // getResourceName turns the integer id into its package:type/name form for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
