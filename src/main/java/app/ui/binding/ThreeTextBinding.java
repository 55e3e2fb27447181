/*
 * Binds three TextViews that inflate places directly into a caller-supplied parent, and that
 * parent then becomes the root returned by getRoot. bind can also be given any root that already
 * contains the three IDs. It throws naming the first ID it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ThreeTextBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  private ThreeTextBinding(@NonNull View rootView, @NonNull TextView firstTextView,
      @NonNull TextView secondTextView, @NonNull TextView thirdTextView) {
    this.rootView = rootView;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ThreeTextBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Null is rejected before inflating, because the parent is both the inflation target and the
    // root that bind searches.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate attaches: the views become children of parent, so the returned view is not
    // kept.
    inflater.inflate(2131558920, parent);
    return bind(parent);
  }

  @NonNull
  public static ThreeTextBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The IDs are checked first, second, third, so a layout lacking only the third view still
    // fails, reporting that third ID.
    missingId: {
      id = 2131364178;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = 2131364234;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = 2131364560;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      // rootView is stored without a cast, so any view that contains the three IDs can be bound.
      return new ThreeTextBinding(rootView, firstTextView, secondTextView, thirdTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
