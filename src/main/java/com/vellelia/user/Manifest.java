/*
 * Holds one permission name as a string constant under Manifest.permission.
 */
package com.vellelia.user;

public final class Manifest {
    public static final class permission {

		public static final String C2D_MESSAGE="com.vellelia.user.permission.C2D_MESSAGE";
    }
}
