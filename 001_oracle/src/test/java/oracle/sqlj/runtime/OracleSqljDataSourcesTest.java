/*
 * Runs one SQL scenario through every OracleSqlj* data source, both standalone and as caches
 * wrapped around a parent, each time against a fresh in-memory H2 database. It checks three
 * things: the no-argument default context is shared, a user context keeps its auto-commit flag and
 * transactions, and a class that is not a context is rejected.
 */
package oracle.sqlj.runtime;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.stream.Stream;

import oracle.jdbc.pool.OracleConnectionPoolDataSource;
import oracle.jdbc.pool.OracleDataSource;
import oracle.jdbc.xa.OracleXADataSource;

import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.Arguments;
import org.junit.jupiter.params.provider.MethodSource;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

class OracleSqljDataSourcesTest {

    /** A context class of the caller's own, as SQLJ would generate it. */
    public static class OrderContext implements ConnectionContext {
        private final Connection conn;

        public OrderContext(Connection conn) {
            this.conn = conn;
        }

        public Connection getConnection() {
            return conn;
        }

        public boolean isClosed() {
            return false;
        }

        public void close() throws SQLException {
            conn.close();
        }
    }

    /** Each data source with the one that holds its URL: itself, or the parent of a cache. */
    static Stream<Arguments> dataSources() throws SQLException {
        OracleConnectionPoolDataSource parent = new OracleConnectionPoolDataSource();
        // An OracleXADataSource serves as the parent of the XA cache.
        OracleConnectionPoolDataSource xaParent = new OracleXADataSource();
        Stream.Builder<Arguments> all = Stream.builder();
        for (OracleDataSource ds : new OracleDataSource[] {new OracleSqljDataSource(), new OracleSqljConnectionPoolDataSource(),
                                                           new OracleSqljOCIConnectionPool(), new OracleSqljConnectionCacheImpl(),
                                                           new OracleSqljXAConnectionCacheImpl()}) {
            // A standalone data source holds its own URL and user, so it is also the one to
            // configure.
            all.add(Arguments.of(ds, ds));
        }
        // A cache built on a parent takes its URL and user from that parent, so the parent is the
        // one the test configures.
        all.add(Arguments.of(new OracleSqljConnectionCacheImpl(parent), parent));
        all.add(Arguments.of(new OracleSqljXAConnectionCacheImpl(xaParent), xaParent));
        return all.build();
    }

    /**
     * Gives every parameterized run its own database name, e.g. jdbc:h2:mem:sqlj3 for the third,
     * so the orders table is created fresh each time.
     */
    private static int n;

    @ParameterizedTest
    @MethodSource("dataSources")
    void contextsRunSqlOnTheConfiguredDatabase(SqljDataSource ds, OracleDataSource config) throws Exception {
        config.setURL("jdbc:h2:mem:sqlj" + (++n));
        config.setUser("sa");
        DefaultContext dc = ds.getDefaultContext();
        // The auto-commit form must hand back the very same shared default context, only changing
        // its flag.
        assertSame(dc, ds.getDefaultContext(true));
        run(dc.getConnection(), "create table orders(id int)");

        // Auto-commit is off here, so insert 1 is undone by the rollback while insert 2 is
        // committed.
        ConnectionContext ctx = ds.getContext(OrderContext.class, "sa", "", false);
        assertFalse(ctx.getConnection().getAutoCommit());
        run(ctx.getConnection(), "insert into orders values (?)", 1);
        ctx.getConnection().rollback();
        run(ctx.getConnection(), "insert into orders values (?)", 2);
        ctx.getConnection().commit();
        ctx.close();

        // Read through the default context's separate connection, the sum is 2, because only the
        // committed row is visible.
        try (ResultSet rs = dc.getConnection().createStatement().executeQuery("select sum(id) from orders")) {
            rs.next();
            assertEquals(2, rs.getInt(1));
        }
        // String has no constructor taking a Connection, so asking for it as a context fails with
        // SQLException.
        assertThrows(SQLException.class, () -> ds.getContext(String.class));
        dc.close();
    }

    /**
     * Binds values to the ? placeholders in order, starting at index 1 as JDBC requires.
     */
    private static void run(Connection conn, String sql, Object... values) throws SQLException {
        try (PreparedStatement st = conn.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                st.setObject(i + 1, values[i]);
            }
            st.execute();
        }
    }
}
