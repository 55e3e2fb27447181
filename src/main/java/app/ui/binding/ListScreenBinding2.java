/*
 * inflate builds the list_screen view tree, attaches it when asked, and passes the root to bind.
 * bind finds five children by id in a fixed order and throws a NullPointerException naming the
 * first one absent. Callers then use the children as fields and the root through getRoot.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.customViews.BasicToolbarCV;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.ui.homePage.axisSantai.views.SelnovelLoadingCV;

/**
 * Typed handles to the toolbar, list, loading and error views of R.layout.list_screen under a
 * ConstraintLayout root.
 */
public final class ListScreenBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView text;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final SelnovelLoadingCV loadingView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final BasicToolbarCV toolbar;

  private ListScreenBinding2(@NonNull ConstraintLayout rootView, @NonNull AppCompatTextView text,
      @NonNull CustomErrorView errorView, @NonNull SelnovelLoadingCV loadingView,
      @NonNull RecyclerView recyclerView, @NonNull BasicToolbarCV toolbar) {
    this.rootView = rootView;
    this.text = text;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.recyclerView = recyclerView;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Detached inflation, the same as passing a null parent and false.
   */
  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The root is attached below with addView, so
    // parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.list_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // If bind throws, a root already added to parent stays there.
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding2 bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    // A break leaves this block with id holding the lookup that failed, skipping the return.
    missingId: {
      // Lookups run as text, errorView, loadingView, recyclerView, toolbar. Only the first absent
      // one is reported; for example, errorView is named when both it and toolbar are missing.
      id = R.id.text;
      AppCompatTextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      id = R.id.errorView;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      SelnovelLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      BasicToolbarCV toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // This cast expects a ConstraintLayout root. Another root type throws ClassCastException
      // even when every child was found.
      return new ListScreenBinding2((ConstraintLayout) rootView, text, errorView, loadingView,
          recyclerView, toolbar);
    }
    // getResourceName turns the int id into its package:type/entry name for the message. If no
    // such name exists, it throws Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
