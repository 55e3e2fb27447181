package viewsupport;

import androidx.viewbinding.ViewBinding;

/** A hand-written layout binding: a ViewBinding over its root view. */
public interface LayoutBinding extends ViewBinding {
}
