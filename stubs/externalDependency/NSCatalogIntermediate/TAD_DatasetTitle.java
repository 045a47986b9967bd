// Stand-in for the outside metadata catalog library's dataset title record (TAD_DatasetTitle).
package externalDependency.NSCatalogIntermediate;

import java.io.File;

/**
 * A metadata record of a catalog: its XML, identifier, language, record type ("metadata" or
 * "directory") and where it is stored (path and file). The identifier and the language are read
 * from the root attributes <code>fileID</code> and <code>xml:lang</code> of the XML when they
 * were not set.
 */
public class TAD_DatasetTitle {

	private String _xml;
	private String _fileIdentifier;
	private String _language;
	private String _recordType;
	private String _path;
	private String _file;

	public String getXML() { return _xml; }
	public void setXML(String xml) { _xml = xml; }

	public String getFileIdentifier() {
		return _fileIdentifier != null ? _fileIdentifier : StandardEnumeration.getRootAttribute(_xml, "fileID");
	}
	public void setFileIdentifier(String fileIdentifier) { _fileIdentifier = fileIdentifier; }

	public String getLanguage() {
		return _language != null ? _language : StandardEnumeration.getRootAttribute(_xml, "xml:lang");
	}
	public void setLanguage(String language) { _language = language; }

	public String getRecordType() { return _recordType; }
	public void setRecordType(String recordType) { _recordType = recordType; }

	public String getPath() { return _path; }
	public void setPath(String path) { _path = path; }

	public String getFile() { return _file; }
	public void setFile(String file) { _file = file; }

	/** The path and the file joined; "" for a record that was never stored. */
	public String getFileName() {
		if (_path == null) return _file == null ? "" : _file;
		return _file == null ? _path : _path + File.separator + _file;
	}

	/** The standard of the XML: 0 ISO 19115, 1 FGDC, 2 Dublin Core, -1 unknown. */
	public int getStandard() {
		return StandardEnumeration.getEditorStandardCodeFromXML(_xml);
	}
}
