// Stand-in for androidx.databinding.DataBindingUtil (databinding-runtime, not served): inflates a layout and
// asks the mappers for its binding. The mappers are the build's androidx.databinding.DataBinderMapperImpl when
// there is one, else the app's <package>.DataBinderMapperImpl, each with the mappers it depends on.
package androidx.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the library, which returns null for a layout no mapper knows, this stub throws, and it
 * passes no default binding component.
 */
public class DataBindingUtil {
    private static List<DataBinderMapper> mappers;

    private DataBindingUtil() {
    }

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId, ViewGroup parent,
                                                        boolean attachToParent) {
        View view = inflater.inflate(layoutId, parent, attachToParent);
        // Binds only the last added child, where the library binds every child that a merge layout
        // adds.
        if (attachToParent && parent != null) view = parent.getChildAt(parent.getChildCount() - 1);
        for (DataBinderMapper mapper : mappers(inflater.getContext())) {
            ViewDataBinding binding = mapper.getDataBinder(null, view, layoutId);
            if (binding != null) return (T) binding;
        }
        throw new IllegalArgumentException("no data binding for layout "
                + inflater.getContext().getResources().getResourceEntryName(layoutId));
    }

    private static synchronized List<DataBinderMapper> mappers(Context context) {
        if (mappers == null) {
            List<DataBinderMapper> found = new ArrayList<>();
            DataBinderMapper root = load("androidx.databinding.DataBinderMapperImpl");
            if (root == null) root = load(context.getPackageName() + ".DataBinderMapperImpl");
            if (root != null) collect(root, found);
            mappers = found;
        }
        return mappers;
    }

    private static void collect(DataBinderMapper mapper, List<DataBinderMapper> into) {
        for (DataBinderMapper known : into) if (known.getClass() == mapper.getClass()) return;
        into.add(mapper);
        for (DataBinderMapper dep : mapper.collectDependencies()) collect(dep, into);
    }

    private static DataBinderMapper load(String className) {
        try {
            return (DataBinderMapper) Class.forName(className).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException | ClassCastException e) {
            return null;
        }
    }
}
