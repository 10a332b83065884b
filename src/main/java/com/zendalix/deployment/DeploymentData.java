/*
 * Collects everything the deployment wizard gathers into one mutable object. That covers admin
 * credentials, server identity and contact details, web server settings, per-feature flags, a
 * string-keyed configuration property map, and HelperInfo entries keyed by component name. The
 * constructor creates the helper map and calls initDefaults, which sets port 80, display names
 * from Messages, feature states "OFF", statuses "off" and config_mode "view_graph". As a result a
 * fresh instance has these values before any setter runs. clone makes a partial copy: selected
 * scalar fields, a new property map limited to a fixed key list, and the same helper map object.
 * Getters hand out the live maps, and nothing here is synchronized.
 */
package com.zendalix.deployment;

import com.zendalix.adminserver.Messages;

import java.util.HashMap;
import java.util.Map;

/**
 * Data class to hold information from the deployment wizard dialogs.
 */
public class DeploymentData
{
	/**
	 * Two public name strings, one with an "original_" prefix, kept as constants so the two names
	 * cannot collide.
	 */
	public static final String DEPLOYMENT_DATA = "deployment_data";
	public static final String ORIGINAL_DEPLOYMENT_DATA = "original_deployment_data";

	private String adminUserName;
	private String adminPassword;
	private boolean initialDeployment;
	private String serverName;
	private String serverDescription;
	private String owner;
	private String location;
	private String email;
	private String phoneNumber;
	private boolean webPublishingActivated;
	private boolean supportedPhpVersionUsed;
	private boolean webServerConfigured;
	private String webServerName;
	private String webServerProtocol;
	private Integer webServerPort;
	private String webServerTestResults;
	private String webServerWorkerAddress;
	private boolean xdbcActivated;
	private boolean xmlActivated;
	private boolean xsltActivated;
	private boolean iwpActivated;
	private boolean phpActivated;
	private boolean autoStartDBS;
	private boolean autoStartWPE;
	private boolean migrationState;
	private String importFileName;
	/**
	 * The null initializer is replaced in the constructor. After setHelperInfoMap(null),
	 * getHelperInfo, setHelperInfo and removeHelperInfoMap throw NullPointerException.
	 */
	private HashMap<String,HelperInfo> helperInfoMap = null;
	/**
	 * Created at declaration, which runs before the constructor body, so initDefaults can put into
	 * it directly.
	 */
	private HashMap<String,String> configurationProperties = new HashMap<String, String>();

	public DeploymentData()
	{
	    helperInfoMap = new HashMap<String,HelperInfo>();
	    // Runs on every construction, including the one inside clone, so each new instance
	    // performs the Messages lookups again.
	    initDefaults();
	}

	public boolean isInitialDeployment()
	{
		return initialDeployment;
	}

	public void setInitialDeployment(boolean initialDeployment)
	{
		this.initialDeployment = initialDeployment;
	}

	public String getAdminUserName()
	{
		return adminUserName;
	}

	public void setAdminUserName(String userName)
	{
		this.adminUserName = userName;
	}

	public String getAdminPassword()
	{
		return adminPassword;
	}

	public void setAdminPassword(String adminPassword)
	{
		this.adminPassword = adminPassword;
	}

	public String getEmail()
	{
		return email;
	}

	public void setEmail(String email)
	{
		this.email = email;
	}

	public String getLocation()
	{
		return location;
	}

	public void setLocation(String location)
	{
		this.location = location;
	}

	public String getOwner()
	{
		return owner;
	}

	public void setOwner(String owner)
	{
		this.owner = owner;
	}

	public String getPhoneNumber()
	{
		return phoneNumber;
	}

	public void setPhoneNumber(String phone)
	{
		this.phoneNumber = phone;
	}

	public boolean isXdbcActivated()
	{
		return xdbcActivated;
	}

	public void setXdbcActivated(boolean xdbcActivated)
	{
		this.xdbcActivated = xdbcActivated;
	}

	public boolean isIwpActivated()
	{
		return iwpActivated;
	}

	public void setIwpActivated(boolean iwpActivated)
	{
		this.iwpActivated = iwpActivated;
	}

	public boolean isPhpActivated()
	{
		return phpActivated;
	}

	public void setPhpActivated(boolean phpActivated)
	{
		this.phpActivated = phpActivated;
	}

	public boolean isXmlActivated()
	{
		return xmlActivated;
	}

	public void setXmlActivated(boolean xmlActivated)
	{
		this.xmlActivated = xmlActivated;
	}

	public boolean isXsltActivated()
	{
		return xsltActivated;
	}

	public void setXsltActivated(boolean xsltActivated)
	{
		this.xsltActivated = xsltActivated;
	}

	public boolean isSupportedPhpVersionUsed()
	{
		return supportedPhpVersionUsed;
	}

	public void setSupportedPhpVersionUsed(boolean supportedPhpVersionUsed)
	{
		this.supportedPhpVersionUsed = supportedPhpVersionUsed;
	}

	public String getServerName()
	{
		return serverName;
	}

	public void setServerName(String serverName)
	{
		this.serverName = serverName;
	}

	public void setServerDescription(String serverDescription)
	{
		this.serverDescription = serverDescription;
	}

	public String getServerDescription()
	{
		return serverDescription;
	}

	public boolean isWebPublishingActivated()
	{
		return webPublishingActivated;
	}

	public void setWebPublishingActivated(boolean webPublishingActivated)
	{
		this.webPublishingActivated = webPublishingActivated;
	}

	public boolean isWebServerConfigured()
	{
		return webServerConfigured;
	}

	public void setWebServerConfigured(boolean webServerConfigured)
	{
		this.webServerConfigured = webServerConfigured;
	}

	public String getWebServerName()
	{
		return webServerName;
	}

	public void setWebServerName(String webServerName)
	{
		this.webServerName = webServerName;
	}

	public Integer getWebServerPort()
	{
		return webServerPort;
	}

	public void setWebServerPort(Integer webServerPort)
	{
		this.webServerPort = webServerPort;
	}

	public String getWebServerProtocol()
	{
		return webServerProtocol;
	}

	public void setWebServerProtocol(String webServerProtocol)
	{
		this.webServerProtocol = webServerProtocol;
	}

	public String getWebServerTestResults() 
	{
	    return webServerTestResults;
	}

	public void setWebServerTestResults(String testRes) 
	{
	     this.webServerTestResults = testRes;
	}
	
	public String getWebServerWorkerAddress() 
	{
	    return webServerWorkerAddress;
	}

	public void setWebServerWorkerAddress(String worker)
	{
	     this.webServerWorkerAddress = worker;
	}
	
	/**
	 * Uses a get prefix rather than is, unlike the other boolean accessors.
	 */
	public boolean getMigrationState() 
	{
	    return migrationState;
	}

	public void setMigrationState(boolean state)
	{
	     this.migrationState = state;
	}
	
	public String getImportFileName() 
	{
	    return importFileName;
	}

	public void setImportFileName(String file)
	{
	     this.importFileName = file;
	}

	public boolean isAutoStartDBS()
	{
	     return autoStartDBS;
	}

	public void setAutoStartDBS(boolean autoStartDBS)
	{
	     this.autoStartDBS = autoStartDBS;
	}

	public void setAutoStartWPE(boolean autoStartWPE)
	{
	     this.autoStartWPE = autoStartWPE;
	}

	public boolean isAutoStartWPE()
	{
	     return autoStartWPE;
	}

    /**
     * Returns the live map, so a caller's put or remove changes this instance directly.
     */
    public Map<String, String> getConfigurationProperties() 
    {
        return configurationProperties;
    }
    /**
     * The map is stored by reference after a cast to HashMap. Passing another Map type, for
     * example a TreeMap, throws ClassCastException, while null passes the cast and is stored.
     */
    public void setConfigurationProperties(Map<String, String> propertyMap) 
    {
        configurationProperties = (HashMap<String, String>)propertyMap;
    }

    /**
     * Returns null both for an absent key and for a null map, so callers cannot tell the two
     * apart.
     */
    public String getConfigProperty(String key)
    {
        if (configurationProperties == null)
        {
            return null;
        }
        return configurationProperties.get(key);
    }

    /**
     * Recreates an empty map if null was installed, so only the new key is present afterwards.
     */
    public void setConfigProperty(String key, String value)
    {
        if (configurationProperties == null)
            configurationProperties = new HashMap<String,String>();
        configurationProperties.put(key, value);
    }

    /**
     * Returns null for an unknown component name.
     */
    public HelperInfo getHelperInfo(String component)
    {
        return helperInfoMap.get(component);
    }

    public void setHelperInfo(String component, HelperInfo hi)
    {
        helperInfoMap.put(component, hi);
    }

    public HashMap<String,HelperInfo> getHelperInfoMap()
    {
        return helperInfoMap;
    }

    /**
     * Empties the existing map rather than replacing it; because clone shares this map, clones see
     * the entries vanish too.
     */
    public void removeHelperInfoMap()
    {
        helperInfoMap.clear();
    }

    public void setHelperInfoMap(HashMap<String,HelperInfo> map)
    {
        helperInfoMap = map;
    }

    /**
     * Clone a DeploymentData instance.
     * Only a subset of the information is cloned; the helper info
     * map is shared with this instance.
     *
     * @return  DeploymentData
     */
    @Override
    public DeploymentData clone()
    {
	// Builds a new instance rather than calling Object.clone, so Cloneable is not needed. Fields
	// not copied keep constructor defaults: description, owner, location, email, phone,
	// initialDeployment, test results, worker address and both auto-start flags.
	DeploymentData clone = new DeploymentData();
	// The admin password is copied along with the user name, so the clone carries the same
	// credentials.
	clone.setAdminUserName(getAdminUserName());
	clone.setAdminPassword(getAdminPassword());
	clone.setServerName(getServerName());
	clone.setWebPublishingActivated(isWebPublishingActivated());
	clone.setSupportedPhpVersionUsed(isSupportedPhpVersionUsed());
	clone.setWebServerConfigured(isWebServerConfigured());
	clone.setWebServerName(getWebServerName());
	clone.setWebServerProtocol(getWebServerProtocol());
	// Integer is immutable, so sharing the boxed port value between the two instances keeps them
	// independent.
	clone.setWebServerPort(getWebServerPort());
	clone.setMigrationState(getMigrationState());
	clone.setImportFileName(getImportFileName());
	clone.setXmlActivated(isXmlActivated());
	clone.setXsltActivated(isXsltActivated());
	clone.setIwpActivated(isIwpActivated());
	clone.setPhpActivated(isPhpActivated());
	clone.setXdbcActivated(isXdbcActivated());
	// Only keys listed in copyConfigProperties survive. For example, four_machine_dbs_platform set
	// on the source is absent from the clone, and every listed key is present even when the source
	// lacks it.
	clone.setConfigurationProperties(copyConfigProperties());
	// The same map object, not a copy, so setHelperInfo on either instance is visible through
	// both.
	clone.setHelperInfoMap(getHelperInfoMap());
	return clone;
    }

    /**
     * Initialize the default web server port and the default
     * configuration properties.
     */
    private void initDefaults()
    {
	// The int 80 is autoboxed to Integer; later code can still set the port to null through
	// setWebServerPort.
	setWebServerPort(80);
        // The message keys passed to Messages are resource keys, separate from the property keys
        // they are stored under; those property keys match DeploymentConstants values written as
        // literals.
        configurationProperties.put("web_server_name",
                        Messages.getMessage("DeploymenWiz_WS"));
        configurationProperties.put("web_pub_engine_name",
                        Messages.getMessage("DeploymenWiz_WPE"));
        configurationProperties.put("web_pub_engine_name_1", 
                        Messages.getMessage("DeploymenWiz_WPE1"));
        configurationProperties.put("web_pub_engine_name_2", 
                        Messages.getMessage("DeploymenWiz_WPE2"));
        configurationProperties.put("db_server_name", 
                        Messages.getMessage("DeploymenWiz_DBS"));
        // State entries use uppercase "OFF" while the status entries below use lowercase "off",
        // mirroring DeploymentConstants.OFF and OFF_STATUS.
        configurationProperties.put("web_server_php_state", "OFF");
        configurationProperties.put("web_pub_engine_iwp_state", "OFF");
        configurationProperties.put("web_pub_engine_xml_state", "OFF");
        configurationProperties.put("web_pub_engine_xslt_state", "OFF");
        configurationProperties.put("db_server_xdbc_state", "OFF");
        configurationProperties.put("web_server_php_status", "off");
        configurationProperties.put("web_pub_engine_iwp1_status", "off");
        configurationProperties.put("web_pub_engine_iwp2_status", "off");
        configurationProperties.put("web_pub_engine_xml1_status", "off");
        configurationProperties.put("web_pub_engine_xml2_status", "off");
        configurationProperties.put("web_pub_engine_xslt1_status", "off");
        configurationProperties.put("web_pub_engine_xslt2_status", "off");
        configurationProperties.put("db_server_xdbc_status", "off");
        // New instances start in "view_graph" mode; GRAPH_CONFIG_MODE is not seeded, so
        // getConfigProperty returns null for it.
        configurationProperties.put("config_mode", "view_graph");
    }

    /**
     * Create a copy of the Deployment Config Properties.
     *
     * @return Map Config Properties
     */
    private Map<String,String> copyConfigProperties()
    {
	// Reads the live map and needs it non-null; after setConfigurationProperties(null) the first
	// get below throws NullPointerException.
	Map<String,String> props = getConfigurationProperties();
	Map<String,String> clone = new HashMap<String,String>();
        // put copies the key even when the source has no value. For a fresh instance,
        // "configuration" maps to null in the copy, so containsKey differs from the source while
        // getConfigProperty still returns null.
        clone.put("configuration", props.get("configuration"));
        clone.put("config_mode", props.get("config_mode"));
        clone.put("edit_graph", props.get("edit_graph"));
        clone.put("graph_config_mode", props.get("graph_config_mode"));
        clone.put("edit_deployment_link", props.get("edit_deployment_link"));
        clone.put("web_server_name", props.get("web_server_name"));
        clone.put("web_pub_engine_name", props.get("web_pub_engine_name"));
        clone.put("db_server_name", props.get("db_server_name"));
        clone.put("web_pub_engine_name_1", props.get("web_pub_engine_name_1"));
        clone.put("web_pub_engine_name_2", props.get("web_pub_engine_name_2"));
        // State and status keys are copied, but web_server_status, db_server_status and both
        // numbered engine status keys are not.
        clone.put("web_server_php_state", props.get("web_server_php_state"));
        clone.put("web_pub_engine_iwp_state", 
					props.get("web_pub_engine_iwp_state"));
        clone.put("web_pub_engine_xml_state", 
					props.get("web_pub_engine_xml_state"));
        clone.put("web_pub_engine_xslt_state", 
					props.get("web_pub_engine_xslt_state"));
        clone.put("db_server_xdbc_state", props.get("db_server_xdbc_state"));
        clone.put("web_server_php_status", 
					props.get("web_server_php_status"));
        clone.put("web_pub_engine_iwp1_status", 
					props.get("web_pub_engine_iwp1_status"));
        clone.put("web_pub_engine_iwp2_status", 
					props.get("web_pub_engine_iwp2_status"));
        clone.put("web_pub_engine_xml1_status", 
					props.get("web_pub_engine_xml1_status"));
        clone.put("web_pub_engine_xml2_status", 
					props.get("web_pub_engine_xml2_status"));
        clone.put("web_pub_engine_xslt1_status", 
					props.get("web_pub_engine_xslt1_status"));
        clone.put("web_pub_engine_xslt2_status", 
					props.get("web_pub_engine_xslt2_status"));
        clone.put("db_server_xdbc_status", 
					props.get("db_server_xdbc_status"));
        // Only address keys are copied; none of the platform keys of any layout are carried over.
        clone.put("single_machine_address", 
					props.get("single_machine_address"));
        clone.put("two_machine_ws_address",
					props.get("two_machine_ws_address"));
        clone.put("two_machine_dbs_address",
					props.get("two_machine_dbs_address"));
        clone.put("three_machine_wpe_address", 
					props.get("three_machine_wpe_address"));
        clone.put("three_machine_ws_address",
					props.get("three_machine_ws_address"));
	clone.put("three_machine_dbs_address", 
					props.get("three_machine_dbs_address"));
        clone.put("four_machine_wpe1_address",
					props.get("four_machine_wpe1_address"));
	clone.put("four_machine_wpe2_address",
					props.get("four_machine_wpe2_address"));
	clone.put("four_machine_ws_address",
					props.get("four_machine_ws_address"));
	clone.put("four_machine_dbs_address",
					props.get("four_machine_dbs_address"));
	return clone;
    }

    /**
     * Prints identity and contact fields plus the configuration type. Null fields appear as the
     * text "null", and the admin user name and password are not included.
     */
    @Override
    public String toString()
    {
	StringBuffer buf = new StringBuffer();
	buf.append("{type: ").append(getConfigProperty("configuration"));
	buf.append(" name: ").append(serverName);
	buf.append(" descr: ").append(serverDescription);
	buf.append(" owner: ").append(owner);
	buf.append(" loc: ").append(location);
	buf.append(" email: ").append(email);
	buf.append(" ph: ").append(phoneNumber).append("}\n");
	return buf.toString();
    }

}
