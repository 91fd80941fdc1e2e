/* Stand-in for the vendor's XA data source (not available): a pooled-connection source over DriverManager. */
package oracle.jdbc.xa;

import java.sql.SQLException;

import oracle.jdbc.pool.OracleConnectionPoolDataSource;

public class OracleXADataSource extends OracleConnectionPoolDataSource {

    public OracleXADataSource() throws SQLException {
        m_dataSourceName = "OracleXADataSource";
    }
}
