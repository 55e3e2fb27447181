/*
 * Wraps an inflated header layout in typed, non-null references to eleven looked-up child views
 * plus the root coordinator, so callers reach widgets through fields instead of repeated id
 * lookups. You can create it through inflate, which inflates the layout and hands the new root to
 * bind. You can also call bind directly on a view that is already inflated. bind resolves each id
 * in a fixed order and either builds the holder or throws with the name of the first id it cannot
 * find. The private constructor only stores references, so every field is set once and never
 * changes.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.features.bonus.view.BonusLocalQuotaCV;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public final class CollapsingHeaderBinding implements ViewBinding {
  /**
   * Kept private and returned through getRoot; bind passes the same object again as the public
   * coordinator field.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final ImageView image;

  @NonNull
  public final ButtonCV button;

  @NonNull
  public final CollapsingToolbarLayout collapsingToolbar;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final BonusLocalQuotaCV quotaView;

  /**
   * Not looked up by id: bind fills it with the root view itself, so coordinator and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout coordinator;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final Toolbar toolbar;

  private CollapsingHeaderBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout appBar, @NonNull ImageView image, @NonNull ButtonCV button,
      @NonNull CollapsingToolbarLayout collapsingToolbar, @NonNull LinearLayoutCompat container,
      @NonNull BonusLocalQuotaCV quotaView, @NonNull CoordinatorLayout coordinator,
      @NonNull AppCompatTextView title, @NonNull AppCompatCheckBox checkBox,
      @NonNull RecyclerView recycler, @NonNull AppCompatTextView subtitle,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.appBar = appBar;
    this.image = image;
    this.button = button;
    this.collapsingToolbar = collapsingToolbar;
    this.container = container;
    this.quotaView = quotaView;
    this.coordinator = coordinator;
    this.title = title;
    this.checkBox = checkBox;
    this.recycler = recycler;
    this.subtitle = subtitle;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the root gets no layout params from a parent and
    // the caller must add it to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CollapsingHeaderBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach even when attachToParent is true, so the parent only
    // supplies layout params and the addView below is the only attach; attachToParent true with a
    // null parent throws NullPointerException at addView.
    View root = inflater.inflate(2131558549, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CollapsingHeaderBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Labelled block: each failed lookup breaks out with id still holding the id that failed, so
    // the code after the block reports exactly that view; for example, if title is null, id is
    // 2131365156 when the block exits.
    missingId: {
      id = 2131362025;
      // The generic lookup result is cast to the declared type on assignment, so a view of another
      // class under this id throws ClassCastException instead of breaking out.
      AppBarLayout appBar = ViewBindings.findChildViewById(rootView, id);
      if (appBar == null) {
        break missingId;
      }

      id = 2131362125;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      id = 2131362605;
      ButtonCV button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = 2131362642;
      CollapsingToolbarLayout collapsingToolbar = ViewBindings.findChildViewById(rootView, id);
      if (collapsingToolbar == null) {
        break missingId;
      }

      id = 2131363940;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = 2131363941;
      BonusLocalQuotaCV quotaView = ViewBindings.findChildViewById(rootView, id);
      if (quotaView == null) {
        break missingId;
      }

      // The root is cast without a lookup; a root that is not a CoordinatorLayout throws
      // ClassCastException here, after the first six lookups have already succeeded.
      CoordinatorLayout coordinator = (CoordinatorLayout) rootView;

      id = 2131365156;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = 2131365168;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = 2131365175;
      RecyclerView recycler = ViewBindings.findChildViewById(rootView, id);
      if (recycler == null) {
        break missingId;
      }

      id = 2131365177;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131365194;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all eleven lookups return non-null; the root appears twice, once as
      // rootView and once as coordinator.
      return new CollapsingHeaderBinding((CoordinatorLayout) rootView, appBar, image, button,
          collapsingToolbar, container, quotaView, coordinator, title, checkBox, recycler, subtitle,
          toolbar);
    }
    // Turns the numeric id into its resource name for a readable message; because lookups stop at
    // the first null, reordering them changes which id is reported when several views are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
