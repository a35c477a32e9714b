/*
 * Binds a labelled sample native ad layout to typed fields. Its root is a NativeAdView holding
 * nine ad views (advertiser, icon, body, call-to-action, headline, media, price, rating, store),
 * nine title TextViews and four guidelines. inflate builds the tree and hands its root to bind,
 * which resolves twenty-two children by id in a fixed order. bind throws a NullPointerException
 * naming the first absent id. The root appears twice in the result, as rootView and nativeAdView,
 * and bind sets both to the same object.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;

import com.example.app.ads.helper.R;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class LayoutGoogleNativeAdCustomSampleBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final TextView adAdvertiser;

  @NonNull
  public final ImageView adAppIcon;

  @NonNull
  public final TextView adBody;

  @NonNull
  public final Button adCallToAction;

  @NonNull
  public final TextView adHeadline;

  @NonNull
  public final MediaView adMedia;

  @NonNull
  public final TextView adPrice;

  @NonNull
  public final RatingBar adStars;

  @NonNull
  public final TextView adStore;

  /**
   * Guidelines sit in the tree like any other view, so bind requires them. Removing one from the
   * layout makes bind throw, even though a guideline draws nothing.
   */
  @NonNull
  public final Guideline glEndData;

  @NonNull
  public final Guideline glEndTitle;

  @NonNull
  public final Guideline glStartData;

  @NonNull
  public final Guideline glStartTitle;

  /**
   * Not found by id: bind fills it with the root itself, so it returns the same object as getRoot.
   */
  @NonNull
  public final NativeAdView nativeAdView;

  @NonNull
  public final TextView txtAdvertiserTitle;

  @NonNull
  public final TextView txtBodyTitle;

  @NonNull
  public final TextView txtCallToActionTitle;

  @NonNull
  public final TextView txtHeadlineTitle;

  @NonNull
  public final TextView txtIconTitle;

  @NonNull
  public final TextView txtMediaContentTitle;

  @NonNull
  public final TextView txtPriceTitle;

  @NonNull
  public final TextView txtStarRatingTitle;

  @NonNull
  public final TextView txtStoreTitle;

  /**
   * Receives the root twice, once as rootView and once as nativeAdView, and bind passes the same
   * view for both.
   */
  private LayoutGoogleNativeAdCustomSampleBinding(@NonNull NativeAdView rootView,
      @NonNull TextView adAdvertiser, @NonNull ImageView adAppIcon, @NonNull TextView adBody,
      @NonNull Button adCallToAction, @NonNull TextView adHeadline, @NonNull MediaView adMedia,
      @NonNull TextView adPrice, @NonNull RatingBar adStars, @NonNull TextView adStore,
      @NonNull Guideline glEndData, @NonNull Guideline glEndTitle, @NonNull Guideline glStartData,
      @NonNull Guideline glStartTitle, @NonNull NativeAdView nativeAdView,
      @NonNull TextView txtAdvertiserTitle, @NonNull TextView txtBodyTitle,
      @NonNull TextView txtCallToActionTitle, @NonNull TextView txtHeadlineTitle,
      @NonNull TextView txtIconTitle, @NonNull TextView txtMediaContentTitle,
      @NonNull TextView txtPriceTitle, @NonNull TextView txtStarRatingTitle,
      @NonNull TextView txtStoreTitle) {
    this.rootView = rootView;
    this.adAdvertiser = adAdvertiser;
    this.adAppIcon = adAppIcon;
    this.adBody = adBody;
    this.adCallToAction = adCallToAction;
    this.adHeadline = adHeadline;
    this.adMedia = adMedia;
    this.adPrice = adPrice;
    this.adStars = adStars;
    this.adStore = adStore;
    this.glEndData = glEndData;
    this.glEndTitle = glEndTitle;
    this.glStartData = glStartData;
    this.glStartTitle = glStartTitle;
    this.nativeAdView = nativeAdView;
    this.txtAdvertiserTitle = txtAdvertiserTitle;
    this.txtBodyTitle = txtBodyTitle;
    this.txtCallToActionTitle = txtCallToActionTitle;
    this.txtHeadlineTitle = txtHeadlineTitle;
    this.txtIconTitle = txtIconTitle;
    this.txtMediaContentTitle = txtMediaContentTitle;
    this.txtPriceTitle = txtPriceTitle;
    this.txtStarRatingTitle = txtStarRatingTitle;
    this.txtStoreTitle = txtStoreTitle;
  }

  /**
   * Returns the root typed as NativeAdView, so callers use it without a cast.
   */
  @Override
  @NonNull
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutGoogleNativeAdCustomSampleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutGoogleNativeAdCustomSampleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is handed to the inflater only to derive the root's layout params, and
    // attachToParent is always replaced by false there.
    View root = inflater.inflate(R.layout.layout_google_native_ad_custom_sample, parent, false);
    // Attaching happens here rather than in the inflater, so a true flag needs a non-null parent,
    // or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutGoogleNativeAdCustomSampleBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is then reported by resource name.
    int id;
    missingId: {
      // Lookups run in a fixed order: the nine ad views, then the four guidelines, then the root
      // cast, then the nine title texts. That order decides which failure a broken layout reports.
      id = R.id.ad_advertiser;
      TextView adAdvertiser = rootView.findViewById(id);
      if (adAdvertiser == null) {
        break missingId;
      }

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

      id = R.id.ad_media;
      MediaView adMedia = rootView.findViewById(id);
      if (adMedia == null) {
        break missingId;
      }

      id = R.id.ad_price;
      TextView adPrice = rootView.findViewById(id);
      if (adPrice == null) {
        break missingId;
      }

      id = R.id.ad_stars;
      RatingBar adStars = rootView.findViewById(id);
      if (adStars == null) {
        break missingId;
      }

      id = R.id.ad_store;
      TextView adStore = rootView.findViewById(id);
      if (adStore == null) {
        break missingId;
      }

      id = R.id.gl_end_data;
      // The variable's Guideline type drives the lookup's result type, so a view of another class
      // under gl_end_data throws ClassCastException on this assignment.
      Guideline glEndData = rootView.findViewById(id);
      if (glEndData == null) {
        break missingId;
      }

      id = R.id.gl_end_title;
      Guideline glEndTitle = rootView.findViewById(id);
      if (glEndTitle == null) {
        break missingId;
      }

      id = R.id.gl_start_data;
      Guideline glStartData = rootView.findViewById(id);
      if (glStartData == null) {
        break missingId;
      }

      id = R.id.gl_start_title;
      Guideline glStartTitle = rootView.findViewById(id);
      if (glStartTitle == null) {
        break missingId;
      }

      // This cast sits midway through the checks. A root that is not a NativeAdView but has every
      // ad view and guideline throws ClassCastException here, before any title text is checked. A
      // layout also missing ad_price fails earlier, with the missing-view error instead.
      NativeAdView nativeAdView = (NativeAdView) rootView;

      id = R.id.txt_advertiser_title;
      TextView txtAdvertiserTitle = rootView.findViewById(id);
      if (txtAdvertiserTitle == null) {
        break missingId;
      }

      id = R.id.txt_body_title;
      TextView txtBodyTitle = rootView.findViewById(id);
      if (txtBodyTitle == null) {
        break missingId;
      }

      id = R.id.txt_call_to_action_title;
      TextView txtCallToActionTitle = rootView.findViewById(id);
      if (txtCallToActionTitle == null) {
        break missingId;
      }

      id = R.id.txt_headline_title;
      TextView txtHeadlineTitle = rootView.findViewById(id);
      if (txtHeadlineTitle == null) {
        break missingId;
      }

      id = R.id.txt_icon_title;
      TextView txtIconTitle = rootView.findViewById(id);
      if (txtIconTitle == null) {
        break missingId;
      }

      id = R.id.txt_media_content_title;
      TextView txtMediaContentTitle = rootView.findViewById(id);
      if (txtMediaContentTitle == null) {
        break missingId;
      }

      id = R.id.txt_price_title;
      TextView txtPriceTitle = rootView.findViewById(id);
      if (txtPriceTitle == null) {
        break missingId;
      }

      id = R.id.txt_star_rating_title;
      TextView txtStarRatingTitle = rootView.findViewById(id);
      if (txtStarRatingTitle == null) {
        break missingId;
      }

      id = R.id.txt_store_title;
      TextView txtStoreTitle = rootView.findViewById(id);
      if (txtStoreTitle == null) {
        break missingId;
      }

      // rootView is cast again and passed alongside nativeAdView, which refers to the identical
      // view.
      return new LayoutGoogleNativeAdCustomSampleBinding((NativeAdView) rootView, adAdvertiser,
          adAppIcon, adBody, adCallToAction, adHeadline, adMedia, adPrice, adStars, adStore,
          glEndData, glEndTitle, glStartData, glStartTitle, nativeAdView, txtAdvertiserTitle,
          txtBodyTitle, txtCallToActionTitle, txtHeadlineTitle, txtIconTitle, txtMediaContentTitle,
          txtPriceTitle, txtStarRatingTitle, txtStoreTitle);
    }
    // For a layout lacking both txt_icon_title and txt_store_title, only txt_icon_title appears in
    // the message, in the package:id/entry form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
