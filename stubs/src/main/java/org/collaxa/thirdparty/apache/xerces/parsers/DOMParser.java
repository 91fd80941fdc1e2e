/* Stand-in for the engine's repackaged Xerces (not available): Xerces' own DOM parser under that name. */
package org.collaxa.thirdparty.apache.xerces.parsers;

public class DOMParser extends org.apache.xerces.parsers.DOMParser {
}
