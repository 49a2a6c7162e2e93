/*
 * Binds the LinearLayout root of R.layout.activity_main and thirteen child views: two groups of a
 * CardView, a ShapeableImageView and a TextView, four views held as plain View, two LinearLayouts
 * and a ViewPager2. inflate creates the tree and passes the root to bind. bind resolves the ids in
 * the same order as the fields and throws a NullPointerException naming the first missing one. The
 * private constructor runs only after all thirteen are found, so every public field is non-null.
 */
package com.garvirio.umair.kraftershubapp.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.imageview.ShapeableImageView;
import com.garvirio.umair.kraftershubapp.R;

public final class ActivityMainBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * cover1 comes from the id cover_1, while cover11 comes from the id cover1. The extra 1 keeps
   * the two field names apart, so cover1 is the CardView and cover11 the ShapeableImageView.
   */
  @NonNull
  public final CardView cover1;

  @NonNull
  public final ShapeableImageView cover11;

  @NonNull
  public final TextView cover1Title;

  /**
   * Same pattern as cover1: cover2 is the CardView from cover_2, and cover21 is the
   * ShapeableImageView from cover2.
   */
  @NonNull
  public final CardView cover2;

  @NonNull
  public final ShapeableImageView cover21;

  @NonNull
  public final TextView cover2Title;

  @NonNull
  public final LinearLayout graph;

  @NonNull
  public final LinearLayout indicatorLayout;

  /**
   * The four shimmer fields are typed as plain View, so any view class in the layout passes the
   * lookup. Only View methods such as setVisibility are available without a cast.
   */
  @NonNull
  public final View shimmerCover1;

  @NonNull
  public final View shimmerCover1Title;

  @NonNull
  public final View shimmerCover2;

  @NonNull
  public final View shimmerCover2Title;

  /**
   * Bound from the mixed-case id viewPager_slider, which must be kept exactly as spelled in the
   * layout.
   */
  @NonNull
  public final ViewPager2 viewPagerSlider;

  /**
   * Private; the arguments follow bind's lookup order, and each is non-null by the time it gets
   * here.
   */
  private ActivityMainBinding(@NonNull LinearLayout rootView, @NonNull CardView cover1,
      @NonNull ShapeableImageView cover11, @NonNull TextView cover1Title,
      @NonNull CardView cover2, @NonNull ShapeableImageView cover21,
      @NonNull TextView cover2Title, @NonNull LinearLayout graph,
      @NonNull LinearLayout indicatorLayout, @NonNull View shimmerCover1,
      @NonNull View shimmerCover1Title, @NonNull View shimmerCover2,
      @NonNull View shimmerCover2Title, @NonNull ViewPager2 viewPagerSlider) {
    this.rootView = rootView;
    this.cover1 = cover1;
    this.cover11 = cover11;
    this.cover1Title = cover1Title;
    this.cover2 = cover2;
    this.cover21 = cover21;
    this.cover2Title = cover2Title;
    this.graph = graph;
    this.indicatorLayout = indicatorLayout;
    this.shimmerCover1 = shimmerCover1;
    this.shimmerCover1Title = shimmerCover1Title;
    this.shimmerCover2 = shimmerCover2;
    this.shimmerCover2Title = shimmerCover2Title;
    this.viewPagerSlider = viewPagerSlider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Delegates with a null parent and no attach, so the root's layout_ attributes do not become
   * layout params.
   */
  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent without attaching, so the root gets layout params that suit parent.
    // The root is then returned as a plain View for bind.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that could not be found.
    int id;
    missingId: {
      // cover_1 and cover1 are distinct ids. If cover_1 exists but cover1 does not, the exception
      // names cover1, and cover1_title is never looked up.
      id = R.id.cover_1;
      CardView cover1 = ViewBindings.findChildViewById(rootView, id);
      if (cover1 == null) {
        break missingId;
      }

      id = R.id.cover1;
      ShapeableImageView cover11 = ViewBindings.findChildViewById(rootView, id);
      if (cover11 == null) {
        break missingId;
      }

      id = R.id.cover1_title;
      TextView cover1Title = ViewBindings.findChildViewById(rootView, id);
      if (cover1Title == null) {
        break missingId;
      }

      id = R.id.cover_2;
      CardView cover2 = ViewBindings.findChildViewById(rootView, id);
      if (cover2 == null) {
        break missingId;
      }

      id = R.id.cover2;
      ShapeableImageView cover21 = ViewBindings.findChildViewById(rootView, id);
      if (cover21 == null) {
        break missingId;
      }

      id = R.id.cover2_title;
      TextView cover2Title = ViewBindings.findChildViewById(rootView, id);
      if (cover2Title == null) {
        break missingId;
      }

      id = R.id.graph;
      LinearLayout graph = ViewBindings.findChildViewById(rootView, id);
      if (graph == null) {
        break missingId;
      }

      id = R.id.indicator_layout;
      LinearLayout indicatorLayout = ViewBindings.findChildViewById(rootView, id);
      if (indicatorLayout == null) {
        break missingId;
      }

      id = R.id.shimmer_cover1;
      View shimmerCover1 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCover1 == null) {
        break missingId;
      }

      id = R.id.shimmer_cover1_title;
      View shimmerCover1Title = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCover1Title == null) {
        break missingId;
      }

      id = R.id.shimmer_cover2;
      View shimmerCover2 = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCover2 == null) {
        break missingId;
      }

      id = R.id.shimmer_cover2_title;
      View shimmerCover2Title = ViewBindings.findChildViewById(rootView, id);
      if (shimmerCover2Title == null) {
        break missingId;
      }

      // Last lookup: its absence is reported only when the other twelve views are present.
      id = R.id.viewPager_slider;
      ViewPager2 viewPagerSlider = ViewBindings.findChildViewById(rootView, id);
      if (viewPagerSlider == null) {
        break missingId;
      }

      // Reached only after all thirteen lookups succeed. The cast requires the layout root to be a
      // LinearLayout.
      return new ActivityMainBinding((LinearLayout) rootView, cover1, cover11, cover1Title, cover2,
          cover21, cover2Title, graph, indicatorLayout, shimmerCover1, shimmerCover1Title,
          shimmerCover2, shimmerCover2Title, viewPagerSlider);
    }
    // Turns the failing id into its resource name, so the message points at the view in the layout
    // instead of a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
