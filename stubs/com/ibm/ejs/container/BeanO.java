package com.ibm.ejs.container;

import javax.ejb.EnterpriseBean;

/**
 * Stand-in for the EJB container (not the application server's own class): holds one bean
 * instance for the container.
 */
public class BeanO
{
    private EnterpriseBean bean;

    public BeanO(EnterpriseBean bean) {
        this.bean = bean;
    }

    public EnterpriseBean getEnterpriseBean() {
        return bean;
    }
}
