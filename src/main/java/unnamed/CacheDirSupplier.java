/*
 * One method returning a File, by its name the Volley cache directory.
 */
package unnamed;

import java.io.File;

public interface CacheDirSupplier {
    File getVolleyCacheDir();
}
