/*
 * Defines the shared string names used across the deployment code. They cover layout names from
 * one to four machines, per-layout address and platform property keys, component display-name
 * keys, status and state keys, role labels, and the values stored under some of those keys. Many
 * of these strings appear again as literal keys in DeploymentData's default and copied
 * configuration properties. Changing a value here without changing those literals makes the two
 * disagree. Fields declared in an interface are implicitly public, static and final, and a class
 * implementing it can use the names unqualified.
 */
package com.zendalix.deployment;

public interface DeploymentConstants {
	
    /**
     * Key for the layout type; DeploymentData copies it in copyConfigProperties and prints it as
     * "type" in toString.
     */
    public static final String CONFIGURATION = "configuration";
    /**
     * Layout names distinguished only by machine count, plus TWO_MACHINE_ALT as a second
     * two-machine name.
     */
    public static final String SINGLE_MACHINE = "single_machine";
    public static final String TWO_MACHINE = "two_machine";
    public static final String TWO_MACHINE_ALT = "two_machine_alt";
    public static final String THREE_MACHINE = "three_machine";
    public static final String FOUR_MACHINE = "four_machine";
    /**
     * Address and platform keys follow the pattern layout_component_address or
     * layout_component_platform, with the four-machine layout carrying WPE1 and WPE2 entries.
     * DeploymentData.copyConfigProperties copies only the address keys of this group, so platform
     * values are not carried into a clone.
     */
    public static final String SINGLE_MACHINE_ADDRESS = "single_machine_address";
    public static final String SINGLE_MACHINE_PLATFORM = "single_machine_platform";
    public static final String TWO_MACHINE_WS_ADDRESS = "two_machine_ws_address";
    public static final String TWO_MACHINE_DBS_ADDRESS = "two_machine_dbs_address";
    public static final String TWO_MACHINE_WS_PLATFORM = "two_machine_ws_platform";
    public static final String TWO_MACHINE_DBS_PLATFORM = "two_machine_dbs_platform";
    public static final String THREE_MACHINE_WS_ADDRESS = "three_machine_ws_address";
    public static final String THREE_MACHINE_WPE_ADDRESS = "three_machine_wpe_address";
    public static final String THREE_MACHINE_DBS_ADDRESS = "three_machine_dbs_address";
    public static final String THREE_MACHINE_WS_PLATFORM = "three_machine_ws_platform";
    public static final String THREE_MACHINE_WPE_PLATFORM = "three_machine_wpe_platform";
    public static final String THREE_MACHINE_DBS_PLATFORM = "three_machine_dbs_platform";
    public static final String FOUR_MACHINE_WS_ADDRESS = "four_machine_ws_address";
    public static final String FOUR_MACHINE_WPE1_ADDRESS = "four_machine_wpe1_address";
    public static final String FOUR_MACHINE_WPE2_ADDRESS = "four_machine_wpe2_address";
    public static final String FOUR_MACHINE_DBS_ADDRESS = "four_machine_dbs_address";
    public static final String FOUR_MACHINE_WS_PLATFORM = "four_machine_ws_platform";
    public static final String FOUR_MACHINE_WPE1_PLATFORM = "four_machine_wpe1_platform";
    public static final String FOUR_MACHINE_WPE2_PLATFORM = "four_machine_wpe2_platform";
    public static final String FOUR_MACHINE_DBS_PLATFORM = "four_machine_dbs_platform";
    /**
     * Display-name keys; DeploymentData.initDefaults fills all five from message lookups when an
     * instance is constructed.
     */
    public static final String WEB_SERVER_NAME = "web_server_name";
    public static final String WEB_PUB_ENG_NAME = "web_pub_engine_name";
    public static final String WEB_PUB_ENG_NAME_1 = "web_pub_engine_name_1";
    public static final String WEB_PUB_ENG_NAME_2 = "web_pub_engine_name_2";
    public static final String DB_SERVER_NAME = "db_server_name";
    public static final String APACHE = "Apache";
    public static final String IIS = "IIS";
    /**
     * CONFIG_MODE is a key; initDefaults stores "view_graph" under it, which equals VIEW_GRAPH
     * even though VIEW_GRAPH sits with the GRAPH_CONFIG_MODE group.
     */
    public static final String CONFIG_MODE = "config_mode";
    public static final String EDIT = "edit";
    public static final String INITIAL = "initial";
    public static final String GRAPH_CONFIG_MODE = "graph_config_mode";
    public static final String EDIT_GRAPH = "edit_graph";
    public static final String VIEW_GRAPH = "view_graph";
    public static final String VIEW_EXAMPLE = "view_examples";
    /**
     * Feature labels; XDBC's value contains a slash, unlike the underscore-style key strings.
     */
    public static final String PHP = "PHP";
    public static final String IWP = "IWP";
    public static final String XML = "XML";
    public static final String XSLT = "XSLT";
    public static final String XDBC = "ODBC/JDBC";
    /**
     * Role labels; each combined role's value is the single-role values joined by underscores, for
     * example DBS_WPE_WS is DBS + "_" + WPE + "_" + WS.
     */
    public static final String UNASSIGNED_ROLE = "unassigned_role";
    public static final String DBS_WPE_WS_ROLE = "DBS_WPE_WS";
    public static final String DBS_WPE_ROLE = "DBS_WPE";
    public static final String WPE_WS_ROLE = "WPE_WS";
    public static final String WS_ROLE = "WS";
    public static final String WPE_ROLE = "WPE";
    public static final String DBS_ROLE = "DBS";
    public static final String WPE1_ROLE = "WPE1";
    public static final String WPE2_ROLE = "WPE2";
    /**
     * These four component status keys are neither seeded by initDefaults nor copied by
     * copyConfigProperties, unlike the per-feature status keys below.
     */
    public static final String WEB_PUB_ENG1_STATUS = "web_pub_engine1_status";
    public static final String WEB_PUB_ENG2_STATUS = "web_pub_engine2_status";
    public static final String WEB_SERVER_STATUS = "web_server_status";
    public static final String DB_SERVER_STATUS = "db_server_status";
    /**
     * Per-feature status keys carry an index 1 or 2 for the WPE features, while the matching
     * _STATE keys below have no index.
     */
    public static final String WEB_SERVER_PHP_STATUS = "web_server_php_status";
    public static final String WEB_PUB_ENG_IWP1_STATUS = "web_pub_engine_iwp1_status";
    public static final String WEB_PUB_ENG_XML1_STATUS = "web_pub_engine_xml1_status";
    public static final String WEB_PUB_ENG_XSLT1_STATUS = "web_pub_engine_xslt1_status";
    public static final String WEB_PUB_ENG_IWP2_STATUS = "web_pub_engine_iwp2_status";
    public static final String WEB_PUB_ENG_XML2_STATUS = "web_pub_engine_xml2_status";
    public static final String WEB_PUB_ENG_XSLT2_STATUS = "web_pub_engine_xslt2_status";
    public static final String DB_SERVER_XDBC_STATUS = "db_server_xdbc_status";
    /**
     * State keys hold ON or OFF, and initDefaults starts each at "OFF".
     */
    public static final String WEB_SERVER_PHP_STATE = "web_server_php_state";
    public static final String WEB_PUB_ENG_IWP_STATE = "web_pub_engine_iwp_state";
    public static final String WEB_PUB_ENG_XML_STATE = "web_pub_engine_xml_state";
    public static final String WEB_PUB_ENG_XSLT_STATE = "web_pub_engine_xslt_state";
    public static final String DB_SERVER_XDBC_STATE = "db_server_xdbc_state";
    /**
     * Status values are lowercase and differ from the uppercase ON/OFF state values, so a
     * case-sensitive equals between the two groups never matches.
     */
    public static final String OK_STATUS = "ok";
    public static final String ERROR_STATUS = "error";
    public static final String WARNING_STATUS = "warning";
    public static final String OFF_STATUS = "off";
    public static final String ON = "ON";
    public static final String OFF = "OFF";
    /**
     * Only edit_deployment_link is copied by copyConfigProperties; overview_status_link is not.
     */
    public static final String EDIT_DEPLOYMENT_LINK_TEXT = "edit_deployment_link";
    public static final String OVERVIEW_STATUS_LINK_TEXT = "overview_status_link";
    public static final String SERVER_TIME = "server_time";
    public static final String DISPLAY_WEB_COMPONENTS = "display_web_components";
    public static final String WPE1HELPER = "wpe1";
    public static final String WPE2HELPER = "wpe2";
    public static final String DBSHELPER = "dbs";
    public static final String WSHELPER = "ws";
    /**
     * Protocol strings; DeploymentData keeps the web server protocol as a plain String field.
     */
    public static final String HTTP_PROTOCOL = "http";
    public final static String HTTPS_PROTOCOL = "https";
}
