/*
 * Turns the persona_bundle layout into typed references to its views. This layout is inflated
 * directly into a parent supplied by the caller, and there is no separate root view. inflate adds
 * the layout's views to that parent and then calls bind on the parent, so the parent itself
 * becomes the binding's root. bind requires four child views by id and throws on the first one
 * missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortedex.net.R;
import com.dortedex.net.customViews.CustomErrorView;
import com.dortedex.net.features.byop.recommendation.ui.views.ByopPersonaBundleLoadingCV;
import com.dortedex.net.features.byop.recommendation.ui.views.ByopPersonaBundleMainCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PersonaBundleBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final CustomErrorView errorView;

  @NonNull
  public final ByopPersonaBundleLoadingCV loadingView;

  @NonNull
  public final ByopPersonaBundleMainCV mainView;

  private PersonaBundleBinding(@NonNull View rootView, @NonNull View dividerView,
      @NonNull CustomErrorView errorView, @NonNull ByopPersonaBundleLoadingCV loadingView,
      @NonNull ByopPersonaBundleMainCV mainView) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.errorView = errorView;
    this.loadingView = loadingView;
    this.mainView = mainView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PersonaBundleBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is only an annotation and is not checked at runtime, so this gives a named
    // NullPointerException before the inflater is called.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // This inflate form attaches to parent, adding the layout's views to it. bind then searches
    // the whole parent, not just the views added here.
    inflater.inflate(R.layout.persona_bundle, parent);
    return bind(parent);
  }

  @NonNull
  public static PersonaBundleBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookups run in this order, and the first null leaves id naming that view for the error
    // below.
    missingId: {
      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.errorView;
      CustomErrorView errorView = (CustomErrorView) ViewBindings.findChildViewById(rootView, id);
      if (errorView == null) {
        break missingId;
      }

      id = R.id.loadingView;
      ByopPersonaBundleLoadingCV loadingView = (ByopPersonaBundleLoadingCV) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.mainView;
      ByopPersonaBundleMainCV mainView = (ByopPersonaBundleMainCV) ViewBindings.findChildViewById(rootView, id);
      if (mainView == null) {
        break missingId;
      }

      return new PersonaBundleBinding(rootView, dividerView, errorView, loadingView, mainView);
    }
    // The id becomes its full package:type/name string, so a missing mainView gives a message
    // ending in id/mainView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
