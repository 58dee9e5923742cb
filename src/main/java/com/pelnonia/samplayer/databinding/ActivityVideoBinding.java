/*
 * Binds R.layout.activity_video, a RelativeLayout root with fifteen required children: three
 * layout containers, three ImageViews, a ProgressBar, a SeekBar, six TextViews and a VideoView.
 * inflate builds the tree and passes it to bind, which looks up every child by id in a fixed order
 * and stores each one in a public final field. Any missing id makes bind throw a
 * NullPointerException naming it, so code holding a binding can use every field without null
 * checks.
 */
package com.pelnonia.samplayer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.pelnonia.samplayer.R;

public final class ActivityVideoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout frameRoot;

  @NonNull
  public final ImageView imgMinisVideo;

  @NonNull
  public final ImageView imgPlayVideo;

  @NonNull
  public final ImageView imgPlusVideo;

  @NonNull
  public final LinearLayout linearI;

  @NonNull
  public final ProgressBar progressVideo;

  @NonNull
  public final SeekBar seekBarVideo;

  /**
   * A RelativeLayout child found by id. The lookup searches only the root's children, so this is
   * never the root itself.
   */
  @NonNull
  public final RelativeLayout toolbarVideo;

  @NonNull
  public final TextView txtCurrentDuration;

  /**
   * Speed labels map to ids as follows: txtSpeed05x to txt_speed0_5x, txtSpeed15x to
   * txt_speed1_5x, txtSpeed1x to txt_speed1x, and txtSpeed2x to txt_speed2x.
   */
  @NonNull
  public final TextView txtSpeed05x;

  @NonNull
  public final TextView txtSpeed15x;

  @NonNull
  public final TextView txtSpeed1x;

  @NonNull
  public final TextView txtSpeed2x;

  @NonNull
  public final TextView txtTotalDuration;

  @NonNull
  public final VideoView videoView;

  private ActivityVideoBinding(@NonNull RelativeLayout rootView, @NonNull FrameLayout frameRoot,
      @NonNull ImageView imgMinisVideo, @NonNull ImageView imgPlayVideo,
      @NonNull ImageView imgPlusVideo, @NonNull LinearLayout linearI,
      @NonNull ProgressBar progressVideo, @NonNull SeekBar seekBarVideo,
      @NonNull RelativeLayout toolbarVideo, @NonNull TextView txtCurrentDuration,
      @NonNull TextView txtSpeed05x, @NonNull TextView txtSpeed15x, @NonNull TextView txtSpeed1x,
      @NonNull TextView txtSpeed2x, @NonNull TextView txtTotalDuration,
      @NonNull VideoView videoView) {
    this.rootView = rootView;
    this.frameRoot = frameRoot;
    this.imgMinisVideo = imgMinisVideo;
    this.imgPlayVideo = imgPlayVideo;
    this.imgPlusVideo = imgPlusVideo;
    this.linearI = linearI;
    this.progressVideo = progressVideo;
    this.seekBarVideo = seekBarVideo;
    this.toolbarVideo = toolbarVideo;
    this.txtCurrentDuration = txtCurrentDuration;
    this.txtSpeed05x = txtSpeed05x;
    this.txtSpeed15x = txtSpeed15x;
    this.txtSpeed1x = txtSpeed1x;
    this.txtSpeed2x = txtSpeed2x;
    this.txtTotalDuration = txtTotalDuration;
    this.videoView = videoView;
  }

  /**
   * Returns the RelativeLayout the binding was built on, not toolbarVideo, which is a different
   * RelativeLayout beneath it.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent, so the root gets no layout parameters from a container; the caller decides
   * where the returned root goes.
   */
  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that the inflated root is returned rather than the parent;
    // addView then attaches it, which requires a non-null parent.
    View root = inflater.inflate(R.layout.activity_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Can be called on an already inflated tree instead of going through inflate; that tree must
   * contain all fifteen ids.
   */
  @NonNull
  public static ActivityVideoBinding bind(@NonNull View rootView) {
    int id;
    // The fifteen lookups run in declaration order, from frame_root to videoView. The first null
    // breaks out with id still set, so if, say, seekBar_Video is missing, the message names it and
    // toolbar_video and the later ids are never tried.
    missingId: {
      id = R.id.frame_root;
      FrameLayout frameRoot = ViewBindings.findChildViewById(rootView, id);
      if (frameRoot == null) {
        break missingId;
      }

      id = R.id.img_minis_video;
      ImageView imgMinisVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgMinisVideo == null) {
        break missingId;
      }

      id = R.id.img_play_video;
      ImageView imgPlayVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgPlayVideo == null) {
        break missingId;
      }

      id = R.id.img_plus_video;
      ImageView imgPlusVideo = ViewBindings.findChildViewById(rootView, id);
      if (imgPlusVideo == null) {
        break missingId;
      }

      id = R.id.linear_i;
      LinearLayout linearI = ViewBindings.findChildViewById(rootView, id);
      if (linearI == null) {
        break missingId;
      }

      id = R.id.progressVideo;
      ProgressBar progressVideo = ViewBindings.findChildViewById(rootView, id);
      if (progressVideo == null) {
        break missingId;
      }

      id = R.id.seekBar_Video;
      SeekBar seekBarVideo = ViewBindings.findChildViewById(rootView, id);
      if (seekBarVideo == null) {
        break missingId;
      }

      id = R.id.toolbar_video;
      RelativeLayout toolbarVideo = ViewBindings.findChildViewById(rootView, id);
      if (toolbarVideo == null) {
        break missingId;
      }

      id = R.id.txt_currentDuration;
      TextView txtCurrentDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtCurrentDuration == null) {
        break missingId;
      }

      id = R.id.txt_speed0_5x;
      TextView txtSpeed05x = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed05x == null) {
        break missingId;
      }

      id = R.id.txt_speed1_5x;
      TextView txtSpeed15x = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed15x == null) {
        break missingId;
      }

      id = R.id.txt_speed1x;
      TextView txtSpeed1x = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed1x == null) {
        break missingId;
      }

      id = R.id.txt_speed2x;
      TextView txtSpeed2x = ViewBindings.findChildViewById(rootView, id);
      if (txtSpeed2x == null) {
        break missingId;
      }

      id = R.id.txt_totalDuration;
      TextView txtTotalDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtTotalDuration == null) {
        break missingId;
      }

      id = R.id.videoView;
      VideoView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // The root is cast to RelativeLayout only here, after every child was found; a root of
      // another type throws ClassCastException.
      return new ActivityVideoBinding((RelativeLayout) rootView, frameRoot, imgMinisVideo,
          imgPlayVideo, imgPlusVideo, linearI, progressVideo, seekBarVideo, toolbarVideo,
          txtCurrentDuration, txtSpeed05x, txtSpeed15x, txtSpeed1x, txtSpeed2x, txtTotalDuration,
          videoView);
    }
    // Reached only via break. getResourceName converts the numeric id into its package:id/name
    // form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
