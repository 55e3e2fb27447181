/*
 * Binds five child views of an item layout that inflate places into a caller's parent: titleText,
 * subtitleText, an icon, priceText and a ProgressBar. The parent then acts as root, because
 * inflate attaches the layout's views to it and calls bind on it. bind can also be used alone on a
 * view already holding those children. Each child is found by id in a fixed order, and the first
 * one missing stops the search and is named in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressItemBinding2 implements ViewBinding {
  /**
   * Holds the parent passed to inflate, or the view passed to bind; the looked-up views are its
   * descendants.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final ProgressBar progressBar;

  private ProgressItemBinding2(@NonNull View rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView priceText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.icon = icon;
    this.priceText = priceText;
    this.progressBar = progressBar;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast with the message "parent" when parent is null.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The views are attached to parent and parent is returned, so bind runs against parent.
    inflater.inflate(2131558918, parent);
    return bind(parent);
  }

  @NonNull
  public static ProgressItemBinding2 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    missingId: {
      // The five lookups run in this order, and findChildViewById searches only below rootView.
      id = 2131362145;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362146;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364229;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131364233;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = 2131364558;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      return new ProgressItemBinding2(rootView, titleText, subtitleText, icon, priceText,
          progressBar);
    }
    // With titleText and subtitleText present but icon absent, id is 2131364229 here, and
    // priceText and progressBar are not checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
