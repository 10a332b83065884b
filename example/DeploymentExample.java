/*
 * Builds a deployment description from command-line arguments and prints it, the default web
 * server display name, and each helper's resolved host. The first argument is the configuration
 * type and the second is the server name; each later argument registers a helper under its
 * component. Finally it clones the deployment and reports whether the clone holds the very same
 * helper object as the original.
 */
import com.zendalix.deployment.DeploymentConstants;
import com.zendalix.deployment.DeploymentData;
import com.zendalix.deployment.HelperInfo;

/**
 * A caller of the library: DeploymentExample CONFIGURATION SERVER_NAME [component=address ...]
 * describes a deployment, resolves each helper's address and clones the result.
 */
public class DeploymentExample
{
    public static void main(String[] args)
    {
        DeploymentData data = new DeploymentData();
        // Fewer than two arguments make args[0] or args[1] throw ArrayIndexOutOfBoundsException
        // before anything is printed.
        data.setConfigProperty(DeploymentConstants.CONFIGURATION, args[0]);
        data.setServerName(args[1]);
        System.out.print("deployment: " + data);
        System.out.println("web server display name: "
                + data.getConfigurationProperties().get(DeploymentConstants.WEB_SERVER_NAME));

        String first = null;
        for (int i = 2; i < args.length; i++) {
            // The limit of 2 splits only at the first '=', so "ws=a=b" gives component "ws" and
            // address "a=b"; an argument with no '=' yields one element and pair[1] throws.
            String[] pair = args[i].split("=", 2);
            // The platform is left null and the component name doubles as the helper's type.
            data.setHelperInfo(pair[0], new HelperInfo(pair[1], null, pair[0]));
            HelperInfo helper = data.getHelperInfo(pair[0]);
            System.out.println(pair[0] + ": " + helper + " host: " + helper.getHost());
            if (first == null)
                first = pair[0];
        }

        // The clone shares the helper map, so the comparison printed below is expected to be true.
        DeploymentData copy = data.clone();
        System.out.print("clone: " + copy);
        if (first != null)
            System.out.println("clone shares the " + first + " helper: "
                    + (copy.getHelperInfo(first) == data.getHelperInfo(first)));
    }
}
