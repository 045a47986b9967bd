// Stand-in for the outside source manager library's description of a metadata source.
package externalDependency.sourceManager;

/** Where a metadata catalog lives: a folder of files or a database, with its connection data. */
public class SourceObject {

	private boolean _isFile, _isDatabase, _isJDBC, _isODBC;
	private String _name, _path, _fidBase, _host, _port, _sid, _user, _password, _dbFidBase, _infijo;

	public boolean getSourceIsFile() { return _isFile; }
	public void setSourceIsFile(boolean isFile) { _isFile = isFile; }
	public boolean getSourceIsDatabase() { return _isDatabase; }
	public void setSourceIsDatabase(boolean isDatabase) { _isDatabase = isDatabase; }
	public boolean getSourceIsJDBC() { return _isJDBC; }
	public void setSourceIsJDBC(boolean isJDBC) { _isJDBC = isJDBC; }
	public boolean getSourceIsODBC() { return _isODBC; }
	public void setSourceIsODBC(boolean isODBC) { _isODBC = isODBC; }
	public String getSourceName() { return _name; }
	public void setSourceName(String name) { _name = name; }
	public String getSourcePath() { return _path; }
	public void setSourcePath(String path) { _path = path; }
	public String getSourceFidBase() { return _fidBase; }
	public void setSourceFidBase(String fidBase) { _fidBase = fidBase; }
	public String getSourceHost() { return _host; }
	public void setSourceHost(String host) { _host = host; }
	public String getSourcePort() { return _port; }
	public void setSourcePort(String port) { _port = port; }
	public String getSourceSid() { return _sid; }
	public void setSourceSid(String sid) { _sid = sid; }
	public String getSourceUser() { return _user; }
	public void setSourceUser(String user) { _user = user; }
	public String getSourcePassword() { return _password; }
	public void setSourcePassword(String password) { _password = password; }
	public String getSourceDBFidBase() { return _dbFidBase; }
	public void setSourceDBFidBase(String dbFidBase) { _dbFidBase = dbFidBase; }
	public String getInfijo() { return _infijo; }
	public void setInfijo(String infijo) { _infijo = infijo; }
}
