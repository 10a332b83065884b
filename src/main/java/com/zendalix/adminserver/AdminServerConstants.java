package com.zendalix.adminserver;

/**
 * Marker for classes of the admin server. HelperInfo implements it and reads none of its members.
 */
public interface AdminServerConstants {
}
