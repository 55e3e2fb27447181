/*
 * Binds layout_list_view straight into a caller-supplied parent, so the binding's root is that
 * parent rather than a view created here. inflate takes no attach flag: the layout's views are
 * always added to parent, and bind then finds the list and the error text among the parent's
 * descendants.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever group the caller passed, not a root this layout
   * defines.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final AppCompatTextView tv_error;

  private ListBinding(@NonNull View rootView, @NonNull RecyclerView listView,
      @NonNull AppCompatTextView tvError) {
    this.rootView = rootView;
    this.listView = listView;
    this.tv_error = tvError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked at run time as well, since the annotation alone does not stop a null argument; the
    // message names the parameter.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, which is why bind receives
    // parent and not the value this call returns.
    inflater.inflate(R.layout.layout_list_view, parent);
    return bind(parent);
  }

  @NonNull
  public static ListBinding bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    missingId: {
      id = R.id.listView;
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.tv_error;
      AppCompatTextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      // No cast is needed, since rootView stays a View and any group that holds both children is
      // accepted.
      return new ListBinding(rootView, listView, tvError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
