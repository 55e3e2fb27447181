/*
 * Binds an icon, a label and a LinearLayoutCompat container from
 * R.layout.fragment_mypackage_headeritempostpaid. inflate attaches the layout straight into the
 * caller's parent and binds against that parent. The binding's root is therefore the container
 * passed in, not a view from the layout file. bind looks up three ids in order and throws, naming
 * the first one it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class IconTextBinding3 implements ViewBinding {
  /**
   * The view given to bind; after inflate this is the caller's parent, which getRoot hands back.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final LinearLayoutCompat container;

  private IconTextBinding3(@NonNull View rootView, @NonNull AppCompatImageView iconImage,
      @NonNull AppCompatTextView labelText, @NonNull LinearLayoutCompat container) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.labelText = labelText;
    this.container = container;
  }

  /**
   * The two-argument inflate adds the layout's views to parent immediately. Binding parent means
   * the lookups search all of its descendants, including children it held before. A null parent
   * throws with the message "parent" before any inflation.
   */
  @NonNull
  public static IconTextBinding3 inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.fragment_mypackage_headeritempostpaid, parent);
    return bind(parent);
  }

  /**
   * Lookups run iconImage, labelText, container; only the views are cast, never rootView, so the
   * root may be any View type.
   */
  @NonNull
  public static IconTextBinding3 bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iconImage;
      AppCompatImageView iconImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }
      id = R.id.labelText;
      AppCompatTextView labelText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }
      id = R.id.container;
      LinearLayoutCompat container = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      return new IconTextBinding3(rootView, iconImage, labelText, container);
    }
    // Example: if R.id.container is absent while the other two exist, id holds R.id.container when
    // the block exits and its resource name goes into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }
}
