/* Stand-in for the vendor's XA connection cache (not available): a connection cache over an XA parent source. */
package oracle.jdbc.pool;

import java.sql.SQLException;

public class OracleXAConnectionCacheImpl extends OracleConnectionCacheImpl {

    public OracleXAConnectionCacheImpl() throws SQLException {
        m_dataSourceName = "OracleXAConnectionCacheImpl";
    }

    public OracleXAConnectionCacheImpl(OracleConnectionPoolDataSource cpds) throws SQLException {
        super(cpds);
        m_dataSourceName = "OracleXAConnectionCacheImpl";
    }
}
