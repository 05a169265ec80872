/*
 * Declares a public class that has no members.
 */
package galreno;

public class ConsoleUtil {
}
