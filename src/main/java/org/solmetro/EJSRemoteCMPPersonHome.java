/*
 * Remote home wrapper through which clients call the Person home. Each method brackets one home
 * bean call between container.preInvoke and postInvoke with a fixed method index: 0
 * getEJBMetaData, 1 getHomeHandle, 2 create, 3 findByPrimaryKey, and 4 and 5 the two remove forms.
 * A fresh EJSDeployedSupport records the outcome. preInvoke returns the home bean to call, and
 * postInvoke runs in finally with the same index. Declared checked exceptions are recorded as
 * checked and rethrown unchanged. Any other Throwable is recorded as unchecked and rethrown
 * wrapped in a RemoteException.
 */
package org.solmetro;

import com.ibm.ejs.container.EJSDeployedSupport;
import com.ibm.ejs.container.EJSWrapper;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.RemoveException;

public class EJSRemoteCMPPersonHome 
    extends EJSWrapper
    implements org.solmetro.PersonHome
{
    //----------------------------------------------------------------------
    // All remotable methods in the home interface
    //----------------------------------------------------------------------
    public EJSRemoteCMPPersonHome() throws RemoteException {super();}

    public javax.ejb.EJBMetaData getEJBMetaData()
    	throws java.rmi.RemoteException
    {
        // A new support object for each call carries this invocation's exception state from the
        // catch blocks to postInvoke.
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        javax.ejb.EJBMetaData _EJS_result = null;
        try {
            EJSCMPPersonHomeBean _EJS_beanRef =
               (EJSCMPPersonHomeBean)
               super.container.preInvoke(this, 0, _EJS_s);
            _EJS_result = _EJS_beanRef.getEJBMetaData();
        } catch (RemoteException ex) {
             // RemoteException is caught ahead of the Throwable clause, so it is recorded without
             // being wrapped in a second RemoteException.
             _EJS_s.setUncheckedException(ex);
        } catch (Throwable ex) {
             _EJS_s.setUncheckedException(ex);
            // The bean's exception becomes the cause, so its original stack trace stays reachable
            // from the RemoteException.
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            // Index 0 must match the one passed to preInvoke so the container closes the same
            // invocation it opened.
            super.container.postInvoke(this, 0, _EJS_s);
        }

        return _EJS_result;
    }


    public javax.ejb.HomeHandle getHomeHandle()
    	throws java.rmi.RemoteException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        javax.ejb.HomeHandle _EJS_result = null;
        try {
            EJSCMPPersonHomeBean _EJS_beanRef =
               (EJSCMPPersonHomeBean)
               super.container.preInvoke(this, 1, _EJS_s);
            _EJS_result = _EJS_beanRef.getHomeHandle();
        } catch (RemoteException ex) {
             _EJS_s.setUncheckedException(ex);
        } catch (Throwable ex) {
             _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 1, _EJS_s);
        }

        return _EJS_result;
    }

    public org.solmetro.Person create(java.lang.String id)
    	throws java.rmi.RemoteException, javax.ejb.CreateException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        org.solmetro.Person _EJS_result = null;
        try {
            EJSCMPPersonHomeBean _EJS_beanRef =
                (EJSCMPPersonHomeBean)
                super.container.preInvoke(this, 2, _EJS_s);
            _EJS_result = (_EJS_beanRef.create(id));
        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (CreateException  ex) {
            // CreateException belongs to the declared create contract, so it is marked as checked
            // and rethrown unchanged instead of being wrapped like the unchecked path below.
            _EJS_s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 2, _EJS_s);
        }
        return _EJS_result;
    }

    public org.solmetro.Person findByPrimaryKey(java.lang.String primaryKey)
    	throws java.rmi.RemoteException, javax.ejb.FinderException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        org.solmetro.Person _EJS_result = null;
        try {
            EJSCMPPersonHomeBean _EJS_beanRef =
                (EJSCMPPersonHomeBean)
                super.container.preInvoke(this, 3, _EJS_s);
            _EJS_result = _EJS_beanRef.findByPrimaryKey(primaryKey);
        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (FinderException ex) {
            // FinderException and its subclasses, such as ObjectNotFoundException, pass through to
            // the client as checked exceptions.
            _EJS_s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        }
        finally {
            super.container.postInvoke(this, 3, _EJS_s);
        }
        return _EJS_result;
    }

    public void remove(java.lang.Object key)
	throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        try {
            EJSCMPPersonHomeBean _EJS_beanRef =
                (EJSCMPPersonHomeBean)
                super.container.preInvoke(this, 4, _EJS_s);
            // Removes by primary key. The key is passed to the home bean without any type check
            // here.
            _EJS_beanRef.remove(key);

        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (RemoveException ex) {
            _EJS_s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 4, _EJS_s);
        }
    }

    public void remove(javax.ejb.Handle handle)
	throws java.rmi.RemoteException, javax.ejb.RemoveException
    {
        EJSDeployedSupport _EJS_s = new EJSDeployedSupport();
        try {
            EJSCMPPersonHomeBean _EJS_beanRef =
                (EJSCMPPersonHomeBean)
                super.container.preInvoke(this, 5, _EJS_s);
            // Same bracketing as the key form but under index 5, so the container can tell the two
            // remove overloads apart.
            _EJS_beanRef.remove(handle);

        } catch (RemoteException ex) {
            _EJS_s.setUncheckedException(ex);
        } catch (RemoveException ex) {
            _EJS_s.setCheckedException(ex);
            throw ex;
        } catch (Throwable ex) {
            _EJS_s.setUncheckedException(ex);
            throw new RemoteException("bean method raised unchecked exception", ex);
        } finally {
            super.container.postInvoke(this, 5, _EJS_s);
        }
    }
}
