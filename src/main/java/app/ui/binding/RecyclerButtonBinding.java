/*
 * Gives typed access to a ConstraintLayout-rooted layout holding a FrameLayout container, a banner
 * image, a RecyclerView, a ButtonCV buy button, a plain placeholder view, and title and
 * description texts. inflate creates the tree and passes it to bind. bind looks up all seven ids
 * in a fixed order and returns an instance only when each is present. Otherwise it throws, naming
 * the first absent id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;

public final class RecyclerButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatImageView banner;

  @NonNull
  public final RecyclerView frame;

  @NonNull
  public final ButtonCV buy;

  /**
   * Typed as plain View, so whatever view class the layout uses at this id is accepted without a
   * cast.
   */
  @NonNull
  public final View shimmer0;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  /**
   * Reached only from bind, after all seven lookups have succeeded.
   */
  private RecyclerButtonBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout container,
      @NonNull AppCompatImageView banner, @NonNull RecyclerView frame, @NonNull ButtonCV buy,
      @NonNull View shimmer0, @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.container = container;
    this.banner = banner;
    this.frame = frame;
    this.buy = buy;
    this.shimmer0 = shimmer0;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerButtonBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Never attaches through the inflater; if attachToParent is true, the root is added here, and
    // parent must be non-null.
    View root = inflater.inflate(2131558758, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Seven lookups in sequence, from container through title; the first null stops the rest.
      // For example, a missing buy button is reported even if later views are also absent.
      id = 2131362124;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131362125;
      AppCompatImageView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = 2131362252;
      RecyclerView frame = ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131364256;
      ButtonCV buy = ViewBindings.findChildViewById(rootView, id);
      if (buy == null) {
        break missingId;
      }

      id = 2131364862;
      // Because the target type is View, this lookup fails only when no view with this id exists,
      // never because of its class.
      View shimmer0 = ViewBindings.findChildViewById(rootView, id);
      if (shimmer0 == null) {
        break missingId;
      }

      id = 2131364961;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = 2131365156;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root handed to bind is not a ConstraintLayout.
      return new RecyclerButtonBinding((ConstraintLayout) rootView, container, banner, frame, buy,
          shimmer0, description, title);
    }
    // id is still the value set before the failing lookup, and its resource name becomes the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
