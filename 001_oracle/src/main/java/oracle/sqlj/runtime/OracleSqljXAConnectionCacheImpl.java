package oracle.sqlj.runtime;

import java.sql.SQLException;

import oracle.jdbc.pool.OracleConnectionPoolDataSource;
import oracle.jdbc.pool.OracleXAConnectionCacheImpl;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

public class OracleSqljXAConnectionCacheImpl extends OracleXAConnectionCacheImpl
    implements SqljDataSource {
  /**
   * All context and default-context calls forward to this factory. Both constructors assign it
   * once, after the name is set.
   */
  private ConnectionContextFactory m_ctxFactory;

  private static final String clientSqljXADS =
      "oracle.sqlj.runtime.client.OracleSqljXADataSource";

  private static final String serverSqljXADS =
      "oracle.sqlj.runtime.OracleSqljXADataSource";

  /**
   * Constructor of the SqljDataSource
   *
   */
  public OracleSqljXAConnectionCacheImpl() throws SQLException {
    super();
    // This is assigned after super(), so it overrides any name the parent constructor stored in
    // the inherited field.
    m_dataSourceName = "OracleSqljXAConnectionCacheImpl";

    // The factory receives this cache as its data source.
    m_ctxFactory = new OracleConnectionContextFactory(this);

  }

  /**
   * This hands xaParent to the parent constructor. The name and factory setup match the
   * no-argument constructor.
   */
  public OracleSqljXAConnectionCacheImpl(
      OracleConnectionPoolDataSource xaParent) throws SQLException {
    super(xaParent);
    m_dataSourceName = "OracleSqljXAConnectionCacheImpl";

    m_ctxFactory = new OracleConnectionContextFactory(this);
  }

  /**
   * Returns new connection context for default parameters.
   *
   */
  @Override
  public ConnectionContext getContext(Class targetClass) throws SQLException {
    // This forwards to the factory, so its result and any SQLException are returned as they are.
    // The other overloads behave the same way.
    return m_ctxFactory.getContext(targetClass);
  }

  /**
   * Returns new connection context for the specified user/password.
   *
   */
  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password)
      throws SQLException {
    return m_ctxFactory.getContext(targetClass, user, password);
  }

  /**
   * Returns new connection context for the specified user/password/defaultAutoCommit(true/false).
   *
   */
  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password,
      boolean defaultAutoCommit) throws SQLException {
    return m_ctxFactory.getContext(targetClass, user, password, defaultAutoCommit);
  }

  /**
   * Returns new connection context for default parameters with auto-commit specified by
   * autoCommit.
   *
   */
  @Override
  public ConnectionContext getContext(Class targetClass, boolean autoCommit) throws SQLException {
    return m_ctxFactory.getContext(targetClass, autoCommit);
  }

  /**
   * Gets a default context constructed on a system-default XA connection handle.
   *
   */
  @Override
  public DefaultContext getDefaultContext() throws SQLException {
    // The no-argument default-context variants leave the choice of connection to the factory. This
    // class adds no logic of its own.
    return m_ctxFactory.getDefaultContext();
  }

  /**
   * Gets a default context constructed on a new XA connection handle.
   *
   */
  @Override
  public DefaultContext getDefaultContext(String user, String password) throws SQLException {
    return m_ctxFactory.getDefaultContext(user, password);
  }

  /**
   * Gets a default context constructed on a new XA connection handle with auto-commit specified
   * by autoCommit.
   *
   */
  @Override
  public DefaultContext getDefaultContext(String user, String password, boolean defaultAutoCommit)
      throws SQLException {
    return m_ctxFactory.getDefaultContext(user, password, defaultAutoCommit);
  }

  /**
   * Gets a default context with the specified auto-commit attached to a system-default XA connection.
   *
   */
  @Override
  public DefaultContext getDefaultContext(boolean defaultAutoCommit) throws SQLException {
    return m_ctxFactory.getDefaultContext(defaultAutoCommit);
  }
}
