/*
 * Binds the shimmer_skeleton layout, whose root is a ShimmerFrameLayout, to eight skeleton views
 * and a ConstraintLayout named content. inflate builds the tree and passes its root to bind. bind
 * resolves nine ids in a fixed order and throws, naming the first one that is missing. The root is
 * exposed twice: privately as rootView, returned by getRoot, and publicly as shimmerLayout. Both
 * hold the same instance.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

public final class ShimmerSkeletonBinding implements ViewBinding {
  @NonNull
  private final ShimmerFrameLayout rootView;

  @NonNull
  public final View firstSkeleton;

  @NonNull
  public final View secondSkeleton;

  @NonNull
  public final View thirdSkeleton;

  @NonNull
  public final View fourthSkeleton;

  @NonNull
  public final ConstraintLayout content;

  /**
   * Holds the same object as rootView; bind fills it by casting the root rather than by an id
   * lookup.
   */
  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  @NonNull
  public final View fifthSkeleton;

  @NonNull
  public final View sixthSkeleton;

  @NonNull
  public final View seventhSkeleton;

  @NonNull
  public final View eighthSkeleton;

  /**
   * Eight of these parameters are plain View, and the root is passed twice. An argument order that
   * differs from bind's return call would still compile and would silently swap skeletons. Note
   * that fifth to eighth come after content and shimmerLayout.
   */
  private ShimmerSkeletonBinding(@NonNull ShimmerFrameLayout rootView,
      @NonNull View firstSkeleton, @NonNull View secondSkeleton, @NonNull View thirdSkeleton,
      @NonNull View fourthSkeleton, @NonNull ConstraintLayout content,
      @NonNull ShimmerFrameLayout shimmerLayout, @NonNull View fifthSkeleton,
      @NonNull View sixthSkeleton, @NonNull View seventhSkeleton, @NonNull View eighthSkeleton) {
    this.rootView = rootView;
    this.firstSkeleton = firstSkeleton;
    this.secondSkeleton = secondSkeleton;
    this.thirdSkeleton = thirdSkeleton;
    this.fourthSkeleton = fourthSkeleton;
    this.content = content;
    this.shimmerLayout = shimmerLayout;
    this.fifthSkeleton = fifthSkeleton;
    this.sixthSkeleton = sixthSkeleton;
    this.seventhSkeleton = seventhSkeleton;
    this.eighthSkeleton = eighthSkeleton;
  }

  @Override
  @NonNull
  public ShimmerFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerSkeletonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attach is false only supplies layout params for the root. When
    // attachToParent is true, parent must be non-null or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.shimmer_skeleton, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShimmerSkeletonBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Each null lookup breaks out with id still holding its value. For example, if sixth_skeleton
    // is missing, the first five checks pass and the throw reports sixth_skeleton, while seventh
    // and eighth are never searched.
    missingId: {
      id = R.id.first_skeleton;
      View firstSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (firstSkeleton == null) {
        break missingId;
      }

      id = R.id.second_skeleton;
      View secondSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (secondSkeleton == null) {
        break missingId;
      }

      id = R.id.third_skeleton;
      View thirdSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (thirdSkeleton == null) {
        break missingId;
      }

      id = R.id.fourth_skeleton;
      View fourthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (fourthSkeleton == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      // The root is taken directly instead of by id. If it is not a ShimmerFrameLayout, this cast
      // throws ClassCastException after five lookups have succeeded, before the last four run.
      ShimmerFrameLayout shimmerLayout = (ShimmerFrameLayout) rootView;

      id = R.id.fifth_skeleton;
      View fifthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (fifthSkeleton == null) {
        break missingId;
      }

      id = R.id.sixth_skeleton;
      View sixthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (sixthSkeleton == null) {
        break missingId;
      }

      id = R.id.seventh_skeleton;
      View seventhSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (seventhSkeleton == null) {
        break missingId;
      }

      id = R.id.eighth_skeleton;
      View eighthSkeleton = ViewBindings.findChildViewById(rootView, id);
      if (eighthSkeleton == null) {
        break missingId;
      }

      // The cast here repeats the one above on the same object, so rootView and shimmerLayout are
      // one instance.
      return new ShimmerSkeletonBinding((ShimmerFrameLayout) rootView, firstSkeleton,
          secondSkeleton, thirdSkeleton, fourthSkeleton, content, shimmerLayout, fifthSkeleton,
          sixthSkeleton, seventhSkeleton, eighthSkeleton);
    }
    // getResourceName turns the failing id into its full package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
