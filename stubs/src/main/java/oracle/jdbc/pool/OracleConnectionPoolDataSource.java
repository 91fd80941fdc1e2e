/* Stand-in for the vendor's pooled-connection source (not available): each pooled connection holds one physical connection. */
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.sql.ConnectionEvent;
import javax.sql.ConnectionEventListener;
import javax.sql.ConnectionPoolDataSource;
import javax.sql.PooledConnection;
import javax.sql.StatementEventListener;

public class OracleConnectionPoolDataSource extends OracleDataSource implements ConnectionPoolDataSource {

    public OracleConnectionPoolDataSource() throws SQLException {
        m_dataSourceName = "OracleConnectionPoolDataSource";
    }

    public PooledConnection getPooledConnection() throws SQLException {
        return new Pooled(getConnection());
    }

    public PooledConnection getPooledConnection(String user, String password) throws SQLException {
        return new Pooled(getConnection(user, password));
    }

    static class Pooled implements PooledConnection {
        private final Connection physical;
        private final List<ConnectionEventListener> listeners = new CopyOnWriteArrayList<>();

        Pooled(Connection physical) {
            this.physical = physical;
        }

        /**
         * Hands out the physical connection itself, so closing it closes that connection and fires
         * no event, unlike a JDBC pooled connection, whose handle's close notifies the listeners.
         */
        public Connection getConnection() {
            return physical;
        }

        public void close() throws SQLException {
            physical.close();
            for (ConnectionEventListener listener : listeners) {
                listener.connectionClosed(new ConnectionEvent(this));
            }
        }

        public void addConnectionEventListener(ConnectionEventListener listener) {
            listeners.add(listener);
        }

        public void removeConnectionEventListener(ConnectionEventListener listener) {
            listeners.remove(listener);
        }

        public void addStatementEventListener(StatementEventListener listener) {
        }

        public void removeStatementEventListener(StatementEventListener listener) {
        }
    }
}
