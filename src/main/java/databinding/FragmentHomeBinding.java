package databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import app.listeners.SpeedLiveData;
import app.listeners.UiResources;

/** The binding of fragment_home, as the data binding compiler makes it. */
public abstract class FragmentHomeBinding extends ViewDataBinding {
    protected SpeedLiveData mModel;
    protected UiResources mFragment;

    protected FragmentHomeBinding(View root) {
        super(root);
    }

    public abstract void setModel(SpeedLiveData model);

    public abstract void setFragment(UiResources fragment);
}
