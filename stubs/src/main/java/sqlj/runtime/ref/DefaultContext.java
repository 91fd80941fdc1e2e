/* Stand-in for the SQLJ runtime (not available): the default connection context. */
package sqlj.runtime.ref;

import java.sql.Connection;
import java.sql.SQLException;

import sqlj.runtime.ConnectionContext;

public class DefaultContext implements ConnectionContext {
    private final Connection connection;
    private boolean closed;

    public DefaultContext(Connection connection) {
        this.connection = connection;
    }

    public Connection getConnection() {
        return connection;
    }

    public boolean isClosed() {
        return closed;
    }

    public void close() throws SQLException {
        closed = true;
        connection.close();
    }
}
