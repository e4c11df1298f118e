// Stand-in for Play services' connected client: only the members this app calls.
package app.service;

public interface ServiceClient {
    Object getService();
}
