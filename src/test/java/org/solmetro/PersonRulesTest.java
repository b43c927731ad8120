/*
 * Checks the container and persister rules directly, with no ORB. Each test deploys the home on a
 * new container against a new in-memory database, calls it, then inspects table PERSON with plain
 * SQL. This shows which failures reach the caller, that failed calls leave no row, and how the
 * name column is written and read.
 */
package org.solmetro;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.ejs.container.EJSContainer;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.Statement;

import javax.ejb.DuplicateKeyException;

import host.PersonDeployment;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The rules that the person jobs rest on: how failures reach the caller and how the persister maps
 * the bean to its row.
 */
class PersonRulesTest
{
    /**
     * JUnit makes a new instance per test, so nanoTime gives each test its own database name.
     */
    String url = "jdbc:h2:mem:" + System.nanoTime() + ";DB_CLOSE_DELAY=-1";
    PersonHome home;

    @BeforeEach
    void deploy() throws Exception {
        home = PersonDeployment.deploy(new EJSContainer(), url);
    }

    /**
     * Returns the first column of the first row, or null when the statement yields no result set
     * or no rows. For example, a table with one row gives "1" for COUNT(*).
     */
    private String sql(String sql) throws Exception {
        try (Connection c = DriverManager.getConnection(url);
             Statement st = c.createStatement()) {
            if (!st.execute(sql)) {
                return null;
            }
            try (ResultSet rs = st.getResultSet()) {
                return rs.next() ? rs.getString(1) : null;
            }
        }
    }

    @Test
    void failedCreatesReachTheCallerAndLeaveNoRow() throws Exception {
        home.create("ann").setName("Ann");
        assertThrows(DuplicateKeyException.class, () -> home.create("ann"));
        // a null id breaks the insert: undeclared, so a RemoteException and not a CreateException
        assertThrows(RemoteException.class, () -> home.create(null));
        // Both failed creates were rolled back, leaving only ann's row with the name set earlier.
        assertEquals("1", sql("SELECT COUNT(*) FROM PERSON"));
        assertEquals("Ann", sql("SELECT NAME FROM PERSON WHERE ID = 'ann'"));
    }

    @Test
    void undeclaredFailureOfABeanCallIsARemoteException() throws Exception {
        Person gone = home.create("gone");
        home.remove("gone");
        assertThrows(RemoteException.class, () -> gone.getName());
        assertThrows(RemoteException.class, () -> gone.setName("x"));
        // The failed get and set after removal did not bring the row back, so the table is empty.
        assertNull(sql("SELECT ID FROM PERSON"));
    }

    @Test
    void persisterBindsNameAndIdInOrderAndTrimsWhatItReads() throws Exception {
        // The name is stored padded. The trim converter strips it on read, so the bean sees "Pat".
        sql("INSERT INTO PERSON VALUES ('pat', '  Pat  '), ('lee', 'Lee')");
        assertEquals("Pat", home.findByPrimaryKey("pat").getName());
        home.findByPrimaryKey("pat").setName("Patricia");
        // The update wrote pat's row, and lee's row is unchanged, which shows the name and id were
        // bound to the right parameters.
        assertEquals("Patricia", sql("SELECT NAME FROM PERSON WHERE ID = 'pat'"));
        assertEquals("Lee", sql("SELECT NAME FROM PERSON WHERE ID = 'lee'"));
    }
}
