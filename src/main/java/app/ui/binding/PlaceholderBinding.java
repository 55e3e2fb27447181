/*
 * Binds three plain views of an order placeholder list layout that is inflated directly into a
 * caller's parent. inflate adds the layout's views to parent and binds parent as the root. bind
 * checks the top, middle and bottom views in that order and throws a NullPointerException naming
 * the first id it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class PlaceholderBinding implements ViewBinding {
    @NonNull
    public final View bottomView;

    @NonNull
    public final View middleView;

    @NonNull
    public final View topView;

    @NonNull
    private final View rootView;

    private PlaceholderBinding(
            @NonNull View rootView,
            @NonNull View topView,
            @NonNull View middleView,
            @NonNull View bottomView) {
          this.rootView = rootView;
          this.topView = topView;
          this.middleView = middleView;
          this.bottomView = bottomView;
    }

    @Override
    @NonNull
    public View getRoot() {
      return rootView;
    }

    @NonNull
    public static PlaceholderBinding inflate(@NonNull LayoutInflater inflater,
            @NonNull ViewGroup parent) {
      // A null parent is turned into a NullPointerException labelled "parent" before the inflater
      // runs, because this layout needs an existing container to be added to.
      if (parent == null) {
        throw new NullPointerException("parent");
      }
      inflater.inflate(R.layout.layout_order_placeholder_list, parent);
      // The returned binding is rooted at parent, so getRoot gives back the caller's container
      // rather than a newly created view.
      return bind(parent);
    }

    @NonNull
    public static PlaceholderBinding bind(@NonNull View rootView) {
      // Tracks the id being looked up so a missing view can be named in the error.
      int id;
      missingId: {
        id = R.id.top_view;
        View topView = ViewBindings.findChildViewById(rootView, id);
        if (topView == null) {
          break missingId;
        }

        id = R.id.middle_view;
        View middleView = ViewBindings.findChildViewById(rootView, id);
        if (middleView == null) {
          break missingId;
        }

        id = R.id.bottom_view;
        View bottomView = ViewBindings.findChildViewById(rootView, id);
        if (bottomView == null) {
          break missingId;
        }

        // No cast is applied to rootView, so any View that contains the three ids is accepted as
        // the root.
        return new PlaceholderBinding(rootView, topView, middleView, bottomView);
      }
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
