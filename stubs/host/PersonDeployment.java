package host;

import com.ibm.ejs.container.EJSContainer;
import com.ibm.ejs.container.EntityMetaData;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.Statement;

import org.solmetro.EJSCMPPersonHomeBean;
import org.solmetro.EJSJDBCPersisterCMPPersonEJB;
import org.solmetro.EJSRemoteCMPPerson;
import org.solmetro.EJSRemoteCMPPersonHome;
import org.solmetro.Person;
import org.solmetro.PersonEJB;
import org.solmetro.PersonHome;

/**
 * The host's part of deploying Person, standing in for the application server's deployment: it
 * creates the persister, the home bean and the home wrapper, joins them to a container, and creates
 * table PERSON when it is missing.
 */
public final class PersonDeployment
{
    /** The system property that names the JDBC URL. */
    public static final String URL_PROPERTY = "person.jdbc.url";

    /** The default: an H2 database in the working folder. */
    public static final String DEFAULT_URL = "jdbc:h2:./persondb";

    private PersonDeployment() {
    }

    public static String url() {
        return System.getProperty(URL_PROPERTY, DEFAULT_URL);
    }

    public static EJSRemoteCMPPersonHome deploy(EJSContainer container, String url) throws Exception {
        try (InputStream in = PersonEJB.class.getResourceAsStream("PERSON.sql");
             Connection c = DriverManager.getConnection(url);
             Statement st = c.createStatement()) {
            st.execute(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        EJSJDBCPersisterCMPPersonEJB persister = new EJSJDBCPersisterCMPPersonEJB();
        EJSCMPPersonHomeBean home = new EJSCMPPersonHomeBean();
        EJSRemoteCMPPersonHome wrapper = new EJSRemoteCMPPersonHome();
        persister.url = url;
        persister.home = home;
        persister.postInit();
        home.persister = persister;
        home.container = container;
        home.wrapper = wrapper;
        home.beanClass = PersonEJB.class;
        home.remoteClass = EJSRemoteCMPPerson.class;
        // getId, setId, getName, setName: the setters may change the bean
        home.forUpdate = new boolean[] {false, true, false, true};
        home.metaData = new EntityMetaData(wrapper, PersonHome.class, Person.class, String.class);
        wrapper.container = container;
        wrapper.home = home;
        return wrapper;
    }
}
