/*
 * Client-side proxy for the Person interface that runs each call either directly on a servant in
 * the same ORB process or as an IIOP request. Every method has the same two branches. When
 * Util.isLocal reports a colocated target, the method borrows the servant with _servant_preinvoke,
 * calls it, copies results and exceptions with Util.copyObject, and releases the servant with
 * _servant_postinvoke. Otherwise it marshals the arguments into a request stream, invokes it and
 * unmarshals the reply. Class objects are resolved lazily and cached in static fields that every
 * method shares. A refused local dispatch or a remarshal request makes the method call itself
 * again.
 */
package org.solmetro;

import java.rmi.RemoteException;
import java.rmi.UnexpectedException;

import javax.ejb.EJBHome;
import javax.ejb.EJBObject;
import javax.ejb.Handle;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Stub;
import javax.rmi.CORBA.Util;

import org.omg.CORBA.SystemException;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;
import org.omg.CORBA.portable.ServantObject;

/**
 * Extends the RMI-IIOP Stub base, which supplies the delegate behind _request, _invoke, _orb and
 * the servant pre- and post-invoke hooks used throughout.
 */
public class _Person_Stub extends Stub implements Person {
    /**
     * Repository ids of the interfaces this reference supports, most derived first; the ORB reads
     * them through _ids when checking or narrowing a reference.
     */
    private static final String _type_ids[] = {
            "RMI:org.solmetro.Person:0000000000000000",
            "RMI:javax.ejb.EJBObject:0000000000000000"
    };

    /**
     * Class objects used as marshalling type hints and as the expected servant type. Each starts
     * null, is filled on first use and has no synchronization, so concurrent first calls may each
     * resolve the same name.
     */
    static Class _Person_Stub_class$javax$ejb$EJBHome;
    static Class _Person_Stub_class$org$solmetro$Person;
    static Class _Person_Stub_class$javax$ejb$Handle;
    static Class _Person_Stub_class$javax$ejb$RemoveException;
    static Class _class$java$lang$String;

    @Override
    public String[] _ids() {
        return _type_ids;
    }

    // Loads a class by name, failing the same way a missing class literal would.
    private static Class classForName(String name) {
        try {
            // Turning the checked ClassNotFoundException into NoClassDefFoundError lets the lookup
            // sit inline inside expressions without a throws clause.
            return Class.forName(name);
        } catch (ClassNotFoundException e) {
            throw new NoClassDefFoundError(e.getMessage());
        }
    }

    @Override
    public EJBHome getEJBHome() throws RemoteException {
        // Util.isLocal asks the stub's delegate whether the target servant lives in this ORB
        // process; if it does, marshalling is skipped entirely.
        if (Util.isLocal(this)) {
            // Person's Class is the expected servant type passed to _servant_preinvoke, resolved
            // once and then reused by every method.
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            // The operation name must match the one used in the remote branch; getters and setters
            // use the _get_ and _set_ attribute form.
            ServantObject so = _servant_preinvoke("_get_EJBHome",
                    _Person_Stub_class$org$solmetro$Person);
            // A null ServantObject means the ORB declined local dispatch, so the method starts
            // over; the retry re-runs isLocal and can end up on the remote path.
            if (so == null) {
                return getEJBHome();
            }
            try {
                EJBHome result = ((Person) so.servant).getEJBHome();
                // Copying the result through the ORB gives the caller the same pass-by-value
                // behaviour as a real remote call, so it cannot alias the servant's object.
                return (EJBHome) Util.copyObject(result,
                        _orb());
            } catch (Throwable e) {
                // The exception is copied for the same reason, and wrapException then turns it
                // into the RemoteException form this interface declares.
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                // Post-invoke must run on every exit, including exceptions, to pair with the
                // pre-invoke and release the servant.
                this._servant_postinvoke(so);
            }
        } else {
            try {
                // Declared outside the inner try so the finally can release whichever reply stream
                // was obtained; it stays null if _invoke never returned one.
                InputStream in = null;
                try {
                    // The true flag asks for a two-way call, so _invoke waits for a reply or an
                    // exception.
                    OutputStream out = _request("_get_EJBHome", true);
                    in = _invoke(out);
                    // EJBHome is read as a CORBA object reference and narrowed with the EJBHome
                    // class hint, which is cached on first use.
                    return (EJBHome) in.read_Object(
                            (_Person_Stub_class$javax$ejb$EJBHome != null
                                    ? _Person_Stub_class$javax$ejb$EJBHome
                                    : (_Person_Stub_class$javax$ejb$EJBHome = classForName("javax.ejb.EJBHome"))));
                } catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    // A user-exception reply starts with the exception's repository id. This
                    // method declares none, so any id surfaces as an UnexpectedException carrying
                    // that id.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // RemarshalException means the ORB wants the request sent again, so the whole
                    // method is repeated, including the isLocal check.
                    return getEJBHome();
                } finally {
                    // Returns the reply stream to the ORB on success, error and retry alike; a
                    // null stream is passed when no reply arrived.
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                // CORBA system exceptions raised anywhere in the exchange are mapped to their
                // java.rmi RemoteException equivalents.
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public Handle getHandle() throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("_get_handle",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                return getHandle();
            }
            try {
                Handle result = ((Person) so.servant).getHandle();
                return (Handle) Util.copyObject(result,
                        _orb());
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                // The CORBA_2_3 stream type is required because read_abstract_interface exists
                // only on the 2.3 input stream.
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    OutputStream out = _request("_get_handle", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // A Handle travels as an abstract interface, so the reply may hold either an
                    // object reference or a value; read_abstract_interface accepts both.
                    return (Handle) in.read_abstract_interface(
                            (_Person_Stub_class$javax$ejb$Handle != null
                                    ? _Person_Stub_class$javax$ejb$Handle
                                    : (_Person_Stub_class$javax$ejb$Handle = classForName("javax.ejb.Handle"))));
                } catch (ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return getHandle();
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public Object getPrimaryKey() throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("_get_primaryKey",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                return getPrimaryKey();
            }
            try {
                Object result = ((Person) so.servant).getPrimaryKey();
                // The primary key has static type Object, so the copy is returned without a cast.
                return Util.copyObject(result,
                        _orb());
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                InputStream in = null;
                try {
                    OutputStream out = _request("_get_primaryKey", true);
                    in = _invoke(out);
                    // Util.readAny decodes the reply as a CORBA any, since the signature does not
                    // fix the key's runtime type.
                    return Util.readAny(in);
                } catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return getPrimaryKey();
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public boolean isIdentical(EJBObject obj)
            throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("isIdentical",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                return isIdentical(obj);
            }
            try {
                // The argument is copied before it reaches the servant, so a local call sees a
                // distinct object just as a remote servant would.
                EJBObject objCopy = (EJBObject) Util.copyObject(obj,
                        _orb());
                boolean result = ((Person) so.servant).isIdentical(
                        objCopy);
                return result;
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                InputStream in = null;
                try {
                    OutputStream out = _request("isIdentical", true);
                    // The argument is written as a remote object reference because its type is the
                    // remote EJBObject interface.
                    Util.writeRemoteObject(out, obj);
                    in = _invoke(out);
                    // The boolean result is the only content of a normal reply.
                    boolean result = in.read_boolean();
                    return result;
                } catch (ApplicationException ex) {
                    in = ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return isIdentical(obj);
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public void remove() throws RemoteException, RemoveException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("remove",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                // Void methods retry the same way but must return explicitly after the recursive
                // call.
                remove();
                return;
            }
            try {
                ((Person) so.servant).remove();
                return;
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                // RemoveException is declared by remove, so a copied one is rethrown unchanged;
                // every other throwable goes through wrapException.
                if (copy instanceof RemoveException)
                    throw (RemoveException) copy;
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    OutputStream out = _request("remove", true);
                    // A void call has no reply body, so in stays null unless an exception reply
                    // supplies a stream.
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    // When the id matches this repository id, the value that follows is
                    // unmarshalled with the RemoveException class hint and thrown; any other id
                    // becomes an UnexpectedException.
                    if (id.equals("IDL:javax/ejb/RemoveEx:1.0"))
                        throw (RemoveException) in.read_value(
                                (_Person_Stub_class$javax$ejb$RemoveException != null
                                        ? _Person_Stub_class$javax$ejb$RemoveException
                                        : (_Person_Stub_class$javax$ejb$RemoveException = classForName("javax.ejb.RemoveException"))));
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // After the retried call returns, control passes through the finally and
                    // leaves the method normally.
                    remove();
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public String getId() throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("_get_id",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                return getId();
            }
            try {
                String result = ((Person) so.servant).getId();
                return result;
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    OutputStream out = _request("_get_id", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // Strings travel as value types in RMI-IIOP, so the reply is read with
                    // read_value and the String class hint rather than as a plain IDL string.
                    return (String) in.read_value(
                            (_class$java$lang$String != null
                                    ? _class$java$lang$String
                                    : (_class$java$lang$String = classForName("java.lang.String"))));
                } catch (ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return getId();
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public void setId(String _arg) throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("_set_id",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                // The retry resends the same argument unchanged.
                setId(_arg);
                return;
            }
            try {
                ((Person) so.servant).setId(_arg);
                return;
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    // The cast to the CORBA_2_3 output stream gives access to write_value, which
                    // sends the String as a value type, so a null argument is encoded as a null
                    // value.
                    org.omg.CORBA_2_3.portable.OutputStream out =
                            (org.omg.CORBA_2_3.portable.OutputStream) _request("_set_id", true);
                    out.write_value(_arg,
                            (_class$java$lang$String != null
                                    ? _class$java$lang$String
                                    : (_class$java$lang$String = classForName("java.lang.String"))));
                    // A setter's reply carries no data, so the stream that _invoke returns is not
                    // kept.
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // The retried setter relays the same _arg and, once it returns, exits through
                    // the finally.
                    setId(_arg);
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public String getName() throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("_get_name",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                return getName();
            }
            try {
                String result = ((Person) so.servant).getName();
                return result;
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    OutputStream out = _request("_get_name", true);
                    in = (org.omg.CORBA_2_3.portable.InputStream) _invoke(out);
                    // The name is read the same way getId reads its value, as a String value type
                    // that may be null.
                    return (String) in.read_value(
                            (_class$java$lang$String != null
                                    ? _class$java$lang$String
                                    : (_class$java$lang$String = classForName("java.lang.String"))));
                } catch (ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    // The id is read first and reported unchanged, because this accessor declares
                    // no user exceptions.
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    return getName();
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                throw Util.mapSystemException(ex);
            }
        }
    }

    @Override
    public void setName(String _arg) throws RemoteException {
        if (Util.isLocal(this)) {
            if (_Person_Stub_class$org$solmetro$Person == null) {
                _Person_Stub_class$org$solmetro$Person = classForName("org.solmetro.Person");
            }
            ServantObject so = _servant_preinvoke("_set_name",
                    _Person_Stub_class$org$solmetro$Person);
            if (so == null) {
                // A refused local dispatch retries with the same argument, and the explicit return
                // stops the local branch from running afterwards.
                setName(_arg);
                return;
            }
            try {
                ((Person) so.servant).setName(_arg);
                return;
            } catch (Throwable e) {
                Throwable copy = (Throwable) Util.copyObject(e,
                        _orb());
                throw Util.wrapException(copy);
            } finally {
                this._servant_postinvoke(so);
            }
        } else {
            try {
                org.omg.CORBA_2_3.portable.InputStream in = null;
                try {
                    org.omg.CORBA_2_3.portable.OutputStream out =
                            (org.omg.CORBA_2_3.portable.OutputStream) _request("_set_name", true);
                    // Marshals the new name as a String value before the two-way invoke, using the
                    // same cached class hint as setId.
                    out.write_value(_arg,
                            (_class$java$lang$String != null
                                    ? _class$java$lang$String
                                    : (_class$java$lang$String = classForName("java.lang.String"))));
                    _invoke(out);
                    return;
                } catch (ApplicationException ex) {
                    in = (org.omg.CORBA_2_3.portable.InputStream) ex.getInputStream();
                    String id = in.read_string();
                    throw new UnexpectedException(id);
                } catch (RemarshalException ex) {
                    // A remarshal request repeats the whole setter, which may now take the local
                    // path if the target has become colocated.
                    setName(_arg);
                } finally {
                    this._releaseReply(in);
                }
            } catch (SystemException ex) {
                // Any CORBA system failure during the setter is mapped to a RemoteException, as in
                // the getters.
                throw Util.mapSystemException(ex);
            }
        }
    }

}
