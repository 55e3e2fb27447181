/*
 * Binds a ConstraintLayout-rooted layout that holds a ProductsEmptyCV, a ButtonCV retry button and
 * a RecyclerView list. inflate creates the tree, optionally attaches it to parent, and calls bind.
 * bind fetches the three children by id and either returns the binding or throws naming the first
 * missing one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.features.products.ui.views.products.ProductsEmptyCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Built only by bind, once all three child views are found.
 */
public final class ProductsEmptyBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ProductsEmptyCV emptyView;

  @NonNull
  public final ButtonCV retryButton;

  @NonNull
  public final RecyclerView list;

  private ProductsEmptyBinding(@NonNull ConstraintLayout rootView,
      @NonNull ProductsEmptyCV emptyView, @NonNull ButtonCV retryButton,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.emptyView = emptyView;
    this.retryButton = retryButton;
    this.list = list;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * parent supplies layout parameters but is not attached to during inflation. attachToParent true
   * then calls addView, which needs a non-null parent.
   */
  @NonNull
  public static ProductsEmptyBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559110, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * rootView must be a ConstraintLayout, or the final cast throws ClassCastException.
   */
  @NonNull
  public static ProductsEmptyBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // A missing empty view stops the chain at once, so the retry button and list are not checked,
    // and id 2131362916 is what gets reported.
    missingId: {
      id = 2131362916;
      ProductsEmptyCV emptyView = (ProductsEmptyCV) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = 2131364208;
      ButtonCV retryButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (retryButton == null) {
        break missingId;
      }

      id = 2131365708;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new ProductsEmptyBinding((ConstraintLayout) rootView, emptyView, retryButton, list);
    }
    // The id left by the failed lookup is turned into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
