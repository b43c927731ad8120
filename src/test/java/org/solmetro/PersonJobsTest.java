/*
 * Exercises each job of the person home through the generated stubs. Setup serves one deployment
 * on a server ORB and narrows the IOR on a second client ORB, so most tests take the remote path.
 * One test narrows on the server ORB to take the local path. All tests share one in-memory
 * database and run in no fixed order, so each test uses ids that no other test uses.
 */
package org.solmetro;

import static org.junit.jupiter.api.Assertions.*;

import java.rmi.RemoteException;

import javax.ejb.DuplicateKeyException;
import javax.ejb.EJBMetaData;
import javax.ejb.ObjectNotFoundException;
import javax.ejb.RemoveException;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import host.PersonServer;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.omg.CORBA.ORB;

/**
 * One test a job of the person home, through the project's stubs: the deployment is served on one
 * ORB and the home is reached through a second ORB (the stubs' remote path), or through the first
 * (their local path).
 */
class PersonJobsTest
{
    static ORB serverOrb;
    static ORB clientOrb;
    static String ior;
    static PersonHome home;

    @BeforeAll
    static void serve() throws Exception {
        serverOrb = PersonServer.initOrb(new String[0]);
        // The persister closes its connection after every call. DB_CLOSE_DELAY=-1 keeps the
        // in-memory database alive between calls and across tests.
        ior = PersonServer.serve(serverOrb, "jdbc:h2:mem:jobs;DB_CLOSE_DELAY=-1");
        // A separate client ORB makes the stub see the servant as remote, which the first test
        // asserts.
        clientOrb = PersonServer.initOrb(new String[0]);
        home = narrow(clientOrb);
    }

    @AfterAll
    static void stop() {
        clientOrb.destroy();
        serverOrb.destroy();
    }

    /**
     * The ORB passed in decides the path: on serverOrb the stub is local, on clientOrb it is
     * remote.
     */
    static PersonHome narrow(ORB orb) {
        return (PersonHome) PortableRemoteObject.narrow(orb.string_to_object(ior), PersonHome.class);
    }

    @Test
    void createInsertsARowAndRefusesATakenId() throws Exception {
        assertFalse(Util.isLocal((_PersonHome_Stub) home));
        Person ann = home.create("ann");
        assertEquals("ann", ann.getId());
        // create sets only the id, so the name starts out null.
        assertNull(ann.getName());
        ann.setName("Ann");
        // The taken key makes the insert fail with SQLState 23505, which the home turns into
        // DuplicateKeyException. The existing row keeps "Ann".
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
        // These lines remove one row each by key, by handle and through the person, so all three
        // paths end in the home's remove by key.
        home.remove("a");
        home.remove(home.create("b").getHandle());
        home.create("c").remove();
        for (String id : new String[] {"a", "b", "c"}) {
            assertThrows(ObjectNotFoundException.class, () -> home.findByPrimaryKey(id));
        }
        // Once the row is gone, the home maps the missing row to RemoveException rather than
        // RemoteException.
        assertThrows(RemoveException.class, () -> home.remove("a"));
    }

    @Test
    void metadataAndHandles() throws Exception {
        EJBMetaData meta = home.getEJBMetaData();
        assertEquals(PersonHome.class, meta.getHomeInterfaceClass());
        assertEquals(Person.class, meta.getRemoteInterfaceClass());
        assertEquals(String.class, meta.getPrimaryKeyClass());
        assertFalse(meta.isSession());
        PersonHome again = (PersonHome) PortableRemoteObject.narrow(
            home.getHomeHandle().getEJBHome(), PersonHome.class);
        Person dee = again.create("dee");
        Person byHandle = (Person) PortableRemoteObject.narrow(dee.getHandle().getEJBObject(),
                                                               Person.class);
        assertEquals("dee", byHandle.getPrimaryKey());
        // isIdentical compares primary keys, so a person found separately under "dee" counts as
        // identical.
        assertTrue(byHandle.isIdentical(home.findByPrimaryKey("dee")));
        assertFalse(dee.isIdentical(home.create("eve")));
        // dee's home and the metadata's home are both the one home wrapper, so either finds rows
        // created through the other.
        PersonHome ofDee = (PersonHome) PortableRemoteObject.narrow(dee.getEJBHome(), PersonHome.class);
        assertEquals("eve", ofDee.findByPrimaryKey("eve").getId());
        PersonHome ofMeta = (PersonHome) PortableRemoteObject.narrow(meta.getEJBHome(), PersonHome.class);
        assertEquals("dee", ofMeta.findByPrimaryKey("dee").getId());
    }

    @Test
    void localPathCarriesTheJobs() throws Exception {
        // Narrowing on the server's own ORB, with local optimization on, lets the stub call the
        // servant directly.
        PersonHome local = narrow(serverOrb);
        assertTrue(Util.isLocal((_PersonHome_Stub) local));
        Person fay = local.create("fay");
        // The person returned on the local path is still handed out as the generated stub.
        assertTrue(fay instanceof _Person_Stub);
        fay.setName("Fay");
        assertEquals("Fay", local.findByPrimaryKey("fay").getName());
        assertThrows(DuplicateKeyException.class, () -> local.create("fay"));
        assertThrows(ObjectNotFoundException.class, () -> local.findByPrimaryKey("nobody"));
    }

    @Test
    void stubsPassDeclaredExceptionsAndWrapUndeclaredOnes() throws Exception {
        Person gone = home.create("gone");
        home.remove("gone");
        // RemoveException is declared by remove, so it passes through the stub unchanged.
        assertThrows(RemoveException.class, () -> gone.remove());
        // The missing row's ObjectNotFoundException is undeclared for getName, so it arrives
        // wrapped as RemoteException.
        assertThrows(RemoteException.class, () -> gone.getName());
    }
}
