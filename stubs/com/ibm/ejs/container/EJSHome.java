package com.ibm.ejs.container;

import com.ibm.ejs.persistence.EJSJDBCPersister;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.EnterpriseBean;
import javax.ejb.EntityBean;
import javax.ejb.FinderException;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

/**
 * Stand-in for the EJB container's home base (not the application server's own class). The
 * deployment fills its fields; the persister does the JDBC work and the container ends each
 * call's transaction.
 */
public abstract class EJSHome
{
    public EJSJDBCPersister persister;
    public EJSContainer container;

    /** The home wrapper that callers reach this home through. */
    public EJSWrapper wrapper;
    public Class<? extends EnterpriseBean> beanClass;

    /** The wrapper class of one entity object. */
    public Class<? extends EJSWrapper> remoteClass;

    /** For each method index of remoteClass, whether the method may change the bean. */
    public boolean[] forUpdate;
    public EJBMetaData metaData;

    private final Map<Object, EJSWrapper> wrappers = new HashMap<Object, EJSWrapper>();

    public EJSHome() throws RemoteException {
        super();
    }

    public abstract Object keyFromBean(EntityBean generalEJB);

    public BeanO createBeanO() throws Exception {
        return new BeanO(beanClass.getDeclaredConstructor().newInstance());
    }

    /**
     * A new bean loaded from the row of the key; ObjectNotFoundException when there is none.
     */
    BeanO loadBeanO(Object key, boolean forUpdate) throws Exception {
        BeanO beanO = createBeanO();
        persister.load((EntityBean) beanO.getEnterpriseBean(), key, forUpdate);
        return beanO;
    }

    /**
     * Inserts the row of a created bean and returns the wrapper for its key.
     */
    public EJSWrapper postCreate(BeanO beanO, Object key) throws Exception {
        try {
            persister._create((EntityBean) beanO.getEnterpriseBean());
        } catch (SQLException ex) {
            // 23505: unique constraint violated, so the key is taken
            if ("23505".equals(ex.getSQLState())) throw new DuplicateKeyException(key + " exists");
            throw ex;
        }
        return wrapperFor(key);
    }

    /**
     * The failed instance is dropped; postInvoke rolls the call's transaction back.
     */
    public void createFailure(BeanO beanO) {
    }

    /**
     * Returns the wrapper for the key once its row is found.
     */
    public EJSWrapper activateBean(Object key) throws RemoteException, FinderException {
        try {
            loadBeanO(key, false);
            return wrapperFor(key);
        } catch (FinderException ex) {
            throw ex;
        } catch (Exception ex) {
            throw new RemoteException("activating " + key + " failed", ex);
        }
    }

    public EJBMetaData getEJBMetaData() {
        return metaData;
    }

    public HomeHandle getHomeHandle() {
        return new EntityHomeHandle((EJBHome) wrapper);
    }

    public void remove(Object key) throws RemoteException, RemoveException {
        try {
            persister.remove((EntityBean) loadBeanO(key, true).getEnterpriseBean());
        } catch (ObjectNotFoundException ex) {
            throw new RemoveException("no entity with key " + key);
        } catch (Exception ex) {
            throw new RemoteException("removing " + key + " failed", ex);
        }
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        remove(((EntityHandle) handle).key);
    }

    private synchronized EJSWrapper wrapperFor(Object key) throws Exception {
        EJSWrapper w = wrappers.get(key);
        if (w == null) {
            w = remoteClass.getDeclaredConstructor().newInstance();
            w.container = container;
            w.home = this;
            w.primaryKey = key;
            container.export.accept(w);
            wrappers.put(key, w);
        }
        return w;
    }
}
