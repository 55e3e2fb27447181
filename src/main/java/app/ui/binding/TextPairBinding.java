/*
 * Binds two text views that are inflated directly into a caller-supplied parent, which then serves
 * as the binding's root. inflate requires a parent, adds the layout's content to it and binds
 * against it. bind looks up the two texts by id and throws naming whichever is missing first.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TextPairBinding implements ViewBinding {
  /**
   * A plain View, because it is the caller's parent rather than a view this layout creates.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView firstText;

  @NonNull
  public final AppCompatTextView secondText;

  private TextPairBinding(@NonNull View rootView, @NonNull AppCompatTextView firstText,
      @NonNull AppCompatTextView secondText) {
    this.rootView = rootView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Rejects a null parent immediately with a NullPointerException named "parent", since the
   * content cannot be inflated into nothing.
   */
  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // Attaches the inflated content to parent, so the following bind finds the texts under it.
    inflater.inflate(2131558923, parent);
    return bind(parent);
  }

  /**
   * No cast is applied to rootView, so any View containing both ids binds.
   */
  @NonNull
  public static TextPairBinding bind(@NonNull View rootView) {
    // id tracks the view being looked up so a failure can report its resource name.
    int id;
    // The first text is checked before the second. If the first is missing, id 2131363750 is
    // reported and the second is never checked.
    missingId: {
      id = 2131363750;
      AppCompatTextView firstText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = 2131365614;
      AppCompatTextView secondText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      return new TextPairBinding(rootView, firstText, secondText);
    }
    // Converts the failed id to its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
