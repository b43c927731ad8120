/*
 * Empty marker interface; the Person JDBC persister implements it.
 */
package org.solmetro;

public interface EJSFinderPersonEJB
{
}
