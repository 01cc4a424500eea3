package unnamed;

import java.util.Map;

/**
 * Receives the settings of its config key, each as a string.
 */
public interface ConfigMapListener {
    /**
     * Values arrive as strings; converting them to other types is the listener's job.
     */
    void onConfig(Map<String, String> config);
}
