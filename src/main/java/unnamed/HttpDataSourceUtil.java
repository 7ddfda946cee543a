/*
 * Returns the data source produced by calling createDataSource on the given HTTP factory.
 */
package unnamed;

import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.HttpDataSource;

public final class HttpDataSourceUtil {
    public static DataSource createDataSource(HttpDataSource.Factory factory) {
        return factory.createDataSource();
    }
}
