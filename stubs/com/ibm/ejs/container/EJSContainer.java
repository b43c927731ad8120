package com.ibm.ejs.container;

import com.ibm.ejs.persistence.EJSJDBCPersister;

import java.rmi.RemoteException;
import java.util.function.Consumer;

import javax.ejb.EntityBean;

/**
 * Stand-in for the EJB container (not the application server's own container). Every call that a
 * wrapper brackets with preInvoke and postInvoke runs in its own JDBC transaction on the calling
 * thread, so calls may arrive on several threads at once.
 */
public class EJSContainer
{
    /**
     * Handed every wrapper the container creates, so that the host can export it.
     */
    public Consumer<EJSWrapper> export = wrapper -> {};

    /**
     * Returns the home bean for a home wrapper. For an entity wrapper it returns a fresh bean
     * loaded from its row, locked for update where the method may change the bean.
     */
    public Object preInvoke(EJSWrapper wrapper, int methodIndex, EJSDeployedSupport s)
        throws Exception
    {
        EJSHome home = wrapper.home;
        if (wrapper == home.wrapper) {
            return home;
        }
        s.beanO = home.loadBeanO(wrapper.primaryKey, home.forUpdate[methodIndex]);
        return s.beanO.getEnterpriseBean();
    }

    /**
     * Stores a changed entity bean and commits, or rolls back when the call failed. A
     * RemoteException that the wrapper recorded, or one raised here, is thrown to the caller.
     */
    public void postInvoke(EJSWrapper wrapper, int methodIndex, EJSDeployedSupport s)
        throws RemoteException
    {
        EJSJDBCPersister persister = wrapper.home.persister;
        Throwable failure = s.checkedException != null ? s.checkedException : s.uncheckedException;
        try {
            if (failure == null && s.beanO != null && wrapper.home.forUpdate[methodIndex]) {
                persister.store((EntityBean) s.beanO.getEnterpriseBean());
            }
        } catch (Exception ex) {
            failure = new RemoteException("storing the bean failed", ex);
        }
        try {
            persister.end(failure == null);
        } catch (Exception ex) {
            if (failure == null) failure = new RemoteException("ending the transaction failed", ex);
        }
        if (failure instanceof RemoteException) {
            throw (RemoteException) failure;
        }
    }
}
