/* Stand-in for the SQLJ runtime (not available): a JDBC data source that also makes connection contexts. */
package sqlj.runtime;

import javax.sql.DataSource;

public interface SqljDataSource extends ConnectionContextFactory, DataSource {
}
