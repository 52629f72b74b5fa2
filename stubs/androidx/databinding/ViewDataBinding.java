// Stand-in for the data binding runtime (not served): observes the LiveData that a binding
// registers with its lifecycle owner and binds again on every change.
package androidx.databinding;

import android.view.View;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import java.util.HashMap;
import java.util.Map;

public abstract class ViewDataBinding {
    private final View root;
    private final Map<Integer, LiveData<?>> registrations = new HashMap<>();
    private LifecycleOwner lifecycleOwner;
    private boolean binding;

    protected ViewDataBinding(View root) {
        this.root = root;
    }

    public View getRoot() {
        return root;
    }

    public LifecycleOwner getLifecycleOwner() {
        return lifecycleOwner;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        this.lifecycleOwner = owner;
        executePendingBindings();
    }

    public void executePendingBindings() {
        // A nested call is dropped here, whereas the library schedules a rebind instead.
        if (binding) {
            return;
        }
        binding = true;
        try {
            executeBindings();
        } finally {
            binding = false;
        }
    }

    protected abstract void executeBindings();

    protected boolean updateLiveDataRegistration(int localFieldId, LiveData<?> observable) {
        if (lifecycleOwner == null || observable == null || registrations.get(localFieldId) == observable) {
            return false;
        }
        LiveData<?> previous = registrations.put(localFieldId, observable);
        if (previous != null) {
            previous.removeObservers(lifecycleOwner);
        }
        // Rebinds at once on each change, whereas the library posts the rebind for later.
        observable.observe(lifecycleOwner, value -> executePendingBindings());
        return true;
    }
}
