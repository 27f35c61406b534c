/*
 * Empty marker interface with no members to implement.
 */
package com.calvira.sdk;

public interface EventMarker {
}
