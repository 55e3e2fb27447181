/*
 * Gives typed access to a LinearLayoutCompat-rooted layout. It holds a feed RecyclerView with a
 * PageIndicatorView, a ShimmerFrameLayout container, three custom state views (SummaryErrorCV,
 * SummaryQuotaEmptyCV, SummaryMaintenanceCV), an image, and title and subtitle texts. inflate
 * produces the tree and delegates to bind. bind looks up the nine ids in a fixed order and
 * constructs the instance only when every one is found. Otherwise it throws, naming the first
 * missing id. Which of these views is shown at a time is left to callers; this class only stores
 * the references.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.features.home.views.SummaryErrorCV;
import com.dortedex.net.features.home.views.SummaryMaintenanceCV;
import com.dortedex.net.features.home.views.SummaryQuotaEmptyCV;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.rd.PageIndicatorView;

public final class SummaryBinding implements ViewBinding {
  /**
   * Private and returned by getRoot as a LinearLayoutCompat, so callers can use it without
   * casting.
   */
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView img;

  @NonNull
  public final SummaryErrorCV summaryLayoutError;

  @NonNull
  public final PageIndicatorView dotIndicator;

  @NonNull
  public final SummaryQuotaEmptyCV summaryLayoutQuotaEmpty;

  @NonNull
  public final ShimmerFrameLayout summaryShimmerContainer;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final RecyclerView rvFeeds;

  @NonNull
  public final SummaryMaintenanceCV summaryLayoutMaitenance;

  @NonNull
  public final AppCompatTextView title;

  /**
   * Private; bind is the only caller, and only after all nine lookups returned non-null.
   */
  private SummaryBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView img,
      @NonNull SummaryErrorCV summaryLayoutError, @NonNull PageIndicatorView dotIndicator,
      @NonNull SummaryQuotaEmptyCV summaryLayoutQuotaEmpty,
      @NonNull ShimmerFrameLayout summaryShimmerContainer, @NonNull AppCompatTextView subtitle,
      @NonNull RecyclerView rvFeeds, @NonNull SummaryMaintenanceCV summaryLayoutMaitenance,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.img = img;
    this.summaryLayoutError = summaryLayoutError;
    this.dotIndicator = dotIndicator;
    this.summaryLayoutQuotaEmpty = summaryLayoutQuotaEmpty;
    this.summaryShimmerContainer = summaryShimmerContainer;
    this.subtitle = subtitle;
    this.rvFeeds = rvFeeds;
    this.summaryLayoutMaitenance = summaryLayoutMaitenance;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SummaryBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached so that bind sees the layout root rather than the parent;
    // attaching is done by addView and needs a non-null parent.
    View root = inflater.inflate(2131558973, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SummaryBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The nine lookups run in order from img to title, and the first null breaks out. For
      // example, if the shimmer container is absent, subtitle, rvFeeds, the maintenance view and
      // title are not checked, and the shimmer container's id is reported.
      id = 2131362587;
      AppCompatImageView img = ViewBindings.findChildViewById(rootView, id);
      if (img == null) {
        break missingId;
      }

      id = 2131362952;
      SummaryErrorCV summaryLayoutError = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayoutError == null) {
        break missingId;
      }

      id = 2131363669;
      PageIndicatorView dotIndicator = ViewBindings.findChildViewById(rootView, id);
      if (dotIndicator == null) {
        break missingId;
      }

      id = 2131363773;
      SummaryQuotaEmptyCV summaryLayoutQuotaEmpty = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayoutQuotaEmpty == null) {
        break missingId;
      }

      id = 2131363930;
      ShimmerFrameLayout summaryShimmerContainer = ViewBindings.findChildViewById(rootView, id);
      if (summaryShimmerContainer == null) {
        break missingId;
      }

      id = 2131364296;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = 2131364559;
      RecyclerView rvFeeds = ViewBindings.findChildViewById(rootView, id);
      if (rvFeeds == null) {
        break missingId;
      }

      id = 2131364975;
      SummaryMaintenanceCV summaryLayoutMaitenance = ViewBindings.findChildViewById(rootView, id);
      if (summaryLayoutMaitenance == null) {
        break missingId;
      }

      id = 2131365156;
      // Last lookup; reaching the constructor call below means all nine views were found.
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayoutCompat.
      return new SummaryBinding((LinearLayoutCompat) rootView, img, summaryLayoutError,
          dotIndicator, summaryLayoutQuotaEmpty, summaryShimmerContainer, subtitle, rvFeeds,
          summaryLayoutMaitenance, title);
    }
    // Only reachable through a break, with id set to the lookup that failed; getResourceName
    // throws Resources.NotFoundException for an id with no resource entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
