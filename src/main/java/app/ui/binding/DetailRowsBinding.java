/*
 * Binds a block of text labels and row containers that are inflated straight into a
 * caller-supplied parent, so that parent becomes the binding's root. inflate adds the layout's
 * views under the parent and then calls bind on the parent itself. bind looks up eleven views by
 * id in a fixed order and returns the holder, or throws with the name of the first id it cannot
 * find. Because the root is the parent, getRoot returns a view this class did not create.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class DetailRowsBinding implements ViewBinding {
  /**
   * Typed as plain View because it is whatever view was bound, which after inflate is the caller's
   * parent rather than a view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatTextView label1;

  @NonNull
  public final LinearLayoutCompat row1;

  @NonNull
  public final AppCompatTextView label2;

  @NonNull
  public final LinearLayoutCompat row2;

  @NonNull
  public final AppCompatTextView label3;

  @NonNull
  public final LinearLayoutCompat row3;

  @NonNull
  public final LinearLayoutCompat row4;

  @NonNull
  public final AppCompatTextView label4;

  @NonNull
  public final AppCompatTextView label5;

  @NonNull
  public final AppCompatTextView label6;

  @NonNull
  public final AppCompatTextView label7;

  private DetailRowsBinding(@NonNull View rootView, @NonNull AppCompatTextView label1,
      @NonNull LinearLayoutCompat row1, @NonNull AppCompatTextView label2,
      @NonNull LinearLayoutCompat row2, @NonNull AppCompatTextView label3,
      @NonNull LinearLayoutCompat row3, @NonNull LinearLayoutCompat row4,
      @NonNull AppCompatTextView label4, @NonNull AppCompatTextView label5,
      @NonNull AppCompatTextView label6, @NonNull AppCompatTextView label7) {
    this.rootView = rootView;
    this.label1 = label1;
    this.row1 = row1;
    this.label2 = label2;
    this.row2 = row2;
    this.label3 = label3;
    this.row3 = row3;
    this.row4 = row4;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static DetailRowsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // @NonNull is not enforced at runtime, so a null parent is rejected here with the message
    // "parent" before anything is inflated.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate with a non-null parent attaches the inflated views to it, so this
    // method has no attachToParent choice and no separate inflated root.
    inflater.inflate(2131558883, parent);
    // Binds the parent, not the inflate result, so the lookups search everything under parent,
    // including children it already held before this call.
    return bind(parent);
  }

  @NonNull
  public static DetailRowsBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // The same labelled-block scheme applies: a null lookup exits with id still set to the failing
    // id; for example, a missing row4 leaves id at 2131363663.
    missingId: {
      id = 2131361975;
      AppCompatTextView label1 = ViewBindings.findChildViewById(rootView, id);
      if (label1 == null) {
        break missingId;
      }

      id = 2131363645;
      LinearLayoutCompat row1 = ViewBindings.findChildViewById(rootView, id);
      if (row1 == null) {
        break missingId;
      }

      id = 2131363646;
      AppCompatTextView label2 = ViewBindings.findChildViewById(rootView, id);
      if (label2 == null) {
        break missingId;
      }

      id = 2131363657;
      LinearLayoutCompat row2 = ViewBindings.findChildViewById(rootView, id);
      if (row2 == null) {
        break missingId;
      }

      id = 2131363658;
      AppCompatTextView label3 = ViewBindings.findChildViewById(rootView, id);
      if (label3 == null) {
        break missingId;
      }

      id = 2131363660;
      LinearLayoutCompat row3 = ViewBindings.findChildViewById(rootView, id);
      if (row3 == null) {
        break missingId;
      }

      id = 2131363663;
      LinearLayoutCompat row4 = ViewBindings.findChildViewById(rootView, id);
      if (row4 == null) {
        break missingId;
      }

      id = 2131363664;
      AppCompatTextView label4 = ViewBindings.findChildViewById(rootView, id);
      if (label4 == null) {
        break missingId;
      }

      id = 2131364233;
      AppCompatTextView label5 = ViewBindings.findChildViewById(rootView, id);
      if (label5 == null) {
        break missingId;
      }

      id = 2131364950;
      AppCompatTextView label6 = ViewBindings.findChildViewById(rootView, id);
      if (label6 == null) {
        break missingId;
      }

      id = 2131365224;
      AppCompatTextView label7 = ViewBindings.findChildViewById(rootView, id);
      if (label7 == null) {
        break missingId;
      }

      // Several adjacent constructor parameters share a type, so a swap in this argument list
      // would still compile; keep it in step with the constructor's parameter order.
      return new DetailRowsBinding(rootView, label1, row1, label2, row2, label3, row3, row4, label4,
          label5, label6, label7);
    }
    // Resolves the failing id to its resource name for the message; bind never returns null and
    // throws instead.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
