/*
 * Remote wrapper for one person entity, which the home creates per key and fills with container,
 * home and key. Each accessor makes a fresh EJSDeployedSupport. preInvoke loads a new bean from
 * the key's row under the method's index, and the accessor delegates to that bean. postInvoke then
 * stores and commits the bean, or rolls it back, and rethrows any recorded RemoteException. An
 * index must match the home's forUpdate entry for that method. Otherwise a setter's change is not
 * stored, or a getter locks its row needlessly.
 */
package org.solmetro;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

/**
 * Remote wrapper of one person. Each accessor brackets its bean call with preInvoke and postInvoke
 * under one fixed method index: getId 0, setId 1, getName 2, setName 3. Both calls in a method must
 * use the same index.
 */
public class EJSRemoteCMPPerson 
    extends EJSWrapper
    implements org.solmetro.Person
{
    /**
     * The home creates wrappers by reflection through this no-arg constructor, then sets
     * container, home and primaryKey on them.
     */
    public EJSRemoteCMPPerson() throws RemoteException {super();}

    public java.lang.String getId()
    	throws java.rmi.RemoteException
    {
        // A new support object per call carries the loaded bean and the failure from preInvoke to
        // postInvoke.
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            // Index 0 maps to forUpdate false, so the row is read without a lock and not stored.
            // If the row is gone, preInvoke's ObjectNotFoundException is handled by the Throwable
            // branch.
            PersonEJB _EJS_beanRef =
                (PersonEJB)
                super.container.preInvoke(this, 0, _EJS_s);
            _EJS_result = _EJS_beanRef.getId();
        } catch (RemoteException ex) {
            // The RemoteException is only recorded here. postInvoke rolls back and throws it to
            // the caller, so the return below is not reached.
            _EJS_s.setUncheckedException(ex);
        } catch (Throwable ex) {
            // Recording the failure makes postInvoke roll back. The failure is not a
            // RemoteException, so postInvoke does not throw, and this wrapped exception reaches
            // the caller.
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // Runs on every path, so each call ends its transaction and closes the thread's
            // connection.
            super.container.postInvoke(this, 0, _EJS_s);
        }
        return _EJS_result;
    }

    public void setId(java.lang.String newId)
    	throws java.rmi.RemoteException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        try {
            PersonEJB _EJS_beanRef =
                (PersonEJB)
                super.container.preInvoke(this, 1, _EJS_s);
            _EJS_beanRef.setId(newId);
        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 1, _EJS_s);
        }
    }

    public java.lang.String getName()
    	throws java.rmi.RemoteException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        java.lang.String _EJS_result = null;
        try {
            PersonEJB _EJS_beanRef =
                (PersonEJB)
                super.container.preInvoke(this, 2, _EJS_s);
            _EJS_result = _EJS_beanRef.getName();
        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 2, _EJS_s);
        }
        return _EJS_result;
    }

    public void setName(java.lang.String newName)
    	throws java.rmi.RemoteException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        try {
            PersonEJB _EJS_beanRef =
                (PersonEJB)
                super.container.preInvoke(this, 3, _EJS_s);
            _EJS_beanRef.setName(newName);
        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 3, _EJS_s);
        }
    }
}
