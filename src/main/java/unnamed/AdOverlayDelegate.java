package unnamed;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

import org.json.JSONObject;

/** The ad overlay behind an AdSignalsDelegate / AdClickDelegate. */
public interface AdOverlayDelegate {
    JSONObject buildConfigJson();

    JSONObject buildDeviceState();

    /**
     * Gets the view that was touched as well as the event, unlike AdSignalsDelegate.dispatchTouch,
     * which gets the event alone.
     */
    void onTouch(View view, MotionEvent motionEvent);

    /** Views of the overlay by asset key; may be null. */
    Map<String, View> getTrackedViews();

    void onClick(ViewGroup container);
}
