package com.zendalix.deployment;

import com.zendalix.adminserver.AdminServerConstants;

import java.io.IOException;
import java.net.InetAddress;
import java.util.Properties;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.xbill.DNS.DClass;
import org.xbill.DNS.ExtendedResolver;
import org.xbill.DNS.Lookup;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.Resolver;
import org.xbill.DNS.ReverseMap;
import org.xbill.DNS.Section;
import org.xbill.DNS.Type;

/** 
 * HelperInfo class.  This class contains information collected
 * during deployment about the configuration.
 *
 */

public class HelperInfo implements AdminServerConstants {

    private String ipAddress = null;		// ip address
    private String host = null;			// host name
    private String name = null;			// friendly name
    /**
     * Stays 0 unless a constructor sets it; the three-argument constructor uses 16000 instead.
     */
    private int port = 0;			// port number
    private String type = null;			// helper type

    private boolean available = false;		// on line status
    private String platform = null;		// platform

    private String helperGuid = null;		// helper guid
    private String masterGuid = null;		// db master guid

    /**
     * The four-argument variants take the web server type, but each constructor sets the web
     * server port to 80 except the nine-argument one.
     */
    private String webServerType = "unknown";	// web server type
    private int webServerPort = 80;		// web server port number

    private Properties configProperties = null;

    /**
     * masterGuid is left null here, unlike the eight-argument constructor.
     */
    public HelperInfo(String addr,
		       String n,
		       int p,
		       String t,
		       boolean avail,
		       String plat,
                       int wsp,
                       String wstype,
		       String id)
    {

        ipAddress = addr;
        name = n;
        port = p;
        type = t;
        available = avail;
        platform = plat;
        helperGuid = id;
        webServerType = wstype;
        webServerPort = wsp;

        initialize();
        
    }

    public HelperInfo(String addr,
		       String n,
		       int p,
		       String t,
		       boolean avail,
		       String plat,
		       String helperGuid,
		       String masterGuid)
    {
        ipAddress = addr;
        name = n;
        port = p;
        type = t;
        available = avail;
        platform = plat;
        this.helperGuid = helperGuid;
        this.masterGuid = masterGuid;
        webServerType = "unknown";
        webServerPort = 80;

        initialize();
    }

    /**
     * Always marks the helper available, leaves name and GUID null, and fixes the helper port at
     * 16000.
     */
    public HelperInfo(String addr,
	String plat,
	String type)
    {
        ipAddress = addr;
        port = 16000;
        this.type = type;
        name = null;
        available = true;
        platform = plat;
        this.helperGuid = null;
        webServerType = "unknown";
        webServerPort = 80;

        initialize();
    }

    /**
     * port is the helper port; webServerPort is fixed at 80 regardless of the arguments.
     */
    public HelperInfo(String addr,
	String plat,
	int port,
	String type,
	boolean php,
	String wstype)
    {
        ipAddress = addr;
        this.port = port;
        this.type = type;
        name = null;
        available = true;
        platform = plat;
        this.helperGuid = null;
        webServerType = wstype;
        webServerPort = 80;

        initialize();
    }

    /**
     * Initialization for HelperInfo objects.
     */
    private void initialize()
    {
        Logger logger = Logger.getLogger("com.zendalix.AdminServer");
        // A fresh Properties object is created for every instance, replacing the null field
        // default.
        configProperties = new Properties();

        if (logger.isLoggable(Level.FINE)) {
	    logger.fine("#### HelperInfo SETUP ####");
	    logger.fine("addr: " + ipAddress);
        }
		
        // Try to lookup the ip and obtain its fully qualified name
        try {
            // if not local host
            if (!ipAddress.equals("localhost") && !ipAddress.equals("127.0.0.1")) {
                // Accepts either a numeric literal or a name; ipAddress is then overwritten with
                // the numeric form, so a name given to the constructor does not survive.
                InetAddress address = InetAddress.getByName(ipAddress);	  //resolves ipAddress
                ipAddress = address.getHostAddress();

                if (logger.isLoggable(Level.FINE))
                    logger.fine("ipaddr: " + address.toString());
	    
                // The reverse answer may end with a dot, which the next step removes.
                host = resolveHostName(ipAddress);
	    
                // Strip a trailing period from the resolved name.
                int lastPeriod = host.lastIndexOf('.');
                // For a name with no period, lastIndexOf returns -1, which never equals length-1
                // for a non-empty string, so the name is kept as is.
                if ( lastPeriod == (host.length() - 1) )
                    host = host.substring(0,lastPeriod);

                if (logger.isLoggable(Level.FINE))
                    logger.fine("host: " + host);

                // Only the result code of the forward lookup is checked; its records are not used.
                // A failure replaces the reverse-resolved name with the numeric address.
                Lookup lookup = new Lookup(host);
                lookup.run();
                // Look to see if there were no failures
                try {
                    // If reading the result throws, the catch waits three seconds and reads again.
                    // A second throw, or an interrupted sleep, reaches the outer catch and the
                    // host becomes the address.
                    int result = lookup.getResult();
                    if (result != Lookup.SUCCESSFUL) {
                        if (logger.isLoggable(Level.FINE))
                            logger.fine("DNS Lookup Failed");
                        host = ipAddress;
	        }
                } catch (Exception e) {
                    // These messages go to standard output, not the logger, so they appear
                    // whatever the logging level.
                    System.out.println("Sleeping 3 sec for DNS");
                    Thread.sleep(3000);
                    int result = lookup.getResult(); // see if there really was a problem
                    if (result != Lookup.SUCCESSFUL) {
                        System.out.println("DNS Lookup Failed");
                        host = ipAddress;
                    }
                }
            } else {
                // Other loopback forms, such as an IPv6 literal, do not match the check above and
                // go through the DNS path.
                host = "localhost";
                ipAddress = "127.0.0.1";
		if (logger.isLoggable(Level.FINE))
		    logger.fine("mHost using localhost");
            }
        } catch (Exception e) {
            // If we get an error just use the address
	    if (logger.isLoggable(Level.FINE))
	        logger.fine("Lookup exception: " + e.getMessage());
            // With a null address, the equals call above throws NullPointerException, and this
            // line leaves host null as well.
            host = ipAddress;
        }
	
	if (logger.isLoggable(Level.FINE)) {
	    logger.fine("final host: " + host);
	    logger.fine("#### ########## ##### ####");
	}

    }

    /**
     * Null names or values are ignored without error, because Properties, being a Hashtable,
     * rejects null keys and values.
     */
    public void setConfigProperty(String name, String value)
    {
        if (configProperties == null) {
            configProperties = new Properties();
        }
        if ((name == null) || (value == null)) {
            return;
        }
        configProperties.setProperty(name, value);
    }

    public String getConfigProperty(String name)
    {
        if ((configProperties == null) || (name == null)) {
            return null;
        }
        return configProperties.getProperty(name);
    }

    /**
     * Stored by reference and may be null; setConfigProperty then recreates an empty set.
     */
    public void setConfigProperties(Properties properties)
    {
        configProperties = properties;
    }

    public Properties getConfigProperties()
    {
        return (configProperties);
    }

    @Override
    public String toString()
    {
        StringBuffer buf = new StringBuffer();
        buf.append("{").append(ipAddress).append(", ");
        buf.append(name).append(", ");
        buf.append(available).append(", ");
        buf.append(port).append(", ");
        buf.append(type).append(", ");
        buf.append(platform).append(", ");
        buf.append(webServerType).append(", ");
        buf.append(webServerPort).append(", ");
        buf.append(helperGuid).append("}");
        return buf.toString();
    }

    /**
     * Returns the resolved host name, identical to getHost, not the numeric address.
     */
    public String getAddress()
    {
        return host;
    }

    public String getIPAddress()
    {
        return ipAddress;
    }

    public String getHost()
    {
        return host;
    }

    public int getPort()
    {
        return port;
    }

    public String getName()
    {
        return name;
    }
	
    public String getType()
    {
        return type;
    }

    public boolean getAvailable()
    {
        return available;
    }
	
    public String getPlatform()
    {
        return platform;
    }
	
    public String getHelperGuid()
    {
        return helperGuid;
    }

    public String getMasterGuid()
    {
        return masterGuid;
    }

    public String getWebServerType()
    {
        return webServerType;
    }

    public int getWebServerPort()
    {
        return webServerPort;
    }

    // Setters
    public void setAddress(String addr)
    {
        // Only the numeric address changes; host is not recomputed, so getAddress and getHost keep
        // the earlier name.
        ipAddress = addr;
    }
    
    public void setPort(int p)
    {
        port = p;
    }

    public void setName(String name)
    {
        this.name = name;
    }
    
    public void setType(String type)
    {
    	this.type = type;
    }

    public void setAvailable(boolean b)
    {
        available = b;
    }
	
    public void setPlatform(String p)
    {
        platform = p;
    }

    /**
     * Sets helperGuid; masterGuid has no setter and is fixed at construction.
     */
    public void setGuid(String g)
    {
        helperGuid = g;
    }

    public void setWebServerType(String type)
    {
        webServerType = type;
    }

    public void setWebServerPort(int p)
    {
        webServerPort = p;
    }

    /**
     * Lookup the host name for a given address.  This uses dnsjava.
     */
    private static String resolveHostName(String hostIp) 
	throws IOException
    {
        Resolver res = new ExtendedResolver();
        // Builds the reverse-lookup name from the address. initialize passes the numeric form from
        // getHostAddress, so a literal is always given here.
        Name name = ReverseMap.fromAddress(hostIp);

        Record rec = Record.newRecord( name, Type.PTR, DClass.IN);
        Message query = Message.newQuery( rec );
        // Network or timeout failures throw IOException, which propagates to initialize's outer
        // catch and leaves host equal to the address.
        Message response = res.send( query );
        
        Record [] answers = response.getSectionArray(Section.ANSWER);

        // With no PTR record the address itself is returned; with several records only the first
        // is used.
        if (answers.length == 0) 
            return hostIp;
        else
            return answers[0].rdataToString();
    }

}
