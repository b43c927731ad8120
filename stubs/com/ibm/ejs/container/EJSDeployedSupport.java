package com.ibm.ejs.container;

/**
 * Stand-in for the EJB container (not the application server's own class): the state of one
 * bracketed call, from preInvoke to postInvoke. A wrapper records here how its call failed.
 */
public class EJSDeployedSupport
{
    Throwable checkedException;
    Throwable uncheckedException;

    /**
     * The bean that preInvoke loaded for a call on an entity wrapper; null for a home call.
     */
    BeanO beanO;

    public void setCheckedException(Throwable ex) {
        checkedException = ex;
    }

    public void setUncheckedException(Throwable ex) {
        uncheckedException = ex;
    }
}
