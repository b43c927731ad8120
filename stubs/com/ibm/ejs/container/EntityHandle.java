package com.ibm.ejs.container;

import javax.ejb.EJBObject;
import javax.ejb.Handle;

/**
 * Stand-in for the EJB container (not the application server's own class): the handle of one
 * entity object. It carries the key, so its home removes by it without calling the object.
 */
public class EntityHandle
    implements Handle
{
    private EJBObject object;
    Object key;

    public EntityHandle(EJBObject object, Object key) {
        this.object = object;
        this.key = key;
    }

    public EJBObject getEJBObject() {
        return object;
    }
}
