package com.ibm.ejs.container;

import javax.ejb.EJBHome;
import javax.ejb.HomeHandle;

/**
 * Stand-in for the EJB container (not the application server's own class): the handle of a home.
 */
public class EntityHomeHandle
    implements HomeHandle
{
    private EJBHome home;

    public EntityHomeHandle(EJBHome home) {
        this.home = home;
    }

    public EJBHome getEJBHome() {
        return home;
    }
}
