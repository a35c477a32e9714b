/*
 * Binds the full-screen native ad dialog layout to typed view fields. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks up each required child by id and
 * throws a NullPointerException naming the first one it cannot find. The root is a
 * ConstraintLayout and also serves as clMain.
 */
package com.example.app.ads.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.example.app.ads.helper.R;

public final class DialogFullScreenNativeAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clMain;

  @NonNull
  public final FrameLayout flNativeAdPlaceHolder;

  @NonNull
  public final ImageView ivCloseAd;

  @NonNull
  public final ImageView ivProgress;

  private DialogFullScreenNativeAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clMain, @NonNull FrameLayout flNativeAdPlaceHolder,
      @NonNull ImageView ivCloseAd, @NonNull ImageView ivProgress) {
    this.rootView = rootView;
    this.clMain = clMain;
    this.flNativeAdPlaceHolder = flNativeAdPlaceHolder;
    this.ivCloseAd = ivCloseAd;
    this.ivProgress = ivProgress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFullScreenNativeAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets that parent's layout params, and attaching is
    // done separately below. This means a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_full_screen_native_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFullScreenNativeAdBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root that is not a ConstraintLayout throws
      // ClassCastException instead of the missing-view error. clMain is this same root, not a
      // child.
      ConstraintLayout clMain = (ConstraintLayout) rootView;

      id = R.id.fl_native_ad_place_holder;
      FrameLayout flNativeAdPlaceHolder = rootView.findViewById(id);
      if (flNativeAdPlaceHolder == null) {
        break missingId;
      }

      id = R.id.iv_close_ad;
      ImageView ivCloseAd = rootView.findViewById(id);
      if (ivCloseAd == null) {
        break missingId;
      }

      id = R.id.iv_progress;
      ImageView ivProgress = rootView.findViewById(id);
      if (ivProgress == null) {
        break missingId;
      }

      return new DialogFullScreenNativeAdBinding((ConstraintLayout) rootView, clMain,
          flNativeAdPlaceHolder, ivCloseAd, ivProgress);
    }
    // getResourceName gives the full name in package:id/entry form. If both the close and progress
    // views are absent, only iv_close_ad is reported because the checks stop at the first gap.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
