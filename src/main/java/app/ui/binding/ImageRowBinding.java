/*
 * Exposes the row layout's root LinearLayoutCompat plus its four child views as typed fields. bind
 * looks up the icons and title by id, reuses the root as the container field, and throws naming
 * the first missing id. inflate only builds the tree before calling bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatImageView endIcon;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView splitRight;

  @NonNull
  public final AppCompatTextView title;

  private ImageRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatImageView endIcon,
      @NonNull AppCompatImageView icon, @NonNull AppCompatImageView splitRight,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.endIcon = endIcon;
    this.icon = icon;
    this.splitRight = splitRight;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by hand after inflation, so parent may be null only when attachToParent is
    // false.
    View root = inflater.inflate(R.layout.image_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.rowIcon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      // The container is the root itself rather than a lookup, since findChildViewById only
      // searches below rootView. The cast throws ClassCastException for a root of another type,
      // and because it comes after the rowIcon check, a missing rowIcon is reported before a wrong
      // root type.
      LinearLayoutCompat container = (LinearLayoutCompat) rootView;

      id = R.id.rowTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.splitRight;
      AppCompatImageView splitRight = ViewBindings.findChildViewById(rootView, id);
      if (splitRight == null) {
        break missingId;
      }

      id = R.id.endIcon;
      AppCompatImageView endIcon = ViewBindings.findChildViewById(rootView, id);
      if (endIcon == null) {
        break missingId;
      }

      // The same object fills both rootView and container, so getRoot() and container refer to one
      // view.
      return new ImageRowBinding(container, container, endIcon, icon, splitRight, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
