package com.ibm.ejs.persistence;

import com.ibm.ejs.container.EJSHome;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.ejb.EntityBean;

/**
 * Stand-in for the EJB container's JDBC persister base (not the application server's own class).
 * Each thread works on its own connection to the database at url, in one transaction that the
 * container ends with end().
 */
public abstract class EJSJDBCPersister
{
    public EJSHome home;
    public String schemaName;

    /** The JDBC URL of the database. */
    public String url;

    private final ThreadLocal<Connection> connection = new ThreadLocal<Connection>();

    public abstract void _create(EntityBean eb) throws Exception;

    public abstract void load(EntityBean eb, Object pKey, boolean forUpdate) throws Exception;

    public abstract void store(EntityBean eb) throws Exception;

    public abstract void remove(EntityBean eb) throws Exception;

    public PreparedStatement getPreparedStatement(String sql) throws SQLException {
        Connection c = connection.get();
        if (c == null) {
            c = DriverManager.getConnection(url);
            c.setAutoCommit(false);
            connection.set(c);
        }
        return c.prepareStatement(sql);
    }

    public void returnPreparedStatement(PreparedStatement pstmt) throws SQLException {
        pstmt.close();
    }

    /**
     * Commits or rolls back this thread's transaction, if it has one, and closes its connection.
     */
    public void end(boolean commit) throws SQLException {
        Connection c = connection.get();
        if (c == null) {
            return;
        }
        connection.remove();
        try {
            if (commit) c.commit(); else c.rollback();
        } finally {
            c.close();
        }
    }
}
