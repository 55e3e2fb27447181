/*
 * Wraps a layout whose root is itself the accordion view, so root and accordion name the same
 * object. inflate always inflates without attaching and adds the root to parent only when
 * attachToParent is true, so parent must be non-null in that case.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dortedex.net.features.gallemex.ui.views.FAQAccordionCV;

import androidx.viewbinding.ViewBinding;

public final class FaqAccordionBinding implements ViewBinding {
  @NonNull
  private final FAQAccordionCV rootView;

  @NonNull
  public final FAQAccordionCV accordion;

  private FaqAccordionBinding(@NonNull FAQAccordionCV rootView,
      @NonNull FAQAccordionCV accordion) {
    this.rootView = rootView;
    this.accordion = accordion;
  }

  @Override
  @NonNull
  public FAQAccordionCV getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqAccordionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(2131559246, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqAccordionBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails here with a ClassCastException, and no child lookup is made.
    FAQAccordionCV accordion = (FAQAccordionCV) rootView;
    return new FaqAccordionBinding((FAQAccordionCV) rootView, accordion);
  }
}
