package com.ibm.ejs.container;

import javax.ejb.EJBHome;
import javax.ejb.EJBMetaData;

/**
 * Stand-in for the EJB container (not the application server's own class): the metadata of an
 * entity bean's home, as the deployment gives it.
 */
public class EntityMetaData
    implements EJBMetaData, java.io.Serializable
{
    private EJBHome home;
    private Class<?> homeInterface;
    private Class<?> remoteInterface;
    private Class<?> primaryKeyClass;

    public EntityMetaData(EJBHome home, Class<?> homeInterface, Class<?> remoteInterface,
                          Class<?> primaryKeyClass) {
        this.home = home;
        this.homeInterface = homeInterface;
        this.remoteInterface = remoteInterface;
        this.primaryKeyClass = primaryKeyClass;
    }

    public EJBHome getEJBHome() {
        return home;
    }

    public Class getHomeInterfaceClass() {
        return homeInterface;
    }

    public Class getRemoteInterfaceClass() {
        return remoteInterface;
    }

    public Class getPrimaryKeyClass() {
        return primaryKeyClass;
    }

    public boolean isSession() {
        return false;
    }

    public boolean isStatelessSession() {
        return false;
    }
}
