package unnamed;

import android.view.MotionEvent;

import org.json.JSONObject;

/** Supplies an ad overlay's configuration and device state, and takes its touches. */
public interface AdSignalsDelegate {
    JSONObject getConfigJson();

    JSONObject getDeviceState();

    /**
     * Takes the touch event alone; no view is passed with it.
     */
    void dispatchTouch(MotionEvent motionEvent);
}
