// Stand-in for the data binding runtime (not served): binds a processed layout's root, whose tag
// names the layout ("layout/fragment_home_0"), through the app's generated mapper.
package androidx.databinding;

import android.view.View;

public final class DataBindingUtil {
    private static final DataBinderMapper mapper = new DataBinderMapperImpl();

    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        String tag = (String) root.getTag();
        String name = tag.substring("layout/".length(), tag.lastIndexOf('_'));
        int layoutId = root.getResources().getIdentifier(name, "layout", root.getContext().getPackageName());
        return (T) mapper.getDataBinder(null, root, layoutId);
    }
}
