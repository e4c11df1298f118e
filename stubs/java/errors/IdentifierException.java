// Stand-in for a library exception the app only declares.
package errors;

public class IdentifierException extends Exception {
}
