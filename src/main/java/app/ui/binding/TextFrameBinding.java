/*
 * Binds a layout inflated directly into a given parent, so the parent serves as the root. The
 * binding holds only its five required children: three AppCompat text views, an icon and a frame
 * container. inflate attaches the views to the parent and then binds the parent. bind can also be
 * called on any view that already holds those children.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextFrameBinding implements ViewBinding {
  /**
   * Typed as a plain View because the root is the caller's parent, whose class is not known here.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleView;

  @NonNull
  public final FrameLayout containerLayout;

  @NonNull
  public final AppCompatTextView subtitleView;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView labelView;

  private TextFrameBinding(@NonNull View rootView, @NonNull AppCompatTextView titleView,
      @NonNull FrameLayout containerLayout, @NonNull AppCompatTextView subtitleView,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView labelView) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.containerLayout = containerLayout;
    this.subtitleView = subtitleView;
    this.iconView = iconView;
    this.labelView = labelView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFrameBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because @NonNull is not enforced at runtime, and the layout must have a
    // parent to be inflated into.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate overload attaches to parent. Its return value is ignored and the parent is
    // bound instead.
    inflater.inflate(2131558844, parent);
    return bind(parent);
  }

  @NonNull
  public static TextFrameBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported below.
    int id;
    missingId: {
      id = 2131361863;
      AppCompatTextView titleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131362620;
      FrameLayout containerLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (containerLayout == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView subtitleView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = 2131363291;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      // The label view's id is also looked up for ListScreenBinding4's text view, so a failure
      // message naming it does not by itself identify which binding raised it.
      id = 2131365156;
      AppCompatTextView labelView = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      // There is no cast on the root, so bind accepts any view type as long as the five children
      // are found beneath it.
      return new TextFrameBinding(rootView, titleView, containerLayout, subtitleView, iconView,
          labelView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
