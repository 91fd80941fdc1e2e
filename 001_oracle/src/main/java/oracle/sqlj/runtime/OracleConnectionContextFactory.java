package oracle.sqlj.runtime;

import java.lang.reflect.InvocationTargetException;
import java.sql.Connection;
import java.sql.SQLException;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

/**
 * The SQLJ context factory behind every OracleSqlj* data source: it takes a connection from the
 * data source and wraps it in the asked context class, which needs a public (Connection)
 * constructor. The forms without a user use the data source's own user; the forms without an
 * auto-commit flag keep the connection's default. The default context without a user is made
 * once on the system default connection and reused until it is closed.
 */
public class OracleConnectionContextFactory implements ConnectionContextFactory {

  private SqljDataSource m_ds;
  private DefaultContext m_defaultCtx;

  public OracleConnectionContextFactory(SqljDataSource ds) {
    m_ds = ds;
  }

  @Override
  public ConnectionContext getContext(Class targetClass) throws SQLException {
    return newContext(targetClass, m_ds.getConnection());
  }

  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password)
      throws SQLException {
    return newContext(targetClass, m_ds.getConnection(user, password));
  }

  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password,
      boolean defaultAutoCommit) throws SQLException {
    Connection conn = m_ds.getConnection(user, password);
    conn.setAutoCommit(defaultAutoCommit);
    return newContext(targetClass, conn);
  }

  @Override
  public ConnectionContext getContext(Class targetClass, boolean autoCommit) throws SQLException {
    Connection conn = m_ds.getConnection();
    conn.setAutoCommit(autoCommit);
    return newContext(targetClass, conn);
  }

  @Override
  public synchronized DefaultContext getDefaultContext() throws SQLException {
    if (m_defaultCtx == null || m_defaultCtx.isClosed()) {
      m_defaultCtx = new DefaultContext(m_ds.getConnection());
    }
    return m_defaultCtx;
  }

  @Override
  public DefaultContext getDefaultContext(String user, String password) throws SQLException {
    return new DefaultContext(m_ds.getConnection(user, password));
  }

  @Override
  public DefaultContext getDefaultContext(String user, String password, boolean defaultAutoCommit)
      throws SQLException {
    Connection conn = m_ds.getConnection(user, password);
    conn.setAutoCommit(defaultAutoCommit);
    return new DefaultContext(conn);
  }

  @Override
  public synchronized DefaultContext getDefaultContext(boolean defaultAutoCommit)
      throws SQLException {
    DefaultContext ctx = getDefaultContext();
    ctx.getConnection().setAutoCommit(defaultAutoCommit);
    return ctx;
  }

  private ConnectionContext newContext(Class targetClass, Connection conn) throws SQLException {
    try {
      return (ConnectionContext) targetClass.getConstructor(Connection.class).newInstance(conn);
    } catch (InvocationTargetException e) {
      conn.close();
      if (e.getCause() instanceof SQLException) {
        throw (SQLException) e.getCause();
      }
      throw new SQLException("cannot create " + targetClass.getName(), e.getCause());
    } catch (ReflectiveOperationException | ClassCastException e) {
      conn.close();
      throw new SQLException("not a connection context class with a (Connection) constructor: "
          + targetClass.getName(), e);
    }
  }
}
