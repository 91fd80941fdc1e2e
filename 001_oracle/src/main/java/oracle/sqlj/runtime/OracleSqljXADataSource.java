package oracle.sqlj.runtime;

import java.sql.SQLException;

import oracle.jdbc.xa.OracleXADataSource;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

/**
 * This class is abstract and declares ConnectionContextFactory, not SqljDataSource. It meets that
 * interface by forwarding every method to m_ctxFactory.
 */
public abstract class OracleSqljXADataSource extends OracleXADataSource
    implements ConnectionContextFactory {

  /**
   * This field is protected, so subclasses can reach the factory directly. Nothing in this class
   * reassigns it after construction.
   */
  protected ConnectionContextFactory m_ctxFactory;

  /**
   * The constructor is package-private, so only subclasses in this package can call it.
   */
  OracleSqljXADataSource() throws SQLException {
    super();
    // This is set after super(), so it replaces any name the parent constructor stored.
    m_dataSourceName = "OracleSqljXADataSource";

    // The cast is checked at run time against the concrete subclass. A subclass that does not
    // implement SqljDataSource makes construction fail with a ClassCastException.
    m_ctxFactory = new OracleConnectionContextFactory((SqljDataSource) this);
  }

  /**
   * Returns new connection context for default parameters.
   *
   */
  @Override
  public ConnectionContext getContext(Class targetClass) throws SQLException {
    // This returns the factory's result unchanged and lets any SQLException propagate. Every
    // overload below follows the same pattern.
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
