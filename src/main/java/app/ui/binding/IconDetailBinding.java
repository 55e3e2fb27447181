/*
 * Binds a ConstraintLayout-rooted layout of four icons, four AppCompat text views and a plain View
 * divider. inflate creates the tree detached, attaches it to the parent only when asked, and
 * passes the inflated root to bind. bind resolves the nine children by id in a fixed order. It
 * returns a binding only when every lookup succeeds, and otherwise throws with the first missing
 * id's resource name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconDetailBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView firstIconView;

  @NonNull
  public final AppCompatImageView secondIconView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatTextView priceView;

  @NonNull
  public final AppCompatImageView thirdIconView;

  @NonNull
  public final AppCompatImageView fourthIconView;

  @NonNull
  public final AppCompatTextView captionView;

  /**
   * Typed as a plain View, so bind looks it up without a cast and accepts any view class carrying
   * that id.
   */
  @NonNull
  public final View dividerView;

  private IconDetailBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView firstIconView, @NonNull AppCompatImageView secondIconView,
      @NonNull AppCompatTextView titleView, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatTextView priceView, @NonNull AppCompatImageView thirdIconView,
      @NonNull AppCompatImageView fourthIconView, @NonNull AppCompatTextView captionView,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.firstIconView = firstIconView;
    this.secondIconView = secondIconView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.priceView = priceView;
    this.thirdIconView = thirdIconView;
    this.fourthIconView = fourthIconView;
    this.captionView = captionView;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * No single-argument overload is provided, so callers always choose the parent and whether to
   * attach.
   */
  @NonNull
  public static IconDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching and makes it return the inflated root.
    // Attachment, when requested, happens on the next lines instead.
    View root = inflater.inflate(2131558966, parent, false);
    // A null parent combined with attachToParent true throws NullPointerException from addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IconDetailBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    // Each break leaves id set to the lookup that just failed. For example, if only the divider is
    // missing, all eight earlier lookups pass and the message names the divider's id.
    missingId: {
      id = 2131362012;
      AppCompatImageView firstIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstIconView == null) {
        break missingId;
      }

      id = 2131362016;
      AppCompatImageView secondIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondIconView == null) {
        break missingId;
      }

      id = 2131362639;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131363829;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131364393;
      AppCompatTextView priceView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (priceView == null) {
        break missingId;
      }

      id = 2131364493;
      AppCompatImageView thirdIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdIconView == null) {
        break missingId;
      }

      id = 2131365521;
      AppCompatImageView fourthIconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (fourthIconView == null) {
        break missingId;
      }

      id = 2131365532;
      AppCompatTextView captionView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (captionView == null) {
        break missingId;
      }

      id = 2131365640;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast to ConstraintLayout is the only type check on the root. A different root type
      // throws ClassCastException before any binding is returned.
      return new IconDetailBinding((ConstraintLayout) rootView, firstIconView, secondIconView,
          titleView, subtitleView, priceView, thirdIconView, fourthIconView, captionView,
          dividerView);
    }
    // Converts the stored numeric id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
