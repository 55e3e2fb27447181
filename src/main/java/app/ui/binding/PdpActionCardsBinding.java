/*
 * Gathers five custom card and note views from a layout that is merged into a given parent; two of
 * them share one card type under different ids. inflate adds the layout content to parent and
 * binds with parent as the root. bind can equally run against an existing container that holds
 * these views. Each child is looked up in order, and the binding exists only when all five are
 * found; otherwise a NullPointerException names the first missing resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.dortedex.net.customViews.CustomCardNote;
import com.dortedex.net.customViews.DetailNotesCV;
import com.dortedex.net.features.payment.views.PDPActionCardCV;
import com.dortedex.net.payment.customviews.detail.ActionNotesCV;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class PdpActionCardsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final PDPActionCardCV primaryCard;

  /**
   * secondaryCard shares primaryCard's class; the two are told apart only by their ids.
   */
  @NonNull
  public final PDPActionCardCV secondaryCard;

  @NonNull
  public final ActionNotesCV actionNotes;

  @NonNull
  public final CustomCardNote noteCard;

  @NonNull
  public final DetailNotesCV detailNotes;

  private PdpActionCardsBinding(@NonNull View rootView, @NonNull PDPActionCardCV primaryCard,
      @NonNull PDPActionCardCV secondaryCard, @NonNull ActionNotesCV actionNotes,
      @NonNull CustomCardNote noteCard, @NonNull DetailNotesCV detailNotes) {
    this.rootView = rootView;
    this.primaryCard = primaryCard;
    this.secondaryCard = secondaryCard;
    this.actionNotes = actionNotes;
    this.noteCard = noteCard;
    this.detailNotes = detailNotes;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PdpActionCardsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked explicitly because parent receives the inflated content and then serves as the
    // binding root.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(2131558891, parent);
    return bind(parent);
  }

  @NonNull
  public static PdpActionCardsBinding bind(@NonNull View rootView) {
    // id is declared outside the labeled block so its last value survives the break and can be
    // turned into a resource name for the error message.
    int id;
    missingId: {
      // Lookups run in this order, so if several views are missing only the first one, starting
      // with primaryCard's id, is reported.
      id = 2131361867;
      PDPActionCardCV primaryCard = (PDPActionCardCV) ViewBindings.findChildViewById(rootView, id);
      if (primaryCard == null) {
        break missingId;
      }

      id = 2131361868;
      PDPActionCardCV secondaryCard = (PDPActionCardCV) ViewBindings.findChildViewById(rootView, id);
      if (secondaryCard == null) {
        break missingId;
      }

      id = 2131361875;
      ActionNotesCV actionNotes = (ActionNotesCV) ViewBindings.findChildViewById(rootView, id);
      if (actionNotes == null) {
        break missingId;
      }

      id = 2131362719;
      CustomCardNote noteCard = (CustomCardNote) ViewBindings.findChildViewById(rootView, id);
      if (noteCard == null) {
        break missingId;
      }

      id = 2131362807;
      DetailNotesCV detailNotes = (DetailNotesCV) ViewBindings.findChildViewById(rootView, id);
      if (detailNotes == null) {
        break missingId;
      }

      // rootView is kept uncast, which lets any container holding the five views be bound.
      return new PdpActionCardsBinding(rootView, primaryCard, secondaryCard, actionNotes, noteCard,
          detailNotes);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
