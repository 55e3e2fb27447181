/*
 * Binds ten child views of an info card to final fields: three text views, four image views, two
 * constraint layouts and a LinearLayoutCompat. inflate attaches the layout's contents directly
 * into the given parent and then calls bind on that parent, so the parent is the root that getRoot
 * returns. bind also works on any existing view whose descendants carry all ten IDs. Lookups run
 * in a fixed order and stop at the first absent view.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class InfoCardBinding3 implements ViewBinding {
  /**
   * Declared as View because bind accepts any root here and never casts it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatImageView iconOne;

  @NonNull
  public final AppCompatImageView iconTwo;

  @NonNull
  public final AppCompatImageView iconThree;

  @NonNull
  public final ConstraintLayout cardLayout;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final ConstraintLayout infoLayout;

  @NonNull
  public final AppCompatImageView infoIcon;

  @NonNull
  public final LinearLayoutCompat actionsLayout;

  private InfoCardBinding3(@NonNull View rootView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatImageView iconOne, @NonNull AppCompatImageView iconTwo,
      @NonNull AppCompatImageView iconThree, @NonNull ConstraintLayout cardLayout,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull ConstraintLayout infoLayout, @NonNull AppCompatImageView infoIcon,
      @NonNull LinearLayoutCompat actionsLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.cardLayout = cardLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.infoLayout = infoLayout;
    this.infoIcon = infoIcon;
    this.actionsLayout = actionsLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static InfoCardBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The explicit check turns a null parent into an NPE named "parent" before the inflater runs;
    // without a parent, nothing would be attached and bind would have no container to search.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558908, parent);
    // The returned binding's root is parent itself, not a new view, so getRoot gives back the
    // container the caller supplied.
    return bind(parent);
  }

  @NonNull
  public static InfoCardBinding3 bind(@NonNull View rootView) {
    // Leaves the block at the first missing child view and reports its ID.
    int id;
    missingId: {
      // If titleText and iconOne are found but iconTwo is absent, id still holds iconTwo's value
      // when the break runs. The message then names iconTwo's resource, and the remaining seven
      // lookups are never tried.
      id = 2131361862;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131362012;
      AppCompatImageView iconOne = ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131362016;
      AppCompatImageView iconTwo = ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131362636;
      AppCompatImageView iconThree = ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131362637;
      ConstraintLayout cardLayout = ViewBindings.findChildViewById(rootView, id);
      if (cardLayout == null) {
        break missingId;
      }

      id = 2131362639;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = 2131362778;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = 2131364917;
      ConstraintLayout infoLayout = ViewBindings.findChildViewById(rootView, id);
      if (infoLayout == null) {
        break missingId;
      }

      id = 2131364919;
      AppCompatImageView infoIcon = ViewBindings.findChildViewById(rootView, id);
      if (infoIcon == null) {
        break missingId;
      }

      id = 2131364920;
      LinearLayoutCompat actionsLayout = ViewBindings.findChildViewById(rootView, id);
      if (actionsLayout == null) {
        break missingId;
      }

      // Every field is non-null at this point, because each lookup above either succeeded or broke
      // out of the block.
      return new InfoCardBinding3(rootView, titleText, iconOne, iconTwo, iconThree, cardLayout,
          labelText, valueText, infoLayout, infoIcon, actionsLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
