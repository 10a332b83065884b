/*
 * Starts a local DNS server for the test class and checks how HelperInfo resolves its address
 * argument to a numeric address and a host name. The server runs as a separate process and answers
 * only from records given on its command line. The class setup probes the server until it replies,
 * so every test sees a working resolver. The remaining tests cover localhost and unknown names,
 * null handling in helper configuration properties, and the field order of toString.
 */
package com.zendalix.deployment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.time.Duration;
import java.util.Properties;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.xbill.DNS.Message;
import org.xbill.DNS.Name;
import org.xbill.DNS.Record;
import org.xbill.DNS.SimpleResolver;
import org.xbill.DNS.Type;
import org.xbill.DNS.DClass;

/**
 * Answers HelperInfo's DNS queries with dnsmasq on 127.0.0.1, at the port that the dns.server
 * system property names: helper.test is 127.0.0.2 both ways, 127.0.0.3 points at noaddr.test,
 * which has no address, and 127.0.0.4 has no PTR record.
 */
public class HelperInfoTest
{
    /**
     * Set up by startDnsmasq and stopped by stopDnsmasq, and shared by every test in the class.
     */
    private static Process dnsmasq;

    @BeforeClass
    public static void startDnsmasq() throws Exception
    {
        String server = System.getProperty("dns.server");
        int port = Integer.parseInt(server.substring(server.lastIndexOf(':') + 1));
        // Skipping the upstream resolvers, the hosts file and any config file leaves the two
        // records given here as the only answers, and an empty pid-file option stops a pid file
        // from being written.
        dnsmasq = new ProcessBuilder("dnsmasq", "--keep-in-foreground", "--port=" + port,
                "--listen-address=127.0.0.1", "--bind-interfaces", "--no-resolv", "--no-hosts",
                "--conf-file=/dev/null", "--pid-file=",
                "--host-record=helper.test,127.0.0.2",
                "--ptr-record=3.0.0.127.in-addr.arpa,noaddr.test")
            .redirectOutput(ProcessBuilder.Redirect.DISCARD)
            .redirectError(ProcessBuilder.Redirect.INHERIT)
            .start();
        // A readiness probe: an A query for helper.test is sent until the freshly started process
        // replies.
        SimpleResolver resolver = new SimpleResolver("127.0.0.1");
        resolver.setPort(port);
        resolver.setTimeout(Duration.ofMillis(200));
        Message query = Message.newQuery(
                Record.newRecord(Name.fromString("helper.test."), Type.A, DClass.IN));
        // Tries run from 0 to 25, so at most 26 sends, each waiting up to 200 ms and followed by a
        // 200 ms sleep; a dead process fails fast instead of using up the retries.
        for (int tries = 0; ; tries++) {
            try {
                resolver.send(query);
                return;
            } catch (IOException e) {
                if (tries == 25 || !dnsmasq.isAlive())
                    throw new IllegalStateException("dnsmasq does not answer on port " + port, e);
                Thread.sleep(200);
            }
        }
    }

    @AfterClass
    public static void stopDnsmasq() throws InterruptedException
    {
        // Waiting after destroy lets the process exit and free the port before the JVM goes on.
        dnsmasq.destroy();
        dnsmasq.waitFor();
    }

    @Test
    public void resolvesAddressAndName()
    {
        // Given a numeric address, the host comes from the reverse record, and getAddress also
        // returns that host name rather than the number.
        HelperInfo byAddress = new HelperInfo("127.0.0.2", "linux", DeploymentConstants.WSHELPER);
        assertEquals("127.0.0.2", byAddress.getIPAddress());
        assertEquals("helper.test", byAddress.getHost());
        assertEquals("helper.test", byAddress.getAddress());
        // Without an explicit port the helper uses 16000 and starts out available.
        assertEquals(16000, byAddress.getPort());
        assertTrue(byAddress.getAvailable());

        // Given a name, the forward record supplies the numeric address.
        HelperInfo byName = new HelperInfo("helper.test", "linux", DeploymentConstants.WSHELPER);
        assertEquals("127.0.0.2", byName.getIPAddress());
        assertEquals("helper.test", byName.getHost());
    }

    @Test
    public void hostFallsBackToTheNumericAddress()
    {
        assertEquals("127.0.0.3", new HelperInfo("127.0.0.3", null, "dbs").getHost());
        assertEquals("127.0.0.4", new HelperInfo("127.0.0.4", null, "dbs").getHost());
    }

    @Test
    public void localhostAndUnknownNamesAreKept()
    {
        // The test expects localhost to keep its name as host and to map to 127.0.0.1.
        HelperInfo local = new HelperInfo("localhost", null, "ws");
        assertEquals("localhost", local.getHost());
        assertEquals("127.0.0.1", local.getIPAddress());

        // A name that does not resolve is kept for both the host and the numeric address, without
        // an exception.
        HelperInfo unknown = new HelperInfo("nosuch.test", null, "ws");
        assertEquals("nosuch.test", unknown.getHost());
        assertEquals("nosuch.test", unknown.getIPAddress());
    }

    @Test
    public void configPropertiesDropNullsAndAreRecreated()
    {
        // A null key or a null value is silently skipped, so only "php" is stored and the size is
        // 1.
        HelperInfo helper = new HelperInfo("localhost", null, "ws");
        helper.setConfigProperty("php", "on");
        helper.setConfigProperty(null, "x");
        helper.setConfigProperty("xml", null);
        assertEquals("on", helper.getConfigProperty("php"));
        assertEquals(1, helper.getConfigProperties().size());

        // Nulling the properties makes lookups return null, and the next set creates a new
        // Properties object.
        helper.setConfigProperties(null);
        assertNull(helper.getConfigProperty("php"));
        helper.setConfigProperty("xml", "off");
        assertEquals("off", helper.getConfigProperties().getProperty("xml"));

        Properties given = new Properties();
        // A Properties object passed in is adopted rather than copied, so later writes land in it.
        helper.setConfigProperties(given);
        helper.setConfigProperty("iwp", "on");
        assertEquals("on", given.getProperty("iwp"));
    }

    @Test
    public void toStringShowsWhatTheSettersChanged()
    {
        // The arguments are address, platform, port, type, availability and web server type, each
        // of which is then replaced by a setter.
        HelperInfo helper = new HelperInfo("localhost", "linux", 16001, "wpe1", true, "Apache");
        helper.setName("engine");
        helper.setAvailable(false);
        helper.setPort(16002);
        helper.setType("wpe2");
        helper.setPlatform("mac");
        helper.setWebServerType("IIS");
        helper.setWebServerPort(8080);
        helper.setGuid("g1");
        // The order is numeric address, name, availability, port, type, platform, web server type,
        // web server port and guid; the host name does not appear.
        assertEquals("{127.0.0.1, engine, false, 16002, wpe2, mac, IIS, 8080, g1}",
                helper.toString());
    }
}
