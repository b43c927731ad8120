package com.ibm.ejs.container;

import java.rmi.RemoteException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;

/**
 * Stand-in for the EJB container's wrapper base (not the application server's own class). It
 * gives an entity wrapper the EJBObject methods, which need no bean.
 */
public class EJSWrapper
{
    public EJSContainer container;
    public EJSHome home;

    /** The entity's key; null for a home wrapper. */
    public Object primaryKey;

    public EJSWrapper() throws RemoteException {
        super();
    }

    public EJBHome getEJBHome() throws RemoteException {
        return (EJBHome) home.wrapper;
    }

    public Handle getHandle() throws RemoteException {
        return new EntityHandle((EJBObject) this, primaryKey);
    }

    public Object getPrimaryKey() throws RemoteException {
        return primaryKey;
    }

    public boolean isIdentical(EJBObject obj) throws RemoteException {
        return obj != null && primaryKey.equals(obj.getPrimaryKey());
    }

    public void remove() throws RemoteException, RemoveException {
        getEJBHome().remove(primaryKey);
    }
}
