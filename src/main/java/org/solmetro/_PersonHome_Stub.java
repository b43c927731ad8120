/*
 * Client-side proxy for the PersonHome interface that turns each home call into either a remote
 * ORB request or a direct call on a servant in the same process. Each home method has one shape:
 * Util.isLocal picks the path. The remote path marshals arguments, invokes the request, unmarshals
 * the reply and maps declared application exceptions back to Java types. The local path borrows
 * the servant with _servant_preinvoke, copies results, exceptions and the remove arguments through
 * the ORB, and returns the servant in _servant_postinvoke. Both paths restart the whole method
 * when the ORB asks for a retry, and an outer catch passes any throwable on through rethrow.
 */
package org.solmetro;

import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;
import org.omg.CORBA_2_3.portable.InputStream;

/**
 * Extends javax.rmi.CORBA.Stub, so request creation, invocation, reply release and servant
 * borrowing all come from the ORB delegate behind this stub.
 */
public class _PersonHome_Stub extends Stub implements PersonHome {

    /**
     * Repository IDs this stub reports to the ORB, most derived interface first and then the
     * EJBHome base, so a narrow to either type can match.
     */
    private static final String[] _type_ids = {
        "RMI:org.solmetro.PersonHome:0000000000000000",
        "RMI:javax.ejb.EJBHome:0000000000000000"
    };

    
    /**
     * Lets the ORB check type compatibility without a remote is_a call. The returned array is the
     * shared static one.
     */
    public String[] _ids() {
        return _type_ids;
    }

    
    /**
     * Read-only home attribute, so the operation name uses the _get_ prefix of the attribute
     * getter mapping rather than the Java method name.
     */
    public javax.ejb.EJBMetaData getEJBMetaData()
        throws java.rmi.RemoteException {
        try {
            // isLocal is false when the target lives in another ORB or process, which forces the
            // marshalled path below.
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        // The true argument marks the request as expecting a reply, which the
                        // reading of the result below relies on.
                        OutputStream out = _request("_get_EJBMetaData", true);
                        in = (InputStream) _invoke(out);
                        // EJBMetaData travels as a value type, so read_value rebuilds a local
                        // object from the reply rather than a remote reference.
                        javax.ejb.EJBMetaData $result = 
                            (javax.ejb.EJBMetaData)in.read_value(
                                javax.ejb.EJBMetaData.class);
                        return $result;
                    } catch (ApplicationException $ex) {
                        in = (InputStream) $ex.getInputStream();
                        // The reply stream starts with the repository ID of the thrown exception.
                        // This method declares no application exceptions, so any ID becomes
                        // UnexpectedException.
                        String $_id = in.read_string();
                        throw new java.rmi.UnexpectedException($_id);
                    } catch (RemarshalException $ex) {
                        // RemarshalException means the ORB wants the request sent again, for
                        // example after a location forward. The method calls itself, which repeats
                        // the isLocal check and builds a fresh request.
                        return getEJBMetaData();
                    } finally {
                        // Runs on success, on exception and on retry. in stays null when the
                        // failure happens before any reply stream is obtained.
                        _releaseReply(in);
                    }
                } catch (org.omg.CORBA.SystemException $ex) {
                    // Turns CORBA system exceptions such as COMM_FAILURE into the matching
                    // java.rmi.RemoteException subclass the interface declares.
                    throw Util.mapSystemException($ex);
                }
            } else {
                // Borrows the co-located servant for this operation. A null result means it cannot
                // be used directly right now, so the call falls back by restarting the method.
                ServantObject $so = 
                    _servant_preinvoke("_get_EJBMetaData",
                                       org.solmetro.PersonHome.class);
                if ($so == null) {
                    return getEJBMetaData();
                }
                try {
                    javax.ejb.EJBMetaData result = 
                        ((PersonHome)$so.servant).getEJBMetaData();
                    // The result is copied through the ORB so the caller gets the same
                    // pass-by-value behaviour as a remote call and cannot alias the servant's
                    // object.
                    return (javax.ejb.EJBMetaData)Util.copyObject(result,
                                                                  _orb());
                } catch (Throwable $ex) {
                    // Exceptions are copied for the same reason as results. wrapException then
                    // wraps undeclared throwables as RemoteException, so the caller sees the same
                    // failure types as on the remote path.
                    Throwable $exCopy =
                        (Throwable)Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                } finally {
                    // Must pair with every successful _servant_preinvoke, including when the
                    // servant throws, or the servant stays borrowed.
                    _servant_postinvoke($so);
                }
            }
        } catch (Throwable t) {
            // Sends any throwable up unchanged, including the checked RemoteException and EJB
            // exceptions raised inside the try.
            throw rethrow(t);
        }
    }

    
    public javax.ejb.HomeHandle getHomeHandle()
        throws java.rmi.RemoteException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        OutputStream out = _request("_get_homeHandle", true);
                        in = (InputStream) _invoke(out);
                        // HomeHandle is an abstract interface, so the reply may carry either a
                        // value or an object reference. read_abstract_interface handles both
                        // cases.
                        javax.ejb.HomeHandle $result = 
                            (javax.ejb.HomeHandle)in.read_abstract_interface(
                                javax.ejb.HomeHandle.class);
                        return $result;
                    } catch (ApplicationException $ex) {
                        in = (InputStream) $ex.getInputStream();
                        String $_id = in.read_string();
                        throw new java.rmi.UnexpectedException($_id);
                    } catch (RemarshalException $ex) {
                        return getHomeHandle();
                    } finally {
                        _releaseReply(in);
                    }
                } catch (org.omg.CORBA.SystemException $ex) {
                    throw Util.mapSystemException($ex);
                }
            } else {
                ServantObject $so = 
                    _servant_preinvoke("_get_homeHandle",
                                       org.solmetro.PersonHome.class);
                if ($so == null) {
                    return getHomeHandle();
                }
                try {
                    javax.ejb.HomeHandle result = 
                        ((PersonHome)$so.servant).getHomeHandle();
                    return (javax.ejb.HomeHandle)Util.copyObject(result,
                                                                 _orb());
                } catch (Throwable $ex) {
                    Throwable $exCopy =
                        (Throwable)Util.copyObject($ex, _orb());
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    
    public void remove(java.lang.Object $param_java_lang_Object)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        // The overloaded remove methods get distinct operation names by appending
                        // the mangled parameter type, here java.lang.Object.
                        OutputStream out  = _request("remove__java_lang_Object",
                                                     true);
                        // The parameter's static type is Object, so it is written as a CORBA any,
                        // which carries its own type code.
                        Util.writeAny(out, $param_java_lang_Object);
                        _invoke(out);
                    } catch (ApplicationException $ex) {
                        in = (InputStream) $ex.getInputStream();
                        String $_id = in.read_string();
                        // Only the RemoveException repository ID is read back as a typed
                        // exception. Any other ID is reported as UnexpectedException.
                        if ($_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (javax.ejb.RemoveException)
                                in.read_value(
                                    javax.ejb.RemoveException.class);
                        }
                        throw new java.rmi.UnexpectedException($_id);
                    } catch (RemarshalException $ex) {
                        // Being void, the method has nothing to return after the retry, and the
                        // finally block still releases the reply stream.
                        remove($param_java_lang_Object); // retry
                    } finally {
                        _releaseReply(in);
                    }
                } catch (org.omg.CORBA.SystemException $ex) {
                    throw Util.mapSystemException($ex);
                }
            } else {
                ServantObject $so = 
                    _servant_preinvoke("remove__java_lang_Object",
                                       org.solmetro.PersonHome.class);
                if ($so == null) {
                    // The return stops execution from reaching the servant code after the
                    // restarted call has done the work.
                    remove($param_java_lang_Object);
                    return;
                }
                try {
                    // The argument is copied before the servant sees it, so changes the servant
                    // makes cannot reach the caller's object.
                    java.lang.Object $param_java_lang_Object_copy = 
                        Util.copyObject($param_java_lang_Object, _orb());
                    ((PersonHome)$so.servant).remove($param_java_lang_Object_copy);
                } catch (Throwable $ex) {
                    Throwable $exCopy =
                        (Throwable)Util.copyObject($ex, _orb());
                    // A declared RemoveException is thrown as is. Everything else goes through
                    // wrapException.
                    if ($exCopy instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)$exCopy;
                    }
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    
    public void remove(javax.ejb.Handle $param_javax_ejb_Handle)
        throws java.rmi.RemoteException,
               javax.ejb.RemoveException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        OutputStream out  = _request("remove__javax_ejb_Handle",
                                                     true);
                        // Handle is written as an abstract object, the counterpart of
                        // read_abstract_interface, so it may be sent as a value or as a reference.
                        Util.writeAbstractObject(out, $param_javax_ejb_Handle);
                        _invoke(out);
                    } catch (ApplicationException $ex) {
                        in = (InputStream) $ex.getInputStream();
                        String $_id = in.read_string();
                        if ($_id.equals("IDL:javax/ejb/RemoveEx:1.0")) {
                            throw (javax.ejb.RemoveException)
                                in.read_value(
                                    javax.ejb.RemoveException.class);
                        }
                        throw new java.rmi.UnexpectedException($_id);
                    } catch (RemarshalException $ex) {
                        remove($param_javax_ejb_Handle); // retry
                    } finally {
                        _releaseReply(in);
                    }
                } catch (org.omg.CORBA.SystemException $ex) {
                    throw Util.mapSystemException($ex);
                }
            } else {
                ServantObject $so = 
                    _servant_preinvoke("remove__javax_ejb_Handle",
                                       org.solmetro.PersonHome.class);
                if ($so == null) {
                    remove($param_javax_ejb_Handle);
                    return;
                }
                try {
                    javax.ejb.Handle $param_javax_ejb_Handle_copy = 
                        (javax.ejb.Handle)Util.copyObject($param_javax_ejb_Handle, _orb());
                    ((PersonHome)$so.servant).remove($param_javax_ejb_Handle_copy);
                } catch (Throwable $ex) {
                    Throwable $exCopy =
                        (Throwable)Util.copyObject($ex, _orb());
                    if ($exCopy instanceof javax.ejb.RemoveException) {
                        throw (javax.ejb.RemoveException)$exCopy;
                    }
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    
    public org.solmetro.Person create(java.lang.String id)
        throws java.rmi.RemoteException,
               javax.ejb.CreateException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = 
                            (org.omg.CORBA_2_3.portable.OutputStream) _request("create", true);
                        // The String is sent as a value type with its class given, matching how
                        // the server side reads the argument.
                        out.write_value(
                            id, 
                            java.lang.String.class);
                        in = (InputStream) _invoke(out);
                        // read_Object with the Person class yields a reference narrowed to Person,
                        // usually a stub for the created bean.
                        org.solmetro.Person $result = 
                            (org.solmetro.Person)in.read_Object(
                                org.solmetro.Person.class);
                        return $result;
                    } catch (ApplicationException $ex) {
                        in = (InputStream) $ex.getInputStream();
                        String $_id = in.read_string();
                        // CreateException is the only declared application exception for create.
                        // Other IDs become UnexpectedException.
                        if ($_id.equals("IDL:javax/ejb/CreateEx:1.0")) {
                            throw (javax.ejb.CreateException)
                                in.read_value(
                                    javax.ejb.CreateException.class);
                        }
                        throw new java.rmi.UnexpectedException($_id);
                    } catch (RemarshalException $ex) {
                        return create(id);
                    } finally {
                        _releaseReply(in);
                    }
                } catch (org.omg.CORBA.SystemException $ex) {
                    throw Util.mapSystemException($ex);
                }
            } else {
                ServantObject $so = 
                    _servant_preinvoke("create", org.solmetro.PersonHome.class);
                if ($so == null) {
                    return create(id);
                }
                try {
                    org.solmetro.Person result = 
                        ((PersonHome)$so.servant).create(id);
                    return (org.solmetro.Person)Util.copyObject(result,
                                                            _orb());
                } catch (Throwable $ex) {
                    Throwable $exCopy =
                        (Throwable)Util.copyObject($ex, _orb());
                    // Mirrors the remote path: a copied CreateException is thrown directly, while
                    // other throwables are wrapped as RemoteException.
                    if ($exCopy instanceof javax.ejb.CreateException) {
                        throw (javax.ejb.CreateException)$exCopy;
                    }
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    
    public org.solmetro.Person findByPrimaryKey(java.lang.String key)
        throws java.rmi.RemoteException,
               javax.ejb.FinderException {
        try {
            if (!Util.isLocal(this)) {
                try {
                    InputStream in = null;
                    try {
                        org.omg.CORBA_2_3.portable.OutputStream out = 
                            (org.omg.CORBA_2_3.portable.OutputStream) _request("findByPrimaryKey", true);
                        out.write_value(
                            key, 
                            java.lang.String.class);
                        in = (InputStream) _invoke(out);
                        org.solmetro.Person $result = 
                            (org.solmetro.Person)in.read_Object(
                                org.solmetro.Person.class);
                        return $result;
                    } catch (ApplicationException $ex) {
                        in = (InputStream) $ex.getInputStream();
                        String $_id = in.read_string();
                        // FinderException is the only typed exception decoded here, so a missing
                        // key on the server surfaces as FinderException or one of its subclasses.
                        if ($_id.equals("IDL:javax/ejb/FinderEx:1.0")) {
                            throw (javax.ejb.FinderException)
                                in.read_value(
                                    javax.ejb.FinderException.class);
                        }
                        throw new java.rmi.UnexpectedException($_id);
                    } catch (RemarshalException $ex) {
                        return findByPrimaryKey(key);
                    } finally {
                        _releaseReply(in);
                    }
                } catch (org.omg.CORBA.SystemException $ex) {
                    throw Util.mapSystemException($ex);
                }
            } else {
                ServantObject $so = 
                    _servant_preinvoke("findByPrimaryKey",
                                       org.solmetro.PersonHome.class);
                if ($so == null) {
                    return findByPrimaryKey(key);
                }
                try {
                    org.solmetro.Person result = 
                        ((PersonHome)$so.servant).findByPrimaryKey(key);
                    return (org.solmetro.Person)Util.copyObject(result,
                                                            _orb());
                } catch (Throwable $ex) {
                    Throwable $exCopy =
                        (Throwable)Util.copyObject($ex, _orb());
                    // Keeps the checked FinderException, including its subclasses, visible to the
                    // caller instead of wrapping it in RemoteException.
                    if ($exCopy instanceof javax.ejb.FinderException) {
                        throw (javax.ejb.FinderException)$exCopy;
                    }
                    throw Util.wrapException($exCopy);
                } finally {
                    _servant_postinvoke($so);
                }
            }
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    /**
     * Because of erasure the cast to T is unchecked at run time, so any throwable, checked or not,
     * is thrown unchanged. The RuntimeException return type only lets callers write throw
     * rethrow(t); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
    { throw (T) t; }

}
