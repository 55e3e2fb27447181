/*
 * Gives typed access to the five views of the balance_methods layout, so callers reach them
 * without repeated lookups. inflate adds the layout's content directly into a caller-supplied
 * parent and then binds against that parent, so the parent itself becomes the root. bind can also
 * be called on any view that already contains these children. Lookups run in a fixed order, and
 * the first one that fails ends the search and becomes an exception naming that view's resource.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;
import com.dortedex.net.features.payment.views.BalanceMethodCV;

public final class BalanceMethodsBinding implements ViewBinding {
  /**
   * The root is the parent passed to inflate or the view given to bind. It is typed only as View
   * because bind applies no cast to it.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final BalanceMethodCV firstMethodView;

  @NonNull
  public final TextView firstLabel;

  @NonNull
  public final RecyclerView methodList;

  @NonNull
  public final BalanceMethodCV secondMethodView;

  @NonNull
  public final TextView secondLabel;

  private BalanceMethodsBinding(@NonNull View rootView, @NonNull BalanceMethodCV firstMethodView,
      @NonNull TextView firstLabel, @NonNull RecyclerView methodList,
      @NonNull BalanceMethodCV secondMethodView, @NonNull TextView secondLabel) {
    this.rootView = rootView;
    this.firstMethodView = firstMethodView;
    this.firstLabel = firstLabel;
    this.methodList = methodList;
    this.secondMethodView = secondMethodView;
    this.secondLabel = secondLabel;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static BalanceMethodsBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException named after the parameter, before
    // inflating, because bind is later run on the parent itself.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // With a non-null parent, this two-argument inflate attaches the inflated content to it. The
    // returned view is dropped and the parent is searched instead.
    inflater.inflate(R.layout.balance_methods, parent);
    return bind(parent);
  }

  @NonNull
  public static BalanceMethodsBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one can be named in the error.
    int id;
    // Breaking out of the labeled block skips the constructor call and leaves id at the lookup
    // that failed.
    missingId: {
      id = R.id.first_method_view;
      BalanceMethodCV firstMethodView = ViewBindings.findChildViewById(rootView, id);
      if (firstMethodView == null) {
        break missingId;
      }

      id = R.id.first_label;
      TextView firstLabel = ViewBindings.findChildViewById(rootView, id);
      if (firstLabel == null) {
        break missingId;
      }

      id = R.id.method_list;
      RecyclerView methodList = ViewBindings.findChildViewById(rootView, id);
      if (methodList == null) {
        break missingId;
      }

      id = R.id.second_method_view;
      BalanceMethodCV secondMethodView = ViewBindings.findChildViewById(rootView, id);
      if (secondMethodView == null) {
        break missingId;
      }

      id = R.id.second_label;
      TextView secondLabel = ViewBindings.findChildViewById(rootView, id);
      if (secondLabel == null) {
        break missingId;
      }

      return new BalanceMethodsBinding(rootView, firstMethodView, firstLabel, methodList,
          secondMethodView, secondLabel);
    }
    // Reached only after a failed lookup. getResourceName turns the int id into its full resource
    // name, so a missing method_list is reported by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
