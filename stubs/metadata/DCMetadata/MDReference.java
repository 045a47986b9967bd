/*
 * Stands in for the outside metadata catalog server's result record (metadata.DCMetadata): one
 * record of a query, as DC_Catalog.present hands it out.
 */
package metadata.DCMetadata;

import java.io.Serializable;

/**
 * A record of a catalog query, with its XML.
 */
public class MDReference implements Serializable {

	private String _xml;

	public MDReference(String xml) {
		_xml = xml;
	}

	public String getXMLPresent() {
		return _xml;
	}
}
