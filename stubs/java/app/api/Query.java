// Stand-in for a library lookup key: only the members this app calls.
package app.api;

public class Query {
}
