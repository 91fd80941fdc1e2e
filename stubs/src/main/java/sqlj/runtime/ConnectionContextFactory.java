/* Stand-in for the SQLJ runtime (not available): makes connection contexts. */
package sqlj.runtime;

import java.sql.SQLException;

import sqlj.runtime.ref.DefaultContext;

public interface ConnectionContextFactory {
    ConnectionContext getContext(Class targetClass) throws SQLException;

    ConnectionContext getContext(Class targetClass, String user, String password) throws SQLException;

    ConnectionContext getContext(Class targetClass, String user, String password, boolean defaultAutoCommit)
        throws SQLException;

    ConnectionContext getContext(Class targetClass, boolean autoCommit) throws SQLException;

    DefaultContext getDefaultContext() throws SQLException;

    DefaultContext getDefaultContext(String user, String password) throws SQLException;

    DefaultContext getDefaultContext(String user, String password, boolean defaultAutoCommit) throws SQLException;

    DefaultContext getDefaultContext(boolean defaultAutoCommit) throws SQLException;
}
