/*
 * Gives typed access to a ConstraintLayout-rooted layout made of a PGSuccessCV body and two
 * ButtonCV buttons, start and end. Both inflate overloads produce the view tree and pass it to
 * bind. bind resolves the three ids in order and throws, naming the first one it cannot find. The
 * instance only holds these references and adds no behavior to the views.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.core.widgets.ButtonCV;
import com.dortedex.net.features.playground.core.ui.views.PGSuccessCV;

public final class PGSuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PGSuccessCV body;

  @NonNull
  public final ButtonCV end;

  @NonNull
  public final ButtonCV start;

  private PGSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull PGSuccessCV body,
      @NonNull ButtonCV end, @NonNull ButtonCV start) {
    this.rootView = rootView;
    this.body = body;
    this.end = end;
    this.start = start;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PGSuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attachment, so the root has no container layout params until the
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PGSuccessBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached so that bind gets the layout root; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(2131558518, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PGSuccessBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order is body, end, start; the first missing view ends the lookups, and its id is
      // reported.
      id = 2131364383;
      PGSuccessCV body = ViewBindings.findChildViewById(rootView, id);
      if (body == null) {
        break missingId;
      }

      id = 2131364847;
      ButtonCV end = ViewBindings.findChildViewById(rootView, id);
      if (end == null) {
        break missingId;
      }

      id = 2131365182;
      ButtonCV start = ViewBindings.findChildViewById(rootView, id);
      if (start == null) {
        break missingId;
      }

      // The cast requires a ConstraintLayout root, otherwise it throws ClassCastException.
      return new PGSuccessBinding((ConstraintLayout) rootView, body, end, start);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
