/*
 * Keeps typed references to the views of the shimmer_card layout, including a ShimmerFrameLayout
 * and a ConstraintLayout content container. inflate adds the layout's views into the given parent
 * and binds that parent, so the parent is the root. bind also works on any view that already
 * contains these IDs. Each of the five lookups must succeed; otherwise a NullPointerException
 * names the first missing ID.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;
import com.facebook.shimmer.ShimmerFrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ShimmerCardBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final ShimmerFrameLayout shimmerLayout;

  /**
   * Only the container itself is referenced; its own children are not bound here.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView footerText;

  private ShimmerCardBinding(@NonNull View rootView, @NonNull TextView titleText,
      @NonNull AppCompatImageView iconView, @NonNull ShimmerFrameLayout shimmerLayout,
      @NonNull ConstraintLayout contentLayout, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconView = iconView;
    this.shimmerLayout = shimmerLayout;
    this.contentLayout = contentLayout;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ShimmerCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent is rejected with the message "parent" before inflating, since the layout's
    // views must go into an existing container.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the views to parent. Its return value is ignored because
    // bind is called on parent directly.
    inflater.inflate(R.layout.shimmer_card, parent);
    return bind(parent);
  }

  @NonNull
  public static ShimmerCardBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a failed lookup can be reported by name.
    int id;
    // Lookups run in the order title, icon, shimmer layout, content layout, footer; the earliest
    // missing one is named in the error.
    missingId: {
      id = R.id.shimmer_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.shimmer_icon_view;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.shimmer_layout;
      ShimmerFrameLayout shimmerLayout = ViewBindings.findChildViewById(rootView, id);
      if (shimmerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.footer_text;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      return new ShimmerCardBinding(rootView, titleText, iconView, shimmerLayout, contentLayout,
          footerText);
    }
    // id names the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
