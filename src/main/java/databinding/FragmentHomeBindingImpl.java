/*
 * Keeps the home screen's switch and text views in step with a SpeedLiveData. setModel stores the
 * model and rebinds at once. Each rebind subscribes to the model's LiveData fields in a fixed
 * order and copies their current values into the views.
 */
package databinding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import app.listeners.SpeedLiveData;
import app.listeners.UiResources;

/** Fills the views tagged binding_1 to binding_10 of fragment_home from the model's LiveData. */
public class FragmentHomeBindingImpl extends FragmentHomeBinding {
    private final CompoundButton running;
    private final TextView[] texts = new TextView[10];

    public FragmentHomeBindingImpl(View root) {
        super(root);
        // Slot 0 is the switch, so texts[0] stays null and the text slots start at 1.
        running = root.findViewWithTag("binding_0");
        for (int i = 1; i < texts.length; i++) {
            texts[i] = root.findViewWithTag("binding_" + i);
        }
    }

    @Override
    public void setModel(SpeedLiveData model) {
        mModel = model;
        executePendingBindings();
    }

    @Override
    public void setFragment(UiResources fragment) {
        mFragment = fragment;
    }

    @Override
    protected void executeBindings() {
        SpeedLiveData model = mModel;
        if (model == null) {
            return;
        }
        LiveData<?>[] values = {model.runningLive, model.speedLive, model.todayDateLive, model.todayTotalLive,
                model.todayMobileLive, model.todayWifiLive, model.monthDateLive, model.monthTotalLive,
                model.monthMobileLive, model.monthWifiLive};
        for (int i = 0; i < values.length; i++) {
            // Local field id i follows the position in values, so index 0 is runningLive and index
            // 1 is speedLive.
            updateLiveDataRegistration(i, values[i]);
        }
        running.setChecked(Boolean.TRUE.equals(values[0].getValue()));
        for (int i = 1; i < texts.length; i++) {
            // Each value read here must be a CharSequence or null, or this cast throws
            // ClassCastException; a null or false running value leaves the switch unchecked.
            texts[i].setText((CharSequence) values[i].getValue());
        }
    }
}
