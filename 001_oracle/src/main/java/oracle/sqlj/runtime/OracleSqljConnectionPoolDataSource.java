/*
 * Adds the SQLJ data source methods to the Oracle connection pool data source. Each getContext and
 * getDefaultContext overload passes its arguments unchanged to one context factory and returns
 * that factory's result, so what happens on null credentials or on failure is up to the factory.
 * The factory is made once in the constructor and is given this object, which ties every context
 * it yields back to this same data source.
 */
package oracle.sqlj.runtime;

import java.sql.SQLException;

import oracle.jdbc.pool.OracleConnectionPoolDataSource;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljConnectionPoolDataSource;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

public class OracleSqljConnectionPoolDataSource extends OracleConnectionPoolDataSource
    implements SqljConnectionPoolDataSource, SqljDataSource {
  /**
   * Set only in the constructor and never reassigned, so every overload shares one factory for the
   * object's lifetime.
   */
  private ConnectionContextFactory m_ctxFactory;

  /**
   * Constructor of the SqljDataSource
   *
   */
  public OracleSqljConnectionPoolDataSource() throws SQLException {
    // Runs the superclass setup first, so the inherited state exists before the factory is handed
    // this object.
    super();
    m_dataSourceName = "OracleSqljConnectionPoolDataSource";

    // The factory is created after the name is set and receives this object as its data source.
    m_ctxFactory = new OracleConnectionContextFactory(this);

  }

  /**
   * Delegates straight to the factory; no check or wrapping happens here, and any SQLException it
   * throws reaches the caller as is.
   */
  @Override
  public ConnectionContext getContext(Class targetClass) throws SQLException {
    return m_ctxFactory.getContext(targetClass);
  }

  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password)
      throws SQLException {
    return m_ctxFactory.getContext(targetClass, user, password);
  }

  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password,
      boolean defaultAutoCommit) throws SQLException {
    return m_ctxFactory.getContext(targetClass, user, password, defaultAutoCommit);
  }

  @Override
  public ConnectionContext getContext(Class targetClass, boolean autoCommit) throws SQLException {
    return m_ctxFactory.getContext(targetClass, autoCommit);
  }

  @Override
  public DefaultContext getDefaultContext() throws SQLException {
    return m_ctxFactory.getDefaultContext();
  }

  @Override
  public DefaultContext getDefaultContext(String user, String password) throws SQLException {
    return m_ctxFactory.getDefaultContext(user, password);
  }

  @Override
  public DefaultContext getDefaultContext(String user, String password, boolean defaultAutoCommit)
      throws SQLException {
    return m_ctxFactory.getDefaultContext(user, password, defaultAutoCommit);
  }

  @Override
  public DefaultContext getDefaultContext(boolean defaultAutoCommit) throws SQLException {
    return m_ctxFactory.getDefaultContext(defaultAutoCommit);
  }
}
