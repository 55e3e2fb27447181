/*
 * Wraps a layout whose linear root holds a title TextView, a ProgressBar and a ButtonCV, and
 * exposes each as a public final field. inflate creates the layout and delegates to bind. bind
 * looks up the children by ID, stops at the first one that is absent and throws with its resource
 * name. The root is exposed twice: once as the private rootView and once as contentLayout.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.dortedex.core.widgets.ButtonCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonProgressBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final ButtonCV actionButton;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView titleView;

  private ButtonProgressBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull ButtonCV actionButton, @NonNull LinearLayoutCompat contentLayout,
      @NonNull ProgressBar progressBar, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.progressBar = progressBar;
    this.titleView = titleView;
  }

  @NonNull
  public LinearLayoutCompat getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static ButtonProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout params;
    // addView then attaches it only when asked.
    View root = inflater.inflate(2131559248, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonProgressBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be reported by name.
    int id;
    // The lookup order is title, then progress bar, then action button, and it decides which ID
    // gets reported when several views are absent.
    missingId: {
      id = 2131362964;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = 2131364516;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // contentLayout is the root itself, cast rather than searched for, because findChildViewById
      // looks only beneath the root; it is the same object that getRootLayout returns.
      LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;

      id = 2131364632;
      ButtonCV actionButton = (ButtonCV) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      return new ButtonProgressBinding((LinearLayoutCompat) rootView, actionButton, contentLayout,
          progressBar, titleView);
    }
    // Reached only through a break; id then holds the view that was null, and getResourceName
    // turns it into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
