package unnamed;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Loads a URL on its own thread with a GET request: sends the config's User-Agent, reads and
 * drops the body, and logs a response outside 2xx or a failure.
 */
public class LoaderThread extends Thread {
    public final LoaderConfig config;
    public final Context context;
    public final String url;

    public LoaderThread(LoaderConfig config, Context context, String url) {
        this.config = config;
        this.context = context;
        this.url = url;
    }

    @Override
    public void run() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(config.timeoutMillis);
            connection.setReadTimeout(config.timeoutMillis);
            // A null User-Agent leaves the connection's default header.
            if (config.userAgent != null) {
                connection.setRequestProperty("User-Agent", config.userAgent);
            }
            // This sends the request; a response that is not valid HTTP gives -1 and is logged as
            // a non-success.
            int code = connection.getResponseCode();
            if (code < 200 || code >= 300) {
                AdLogger.warn("Received non-success response code " + code + " from loading URL: " + url);
                return;
            }
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[4096];
                // The body is read to its end so the request completes.
                while (in.read(buffer) != -1) {
                    // The body is not needed, only the completed request.
                }
            }
        } catch (IOException | RuntimeException e) {
            // RuntimeException is caught too, e.g. the cast failing for a URL that is not HTTP.
            AdLogger.warn("Error while loading URL: " + url + "\n" + e);
        } finally {
            if (connection != null) {
                // Runs on every path, including the early return for a non-success code.
                connection.disconnect();
            }
        }
    }
}
