// Stand-in for Play services' API client type: only the members this app calls.
package app.api;

public interface ApiClient {
}
