/*
 * Binds a list section with title and footer texts, a RecyclerView, an error view and a loading
 * view, all inflated directly into the given parent. inflate attaches the views to parent and
 * passes parent to bind, which resolves five children one after another and throws on the first
 * one absent. The finished instance exposes each child as a non-null final field, and getRoot
 * returns the parent.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.lifestyle.dashboard.ui.views.LifestyleGameTopUpLoadingCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GameTopUpLayout implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final LifestyleGameTopUpLoadingCV loadingView;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatTextView titleText;

  /**
   * The constructor only stores references; all checking happens in bind before it is called.
   */
  private GameTopUpLayout(@NonNull View rootView, @NonNull CustomErrorView errorView,
      @NonNull RecyclerView recyclerView, @NonNull LifestyleGameTopUpLoadingCV loadingView,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.errorView = errorView;
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.footerText = footerText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static GameTopUpLayout inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent cannot be null here because it receives the inflated views and is then searched by
    // bind.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Given parent as root, the inflater adds the new views as parent's children, which is why the
    // result is discarded.
    inflater.inflate(2131558888, parent);
    // The returned binding's root is parent itself, not a view created by this call.
    return bind(parent);
  }

  @NonNull
  public static GameTopUpLayout bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    missingId: {
      // footerText is looked up first although the constructor takes it fifth; the lookup order
      // decides which missing view the error names.
      id = 2131361872;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = 2131362950;
      CustomErrorView errorView = ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = 2131363074;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = 2131363925;
      LifestyleGameTopUpLoadingCV loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = 2131365128;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // Arguments are reordered here to match the constructor's parameters, which differ from the
      // lookup order.
      return new GameTopUpLayout(rootView, errorView, recyclerView, loadingView, footerText,
          titleText);
    }
    // Reached only by a break; id still holds the value of the failed lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
