/*
 * Binds a layout that is inflated straight into a caller's parent, so the binding's root is that
 * parent rather than a view of its own. inflate adds the layout's content to the parent and then
 * calls bind on the parent. bind searches below the root for six required child views and throws
 * naming the first id it cannot find. bind can also be called on any existing view that already
 * contains these ids.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconItemBinding implements ViewBinding {
  /**
   * Typed as View because it is whatever parent the caller supplied, not a specific layout class.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatImageView badge;

  @NonNull
  public final TextView caption;

  @NonNull
  public final AppCompatTextView subtitle;

  private IconItemBinding(@NonNull View rootView, @NonNull FrameLayout frame,
      @NonNull ImageView icon, @NonNull AppCompatTextView title, @NonNull AppCompatImageView badge,
      @NonNull TextView caption, @NonNull AppCompatTextView subtitle) {
    this.rootView = rootView;
    this.frame = frame;
    this.icon = icon;
    this.title = title;
    this.badge = badge;
    this.caption = caption;
    this.subtitle = subtitle;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static IconItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because the NonNull annotation is not enforced at run time; a null parent
    // fails here with the message "parent".
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to the parent, so there is no attach
    // flag and the content is always added.
    inflater.inflate(2131558933, parent);
    // Binds against the parent rather than the view returned by inflate, so getRoot yields the
    // parent.
    return bind(parent);
  }

  @NonNull
  public static IconItemBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      id = 2131362081;
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = 2131362084;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = 2131362789;
      AppCompatTextView title = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131363184;
      AppCompatImageView badge = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (badge == null) {
        break missingId;
      }

      id = 2131363196;
      TextView caption = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (caption == null) {
        break missingId;
      }

      id = 2131364083;
      AppCompatTextView subtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      // The root is not cast, so any View is accepted, unlike the bindings whose root must be a
      // fixed layout class.
      return new IconItemBinding(rootView, frame, icon, title, badge, caption, subtitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
