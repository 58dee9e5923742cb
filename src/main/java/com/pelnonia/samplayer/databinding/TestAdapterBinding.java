/*
 * Binds the test_adapter layout, a RelativeLayout root with nine required children: one ImageView,
 * one LinearLayout, one ProgressBar, two RelativeLayouts and four TextViews. Instances come only
 * from bind, which the inflate overloads call after inflating. bind resolves each child by id in a
 * set order and throws on the first one absent. Compared with LessonAdapterBinding, it has no
 * img_lesson, img_lesson2 or progress_amadesazi views. The two bindings share several ids but
 * cannot stand in for each other.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

/**
 * All fields are final and public, so callers read views directly instead of through getters, and
 * the references never change after construction.
 */
public final class TestAdapterBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgMore;

  @NonNull
  public final LinearLayout linearDownload;

  @NonNull
  public final ProgressBar progressDownload;

  @NonNull
  public final RelativeLayout relative1;

  @NonNull
  public final RelativeLayout relativeDownload;

  @NonNull
  public final TextView txtDownload;

  @NonNull
  public final TextView txtDownloadInformation;

  @NonNull
  public final TextView txtTartib;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private; bind supplies each argument only after confirming it is non-null.
   */
  private TestAdapterBinding(@NonNull RelativeLayout rootView, @NonNull ImageView imgMore,
      @NonNull LinearLayout linearDownload, @NonNull ProgressBar progressDownload,
      @NonNull RelativeLayout relative1, @NonNull RelativeLayout relativeDownload,
      @NonNull TextView txtDownload, @NonNull TextView txtDownloadInformation,
      @NonNull TextView txtTartib, @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.imgMore = imgMore;
    this.linearDownload = linearDownload;
    this.progressDownload = progressDownload;
    this.relative1 = relative1;
    this.relativeDownload = relativeDownload;
    this.txtDownload = txtDownload;
    this.txtDownloadInformation = txtDownloadInformation;
    this.txtTartib = txtTartib;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TestAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no layout params from a container and
    // is not attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes inflate return the layout's own root instead of the parent, which bind
    // needs. Attaching happens afterwards with addView, which requires a non-null parent.
    View root = inflater.inflate(R.layout.test_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TestAdapterBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block with its id kept for the error message.
    int id;
    // Lookups follow the order of the fields. When several views are absent the message names only
    // the first, for example img_more before txt_title.
    missingId: {
      id = R.id.img_more;
      ImageView imgMore = ViewBindings.findChildViewById(rootView, id);
      if (imgMore == null) {
        break missingId;
      }

      id = R.id.linear_download;
      LinearLayout linearDownload = ViewBindings.findChildViewById(rootView, id);
      if (linearDownload == null) {
        break missingId;
      }

      id = R.id.progress_download;
      ProgressBar progressDownload = ViewBindings.findChildViewById(rootView, id);
      if (progressDownload == null) {
        break missingId;
      }

      id = R.id.relative_1;
      RelativeLayout relative1 = ViewBindings.findChildViewById(rootView, id);
      if (relative1 == null) {
        break missingId;
      }

      id = R.id.relative_download;
      RelativeLayout relativeDownload = ViewBindings.findChildViewById(rootView, id);
      if (relativeDownload == null) {
        break missingId;
      }

      id = R.id.txt_download;
      TextView txtDownload = ViewBindings.findChildViewById(rootView, id);
      if (txtDownload == null) {
        break missingId;
      }

      id = R.id.txt_download_information;
      TextView txtDownloadInformation = ViewBindings.findChildViewById(rootView, id);
      if (txtDownloadInformation == null) {
        break missingId;
      }

      id = R.id.txt_tartib;
      TextView txtTartib = ViewBindings.findChildViewById(rootView, id);
      if (txtTartib == null) {
        break missingId;
      }

      id = R.id.txt_title;
      TextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only if all nine lookups found views. Casting the root to RelativeLayout throws
      // ClassCastException if the layout root has another type.
      return new TestAdapterBinding((RelativeLayout) rootView, imgMore, linearDownload,
          progressDownload, relative1, relativeDownload, txtDownload, txtDownloadInformation,
          txtTartib, txtTitle);
    }
    // The message uses the full resource name from getResourceName, such as
    // com.pelnonia.samplayer:id/txt_tartib, not the numeric id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
