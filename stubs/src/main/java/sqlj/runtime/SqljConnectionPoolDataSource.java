/* Stand-in for the SQLJ runtime (not available): a pooled-connection source that also makes connection contexts. */
package sqlj.runtime;

import javax.sql.ConnectionPoolDataSource;

public interface SqljConnectionPoolDataSource extends ConnectionContextFactory, ConnectionPoolDataSource {
}
