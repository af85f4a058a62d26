// Stand-in for androidx.databinding runtime: base of the generated bindings; holds the root view, finds the
// bound views and runs executeBindings when variables change (at once on the main thread, else posted to it).
package androidx.databinding;

import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

public abstract class ViewDataBinding {
    private final View mRoot;

    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
    }

    protected abstract void executeBindings();

    public abstract boolean hasPendingBindings();

    public abstract void invalidateAll();

    public void executePendingBindings() {
        if (hasPendingBindings()) {
            executeBindings();
        }
    }

    protected void requestRebind() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            executePendingBindings();
        } else {
            mRoot.post(this::executePendingBindings);
        }
    }

    /**
     * Collects the layout's views: the root at 0, views tagged "binding_N" at N, and views whose id
     * viewsWithIds maps to an index.
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root, int numBindings,
            SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        bindings[0] = root;
        if (root instanceof ViewGroup) {
            mapChildren((ViewGroup) root, bindings, viewsWithIds);
        }
        return bindings;
    }

    private static void mapChildren(ViewGroup parent, Object[] bindings, SparseIntArray viewsWithIds) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            Object tag = view.getTag();
            int index = -1;
            if (tag instanceof String && ((String) tag).startsWith("binding_")) {
                index = Integer.parseInt(((String) tag).substring("binding_".length()));
            } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
                index = viewsWithIds.get(view.getId(), -1);
            }
            if (index >= 0 && bindings[index] == null) {
                bindings[index] = view;
            }
            if (view instanceof ViewGroup) {
                mapChildren((ViewGroup) view, bindings, viewsWithIds);
            }
        }
    }
}
