/*
 * Home bean for Person entities. create takes a bean instance from the container and runs its
 * ejbCreate with the given id. It then reads the key from the bean's id field, registers the
 * instance to get the Person wrapper, and runs ejbPostCreate; any failure discards the instance.
 * Lookup by key goes to the JDBC persister, and the key is the id string itself.
 */
package org.solmetro;

import com.ibm.ejs.container.BeanO;
import com.ibm.ejs.container.CreateFailureException;
import com.ibm.ejs.container.EJSHome;

import javax.ejb.CreateException;

public class EJSCMPPersonHomeBean
    extends EJSHome
{
	
	public Person findByPrimaryKey(java.lang.String ejb_findbypk0)
			throws java.rmi.RemoteException, javax.ejb.FinderException {
		// The superclass persister field must hold the Person JDBC persister for this cast to
		// succeed.
		return ((org.solmetro.EJSJDBCPersisterCMPPersonEJB) super.persister)
				.findByPrimaryKey(ejb_findbypk0);
	} // findByPrimaryKey
    
    public EJSCMPPersonHomeBean() throws java.rmi.RemoteException {
        super();
    }


    public Person create(java.lang.String id)
    	throws java.rmi.RemoteException, javax.ejb.CreateException
    {
        BeanO beanO = null;
        Person wrapper = null;
        boolean shouldDiscard = false;
        try {
            beanO = super.createBeanO();
            PersonEJB bean = ((PersonEJB) beanO.getEnterpriseBean());
            bean.ejbCreate(id);
            // The key is read only after ejbCreate so it reflects whatever that call left in the
            // bean's id field.
            Object _key = keyFromBean(bean);
            // if we get this far, then there have been no major problems
            // in other words, we'll have a bean and a reasonable key...
            wrapper = (Person)super.postCreate(beanO, _key);
            bean.ejbPostCreate(id);
        }

        catch (java.rmi.RemoteException ex) {
            shouldDiscard = true;
            throw ex;
        }

        catch (CreateException ex) {
            shouldDiscard = true;
            throw ex;
        }

        // anything else is wrapped as a create failure
        catch (Throwable ex) {
            shouldDiscard = true;
            throw new CreateFailureException(ex);
        }

        finally  {
            // This runs for every caught failure, including the wrapped ones, so the partly built
            // instance goes back to the container. On success the flag stays false and nothing is
            // discarded.
            if (shouldDiscard) super.createFailure(beanO);
        }
        return wrapper;
    }
    
	public java.lang.Object keyFromBean(javax.ejb.EntityBean generalEJB)
	{
	    // The key is the bean's id field as is, so create("42") registers the bean under the key
	    // "42".
	    return ((PersonEJB)generalEJB).id;
	}

	public String keyFromFields(java.lang.String id) 
	{
	    return id;
	}
	
}
