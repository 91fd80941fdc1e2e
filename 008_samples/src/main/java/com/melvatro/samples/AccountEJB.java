/*
 * Bean-managed entity bean that mirrors one row of the bank_account table, keyed by account_id, in
 * its fields. The container drives it: ejbCreate inserts the row, ejbFindByPrimaryKey checks that
 * a row exists, ejbLoad and ejbStore copy the row into and out of the fields, and ejbRemove
 * deletes it. The id field carries the key used in every WHERE clause. ejbCreate and ejbActivate
 * set it, and ejbPassivate clears it. Each database helper opens its own connection through a JNDI
 * lookup and closes the statement and connection in a finally block.
 */
package com.melvatro.samples;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.ejb.CreateException;
import javax.ejb.EJBException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.FinderException;
import javax.ejb.NoSuchEntityException;
import javax.ejb.ObjectNotFoundException;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.sql.DataSource;

public class AccountEJB implements EntityBean
{
    /**
     * Primary key of the row this instance currently stands for. It is null while the instance is
     * passivated.
     */
    private String id;
    
    // Attributes mapped to account table
    private String accountId;
    /**
     * Changed only in memory by setBalance. It reaches the table when the container calls
     * ejbStore.
     */
    private double balance;
    private EntityContext context;
    /**
     * Looked up in the component's environment naming context on every connection request.
     */
    private String dbName =  "java:comp/env/jdbc/BPELSamplesDataSource";     
    // Getter and setter methods
    public  String getAccountId() { return accountId; }
   
    public  double getBalance() {  return balance; }
    
    public  void setBalance(double balance)
    { 
        this.balance = balance; 
    } 
    
    // EJB container callback methods
    public String ejbCreate(String id, double balance) throws CreateException
    {
        // The row is inserted before any field is set, so a failed insert leaves the instance
        // untouched. Any failure, SQL or naming, is wrapped in an EJBException instead of a
        // CreateException.
        try { insertRow(id, balance); } catch (Exception e) { throw new EJBException("ejbCreate: " +  
        e.getMessage()); }
        
        this.id = id;
        this.accountId = id;
        this.balance = balance;
        // The returned id becomes the entity's primary key in the container.
        return id;
    } 
    
    public String ejbFindByPrimaryKey(String primaryKey) throws FinderException
    {
        boolean result;
        try
        {
            result = selectByPrimaryKey(primaryKey);
        }
        catch (Exception e)
        {
            throw new EJBException("ejbFindByPrimaryKey: " + e.getMessage());
        }
        
        // A missing row raises ObjectNotFoundException. A database error raises EJBException
        // instead.
        if (result)      return primaryKey;
        else            throw new ObjectNotFoundException("Row for id " +  primaryKey + " not found.");
        
    } 
    
    public void ejbRemove()
    {
        try
        {
            // If no row matches id, the delete affects zero rows and no error is raised.
            deleteRow(this.id);
        }
        catch (Exception e)
        {
            throw new EJBException("ejbRemove: " + e.getMessage());
        }
    }
  
    public void setEntityContext(EntityContext context)
    {
        this.context = context;
    }
    
    public void unsetEntityContext() {}
    public void ejbActivate()
    {
        // Restores the key cleared by ejbPassivate. This depends on setEntityContext having stored
        // the context earlier.
        id = (String)context.getPrimaryKey();
    }
    
    public void ejbPassivate()
    {
        id = null;
    }
    
    public void ejbLoad()
    {
        try
        {
            loadRow();
        }
        catch (NoSuchEntityException e)
        {
            // NoSuchEntityException is rethrown as is, so the generic handler below does not
            // rewrap it and lose its type.
            throw e;
        }
        catch (Exception e)
        {
            throw new EJBException("ejbLoad: " + e.getMessage());
        }
    } 
    
    public void ejbStore()
    {
        try
        {
            storeRow();
        }
        catch (Exception e)
        {
            throw new EJBException("ejbStore: " + e.getMessage());
        }
    } 
    
    public void ejbPostCreate(String id, double balance) {} 
    
    // Database connection
    private Connection makeConnection() throws NamingException, SQLException {   
        System.out.println("EJB make connection");   
        InitialContext ic = new InitialContext();   
        DataSource ds  = (DataSource)ic.lookup(dbName);   
        return ds.getConnection(); 
    }
    
    // Database access methods
    private void insertRow(String id, double balance) throws NamingException, SQLException
    {
        System.out.println("EJB insert row: " + id);
        Connection con = makeConnection();
        PreparedStatement stmt = null;
        try
        {
            // The positional VALUES list relies on the table's column order being account_id and
            // then balance.
            stmt = con.prepareStatement("INSERT INTO bank_account VALUES(?,?)");
            stmt.setString(1, id);
            stmt.setDouble(2, balance);
            
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) stmt.close();
            con.close();
        }
    }
    
    private void deleteRow(String id) throws NamingException, SQLException
    {
        System.out.println("EJB delete row: " + id);
        Connection con = makeConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = con.prepareStatement("DELETE FROM bank_account WHERE account_id = ?");
            stmt.setString(1, id);
            stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) stmt.close();
            con.close();
        }
        
    }
    
    private boolean selectByPrimaryKey(String primaryKey) throws NamingException, SQLException
    {
        Connection con = makeConnection();
        PreparedStatement stmt = null;
        boolean recordExists;
        try
        {
            stmt = con.prepareStatement("SELECT account_id FROM bank_account WHERE account_id = ?");
            stmt.setString(1, primaryKey);
            ResultSet result = stmt.executeQuery();
            // The ResultSet is not closed here; closing the statement in the finally block closes
            // it under JDBC rules.
            recordExists = result.next();
        }
        finally
        {
            if (stmt != null) stmt.close();
            con.close();
        }
        return recordExists;
    }
    
    private void loadRow() throws NamingException, SQLException
    {
        System.out.println("EJB load row: " + this.id);
        Connection con = makeConnection();
        PreparedStatement stmt = null;
        try
        {
            stmt = con.prepareStatement("SELECT account_id,balance FROM bank_account WHERE " +  
            "account_id = ?");
            stmt.setString(1, this.id);
            ResultSet result = stmt.executeQuery();
            // When one row matches, its account_id and balance replace the cached fields. For id
            // "A1" with a stored balance of 50.0, balance becomes 50.0.
            if (result.next())
            {
                this.accountId = result.getString(1);
                this.balance = result.getDouble(2);
            }
            else
            {
                // Both resources are closed in the finally block on this path too.
                throw new NoSuchEntityException("Row for id " +  this.id + " not found in database.");
            }
        }
        finally
        {
            if (stmt != null) stmt.close();
            con.close();
        }
    }
    
    private void storeRow() throws NamingException, SQLException
    {
        Connection con = makeConnection();
        PreparedStatement stmt = null;
        int rowCount;
        try
        {
            System.out.println("EJB store row: " + this.id);
            // account_id is rewritten with accountId while matching on id. ejbCreate and loadRow
            // leave these two equal, so the key column keeps its value.
            stmt = con.prepareStatement("UPDATE bank_account SET account_id = ?,balance = ? WHERE account_id = ?");
            stmt.setString(1, this.accountId);
            stmt.setDouble(2, this.balance);
            stmt.setString(3, this.id);
            
            rowCount = stmt.executeUpdate();
        }
        finally
        {
            if (stmt != null) stmt.close();
            con.close();
        }
        // Zero updated rows means no row has this id. ejbStore catches this exception and wraps it
        // again, giving a message like "ejbStore: Storing row for id A1 failed."
        if (rowCount == 0)
        {
            throw new EJBException("Storing row for id " +  this.id + " failed.");
        }
    }
}
