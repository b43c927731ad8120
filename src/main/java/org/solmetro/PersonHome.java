/*
 * Remote home for Person: creates an entity from an id string, or finds an existing one using that
 * id as its key.
 */
package org.solmetro;

public interface PersonHome extends javax.ejb.EJBHome
{

    public Person create(java.lang.String id)
        throws java.rmi.RemoteException, javax.ejb.CreateException;
    
    public Person findByPrimaryKey(java.lang.String key)
        throws java.rmi.RemoteException,javax.ejb.FinderException;

}
