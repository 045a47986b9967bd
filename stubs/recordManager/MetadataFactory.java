// Stand-in for the outside record manager library that builds catalog records from metadata XML.
package recordManager;

import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

/** Builds catalog records from metadata XML. */
public class MetadataFactory {

	/** A "metadata" record over the XML, with the identifier and language of its root attributes. */
	public static TAD_DatasetTitle createDatasetTitle(String xml) {
		TAD_DatasetTitle title = new TAD_DatasetTitle();
		title.setXML(xml);
		title.setRecordType("metadata");
		title.setFileIdentifier(title.getFileIdentifier());
		title.setLanguage(title.getLanguage());
		return title;
	}
}
