/*
 * Turns the button_list layout into typed references to its views. Both inflate overloads build
 * the view tree and then pass its root to bind. bind finds four required child views by id and
 * hands them to the private constructor, so all lookups and the missing-view check happen in one
 * place. Once built, a binding never changes, and getRoot and getRootLayout return the same
 * ConstraintLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.R;
import com.rd.PageIndicatorView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonListBinding4 implements ViewBinding {
  /**
   * The root of the inflated tree. bind casts it to ConstraintLayout only after every lookup has
   * succeeded, so a root of another type fails at that point with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final RecyclerView itemList;

  private ButtonListBinding4(@NonNull ConstraintLayout rootView, @NonNull ButtonCV actionButton,
      @NonNull TextView infoText, @NonNull PageIndicatorView pageIndicator,
      @NonNull RecyclerView itemList) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.infoText = infoText;
    this.pageIndicator = pageIndicator;
    this.itemList = itemList;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonListBinding4 inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root's layout params are not resolved
    // against any container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonListBinding4 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching is left to addView below. If attachToParent is true and parent is null, addView
    // throws NullPointerException.
    View root = inflater.inflate(R.layout.button_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonListBinding4 bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The first null lookup breaks out while id still names that view, so the error names the
    // earliest missing view in this order.
    missingId: {
      id = R.id.actionButton;
      ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.infoText;
      TextView infoText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (infoText == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = (PageIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.itemList;
      RecyclerView itemList = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (itemList == null) {
        break missingId;
      }

      return new ButtonListBinding4((ConstraintLayout) rootView, actionButton, infoText,
          pageIndicator, itemList);
    }
    // getResourceName turns the int id into its full package:type/name string, so a missing
    // infoText gives a message ending in id/infoText.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
