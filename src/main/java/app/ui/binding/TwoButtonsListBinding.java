/*
 * Binds two buttons, a title and a list that the two_buttons_list layout adds directly into a
 * caller's ViewGroup. inflate merges the views into parent and binds parent, so the binding's root
 * is the caller's container, typed as View with no cast.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TwoButtonsListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ButtonCV firstButton;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final ButtonCV secondButton;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Parameters put secondButton and title before list, unlike the field order, and bind passes
   * them in this order.
   */
  private TwoButtonsListBinding(@NonNull View rootView, @NonNull ButtonCV firstButton,
      @NonNull ButtonCV secondButton, @NonNull AppCompatTextView title,
      @NonNull RecyclerView list) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.title = title;
    this.list = list;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoButtonsListBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go first_button, second_button, listTitle, buttonsList, and the first missing one
      // is named in the error.
      id = R.id.first_button;
      ButtonCV firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.second_button;
      ButtonCV secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = R.id.listTitle;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.buttonsList;
      RecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      return new TwoButtonsListBinding(rootView, firstButton, secondButton, title, list);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static TwoButtonsListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // The annotation does not stop a null at runtime, so this explicit check fails before
    // inflating.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Two-argument inflate with a non-null root adds the layout's views to parent, so bind must
    // search parent rather than a returned view.
    inflater.inflate(R.layout.two_buttons_list, parent);
    return TwoButtonsListBinding.bind(parent);
  }
}
