/*
 * Wraps an inflated card_item layout so callers reach its six child views through typed final
 * fields instead of repeated findViewById calls. Both inflate overloads end in bind, which looks
 * each child up once, in a fixed order, and either builds the binding or throws naming the first
 * absent id. Every field is set once in the private constructor and never reassigned, so a binding
 * stays tied to the view tree it was built from.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binds card_item: a CardView root with six required children, including the CardView lay.
 */
public final class CardItemBinding2 implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot; it is the same object passed to bind, cast to
   * CardView.
   */
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView buttonArrow;

  @NonNull
  public final AppCompatButton btnClaim;

  @NonNull
  public final AppCompatTextView clavierNumber;

  @NonNull
  public final AppCompatImageView imgCircle;

  /**
   * Found by id below the root, because findChildViewById searches the root's children, so this is
   * a different CardView from rootView even though both share the type.
   */
  @NonNull
  public final CardView lay;

  @NonNull
  public final AppCompatTextView tvDate;

  private CardItemBinding2(@NonNull CardView rootView,
      @NonNull AppCompatImageView buttonArrow, @NonNull AppCompatButton btnClaim,
      @NonNull AppCompatTextView clavierNumber, @NonNull AppCompatImageView imgCircle,
      @NonNull CardView lay, @NonNull AppCompatTextView tvDate) {
    this.rootView = rootView;
    this.buttonArrow = buttonArrow;
    this.btnClaim = btnClaim;
    this.clavierNumber = clavierNumber;
    this.imgCircle = imgCircle;
    this.lay = lay;
    this.tvDate = tvDate;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater) {
    // A null parent with false creates the view without parent layout params and leaves it
    // detached; the caller must add getRoot to a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CardItemBinding2 inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false hands back the new root rather than parent, so bind always
    // gets the card itself; when attachToParent is true and parent is null, addView below throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding2 bind(@NonNull View rootView) {
    // Each lookup sets id first so that a missing view can be reported below.
    int id;
    // The labeled block lets any failed lookup jump straight to the error report with break;
    // success always returns from inside the block, so control only reaches the code after it
    // through a break.
    missingId: {
      id = R.id.buttonArrow;
      AppCompatImageView buttonArrow = ViewBindings.findChildViewById(rootView, id);
      if (buttonArrow == null) {
        break missingId;
      }

      id = R.id.btn_claim;
      AppCompatButton btnClaim = ViewBindings.findChildViewById(rootView, id);
      if (btnClaim == null) {
        break missingId;
      }

      id = R.id.clavierNumber;
      AppCompatTextView clavierNumber = ViewBindings.findChildViewById(rootView, id);
      if (clavierNumber == null) {
        break missingId;
      }

      id = R.id.imgCircle;
      AppCompatImageView imgCircle = ViewBindings.findChildViewById(rootView, id);
      if (imgCircle == null) {
        break missingId;
      }

      id = R.id.lay;
      CardView lay = ViewBindings.findChildViewById(rootView, id);
      if (lay == null) {
        break missingId;
      }

      id = R.id.tvDate;
      AppCompatTextView tvDate = ViewBindings.findChildViewById(rootView, id);
      if (tvDate == null) {
        break missingId;
      }

      // The cast comes only after all six lookups succeed. A root that is not a CardView
      // throws ClassCastException, not the missing-view NullPointerException.
      return new CardItemBinding2((CardView) rootView, buttonArrow, btnClaim, clavierNumber,
          imgCircle, lay, tvDate);
    }
    // Reached only through a break, when id holds the first lookup that came back null;
    // getResourceName turns it into a package:id/name string, for example one ending in id/tvDate
    // when only the last lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
