/*
 * Holds typed references to an error view, two text views and a list inside a ConstraintLayout
 * root. inflate creates the layout and adds it to a parent only when asked. It then hands the new
 * root to bind, which resolves the four ids in order. bind returns the holder, or throws for the
 * first view it cannot find.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.customViews.CustomErrorView;

public final class ErrorListBinding2 implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final RecyclerView recycler;

  private ErrorListBinding2(@NonNull ConstraintLayout rootView,
      @NonNull CustomErrorView errorView, @NonNull AppCompatTextView title,
      @NonNull AppCompatTextView subtitle, @NonNull RecyclerView recycler) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.title = title;
    this.subtitle = subtitle;
    this.recycler = recycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ErrorListBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so the parent only informs layout params;
    // the addView below is the only attach, and with attachToParent true it needs a non-null
    // parent.
    View root = inflater.inflate(2131559056, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ErrorListBinding2 bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // A null lookup exits with id still holding the failing id; for example, a missing title
    // leaves id at 2131364961.
    missingId: {
      id = 2131363996;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131364961;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131365708;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other root type throws
      // ClassCastException even when all four children exist.
      return new ErrorListBinding2((ConstraintLayout) rootView, errorView, title, subtitle,
          recycler);
    }
    // Only the first missing view is named; the views after it were never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
