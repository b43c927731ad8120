/*
 * Remote view of a Person entity: clients read and write its id and name, and each call may fail
 * with RemoteException.
 */
package org.solmetro;

public interface Person extends javax.ejb.EJBObject
{
    
    public java.lang.String getId()
    throws java.rmi.RemoteException;
    public void setId(java.lang.String newId)
    throws java.rmi.RemoteException;

    public java.lang.String getName()
    throws java.rmi.RemoteException;
    public void setName(java.lang.String newName)
    throws java.rmi.RemoteException;
    
}
