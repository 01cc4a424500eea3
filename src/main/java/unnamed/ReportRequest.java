package unnamed;

/** The uncharted option of a tree node (see ParcelUtils.normalizeNodes). */
public final class ReportRequest {
}
