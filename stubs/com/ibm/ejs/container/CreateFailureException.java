package com.ibm.ejs.container;

/**
 * Stand-in for the EJB container (not the application server's own class): a create that failed
 * for a reason the home interface does not declare.
 */
public class CreateFailureException
    extends java.rmi.RemoteException
{
    public CreateFailureException(Throwable ex) {
        super("create failed", ex);
    }
}
