/*
 * The outcome of a report ping: SUCCESS on a 2xx answer or on empty params, otherwise FAILURE.
 */
package unnamed;

public enum ReportResult {
    SUCCESS,
    FAILURE
}
