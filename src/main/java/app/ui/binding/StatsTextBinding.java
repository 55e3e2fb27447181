/*
 * Binds the five AppCompatTextView children of the stats_text layout, found under IDs text_view_1
 * to text_view_5 beneath a ConstraintLayout root. inflate creates the layout, adds it to parent
 * only when asked, and passes the new root to bind. bind checks every text view in numeric order
 * and throws a NullPointerException naming the first missing ID. It casts the root only after all
 * five are found.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class StatsTextBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The numbering of these fields matches IDs text_view_1 through text_view_5.
   */
  @NonNull
  public final AppCompatTextView textView1;

  @NonNull
  public final AppCompatTextView textView2;

  @NonNull
  public final AppCompatTextView textView3;

  @NonNull
  public final AppCompatTextView textView4;

  @NonNull
  public final AppCompatTextView textView5;

  private StatsTextBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView textView1, @NonNull AppCompatTextView textView2,
      @NonNull AppCompatTextView textView3, @NonNull AppCompatTextView textView4,
      @NonNull AppCompatTextView textView5) {
    this.rootView = rootView;
    this.textView1 = textView1;
    this.textView2 = textView2;
    this.textView3 = textView3;
    this.textView4 = textView4;
    this.textView5 = textView5;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false means the returned view is the layout root; parent only provides layout
    // params.
    View root = inflater.inflate(R.layout.stats_text, parent, false);
    // Calling addView on parent requires it to be non-null when the flag is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsTextBinding bind(@NonNull View rootView) {
    // id holds the view ID being looked up, so a failed lookup can be reported by name.
    int id;
    // For example, if text_view_3 and text_view_5 are both missing, lookups stop at text_view_3
    // and that name is reported; text_view_4 and text_view_5 are never queried.
    missingId: {
      id = R.id.text_view_1;
      AppCompatTextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      id = R.id.text_view_2;
      AppCompatTextView textView2 = ViewBindings.findChildViewById(rootView, id);
      if (textView2 == null) {
        break missingId;
      }

      id = R.id.text_view_3;
      AppCompatTextView textView3 = ViewBindings.findChildViewById(rootView, id);
      if (textView3 == null) {
        break missingId;
      }

      id = R.id.text_view_4;
      AppCompatTextView textView4 = ViewBindings.findChildViewById(rootView, id);
      if (textView4 == null) {
        break missingId;
      }

      id = R.id.text_view_5;
      AppCompatTextView textView5 = ViewBindings.findChildViewById(rootView, id);
      if (textView5 == null) {
        break missingId;
      }

      return new StatsTextBinding((ConstraintLayout) rootView, textView1, textView2, textView3,
          textView4, textView5);
    }
    // getResourceName yields the package:type/name form that the message carries.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
