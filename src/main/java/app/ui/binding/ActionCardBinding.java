/*
 * Holds typed references to the four child views of an action card layout that is inflated
 * straight into a caller-supplied parent. inflate adds the layout's views to that parent and then
 * calls bind on the parent itself, so getRoot returns the parent rather than a new view. bind
 * looks each required id up in a fixed order and throws a NullPointerException naming the first id
 * it cannot find, so a returned binding has every field set.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionCardBinding implements ViewBinding {
  /**
   * The parent passed to inflate, or whatever view was given to bind; the four views below are
   * found beneath it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ActionCardBinding(@NonNull View rootView, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.iconView = iconView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionCardBinding bind(@NonNull View rootView) {
    // Tracks the id being looked up so a missing view can be named in the error.
    int id;
    // Each lookup writes its id before searching, so breaking out of this block leaves id holding
    // the id that was not found; if the button is present but the icon is missing, id is
    // 2131363314 when the error is built.
    missingId: {
      id = 2131361862;
      // A view found under this id but of another class makes the cast throw ClassCastException
      // instead of the missing-view error.
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = 2131363314;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131364092;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Reached only when all four lookups succeeded.
      return new ActionCardBinding(rootView, actionButton, iconView, titleText, subtitleText);
    }
    // getResourceName turns the numeric id into its resource name so the message says which view
    // is absent; it throws Resources.NotFoundException if these resources do not know the id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static ActionCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is checked explicitly despite its annotation, because the layout's views are added
    // straight into it and it then serves as the binding's root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated views to parent, so the lookups in bind run
    // against parent; calling this twice on one parent adds a second set of views under the same
    // ids.
    inflater.inflate(2131559619, parent);
    return ActionCardBinding.bind(parent);
  }
}
