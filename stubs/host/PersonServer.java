package host;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EJSWrapper;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.rmi.Remote;
import java.util.Properties;

import javax.rmi.CORBA.Tie;
import javax.rmi.CORBA.Util;
import javax.rmi.PortableRemoteObject;

import org.omg.CORBA.ORB;
import org.omg.PortableServer.POAHelper;

/**
 * The host's server start, standing in for the application server: it deploys Person on the
 * stand-in container, serves the home wrapper and every Person wrapper over IIOP through the ORB's
 * reflective tie, writes the home's stringified IOR to a file and serves until stopped.
 */
public final class PersonServer
{
    /** The system property that names the IOR file. */
    public static final String IOR_PROPERTY = "person.ior";

    private PersonServer() {
    }

    /**
     * An ORB that hands out the project's stubs and lets a stub call a servant in its own ORB
     * directly. It listens on localhost unless com.sun.corba.ee.ORBServerHost says otherwise.
     */
    public static ORB initOrb(String[] args) {
        System.setProperty("org.glassfish.gmbal.no.multipleUpperBoundsException", "true");
        // read once, as a system property, by the ORB's one presentation manager
        System.setProperty("com.sun.corba.ee.ORBUseDynamicStub", "false");
        Properties props = new Properties();
        props.setProperty("com.sun.corba.ee.ORBAllowLocalOptimization", "true");
        props.setProperty("com.sun.corba.ee.ORBServerHost",
                          System.getProperty("com.sun.corba.ee.ORBServerHost", "localhost"));
        return ORB.init(args, props);
    }

    static void export(ORB orb, EJSWrapper wrapper) {
        Tie tie = com.sun.corba.ee.spi.orb.ORB.getPresentationManager().getTie();
        tie.setTarget((Remote) wrapper);
        Util.registerTarget(tie, (Remote) wrapper);
        tie.orb(orb);
    }

    /**
     * Deploys Person on the database at url, serves it on orb and returns the home's IOR.
     */
    public static String serve(ORB orb, String url) throws Exception {
        POAHelper.narrow(orb.resolve_initial_references("RootPOA")).the_POAManager().activate();
        EJSContainer container = new EJSContainer();
        container.export = wrapper -> export(orb, wrapper);
        EJSWrapper home = PersonDeployment.deploy(container, url);
        export(orb, home);
        return orb.object_to_string((org.omg.CORBA.Object) PortableRemoteObject.toStub((Remote) home));
    }

    public static void main(String[] args) throws Exception {
        ORB orb = initOrb(args);
        String ior = serve(orb, PersonDeployment.url());
        Path file = Paths.get(System.getProperty(IOR_PROPERTY, "person.ior")).toAbsolutePath();
        Files.writeString(file, ior);
        System.out.println("Person home served; its IOR is in " + file);
        orb.run();
    }
}
