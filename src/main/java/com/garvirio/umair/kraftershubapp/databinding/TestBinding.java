/*
 * Holds typed references to the views of the test layout: a FrameLayout root with image views,
 * linear layouts, a scroll view and a text view under it. The inflate overloads build the view
 * tree from R.layout.test and pass its root to bind. bind looks up each child by ID and builds the
 * holder only if every lookup succeeds. Otherwise it throws a NullPointerException naming the
 * first missing resource. All fields are final and set once, so an instance keeps pointing at the
 * same views for its whole life.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.R;

/**
 * Instances come only from bind, because the constructor is private, so every public field refers
 * to a view that was found under the root.
 */
public final class TestBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, whose return type narrows ViewBinding's View to
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView b2bListen;

  @NonNull
  public final ImageView businessListen;

  @NonNull
  public final ImageView exhibitionListen;

  @NonNull
  public final ImageView instituitionalListen;

  @NonNull
  public final LinearLayout llBusinessOnline;

  @NonNull
  public final LinearLayout llBusinessPlatforms;

  @NonNull
  public final LinearLayout llBusinessTax;

  @NonNull
  public final LinearLayout llExhibitions;

  @NonNull
  public final LinearLayout llInstitionalLinkage;

  @NonNull
  public final LinearLayout llLoansFinancing;

  @NonNull
  public final LinearLayout llMyBusinessOnline;

  @NonNull
  public final LinearLayout llTraining;

  @NonNull
  public final ImageView loansListen;

  @NonNull
  public final ImageView platformListen;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final ImageView shopListen;

  @NonNull
  public final ImageView trainingListen;

  @NonNull
  public final TextView tvName;

  /**
   * Stores views that bind has already located and checked. It does no lookup or validation of its
   * own.
   */
  private TestBinding(@NonNull FrameLayout rootView, @NonNull ImageView b2bListen,
      @NonNull ImageView businessListen, @NonNull ImageView exhibitionListen,
      @NonNull ImageView instituitionalListen, @NonNull LinearLayout llBusinessOnline,
      @NonNull LinearLayout llBusinessPlatforms, @NonNull LinearLayout llBusinessTax,
      @NonNull LinearLayout llExhibitions, @NonNull LinearLayout llInstitionalLinkage,
      @NonNull LinearLayout llLoansFinancing, @NonNull LinearLayout llMyBusinessOnline,
      @NonNull LinearLayout llTraining, @NonNull ImageView loansListen,
      @NonNull ImageView platformListen, @NonNull ScrollView scrollContent,
      @NonNull ImageView shopListen, @NonNull ImageView trainingListen, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.b2bListen = b2bListen;
    this.businessListen = businessListen;
    this.exhibitionListen = exhibitionListen;
    this.instituitionalListen = instituitionalListen;
    this.llBusinessOnline = llBusinessOnline;
    this.llBusinessPlatforms = llBusinessPlatforms;
    this.llBusinessTax = llBusinessTax;
    this.llExhibitions = llExhibitions;
    this.llInstitionalLinkage = llInstitionalLinkage;
    this.llLoansFinancing = llLoansFinancing;
    this.llMyBusinessOnline = llMyBusinessOnline;
    this.llTraining = llTraining;
    this.loansListen = loansListen;
    this.platformListen = platformListen;
    this.scrollContent = scrollContent;
    this.shopListen = shopListen;
    this.trainingListen = trainingListen;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the layout's root parameters are not resolved against any
   * container and the result is left unattached.
   */
  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TestBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attachment is always false here, so the inflater returns the layout's own root rather than
    // the parent. That root is what bind needs.
    View root = inflater.inflate(R.layout.test, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent.
      parent.addView(root);
    }
    // bind runs on the root whether or not it was attached.
    return bind(root);
  }

  /**
   * The view passed in must be a FrameLayout with all eighteen IDs somewhere beneath it. The
   * lookups search under rootView, and the cast at construction requires the FrameLayout type.
   */
  @NonNull
  public static TestBinding bind(@NonNull View rootView) {
    // Holds the last ID attempted, so after a break it names the view that was not found.
    int id;
    // Each lookup breaks out of this block on its first null. The constructor is reached only when
    // all eighteen views were found.
    missingId: {
      // If b2b_listen is absent, the block exits right after this lookup with id still set to it,
      // and the exception message names that resource.
      id = R.id.b2b_listen;
      ImageView b2bListen = ViewBindings.findChildViewById(rootView, id);
      if (b2bListen == null) {
        break missingId;
      }

      id = R.id.business_listen;
      ImageView businessListen = ViewBindings.findChildViewById(rootView, id);
      if (businessListen == null) {
        break missingId;
      }

      id = R.id.exhibition_listen;
      ImageView exhibitionListen = ViewBindings.findChildViewById(rootView, id);
      if (exhibitionListen == null) {
        break missingId;
      }

      id = R.id.instituitional_listen;
      ImageView instituitionalListen = ViewBindings.findChildViewById(rootView, id);
      if (instituitionalListen == null) {
        break missingId;
      }

      id = R.id.ll_business_online;
      LinearLayout llBusinessOnline = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessOnline == null) {
        break missingId;
      }

      id = R.id.ll_business_platforms;
      LinearLayout llBusinessPlatforms = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessPlatforms == null) {
        break missingId;
      }

      id = R.id.ll_business_tax;
      LinearLayout llBusinessTax = ViewBindings.findChildViewById(rootView, id);
      if (llBusinessTax == null) {
        break missingId;
      }

      id = R.id.ll_exhibitions;
      LinearLayout llExhibitions = ViewBindings.findChildViewById(rootView, id);
      if (llExhibitions == null) {
        break missingId;
      }

      id = R.id.ll_institional_linkage;
      LinearLayout llInstitionalLinkage = ViewBindings.findChildViewById(rootView, id);
      if (llInstitionalLinkage == null) {
        break missingId;
      }

      id = R.id.ll_loans_financing;
      LinearLayout llLoansFinancing = ViewBindings.findChildViewById(rootView, id);
      if (llLoansFinancing == null) {
        break missingId;
      }

      id = R.id.ll_my_business_online;
      LinearLayout llMyBusinessOnline = ViewBindings.findChildViewById(rootView, id);
      if (llMyBusinessOnline == null) {
        break missingId;
      }

      id = R.id.ll_training;
      LinearLayout llTraining = ViewBindings.findChildViewById(rootView, id);
      if (llTraining == null) {
        break missingId;
      }

      id = R.id.loans_listen;
      ImageView loansListen = ViewBindings.findChildViewById(rootView, id);
      if (loansListen == null) {
        break missingId;
      }

      id = R.id.platform_listen;
      ImageView platformListen = ViewBindings.findChildViewById(rootView, id);
      if (platformListen == null) {
        break missingId;
      }

      // Lookups follow the order of the fields, so when several views are missing, only the first
      // in this order is reported.
      id = R.id.scroll_content;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.shop_listen;
      ImageView shopListen = ViewBindings.findChildViewById(rootView, id);
      if (shopListen == null) {
        break missingId;
      }

      id = R.id.training_listen;
      ImageView trainingListen = ViewBindings.findChildViewById(rootView, id);
      if (trainingListen == null) {
        break missingId;
      }

      id = R.id.tv_name;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast assumes the root given to bind is a FrameLayout; any other root type fails here
      // after all lookups succeeded.
      return new TestBinding((FrameLayout) rootView, b2bListen, businessListen, exhibitionListen,
          instituitionalListen, llBusinessOnline, llBusinessPlatforms, llBusinessTax, llExhibitions,
          llInstitionalLinkage, llLoansFinancing, llMyBusinessOnline, llTraining, loansListen,
          platformListen, scrollContent, shopListen, trainingListen, tvName);
    }
    // getResourceName turns the numeric ID back into its full resource name, for example
    // package:id/tv_name, for use in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
