package oracle.sqlj.runtime;

import java.sql.SQLException;

import oracle.jdbc.pool.OracleConnectionCacheImpl;
import oracle.jdbc.pool.OracleConnectionPoolDataSource;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

/**
 * OracleSqljConnectionCacheImpl is a sub-class of OracleConnectionCacheImpl and can be used with
 * standard JDBC APIs to obtain cached logical JDBC connections. Additionally, it implements the
 * extended SqljDataSource interface from SQLJ, providing extended SqljDataSource methods for
 * creating new ConnectionContext objects (for connection instances) and retrieving the
 * DefaultContext for a particular defining connection.
 *
 */
public class OracleSqljConnectionCacheImpl extends OracleConnectionCacheImpl implements SqljDataSource {
  /**
   * Every SQLJ context method of this class delegates to this factory. Each constructor sets it
   * once, and this class never reassigns it.
   */
  private ConnectionContextFactory m_ctxFactory;

  /**
   * Constructor of the SqljDataSource
   *
   */
  public OracleSqljConnectionCacheImpl() throws SQLException {
    super();
    // This is set after super(), so it replaces any name the parent constructor stored in the
    // inherited field.
    m_dataSourceName = "OracleSqljConnectionCacheImpl";

    // The factory is built last and is handed this object as its data source.
    m_ctxFactory = new OracleConnectionContextFactory(this);

  }

  /**
   * This passes cpdsParent to the parent constructor. The name and factory setup are the same as
   * in the no-argument constructor.
   */
  public OracleSqljConnectionCacheImpl(OracleConnectionPoolDataSource cpdsParent) throws SQLException {
    super(cpdsParent);
    m_dataSourceName = "OracleSqljConnectionCacheImpl";

    m_ctxFactory = new OracleConnectionContextFactory(this);

  }

  /**
   * Returns new connection context for default parameters.
   *
   */
  @Override
  public ConnectionContext getContext(Class targetClass) throws SQLException {
    // This returns whatever the factory returns, and any SQLException from the factory propagates
    // unchanged. The overloads below work the same way.
    return m_ctxFactory.getContext(targetClass);

  }

  /**
   * Returns new connection context for the specified user/password.
   *
   * @param targetClass
   * @param user
   * @param password
   * @return connection context
   * @throws java.sql.SQLException
   */
  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password) throws SQLException {
    return m_ctxFactory.getContext(targetClass, user, password);
  }

  /**
   * Returns new connection context for the specified user/password/defaultAutoCommit(true/false).
   *
   * @param targetClass
   * @param user
   * @param password
   * @param defaultAutoCommit
   * @return connection context
   * @throws java.sql.SQLException
   */
  @Override
  public ConnectionContext getContext(Class targetClass, String user, String password, boolean defaultAutoCommit) throws SQLException {
    return m_ctxFactory.getContext(targetClass, user, password, defaultAutoCommit);
  }

  /**
   * Returns new connection context for default parameters with auto-commit specified by
   * autoCommit.
   *
   * @param targetClass
   * @param autoCommit
   * @return connection context
   * @throws java.sql.SQLException
   */
  @Override
  public ConnectionContext getContext(Class targetClass, boolean autoCommit) throws SQLException {
    return m_ctxFactory.getContext(targetClass, autoCommit);
  }

  /**
   * Get a default context constructed on system default connection.
   *
   * @return default context
   * @throws java.sql.SQLException
   */
  @Override
  public DefaultContext getDefaultContext() throws SQLException {
    // The no-argument form leaves the choice of connection to the factory. Other overloads pass
    // explicit credentials or an auto-commit flag.
    return m_ctxFactory.getDefaultContext();
  }

  /**
   * Get a default context constructed on new connection.
   *
   * @param user
   * @param password
   * @return default context
   * @throws java.sql.SQLException
   */
  @Override
  public DefaultContext getDefaultContext(String user, String password) throws SQLException {
    return m_ctxFactory.getDefaultContext(user, password);
  }

  /**
   * Get a default context constructed on new connection with auto-commit specified by autoCommit.
   *
   * @param user
   * @param password
   * @param defaultAutoCommit
   * @return default context
   * @throws java.sql.SQLException
   */
  @Override
  public DefaultContext getDefaultContext(String user, String password, boolean defaultAutoCommit)
      throws SQLException {
    return m_ctxFactory.getDefaultContext(user, password, defaultAutoCommit);
  }

  /**
   * Get a default context attached to a system default connection with the specified auto-commit
   * setting.
   *
   * @param defaultAutoCommit
   * @return default context
   * @throws java.sql.SQLException
   */
  @Override
  public DefaultContext getDefaultContext(boolean defaultAutoCommit) throws SQLException {
    return m_ctxFactory.getDefaultContext(defaultAutoCommit);

  }
}
