/*
 * Declares an empty final class that implements the imported interface and adds no members.
 */
package app.session2;

public final class SessionComponent implements z7.g_2 {



}
