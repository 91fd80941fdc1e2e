/* Stand-in for the vendor's OCI connection pool (not available): a data source over DriverManager. */
package oracle.jdbc.pool;

import java.sql.SQLException;

public class OracleOCIConnectionPool extends OracleDataSource {

    public OracleOCIConnectionPool() throws SQLException {
        m_dataSourceName = "OracleOCIConnectionPool";
    }
}
