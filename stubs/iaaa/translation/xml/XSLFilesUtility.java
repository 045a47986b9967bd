// Stand-in for the maker's reader of encoded stylesheets (iaaa.translation.xml.XSLFilesUtility).
package iaaa.translation.xml;

import java.io.IOException;
import java.io.Reader;

/**
 * The encoded stylesheets (<code>.exsl</code>) are not part of this project and are not decoded
 * here: a conversion between metadata standards that needs one fails with this message.
 */
public class XSLFilesUtility {

	public static Reader encoded2xsl(String path) throws IOException {
		throw new IOException("The encoded stylesheet " + path
				+ " is not available: conversion between metadata standards is not supported");
	}
}
