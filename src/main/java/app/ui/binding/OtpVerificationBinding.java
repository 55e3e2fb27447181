/*
 * Binds an OTP verification layout under a ConstraintLayout root: an icon, title and subtitle
 * text, an information section, a Layer helper, the OTP input and a text toolbar. inflate, with or
 * without a parent, builds the tree from a fixed layout resource and then calls bind. bind fetches
 * the seven children by ID in a fixed order, and the first absent ID ends the process with a
 * NullPointerException naming its resource. The instance is created only when every child exists,
 * and its fields never change afterwards.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.helper.widget.Layer;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.dortedex.net.features.home.views.InformationSectionCV;
import com.dortedex.net.features.registrations.views.OtpInputCV;
import com.dortedex.net.features.registrations.views.TextToolbarCv;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class OtpVerificationBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  @NonNull
  public final AppCompatImageView iconView;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final InformationSectionCV infoSection;

  /**
   * The Layer is a ConstraintLayout helper that is itself a view in the tree, so bind requires its
   * ID to be present just like the visible children.
   */
  @NonNull
  public final Layer layer;

  @NonNull
  public final OtpInputCV otpInput;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final TextToolbarCv toolbar;

  private OtpVerificationBinding(@NonNull ConstraintLayout rootLayout,
      @NonNull AppCompatImageView iconView, @NonNull AppCompatTextView titleText,
      @NonNull InformationSectionCV infoSection, @NonNull Layer layer,
      @NonNull OtpInputCV otpInput, @NonNull AppCompatTextView subtitleText,
      @NonNull TextToolbarCv toolbar) {
    this.rootLayout = rootLayout;
    this.iconView = iconView;
    this.titleText = titleText;
    this.infoSection = infoSection;
    this.layer = layer;
    this.otpInput = otpInput;
    this.subtitleText = subtitleText;
    this.toolbar = toolbar;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return getRootLayout();
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the root comes back unattached and without parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtpVerificationBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so bind gets the layout root. When attachToParent is true, parent must
    // be non-null for the addView call below.
    View root = inflater.inflate(2131558509, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtpVerificationBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // id always holds the ID being searched. A break leaves it pointing at the missing view,
      // which the code after the block reports.
      id = 2131363182;
      AppCompatImageView iconView = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = 2131363183;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = 2131363401;
      InformationSectionCV infoSection =
          (InformationSectionCV) ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }

      id = 2131363769;
      // A view with this ID that is not a Layer makes the cast throw ClassCastException before the
      // null check runs.
      Layer layer = (Layer) ViewBindings.findChildViewById(rootView, id);
      if (layer == null) {
        break missingId;
      }

      id = 2131364298;
      OtpInputCV otpInput = (OtpInputCV) ViewBindings.findChildViewById(rootView, id);
      if (otpInput == null) {
        break missingId;
      }

      id = 2131364300;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = 2131364301;
      TextToolbarCv toolbar = (TextToolbarCv) ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // Reached only when all seven lookups succeed. The root must be a ConstraintLayout for this
      // cast.
      return new OtpVerificationBinding((ConstraintLayout) rootView, iconView, titleText,
          infoSection, layer, otpInput, subtitleText, toolbar);
    }
    // Builds the error text from the resource name of the ID left in id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
