/*
 * Gives typed, non-null references to the LinearLayout root and thirteen named child views of
 * R.layout.activity_helpdesk1, so callers need no casts or id lookups. Either inflate overload
 * builds the view tree and passes its root to bind. bind looks up every required child in a fixed
 * order and calls the private constructor only after all of them are found, so no instance is ever
 * built with a view missing. If an id is absent, bind throws a NullPointerException that names the
 * resource; a root that is not a LinearLayout fails the cast with a ClassCastException. Every
 * field is final and set once, so one instance maps exactly one inflated tree.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.garvirio.umair.kraftershubapp.CustomHeaderToolbar;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityHelpdesk1Binding implements ViewBinding {
  /**
   * Root of the inflated tree. It is private and exposed through getRoot, which returns it typed
   * as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * faq1 to faq8 are bound from the ids faq_1 to faq_8, in that order. bind checks all eight
   * before the container, the toolbar and the two text views.
   */
  @NonNull
  public final LinearLayout faq1;

  @NonNull
  public final LinearLayout faq2;

  @NonNull
  public final LinearLayout faq3;

  @NonNull
  public final LinearLayout faq4;

  @NonNull
  public final LinearLayout faq5;

  @NonNull
  public final LinearLayout faq6;

  @NonNull
  public final LinearLayout faq7;

  @NonNull
  public final LinearLayout faq8;

  @NonNull
  public final LinearLayout faqContainer;

  @NonNull
  public final LinearLayout llFaqContainerShowmore;

  @NonNull
  public final CustomHeaderToolbar myToolbar;

  @NonNull
  public final TextView tvShowMore;

  @NonNull
  public final TextView userName;

  /**
   * Private, so instances come only from bind, after each argument has been checked non-null.
   */
  private ActivityHelpdesk1Binding(@NonNull LinearLayout rootView, @NonNull LinearLayout faq1,
      @NonNull LinearLayout faq2, @NonNull LinearLayout faq3, @NonNull LinearLayout faq4,
      @NonNull LinearLayout faq5, @NonNull LinearLayout faq6, @NonNull LinearLayout faq7,
      @NonNull LinearLayout faq8, @NonNull LinearLayout faqContainer,
      @NonNull LinearLayout llFaqContainerShowmore, @NonNull CustomHeaderToolbar myToolbar,
      @NonNull TextView tvShowMore, @NonNull TextView userName) {
    this.rootView = rootView;
    this.faq1 = faq1;
    this.faq2 = faq2;
    this.faq3 = faq3;
    this.faq4 = faq4;
    this.faq5 = faq5;
    this.faq6 = faq6;
    this.faq7 = faq7;
    this.faq8 = faq8;
    this.faqContainer = faqContainer;
    this.llFaqContainerShowmore = llFaqContainerShowmore;
    this.myToolbar = myToolbar;
    this.tvShowMore = tvShowMore;
    this.userName = userName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Equivalent to inflate(inflater, null, false). With no parent, the root's layout_ attributes do
   * not become layout params, so the caller must add the root to a container itself.
   */
  @NonNull
  public static ActivityHelpdesk1Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpdesk1Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed so the inflater can build layout params that suit it, while attaching is
    // left false here and done by addView below. attachToParent set to true therefore needs a
    // non-null parent.
    View root = inflater.inflate(R.layout.activity_helpdesk1, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Binds a tree that is already inflated. rootView must be a LinearLayout, and every id below
   * must be found under it.
   */
  @NonNull
  public static ActivityHelpdesk1Binding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // The order of the lookups decides which id is reported. If both faq_3 and user_name are
      // absent, the exception names faq_3.
      id = R.id.faq_1;
      LinearLayout faq1 = ViewBindings.findChildViewById(rootView, id);
      if (faq1 == null) {
        break missingId;
      }

      id = R.id.faq_2;
      LinearLayout faq2 = ViewBindings.findChildViewById(rootView, id);
      if (faq2 == null) {
        break missingId;
      }

      id = R.id.faq_3;
      LinearLayout faq3 = ViewBindings.findChildViewById(rootView, id);
      if (faq3 == null) {
        break missingId;
      }

      id = R.id.faq_4;
      LinearLayout faq4 = ViewBindings.findChildViewById(rootView, id);
      if (faq4 == null) {
        break missingId;
      }

      id = R.id.faq_5;
      LinearLayout faq5 = ViewBindings.findChildViewById(rootView, id);
      if (faq5 == null) {
        break missingId;
      }

      id = R.id.faq_6;
      LinearLayout faq6 = ViewBindings.findChildViewById(rootView, id);
      if (faq6 == null) {
        break missingId;
      }

      id = R.id.faq_7;
      LinearLayout faq7 = ViewBindings.findChildViewById(rootView, id);
      if (faq7 == null) {
        break missingId;
      }

      id = R.id.faq_8;
      LinearLayout faq8 = ViewBindings.findChildViewById(rootView, id);
      if (faq8 == null) {
        break missingId;
      }

      id = R.id.faq_container;
      LinearLayout faqContainer = ViewBindings.findChildViewById(rootView, id);
      if (faqContainer == null) {
        break missingId;
      }

      id = R.id.ll_faq_container_showmore;
      LinearLayout llFaqContainerShowmore = ViewBindings.findChildViewById(rootView, id);
      if (llFaqContainerShowmore == null) {
        break missingId;
      }

      id = R.id.myToolbar;
      CustomHeaderToolbar myToolbar = ViewBindings.findChildViewById(rootView, id);
      if (myToolbar == null) {
        break missingId;
      }

      id = R.id.tv_show_more;
      TextView tvShowMore = ViewBindings.findChildViewById(rootView, id);
      if (tvShowMore == null) {
        break missingId;
      }

      id = R.id.user_name;
      TextView userName = ViewBindings.findChildViewById(rootView, id);
      if (userName == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups returned non-null, so every field passed to the
      // constructor is set.
      return new ActivityHelpdesk1Binding((LinearLayout) rootView, faq1, faq2, faq3, faq4, faq5,
          faq6, faq7, faq8, faqContainer, llFaqContainerShowmore, myToolbar, tvShowMore, userName);
    }
    // getResourceName turns the numeric id into its package:type/name form, so the message ends in
    // something like id/faq_1 rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
