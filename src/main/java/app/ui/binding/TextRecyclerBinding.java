/*
 * Binds the text_recycler layout, a LinearLayout root with a title TextView and a RecyclerView
 * found by the listTitle and list IDs. inflate builds the view tree and passes it to bind, which
 * keeps both children only when both are present.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dortedex.net.R;

public final class TextRecyclerBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView title;

    @NonNull
    public final RecyclerView list;

    private TextRecyclerBinding(@NonNull LinearLayout rootView, @NonNull TextView title,
            @NonNull RecyclerView list) {
        this.rootView = rootView;
        this.title = title;
        this.list = list;
    }

    @NonNull
    public static TextRecyclerBinding

    inflate(
            @NonNull LayoutInflater inflater,
            ViewGroup parent,
            boolean attachToParent) {
        // parent lends layout params only; the attach step follows and requires parent when
        // attachToParent is true.
        View root = inflater.inflate(R.layout.text_recycler, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TextRecyclerBinding bind(@NonNull View rootView) {
        int id;
        // A missing title breaks out and a missing list falls off the block end; both reach the
        // throw with id naming that view.
        missingId:
        {
            id = R.id.listTitle;
            TextView title = ViewBindings.findChildViewById(rootView, R.id.listTitle);
            if (title != null) {
                id = R.id.list;
                RecyclerView list = ViewBindings.findChildViewById(rootView, R.id.list);
                if (list != null) {
                    // The LinearLayout cast runs only after both children are found.
                    return new TextRecyclerBinding((LinearLayout) rootView, title, list);
                }
            } else {
                break missingId;
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }
}
