/*
 * Checks DeploymentData's defaults and its handling of configuration properties, helper
 * registrations, cloning and toString. Each test starts from a fresh instance. Maps passed to the
 * setters are adopted rather than copied, so writes through the instance show up in the caller's
 * map, and a null map is replaced on the next write. Cloning copies only some fields and
 * configuration keys into a new property map, while the clone keeps the same helper map object as
 * the original.
 */
package com.zendalix.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;

public class DeploymentDataTest implements DeploymentConstants
{
    @Test
    public void newDataHasPortAndPropertyDefaults()
    {
        DeploymentData data = new DeploymentData();
        Map<String,String> props = data.getConfigurationProperties();
        // A new instance starts with web server port 80.
        assertEquals(Integer.valueOf(80), data.getWebServerPort());
        assertEquals("Web Server", props.get(WEB_SERVER_NAME));
        assertEquals("Web Publishing Engine", props.get(WEB_PUB_ENG_NAME));
        assertEquals("Web Publishing Engine 1", props.get(WEB_PUB_ENG_NAME_1));
        assertEquals("Web Publishing Engine 2", props.get(WEB_PUB_ENG_NAME_2));
        assertEquals("Database Server", props.get(DB_SERVER_NAME));
        for (String state : new String[] {WEB_SERVER_PHP_STATE, WEB_PUB_ENG_IWP_STATE,
                WEB_PUB_ENG_XML_STATE, WEB_PUB_ENG_XSLT_STATE, DB_SERVER_XDBC_STATE})
            assertEquals(state, OFF, props.get(state));
        for (String status : new String[] {WEB_SERVER_PHP_STATUS, WEB_PUB_ENG_IWP1_STATUS,
                WEB_PUB_ENG_IWP2_STATUS, WEB_PUB_ENG_XML1_STATUS, WEB_PUB_ENG_XML2_STATUS,
                WEB_PUB_ENG_XSLT1_STATUS, WEB_PUB_ENG_XSLT2_STATUS, DB_SERVER_XDBC_STATUS})
            assertEquals(status, OFF_STATUS, props.get(status));
        assertEquals(VIEW_GRAPH, props.get(CONFIG_MODE));
        // The expected 19 entries are the 5 display names, 5 states, 8 statuses and CONFIG_MODE
        // checked above, so any added default breaks this count.
        assertEquals(19, props.size());
    }

    @Test
    public void configPropertiesAreLiveAndSurviveANullMap()
    {
        DeploymentData data = new DeploymentData();
        data.setConfigProperty(CONFIGURATION, TWO_MACHINE);
        assertEquals(TWO_MACHINE, data.getConfigurationProperties().get(CONFIGURATION));
        // The getter returns the live map, so a put on it is visible to getConfigProperty.
        data.getConfigurationProperties().put(CONFIG_MODE, EDIT);
        assertEquals(EDIT, data.getConfigProperty(CONFIG_MODE));

        HashMap<String,String> given = new HashMap<String,String>();
        // The given map is adopted as is, so the later setConfigProperty writes straight into it.
        data.setConfigurationProperties(given);
        data.setConfigProperty(EDIT_GRAPH, ON);
        assertEquals(ON, given.get(EDIT_GRAPH));

        // With a null map, getConfigProperty returns null instead of throwing, and the next
        // setConfigProperty creates a new map that then holds only that one entry.
        data.setConfigurationProperties(null);
        assertNull(data.getConfigProperty(CONFIGURATION));
        data.setConfigProperty(CONFIGURATION, SINGLE_MACHINE);
        assertEquals(SINGLE_MACHINE, data.getConfigProperty(CONFIGURATION));
        assertEquals(1, data.getConfigurationProperties().size());
    }

    @Test
    public void helpersAreStoredByComponentAndClearedInPlace()
    {
        DeploymentData data = new DeploymentData();
        HelperInfo ws = new HelperInfo("localhost", null, WSHELPER);
        data.setHelperInfo(WSHELPER, ws);
        assertSame(ws, data.getHelperInfo(WSHELPER));
        assertNull(data.getHelperInfo(DBSHELPER));

        HashMap<String,HelperInfo> map = data.getHelperInfoMap();
        // Clearing empties the existing helper map in place, so references taken earlier see the
        // empty map rather than a stale copy.
        data.removeHelperInfoMap();
        assertSame(map, data.getHelperInfoMap());
        assertTrue(map.isEmpty());

        HashMap<String,HelperInfo> other = new HashMap<String,HelperInfo>();
        // The map passed in is adopted, so helpers registered afterwards land in the caller's map.
        data.setHelperInfoMap(other);
        data.setHelperInfo(DBSHELPER, ws);
        assertSame(ws, other.get(DBSHELPER));
    }

    @Test
    public void cloneCopiesItsSubsetAndSharesHelpers()
    {
        DeploymentData data = new DeploymentData();
        data.setAdminUserName("admin");
        data.setAdminPassword("secret");
        data.setServerName("Sales");
        data.setOwner("Ann");
        data.setWebServerPort(8080);
        data.setPhpActivated(true);
        data.setXdbcActivated(true);
        data.setConfigProperty(CONFIGURATION, TWO_MACHINE);
        data.setConfigProperty(TWO_MACHINE_WS_ADDRESS, "10.0.0.2");
        data.setConfigProperty(TWO_MACHINE_WS_PLATFORM, "linux");
        data.setConfigProperty(WEB_SERVER_STATUS, OK_STATUS);
        HelperInfo ws = new HelperInfo("localhost", null, WSHELPER);
        data.setHelperInfo(WSHELPER, ws);

        // The source sets fields and keys that clone is expected to copy, mixed with ones it is
        // expected to drop, such as owner, platform and status.
        DeploymentData copy = data.clone();
        assertEquals("admin", copy.getAdminUserName());
        assertEquals("secret", copy.getAdminPassword());
        assertEquals("Sales", copy.getServerName());
        assertEquals(Integer.valueOf(8080), copy.getWebServerPort());
        assertTrue(copy.isPhpActivated());
        // Owner is set on the source but comes back null, so clone does not carry it over.
        assertNull(copy.getOwner());
        assertTrue(copy.isXdbcActivated());

        Map<String,String> props = copy.getConfigurationProperties();
        assertEquals(TWO_MACHINE, props.get(CONFIGURATION));
        assertEquals("10.0.0.2", props.get(TWO_MACHINE_WS_ADDRESS));
        assertEquals("Web Server", props.get(WEB_SERVER_NAME));
        // EDIT_GRAPH is unset on the source yet present with a null value in the clone, so clone
        // writes that key even when there is nothing to copy.
        assertTrue(props.containsKey(EDIT_GRAPH));
        assertNull(props.get(EDIT_GRAPH));
        // Neither the two-machine platform nor the web server status survive cloning, although the
        // two-machine address does.
        assertFalse(props.containsKey(TWO_MACHINE_WS_PLATFORM));
        assertFalse(props.containsKey(WEB_SERVER_STATUS));
        // Changing the clone's configuration leaves the original's untouched, so the clone's
        // property map is a separate object.
        copy.setConfigProperty(CONFIGURATION, SINGLE_MACHINE);
        assertEquals(TWO_MACHINE, data.getConfigProperty(CONFIGURATION));

        // Unlike the property map, the helper map and its HelperInfo objects are the same objects
        // in both instances.
        assertSame(data.getHelperInfoMap(), copy.getHelperInfoMap());
        assertSame(ws, copy.getHelperInfo(WSHELPER));
    }

    @Test
    public void toStringSummarizesTypeAndContact()
    {
        DeploymentData data = new DeploymentData();
        data.setServerName("Sales");
        data.setServerDescription("main");
        data.setOwner("Ann");
        data.setLocation("HQ");
        data.setEmail("ann@example.com");
        data.setPhoneNumber("555");
        // The summary is braces around labelled fields and ends with a newline; type shows null
        // while CONFIGURATION is unset.
        assertEquals("{type: null name: Sales descr: main owner: Ann loc: HQ email: ann@example.com ph: 555}\n",
                data.toString());
        data.setConfigProperty(CONFIGURATION, FOUR_MACHINE);
        // Once CONFIGURATION is set, its value appears as the type at the front of the summary.
        assertTrue(data.toString().startsWith("{type: four_machine name: Sales"));
    }
}
