package org.solmetro;

/**
 * Bean class of the person entity. The container keeps id and name in table PERSON; id is the key.
 */
public class PersonEJB implements javax.ejb.EntityBean
{
    public java.lang.String id;
    public java.lang.String name;

    public void ejbCreate(java.lang.String id)
        throws javax.ejb.CreateException
    {
        this.id = id;
    }

    public void ejbPostCreate(java.lang.String id) {
    }

    public java.lang.String getId() {
        return id;
    }

    public void setId(java.lang.String newId) {
        id = newId;
    }

    public java.lang.String getName() {
        return name;
    }

    public void setName(java.lang.String newName) {
        name = newName;
    }

    public void ejbActivate() {
    }

    public void ejbLoad() {
    }

    public void ejbPassivate() {
    }

    public void ejbRemove() {
    }

    public void ejbStore() {
    }

    public void setEntityContext(javax.ejb.EntityContext ctx) {
    }

    public void unsetEntityContext() {
    }
}
