// Stand-in for Play services' Feature: only the members this app calls.
package com.google.android.gms.common;

public class Feature {
}
