package org.omg.stub.javax.ejb;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;
import javax.ejb.Handle;
import javax.ejb.HomeHandle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA_2_3.portable.InputStream;
import org.omg.CORBA_2_3.portable.OutputStream;

/**
 * Stand-in for the application server's client stub of javax.ejb.EJBHome (not the server's own
 * class). The ORB hands it out where a stub reads a home as a plain EJBHome, as
 * _Person_Stub.getEJBHome does; a caller narrows it to its home interface. Every call goes to the
 * servant as an ORB request.
 */
public class _EJBHome_Stub extends Stub implements EJBHome
{
    private static final String[] _type_ids = {
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    public String[] _ids() {
        return _type_ids;
    }

    public EJBMetaData getEJBMetaData() throws RemoteException {
        return (EJBMetaData) call("_get_EJBMetaData", null, EJBMetaData.class);
    }

    public HomeHandle getHomeHandle() throws RemoteException {
        return (HomeHandle) call("_get_homeHandle", null, HomeHandle.class);
    }

    public void remove(Handle handle) throws RemoteException, RemoveException {
        call("remove__javax_ejb_Handle", handle, null);
    }

    public void remove(Object primaryKey) throws RemoteException, RemoveException {
        call("remove__java_lang_Object", primaryKey, null);
    }

    /**
     * A RemoveException in the reply is thrown undeclared, for the remove methods that declare it.
     */
    private Object call(String operation, Object arg, Class<?> resultClass)
        throws RemoteException
    {
        InputStream in = null;
        try {
            OutputStream out = (OutputStream) _request(operation, true);
            if (operation.equals("remove__javax_ejb_Handle")) {
                Util.writeAbstractObject(out, arg);
            } else if (operation.equals("remove__java_lang_Object")) {
                Util.writeAny(out, arg);
            }
            in = (InputStream) _invoke(out);
            if (resultClass == null) {
                return null;
            }
            return resultClass == EJBMetaData.class ? in.read_value(resultClass)
                                                    : in.read_abstract_interface(resultClass);
        } catch (ApplicationException ex) {
            in = (InputStream) ex.getInputStream();
            String id = in.read_string();
            if (id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                throw rethrow((RemoveException) in.read_value(RemoveException.class));
            }
            throw new UnexpectedException(id);
        } catch (RemarshalException ex) {
            return call(operation, arg, resultClass);
        } catch (SystemException ex) {
            throw Util.mapSystemException(ex);
        } finally {
            _releaseReply(in);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    { throw (T) t; }
}
