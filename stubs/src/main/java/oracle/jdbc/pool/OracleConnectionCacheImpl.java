/* Stand-in for the vendor's connection cache (not available): takes its connections from a parent pooled-connection source. */
package oracle.jdbc.pool;

import java.sql.Connection;
import java.sql.SQLException;

public class OracleConnectionCacheImpl extends OracleDataSource {
    private OracleConnectionPoolDataSource cpds;

    public OracleConnectionCacheImpl() throws SQLException {
        m_dataSourceName = "OracleConnectionCacheImpl";
    }

    public OracleConnectionCacheImpl(OracleConnectionPoolDataSource cpds) throws SQLException {
        this();
        this.cpds = cpds;
    }

    /** Without a parent, the connection comes from this cache's own URL; without a user, from the parent's. */
    public Connection getConnection(String user, String password) throws SQLException {
        if (cpds == null) {
            return super.getConnection(user, password);
        }
        return ((user == null) ? cpds.getPooledConnection() : cpds.getPooledConnection(user, password)).getConnection();
    }
}
