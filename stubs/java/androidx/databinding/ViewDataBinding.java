// Stand-in for androidx.databinding.ViewDataBinding (databinding-runtime, not served): the base of the
// app's data-binding classes; holds the bound root view.
package androidx.databinding;

import android.view.View;
import androidx.viewbinding.ViewBinding;

public abstract class ViewDataBinding implements ViewBinding {
    protected final DataBindingComponent mBindingComponent;
    private final View mRoot;

    protected ViewDataBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        mBindingComponent = bindingComponent;
        mRoot = root;
    }

    @Override
    public View getRoot() {
        return mRoot;
    }

    public abstract boolean setVariable(int variableId, Object variable);

    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    protected abstract void executeBindings();

    public abstract void invalidateAll();

    public abstract boolean hasPendingBindings();

    /** Binds again at once (the library waits for the next frame). */
    protected void requestRebind() {
        executeBindings();
    }
}
