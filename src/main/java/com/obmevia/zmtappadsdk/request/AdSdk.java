/*
 * Empty class with no members, extended by both response parsers.
 */
package com.obmevia.zmtappadsdk.request;

public class AdSdk {
}
