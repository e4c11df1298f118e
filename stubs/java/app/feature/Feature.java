// Stand-in for Play services' Feature: only the members this app calls.
package app.feature;

public class Feature {
}
