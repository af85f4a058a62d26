// Stand-in for androidx.databinding runtime: sets an activity's content or takes a root view and binds it
// through the app's generated mapper (androidx.databinding.DataBinderMapperImpl, found by class name).
package androidx.databinding;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

public class DataBindingUtil {
    private static DataBinderMapper sMapper;

    private static synchronized DataBinderMapper getMapper() {
        if (sMapper == null) {
            try {
                sMapper = (DataBinderMapper) Class.forName("androidx.databinding.DataBinderMapperImpl")
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no generated androidx.databinding.DataBinderMapperImpl", e);
            }
        }
        return sMapper;
    }

    /** Sets the layout as the activity's content and returns the binding of its root (null if not data-bound). */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.findViewById(android.R.id.content);
        return (T) getMapper().getDataBinder(null, content.getChildAt(0), layoutId);
    }

    /** Binds an inflated data-bound layout, picked by its root's "layout/..." tag. */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        Object tag = root.getTag();
        int layoutId = getMapper().getLayoutId(tag instanceof String ? (String) tag : null);
        if (layoutId == 0) {
            throw new IllegalArgumentException("View is not a binding layout. Tag: " + tag);
        }
        return (T) getMapper().getDataBinder(null, root, layoutId);
    }
}
