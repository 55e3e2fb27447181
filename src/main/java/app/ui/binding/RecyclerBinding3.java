/*
 * Binds the recycler_base layout, a single RecyclerView, onto a caller-supplied parent, which then
 * serves as the binding's root.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class RecyclerBinding3 implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvContainer;

  /**
   * Private, so the only instances come from bind after rvContainer was found.
   */
  private RecyclerBinding3(@NonNull View rootView, @NonNull RecyclerView rvContainer) {
    this.rootView = rootView;
    this.rvContainer = rvContainer;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null, because the layout is inflated into it and it becomes the root that
    // getRoot returns.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated views to parent, and bind then searches parent for rvContainer.
    inflater.inflate(R.layout.recycler_base, parent);
    return bind(parent);
  }

  @NonNull
  public static RecyclerBinding3 bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.rvContainer;
      RecyclerView rvContainer = ViewBindings.findChildViewById(rootView, id);
      if (rvContainer == null) {
        break missingId;
      }

      // With a single child, any failure reaches the error path with id set to rvContainer.
      return new RecyclerBinding3(rootView, rvContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
