/*
 * Gives typed access to a LinearLayoutCompat-rooted layout holding a RecyclerView feed, a
 * PageIndicatorView dot indicator, and title and subtitle texts. inflate builds the tree and
 * delegates to bind. bind finds each child by id in order and constructs the instance only when
 * all four exist. On the first absent id it throws NullPointerException with that id's resource
 * name.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.rd.PageIndicatorView;

public final class PagedRecyclerBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final PageIndicatorView dotIndicator;

  @NonNull
  public final RecyclerView feed;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private, so every instance has passed the checks in bind.
   */
  private PagedRecyclerBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView subtitle, @NonNull PageIndicatorView dotIndicator,
      @NonNull RecyclerView feed, @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.dotIndicator = dotIndicator;
    this.feed = feed;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static PagedRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the returned root is this layout; adding it to parent happens
    // only on request and needs a non-null parent.
    View root = inflater.inflate(2131558910, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PagedRecyclerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go subtitle, dotIndicator, feed, title. Because id is reassigned before each
      // lookup, a null at any step reports exactly that step's id.
      id = 2131362789;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131363669;
      PageIndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = 2131364120;
      RecyclerView feed = ViewBindings.findChildViewById(rootView, id);
      if (feed == null) {
        break missingId;
      }

      id = 2131365156;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayoutCompat, or the cast throws ClassCastException.
      return new PagedRecyclerBinding((LinearLayoutCompat) rootView, subtitle, dotIndicator, feed,
          title);
    }
    // Only reachable after a break; getResourceName itself throws Resources.NotFoundException if
    // the id has no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
