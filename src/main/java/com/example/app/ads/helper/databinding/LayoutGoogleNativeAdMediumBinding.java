/*
 * Exposes the views of the medium native ad layout as typed, non-null fields so callers skip
 * repeated lookups. An instance comes from inflate, which inflates the layout resource and passes
 * the result to bind, or from calling bind on an existing view tree. bind looks up each required
 * child by ID and either returns a filled binding or throws naming the missing ID. getRoot returns
 * the NativeAdView at the tree's root.
 */
package com.example.app.ads.helper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;

import com.example.app.ads.helper.R;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutGoogleNativeAdMediumBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final CardView cvAppIcon;

  @NonNull
  public final View testIconView;

  @NonNull
  public final TextView txtAd;

  private LayoutGoogleNativeAdMediumBinding(@NonNull NativeAdView rootView,
      @NonNull ImageView adAppIcon, @NonNull TextView adBody, @NonNull Button adCallToAction,
      @NonNull TextView adHeadline, @NonNull RatingBar adStars, @NonNull CardView cvAppIcon,
      @NonNull View testIconView, @NonNull TextView txtAd) {
    this.rootView = rootView;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adStars = adStars;
    this.cvAppIcon = cvAppIcon;
    this.testIconView = testIconView;
    this.txtAd = txtAd;
  }

  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no layout params from a container and is not attached
    // anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleNativeAdMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false for attachToRoot makes inflate return the layout's own root instead of parent;
    // attaching is done separately below with addView.
    View root = inflater.inflate(R.layout.layout_google_native_ad_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleNativeAdMediumBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still holding the ID that was
    // not found, so one shared error path reports it. Lookups run in a fixed order, so only the
    // first missing view is named.
    missingId: {
      id = R.id.ad_app_icon;
      ImageView adAppIcon = rootView.findViewById(id);
      if (adAppIcon == null) {
        break missingId;
      }

      id = R.id.ad_body;
      TextView adBody = rootView.findViewById(id);
      if (adBody == null) {
        break missingId;
      }

      id = R.id.ad_call_to_action;
      Button adCallToAction = rootView.findViewById(id);
      if (adCallToAction == null) {
        break missingId;
      }

      id = R.id.ad_headline;
      TextView adHeadline = rootView.findViewById(id);
      if (adHeadline == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.cv_app_icon;
      CardView cvAppIcon = rootView.findViewById(id);
      if (cvAppIcon == null) {
        break missingId;
      }

      id = R.id.test_icon_view;
      View testIconView = rootView.findViewById(id);
      if (testIconView == null) {
        break missingId;
      }

      id = R.id.txt_ad;
      TextView txtAd = rootView.findViewById(id);
      if (txtAd == null) {
        break missingId;
      }

      // The cast requires the bound root to be a NativeAdView; any other root type throws
      // ClassCastException here, even after every child was found.
      return new LayoutGoogleNativeAdMediumBinding((NativeAdView) rootView, adAppIcon, adBody,
          adCallToAction, adHeadline, adStars, cvAppIcon, testIconView, txtAd);
    }
    // getResourceName turns the numeric ID back into its full resource name, such as
    // package:id/ad_body, for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
