package com.zendalix.adminserver;

import java.util.ResourceBundle;

/**
 * Looks up display text in the admin server's message catalog, MessageCatalog.properties.
 */
public class Messages {

    private static final ResourceBundle CATALOG =
        ResourceBundle.getBundle("com.zendalix.adminserver.MessageCatalog");

    public static String getMessage(String key)
    {
        return CATALOG.getString(key);
    }
}
