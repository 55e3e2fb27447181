/*
 * Binds a layout with a LinearLayoutCompat root that holds a RecyclerView and a PageIndicatorView,
 * giving callers both as typed fields. inflate creates the tree and passes the root to bind. bind
 * looks up the list first and the indicator second, and reports the first missing one by resource
 * name in a NullPointerException.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PagerIndicatorBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final PageIndicatorView pageIndicator;

  private PagerIndicatorBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull RecyclerView recyclerView, @NonNull PageIndicatorView pageIndicator) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.pageIndicator = pageIndicator;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PagerIndicatorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is used only for LayoutParams during inflation; the root is attached manually when
    // attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(2131558816, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagerIndicatorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    // This is done to optimize the compiled bytecode for size and performance.
    int id;
    missingId: {
      id = 2131361958;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363669;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      // The root must be a LinearLayoutCompat for this cast, and both children have already been
      // found by the time it runs.
      return new PagerIndicatorBinding((LinearLayoutCompat) rootView, recyclerView, pageIndicator);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
