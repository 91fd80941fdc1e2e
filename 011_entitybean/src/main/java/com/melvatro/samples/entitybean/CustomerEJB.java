/*
 * Keeps one loan_customer row in step with the bean's fields. The container calls the lifecycle
 * methods (create, find, load, store, remove), and each hands the work to a private JDBC helper;
 * most failures come back as EJBException. The id field holds the primary key. ejbCreate or
 * ejbActivate must set it before ejbLoad, ejbStore or ejbRemove run, because those helpers bind it
 * in their WHERE clauses. The business setters change only fields, and nothing reaches the table
 * until the container calls ejbStore.
 */
package com.melvatro.samples.entitybean;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;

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

/**
 * Entity bean with bean-managed persistence over loan_customer, keyed by the email column. Each
 * database helper opens its own connection through JNDI and closes it before returning or throwing.
 */
public class CustomerEJB implements EntityBean {

    /**
     * Primary key, which is the customer's email. deleteRow, loadRow and storeRow all select by
     * it.
     */
    private String id;
    private String ssn;
    private String name;
    private String email;
    private String provider = null;
    /**
     * Approval flag as stored in the status column: "A" after setApproved(true), "N" after
     * setApproved(false), and null for a new customer until one of those runs.
     */
    private String status = null;
    /**
     * Saved by setEntityContext and read by ejbActivate to recover the primary key.
     */
    private EntityContext context;
    /**
     * JNDI name that makeConnection looks up on every database call.
     */
    private String dbName = "java:comp/env/jdbc/BPELSamplesDataSource";

	public String getCustomerName(){
		return this.name;	
	}

    public String getSSN(){
        return ssn; 
    }       

    public void setSSN(String ssn){
        this.ssn=ssn;    
    }       

    public String getEmail(){       
        return this.email;          
    }       

    public void setProvider(String provider){
        this.provider=provider;   
    }       

    public String getProvider(){      
        return this.provider;   
    }       

    /**
     * Changes only the field; the new status reaches the table when the container next calls
     * ejbStore.
     */
    public void setApproved(boolean approved){
    	if (approved) {
        	this.status="A";
        } else {
        	this.status="N";
        }
    }  

    /**
     * The id argument is the customer's email and becomes the primary key. Provider and status
     * start null, also on an instance that earlier held another customer.
     */
    public String ejbCreate(String ssn, String name, String id) throws CreateException {

        // The row is inserted before any field is set, so a failed insert leaves this instance's
        // earlier state untouched. The failure is rethrown as EJBException with an "ejbCreate: "
        // prefix, not as CreateException.
        try {
            insertRow(ssn, name, id, null, null);
        } catch (Exception e) {
            throw new EJBException("ejbCreate: " + e.getMessage());
        }

        this.ssn = ssn;
        this.name = name;
        this.email = id;		
	    this.id = id;
        this.provider = null;
        this.status = null;
        return id;
    }

    /**
     * Returns the key itself when a row with that email exists. A missing row gives
     * ObjectNotFoundException, while a database or lookup failure gives EJBException.
     */
    public String ejbFindByPrimaryKey(String primaryKey) throws FinderException {
        boolean result;
        try {
            result = selectByPrimaryKey(primaryKey);
        } catch (Exception e) {
            throw new EJBException("ejbFindByPrimaryKey: " + e.getMessage());
        }

        if (result) {
            return primaryKey;
        } else {
            throw new ObjectNotFoundException("Row for id " + primaryKey + " not found.");
        }
    }

    public Collection ejbFindByCustomerName(String name) throws FinderException {
	 Collection result;

        try {
            result = selectByCustomerName(name);
        } catch (Exception e) {
            throw new EJBException("ejbFindByCustomerName " + e.getMessage());
        }
        // An empty result is reported as ObjectNotFoundException. Otherwise the collection holds
        // one email per matching row; for example, two customers named Ann yield two keys.
        if (result.isEmpty())
            throw new ObjectNotFoundException("No rows found.");
        else
            return result;

    }

    public void ejbRemove() {

        try {
            deleteRow(id);
        } catch (Exception e) {
            throw new EJBException("ejbRemove: " + e.getMessage());
        }
    }

    public void setEntityContext(EntityContext ctx) {
        context = ctx;
    }

    public void unsetEntityContext() {
    }

    public void ejbActivate() {
        // Restores the key from the context so that the following ejbLoad can read the row by
        // email.
        id = (String)context.getPrimaryKey();
    }

    public void ejbPassivate() {
        // Drops the key of the customer this instance no longer represents; ejbActivate sets a new
        // one.
        id = null;
    }

    public void ejbLoad() {
        try {
            loadRow();
        } catch (NoSuchEntityException e) {
            throw e;
        } catch (Exception e) {
            throw new EJBException("ejbLoad: " + e.getMessage());
        }
    }

    public void ejbStore() {
        try {
            // storeRow's own EJBException for a zero-row update is caught here too, so it arrives
            // wrapped again with an "ejbStore: " prefix.
            storeRow();
        } catch (Exception e) {
            throw new EJBException("ejbStore: " + e.getMessage());
        }
    }

    public void ejbPostCreate(String ssn, String name, String id) {
    }

    // get connection
    private Connection makeConnection() throws NamingException, SQLException {
        System.out.println("EJB make connection");
        // A new InitialContext and lookup run on each call; the caller owns the returned
        // connection and must close it.
        InitialContext ctx = new InitialContext();
        DataSource ds = (DataSource) ctx.lookup(dbName);
        return ds.getConnection();
    }

    // insert row to db
    private void insertRow(String ssn, String name, String id, String provider, String status) throws NamingException, SQLException {
        System.out.println("EJB insert row: " + ssn);
        Connection con = makeConnection();
        PreparedStatement ps = null;
        try {
            // No column list is given, so the five bindings must follow the table's column order,
            // which loadRow reads as ssn, name, email, provider, status.
            ps = con.prepareStatement("INSERT INTO loan_customer VALUES(?,?,?,?,?)");
            ps.setString(1, ssn);
            ps.setString(2, name);
            ps.setString(3, id);
            ps.setString(4, provider);
            ps.setString(5, status);
            ps.executeUpdate();
        } finally {
            // The statement is closed before the connection, on success and on failure alike.
            if (ps != null) ps.close();
            con.close();
        }
    }

    // delete row from db
    private void deleteRow(String id) throws NamingException, SQLException {
        System.out.println("EJB delete row: " + id);
        Connection con = makeConnection();
        PreparedStatement ps = null;
        try {
            ps = con.prepareStatement("DELETE FROM loan_customer WHERE email = ?");
            ps.setString(1, id);
            ps.executeUpdate();
        } finally {
            if (ps != null) ps.close();
            con.close();
        }
    }

    // findByPrimaryKey
    private boolean selectByPrimaryKey(String primaryKey) throws NamingException, SQLException {
        Connection con = makeConnection();
        PreparedStatement ps = null;
        boolean exists;
        try {
            ps = con.prepareStatement("select email FROM loan_customer WHERE email = ?");
            ps.setString(1, primaryKey);
            ResultSet result = ps.executeQuery();
            // Only whether a first row exists matters; the result set is closed along with its
            // statement in the finally block.
            exists = result.next();
        } finally {
            if (ps != null) ps.close();
            con.close();
        }
        return exists;
    }

    // findByCustomerName
    private Collection selectByCustomerName(String name) throws NamingException, SQLException {
        Connection con = makeConnection();
        PreparedStatement ps = null;
        ArrayList primaryKeys = new ArrayList();
        try {
            ps = con.prepareStatement("select email FROM loan_customer WHERE name = ?");
            ps.setString(1, name);
            ResultSet result = ps.executeQuery();
            while (result.next()) {
                String primaryKey = result.getString(1);
                primaryKeys.add(primaryKey);
            }
        } finally {
            if (ps != null) ps.close();
            con.close();
        }
        return primaryKeys;
    }

    // load row from db
    private void loadRow() throws NamingException, SQLException {
        System.out.println("EJB load row: "+id);
        Connection con = makeConnection();
        PreparedStatement ps = null;
        try {
            ps = con.prepareStatement("SELECT ssn,name,email,provider,status FROM loan_customer WHERE email = ?");
            ps.setString(1, id);
            ResultSet result = ps.executeQuery();
            // A missing row raises NoSuchEntityException; the statement and connection are closed
            // in the finally block.
            if (result.next()) {
                ssn = result.getString(1);
                name = result.getString(2);
                email = result.getString(3);
                provider = result.getString(4);
                status = result.getString(5);
            } else {
                throw new NoSuchEntityException("Row for id " +
                                                    id + " not found in database.");
            }
        } finally {
            if (ps != null) ps.close();
            con.close();
        }
    }

    // store row in db
    private void storeRow() throws NamingException, SQLException {
    	Connection con = makeConnection();           
        PreparedStatement ps = null;
        int result;
        try {
            System.out.println("EJB store row: " + id); 
            ps = con.prepareStatement("UPDATE loan_customer SET ssn = ?," +           
            	"name = ?, email = ?,"+
            	"provider = ?, status = ? WHERE email = ?");
            ps.setString(1, ssn);              
            ps.setString(2, name);
            // email is written back with its current value, which equals id after ejbCreate or
            // loadRow, so the key column keeps its value.
            ps.setString(3, email);
            ps.setString(4, provider);
            ps.setString(5, status);
            ps.setString(6, id);
            result = ps.executeUpdate();   
        } finally {
            if (ps != null) ps.close();
            con.close();                       
        }
        // Zero rows updated means no row has this email any more. The check runs after the finally
        // block has closed the statement and connection.
        if (result == 0) {                        
        	throw new EJBException("Storing row for id "                                                
        						   + id + " failed."); 			
        }
    }
}
