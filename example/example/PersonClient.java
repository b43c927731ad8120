/*
 * Reads the person home's stringified IOR from a file, turns it into a home stub on a client ORB
 * and runs one job named on the command line against it, printing the result. The ORB is always
 * destroyed before the process exits. The exit status is 1 when reading the file, narrowing the
 * reference or running the job threw, and 0 otherwise.
 */
package example;

import java.nio.file.Files;
import java.nio.file.Paths;

import javax.ejb.EJBMetaData;
import javax.rmi.PortableRemoteObject;

import host.PersonServer;

import org.omg.CORBA.ORB;
import org.solmetro.Person;
import org.solmetro.PersonHome;

/**
 * Example client of the person home. It finds the home through the IOR file that the server wrote
 * (system property person.ior, default person.ior) and runs one job given on its command line.
 */
public class PersonClient
{
    static final String USAGE = "usage: create ID | find ID | set ID NAME | remove ID"
        + " | remove-handle ID | remove-person ID | meta ID";

    public static void main(String[] args) throws Exception {
        // an ORB that hands out the project's _PersonHome_Stub and _Person_Stub
        ORB orb = PersonServer.initOrb(new String[0]);
        int status = 0;
        try {
            // trim drops whitespace around the IOR text, such as a newline at the end of a
            // hand-edited file, before string_to_object parses it.
            String ior = Files.readString(Paths.get(System.getProperty("person.ior", "person.ior")));
            // string_to_object gives a plain CORBA object, and narrow turns it into the PersonHome
            // stub that the job calls.
            PersonHome home = (PersonHome) PortableRemoteObject.narrow(
                orb.string_to_object(ior.trim()), PersonHome.class);
            run(home, args);
        } catch (Exception ex) {
            System.out.println("failed: " + ex);
            status = 1;
        } finally {
            // Destroying in finally releases the ORB on both the success and the failure path,
            // before System.exit ends the process.
            orb.destroy();
        }
        System.exit(status);
    }

    static void run(PersonHome home, String[] args) throws Exception {
        // Every job, meta included, needs an id, so the job is read only when at least two
        // arguments are given. For example, args {"find"} gives job "", and the usage line is
        // printed.
        String job = args.length > 1 ? args[0] : "";
        String id = args.length > 1 ? args[1] : null;
        switch (job) {
        case "create":
            print("created", home.create(id));
            break;
        case "find":
            print("found", home.findByPrimaryKey(id));
            break;
        case "set":
            Person person = home.findByPrimaryKey(id);
            // With no NAME argument the name is set to null, and print then shows "name null".
            person.setName(args.length > 2 ? args[2] : null);
            print("set", person);
            break;
        case "remove":
            home.remove(id);
            System.out.println("removed " + id + " by its key");
            break;
        case "remove-handle":
            // The handle carries the key, so the home removes the row by that key without calling
            // the person.
            home.remove(home.findByPrimaryKey(id).getHandle());
            System.out.println("removed " + id + " by its handle");
            break;
        case "remove-person":
            // The person's remove asks its home to remove by the person's own key.
            home.findByPrimaryKey(id).remove();
            System.out.println("removed " + id + " through the person");
            break;
        case "meta":
            EJBMetaData meta = home.getEJBMetaData();
            System.out.println("metadata: home " + meta.getHomeInterfaceClass().getName()
                + ", remote " + meta.getRemoteInterfaceClass().getName()
                + ", key " + meta.getPrimaryKeyClass().getName() + ", session " + meta.isSession());
            // Reaches the home again through its home handle, then the person through its own
            // handle. isIdentical compares primary keys.
            PersonHome again = (PersonHome) PortableRemoteObject.narrow(
                home.getHomeHandle().getEJBHome(), PersonHome.class);
            Person found = again.findByPrimaryKey(id);
            print("home handle's home found", found);
            Person byHandle = (Person) PortableRemoteObject.narrow(
                found.getHandle().getEJBObject(), Person.class);
            System.out.println("person's handle: key " + byHandle.getPrimaryKey()
                + ", identical " + byHandle.isIdentical(found));
            break;
        default:
            System.out.println(USAGE);
        }
    }

    /**
     * getId and getName are two separate remote calls, and the container runs each one in its own
     * transaction.
     */
    static void print(String what, Person person) throws Exception {
        System.out.println(what + ": id " + person.getId() + ", name " + person.getName());
    }
}
