/*
 * Maps Person entity beans to rows of the PERSON table, with columns ID and NAME, through JDBC.
 * Each operation gets a prepared statement from the superclass by its SQL text and binds values
 * that have passed through the trim string converter. It then runs the statement and returns it in
 * a finally block, so it is handed back even on failure. load selects one row by id, optionally
 * with FOR UPDATE, and hydrate copies that row onto the bean. refresh reloads by the bean's own
 * id, while _create, store and remove write the bean's fields back.
 */
package org.solmetro;

import com.ibm.ejs.persistence.EJSJDBCPersister;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.text.MessageFormat;

import javax.ejb.EntityBean;
import javax.ejb.ObjectNotFoundException;

public class EJSJDBCPersisterCMPPersonEJB
    extends EJSJDBCPersister  implements org.solmetro.EJSFinderPersonEJB {
    
    /**
     * Parameter order in these templates fixes the bind indices used below: create binds ID then
     * NAME, while store binds NAME at 1 and ID at 2.
     */
    private String _createString = "INSERT INTO PERSON (ID, NAME) VALUES (?, ?)";
    private String _storeString = "UPDATE PERSON  SET NAME = ? WHERE ID = ?";
    private String _loadString = "SELECT T1.ID, T1.NAME FROM PERSON  T1 WHERE " +
                                    "T1.ID = ?";
    private String _loadForUpdateString = _loadString + " FOR UPDATE";
    private String _removeString = "DELETE FROM PERSON  WHERE ID = ?";

	private String loadString ;
	private String loadForUpdateString ;
	private String removeString ;   
	private String storeString ;
	private String createString ;

    private byte[] serObj = null;

    public EJSJDBCPersisterCMPPersonEJB() throws java.rmi.RemoteException {
        super();
    }

    /**
     * Builds a formatted copy of each SQL template, passing the superclass schemaName as
     * MessageFormat argument 0.
     */
    public void postInit() {
        Object[] result1 = {super.schemaName};

        createString = MessageFormat.format(_createString,result1);

        loadString =  MessageFormat.format(_loadString,result1);

        loadForUpdateString =  MessageFormat.format(_loadForUpdateString,result1);

        removeString =  MessageFormat.format(_removeString,result1);

        storeString =  MessageFormat.format(_storeString,result1);
    }

	public void _create(EntityBean eb) throws Exception {
		
        Object objectTemp = null;
        PersonEJB b = (PersonEJB) eb;

		PreparedStatement pstmt =  getPreparedStatement(_createString);

        try {

            objectTemp = com.ibm.vap.converters.
			     VapTrimStringConverter.singleton().dataFrom(b.id);
            
            // A null converter result is bound as an explicit VARCHAR NULL; otherwise the
            // converted string is bound.
            if (objectTemp == null) {
                pstmt.setNull(1,java.sql.Types.VARCHAR);
            } else {             
    			pstmt.setString(1,(String)objectTemp);
            }
            
            objectTemp = com.ibm.vap.converters.
			     VapTrimStringConverter.singleton().dataFrom(b.name);
            
            if (objectTemp == null) {
                pstmt.setNull(2,java.sql.Types.VARCHAR);
            } else {             
    			pstmt.setString(2,(String)objectTemp);
            }
            

			pstmt.executeUpdate();

		} finally {
			// The statement is returned whether executeUpdate succeeds or throws, and any SQL
			// exception still propagates to the caller.
			returnPreparedStatement(pstmt);
		}
    }

	public void hydrate(EntityBean eb, Object data, Object pKey) throws Exception {

        PersonEJB b = (PersonEJB) eb;
        ResultSet resultSet = (ResultSet) data;

		// The id is taken from the supplied key rather than from the row, so column 1 is not read
		// here; only column 2, NAME, is mapped back through the converter.
		b.id = (String) pKey ;

    	    		b.name = (String) com.ibm.vap.converters.
			 VapTrimStringConverter.singleton().objectFrom(resultSet.getString(2));

    }

	public void load(EntityBean eb, Object pKey,boolean forUpdate) throws Exception {

        Object objectTemp = null;

        String id =   (String     ) pKey ;

        java.sql.ResultSet resultSet = null;
        // forUpdate picks the variant ending in FOR UPDATE, which asks the database to lock the
        // selected row for the current transaction.
        PreparedStatement pstmt =
            forUpdate ? getPreparedStatement(_loadForUpdateString) : 
            getPreparedStatement(_loadString) ;

        try {
				
			
            objectTemp = com.ibm.vap.converters.
			     VapTrimStringConverter.singleton().dataFrom(id);
                
            if (objectTemp == null) {
                pstmt.setNull(1,java.sql.Types.VARCHAR);
            } else {             
    			pstmt.setString(1,(String)objectTemp);
            }
            
			
			resultSet = pstmt.executeQuery();
			// An empty result means no PERSON row has this id, which is reported as
			// ObjectNotFoundException; only the first row is hydrated.
			if (!resultSet.next()) {
				throw new ObjectNotFoundException();
			}
			hydrate(eb, resultSet, pKey) ;
		} finally {
			// resultSet stays null if executeQuery threw, so it is closed only when one was
			// opened, and always before the statement is returned.
			if (resultSet != null) {
				resultSet.close();
			}
			returnPreparedStatement(pstmt);
		}
	}


    public void refresh(EntityBean eb, boolean forUpdate) throws Exception {


		PersonEJB b = (PersonEJB) eb;

		// Reloads by the id already on the bean, so the bean must hold its key before this call.
		load (b,b.id,forUpdate);

    }

	public void store(EntityBean eb) throws Exception {
        Object objectTemp = null;
        PersonEJB b = (PersonEJB) eb;

		
        String id = b.id ;
        PreparedStatement pstmt = getPreparedStatement(_storeString)  ;

		try {
		

            objectTemp = com.ibm.vap.converters.
			         VapTrimStringConverter.singleton().dataFrom(id);
            
			// The indices are the reverse of the field order here: the UPDATE text has NAME as
			// parameter 1 and ID as parameter 2 in its WHERE clause.
			if (objectTemp == null) {
				pstmt.setNull(2,java.sql.Types.VARCHAR);
			} else {             
				pstmt.setString(2,(String)objectTemp);
			}
            
            objectTemp = com.ibm.vap.converters.
					     VapTrimStringConverter.singleton().dataFrom(b.name);
            
			if (objectTemp == null) {
				pstmt.setNull(1,java.sql.Types.VARCHAR);
			} else {             
				pstmt.setString(1,(String)objectTemp);
			}
            
			pstmt.executeUpdate();
		} finally {
			returnPreparedStatement(pstmt);
		}
    }

	public void remove(EntityBean eb) throws Exception {

        Object objectTemp = null;
		PersonEJB b = (PersonEJB) eb;

		
        String id = b.id ;
        PreparedStatement pstmt =   getPreparedStatement( _removeString) ;

		try {
				
			objectTemp = com.ibm.vap.converters.
				     VapTrimStringConverter.singleton().dataFrom(id);
                
            if (objectTemp == null) {
                pstmt.setNull(1,java.sql.Types.VARCHAR);
            } else {             
    			pstmt.setString(1,(String)objectTemp);
            }
            
			pstmt.executeUpdate();
		} finally {
			returnPreparedStatement(pstmt);
		}
    }

    public Object getPrimaryKey(Object data) throws Exception {

        // Incoming data is resultSet
        ResultSet resultSet =(ResultSet) data;
        // Column 1 of the current row is ID. A null result set yields a null key rather than an
        // exception.
        if( resultSet != null ) {

    		return com.ibm.vap.converters.
                      VapTrimStringConverter.singleton().objectFrom(resultSet.getString(1));

        }

    	return null;
    }

    public Person findByPrimaryKey(java.lang.String key)
	    throws java.rmi.RemoteException,javax.ejb.FinderException {
        // The id is passed unchanged as the key to the home's activateBean, and the result is cast
        // to Person.
        return (Person) super.home.activateBean(key);
    }
}
