/*
 * Exposes an Oracle OCI connection pool as a SQLJ data source. All eight context methods delegate,
 * with their arguments unchanged, to a single context factory that the constructor creates with
 * this pool as its source. Nothing else is stored, so the pool's own inherited behavior is left as
 * it is.
 */
package oracle.sqlj.runtime;

import java.sql.SQLException;

import oracle.jdbc.pool.OracleOCIConnectionPool;

import sqlj.runtime.ConnectionContext;
import sqlj.runtime.ConnectionContextFactory;
import sqlj.runtime.SqljDataSource;
import sqlj.runtime.ref.DefaultContext;

public class OracleSqljOCIConnectionPool extends OracleOCIConnectionPool
    implements SqljDataSource {

  private ConnectionContextFactory m_ctxFactory;

  public OracleSqljOCIConnectionPool() throws SQLException {
    super();
    // Assigned after super() has finished, so it supersedes whatever the pool's constructor put in
    // the inherited name field.
    m_dataSourceName = "OracleSqljOCIConnectionPool";

    // The factory receives this pool as its data source.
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

  /**
   * The boolean is not read here; it is passed on to the factory as is, together with the target
   * class.
   */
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

  /**
   * Combines explicit credentials with an auto-commit flag; all three values reach the factory
   * unchanged.
   */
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
