/*
 * Makes the plain Oracle data source usable as a SQLJ data source. Each getContext and
 * getDefaultContext overload forwards its arguments unchanged to one context factory, built in the
 * constructor around this object, and returns what the factory gives back. The class also declares
 * itself Serializable alongside the SQLJ interface.
 */
package oracle.sqlj.runtime;

import java.io.Serializable;
import java.sql.SQLException;

import oracle.jdbc.pool.OracleDataSource;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

public class OracleSqljDataSource extends OracleDataSource
    implements SqljDataSource, Serializable {

  /**
   * Assigned once in the constructor and shared by every overload; being private, only this class
   * can set it.
   */
  private ConnectionContextFactory m_ctxFactory;

  public OracleSqljDataSource() throws SQLException {
    super();
    // Set after super() returns, so this name replaces any value the superclass constructor left
    // in the inherited field.
    m_dataSourceName = "OracleSqljDataSource";

    // The factory is bound to this object as its data source.
    m_ctxFactory = new OracleConnectionContextFactory(this);
  }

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

  /**
   * Takes no user, password or auto-commit flag, leaving the choice of connection and its settings
   * to the factory.
   */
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
