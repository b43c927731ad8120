package org.solmetro;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejs.container.EJSContainer;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;

import host.PersonDeployment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * One test a job of the person home, through its wrappers as the deployment joins them.
 */
class PersonJobsTest
{
    PersonHome home;

    @BeforeEach
    void deploy() throws Exception {
        home = PersonDeployment.deploy(new EJSContainer(),
                "jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1");
    }

    @Test
    void createInsertsARowAndRefusesATakenId() throws Exception {
        Person ann = home.create("ann");
        assertEquals("ann", ann.getId());
        assertNull(ann.getName());
        ann.setName("Ann");
        assertThrows(DuplicateKeyException.class, () -> home.create("ann"));
        assertEquals("Ann", home.findByPrimaryKey("ann").getName());
    }

    @Test
    void findGivesThePersonOrObjectNotFound() throws Exception {
        home.create("bob");
        assertEquals("bob", home.findByPrimaryKey("bob").getId());
        assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey("nobody"));
    }

    @Test
    void setNameIsStored() throws Exception {
        home.create("cy").setName("Cy Young");
        assertEquals("Cy Young", home.findByPrimaryKey("cy").getName());
    }

    @Test
    void removeByKeyByHandleAndByPerson() throws Exception {
        home.create("a");
        home.remove("a");
        home.remove(home.create("b").getHandle());
        home.create("c").remove();
        for (String id : new String[] {"a", "b", "c"}) {
            assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(id));
        }
        assertThrows(RemoveException.class, () -> home.remove("a"));
    }

    @Test
    void metadataAndHandles() throws Exception {
        EJBMetaData meta = home.getEJBMetaData();
        assertEquals(PersonHome.class, meta.getHomeInterfaceClass());
        assertEquals(Person.class, meta.getRemoteInterfaceClass());
        assertEquals(String.class, meta.getPrimaryKeyClass());
        assertFalse(meta.isSession());
        PersonHome again = (PersonHome) home.getHomeHandle().getEJBHome();
        Person dee = again.create("dee");
        Person byHandle = (Person) dee.getHandle().getEJBObject();
        assertEquals("dee", byHandle.getPrimaryKey());
        assertTrue(byHandle.isIdentical(home.findByPrimaryKey("dee")));
        assertFalse(dee.isIdentical(home.create("eve")));
        assertEquals(((PersonHome) dee.getEJBHome()).findByPrimaryKey("eve").getId(), "eve");
        assertEquals(((PersonHome) meta.getEJBHome()).findByPrimaryKey("dee").getId(), "dee");
    }
}
