/* Stand-in for the SQLJ runtime (not available): a context over one JDBC connection. */
package sqlj.runtime;

import java.sql.Connection;
import java.sql.SQLException;

public interface ConnectionContext {
    Connection getConnection();

    boolean isClosed();

    void close() throws SQLException;
}
