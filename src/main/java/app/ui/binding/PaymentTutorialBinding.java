/*
 * Binds a layout whose content is added directly into a caller-supplied parent: inflate places it
 * in parent and bind then treats parent itself as the root. The binding holds that parent plus two
 * children, a RecyclerView and a tutorial view, found beneath it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dortedex.net.features.payment.views.PaymentTutorialCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PaymentTutorialBinding implements ViewBinding {
  /**
   * A plain View because the root is whatever parent was passed to inflate, not a view taken from
   * the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView rvWhatsAppInstructions;

  @NonNull
  public final PaymentTutorialCV tutorialMenu;

  private PaymentTutorialBinding(@NonNull View rootView,
      @NonNull RecyclerView rvWhatsAppInstructions, @NonNull PaymentTutorialCV tutorialMenu) {
    this.rootView = rootView;
    this.rvWhatsAppInstructions = rvWhatsAppInstructions;
    this.tutorialMenu = tutorialMenu;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentTutorialBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Explicit check, so a null parent fails at once with a NullPointerException carrying the
    // message parent.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent, which is why bind receives
    // parent rather than the return value.
    inflater.inflate(2131558894, parent);
    return bind(parent);
  }

  @NonNull
  public static PaymentTutorialBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id for the error below.
    int id;
    missingId: {
      id = 2131364168;
      RecyclerView rvWhatsAppInstructions = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (rvWhatsAppInstructions == null) {
        break missingId;
      }

      id = 2131364857;
      PaymentTutorialCV tutorialMenu = (PaymentTutorialCV) ViewBindings.findChildViewById(rootView, id);
      if (tutorialMenu == null) {
        break missingId;
      }

      return new PaymentTutorialBinding(rootView, rvWhatsAppInstructions, tutorialMenu);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
