/*
 * Binds a layout that is inflated straight into a caller-supplied parent, so the parent itself
 * becomes the root. It wraps one required included sub-layout in an OverviewCardBinding. bind
 * finds the include by id and passes the binding of its children to OverviewCardBinding.bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContainerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final OverviewCardBinding includedBinding;

  private ContainerBinding(@NonNull View rootView, @NonNull OverviewCardBinding includedBinding) {
    this.rootView = rootView;
    this.includedBinding = includedBinding;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ContainerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check is needed despite @NonNull, because the annotation is not enforced at
    // runtime.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the new views to parent, so bind is given the parent
    // rather than a separate inflated root.
    inflater.inflate(2131558905, parent);
    return bind(parent);
  }

  @NonNull
  public static ContainerBinding bind(@NonNull View rootView) {
    // The included layout is required; a missing one is reported by its id.
    int id;
    missingId: {
      id = 2131363997;
      View includedBinding = ViewBindings.findChildViewById(rootView, id);
      if (includedBinding == null) {
        break missingId;
      }
      // Any exception thrown by the nested bind propagates out of this method, after the outer
      // lookup has already succeeded.
      OverviewCardBinding binding_includedBinding = OverviewCardBinding.bind(includedBinding);

      return new ContainerBinding(rootView, binding_includedBinding);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
