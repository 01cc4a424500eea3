package unnamed;

import android.net.Uri;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Sends params as the query of a GET to the server in the csi setting (ParcelUtils.csiConfig, read
 * from AdConfig's flags). One object both builds the URL (urlBuilder) and pings it (pinger).
 */
public class ReportSink {
    /**
     * Both fields point to this object, so send builds the URL and pings it through this same
     * instance.
     */
    public final ReportSink urlBuilder = this;
    public final ReportSink pinger = this;

    public String build(Map<String, String> params) {
        // The base URL is the csi flag. buildUpon keeps its existing query, and each param is
        // appended encoded.
        Uri.Builder builder = Uri.parse((String) AdConfig.INSTANCE.flags.get(ParcelUtils.csiConfig)).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue());
        }
        return builder.build().toString();
    }

    /** GETs url with the given headers (may be null); SUCCESS on a 2xx answer. */
    public ReportResult ping(String url, Map<String, String> headers) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            int code = connection.getResponseCode();
            // Any status outside 200 to 299 counts as FAILURE and is logged with the URL.
            if (code >= 200 && code < 300) {
                return ReportResult.SUCCESS;
            }
            AdLog.info("Ping failed with response code " + code + ": " + url);
            return ReportResult.FAILURE;
        } catch (IOException e) {
            // Network errors are logged and returned as FAILURE, not thrown.
            AdLog.warn("Ping failed: " + url, e);
            return ReportResult.FAILURE;
        } finally {
            // Disconnects on every path, including errors, so the connection is released.
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /** Builds the URL for params and pings it; empty params send nothing. */
    public ReportResult send(Map<String, String> params) {
        // An empty map sends no request and still counts as SUCCESS.
        if (params.isEmpty()) {
            AdLog.info("Empty paramMap.");
            return ReportResult.SUCCESS;
        }
        String url = urlBuilder.build(params);
        AdLog.debug(url);
        return pinger.ping(url, null);
    }
}
