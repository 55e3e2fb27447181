/*
 * Gives typed access to the views of one inflated layout whose root is a CoordinatorLayout: the
 * app bar, collapsing toolbar, header container, header and subtitle texts, spinner, persona
 * bundle view and toolbar. Either inflate overload builds the view tree and passes its root to
 * bind. bind resolves every child id in a fixed order and builds the instance only if all of them
 * are found. bind can also be called on a view tree inflated elsewhere, as long as it has the same
 * ids and root type. The references are set once at construction and never change.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.features.byop.recommendation.ui.views.ByopPersonaBundleCV;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class ByopPersonaBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, which returns it as a CoordinatorLayout so
   * callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ByopPersonaBundleCV personaBundle;

  @NonNull
  public final AppCompatTextView header;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final ConstraintLayout headerContainer;

  @NonNull
  public final AppCompatImageView spinner;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Private, so instances come only from bind, which has already checked that every reference is
   * non-null.
   */
  private ByopPersonaBinding2(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ByopPersonaBundleCV personaBundle,
      @NonNull AppCompatTextView header, @NonNull CollapsingToolbarLayout collapsingToolbar,
      @NonNull ConstraintLayout headerContainer, @NonNull AppCompatImageView spinner,
      @NonNull AppCompatTextView subtitle, @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.personaBundle = personaBundle;
    this.header = header;
    this.collapsingToolbar = collapsingToolbar;
    this.headerContainer = headerContainer;
    this.spinner = spinner;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ByopPersonaBinding2 inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent, so the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ByopPersonaBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false, so the returned root is the layout itself and not
    // the parent; a non-null parent still supplies layout params.
    View root = inflater.inflate(2131558456, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ByopPersonaBinding2 bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, so the code after the labeled block knows which view
    // was not found.
    int id;
    missingId: {
      id = 2131362011;
      // Lookups run in this fixed order and the first null breaks out at once. For example, if
      // both the header and the toolbar are absent, the exception names only the header's id.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362465;
      ByopPersonaBundleCV personaBundle = ViewBindings.findChildViewById(rootView, id);
      if (personaBundle == null) {
        break missingId;
      }

      id = 2131362540;
      AppCompatTextView header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = 2131362642;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131363191;
      ConstraintLayout headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = 2131364381;
      AppCompatImageView spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131365194;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The cast assumes the root is a CoordinatorLayout; any other root type throws
      // ClassCastException here, even though every lookup succeeded.
      return new ByopPersonaBinding2((CoordinatorLayout) rootView, appBar, personaBundle, header,
          collapsingToolbar, headerContainer, spinner, subtitle, toolbar);
    }
    // Reached only through a break, so id is the failed lookup's id; getResourceName throws
    // Resources.NotFoundException if that id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
