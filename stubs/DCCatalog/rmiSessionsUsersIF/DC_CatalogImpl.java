/*
 * Stands in for the outside metadata catalog server (DCCatalog): a small working catalog that stores
 * the records in the table dc_metadata of the PostgreSQL database named by the setting
 * database_connection_parameters_0 ("host,user,password,database,port"). Sessions are opened for any
 * login, as a plain sign-in stand-in.
 */
package DCCatalog.rmiSessionsUsersIF;

import externalDependency.NSCatalogIntermediate.StandardEnumeration;
import externalDependency.NSCatalogIntermediate.TAD_DatasetTitle;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Vector;

import metadata.DCMetadata.MDReference;

/**
 * Metadata catalog over a database table; each session keeps the result of its last query.
 */
public class DC_CatalogImpl implements DC_Catalog {

	private Connection _connection;
	private int _lastSession = 0;
	private Map<Integer, Vector<MDReference>> _results = new HashMap<>();

	public DC_CatalogImpl(Properties prop) throws SQLException {
		String[] db = prop.getProperty("database_connection_parameters_0").split(",");
		_connection = DriverManager.getConnection(
			"jdbc:postgresql://" + db[0] + ":" + db[4] + "/" + db[3], db[1], db[2]);
		_connection.createStatement().execute("CREATE TABLE IF NOT EXISTS dc_metadata"
			+ " (fid varchar(255), lang varchar(32), xml text, PRIMARY KEY (fid, lang))");
	}

	public synchronized int initSession(String login, String password) {
		return ++_lastSession;
	}

	public synchronized void closeSession(int sessionID, String password) {
		_results.remove(sessionID);
	}

	public synchronized void queryAllStatements(String password, int sessionID) throws RemoteException {
		Vector<MDReference> all = new Vector<>();
		try (ResultSet rs = _connection.createStatement().executeQuery("SELECT xml FROM dc_metadata ORDER BY fid, lang")) {
			while (rs.next())
				all.add(new MDReference(rs.getString(1)));
		} catch (SQLException e) {
			throw new RemoteException(e.getMessage(), e);
		}
		_results.put(sessionID, all);
	}

	public synchronized int countQueryResults(String password, int sessionID) {
		Vector<MDReference> r = _results.get(sessionID);
		return r == null ? 0 : r.size();
	}

	public synchronized Vector present(String password, int sessionID, int from, int count) {
		Vector<MDReference> r = _results.get(sessionID);
		return new Vector<>(r.subList(from, Math.min(from + count, r.size())));
	}

	public synchronized String[] importMetadata(String password, int sessionID, String xml) throws RemoteException {
		String[] key = key(xml);
		update("INSERT INTO dc_metadata (fid, lang, xml) VALUES (?, ?, ?)"
			+ " ON CONFLICT (fid, lang) DO UPDATE SET xml = EXCLUDED.xml", key[0], key[1], xml);
		return key;
	}

	public synchronized String exportMetadata(String password, int sessionID, String fid, String lang) throws RemoteException {
		try (PreparedStatement ps = _connection.prepareStatement("SELECT xml FROM dc_metadata WHERE fid = ? AND lang = ?")) {
			ps.setString(1, fid);
			ps.setString(2, lang);
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		} catch (SQLException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}

	public String exportMetadata(String password, int sessionID, String fid, String lang, String standardCode) throws RemoteException {
		String xml = exportMetadata(password, sessionID, fid, lang);
		if (xml != null && !StandardEnumeration.getCatalogStandardCode(
				StandardEnumeration.getEditorStandardCodeFromXML(xml)).equalsIgnoreCase(standardCode))
			throw new RemoteException("The catalog holds " + fid + " in another standard than " + standardCode
				+ " and converts none");
		return xml;
	}

	public synchronized void deleteMetadata(String password, int sessionID, String xml) throws RemoteException {
		String[] key = key(xml);
		update("DELETE FROM dc_metadata WHERE fid = ? AND lang = ?", key[0], key[1]);
	}

	/** File identifier and language read from the record. */
	private static String[] key(String xml) {
		TAD_DatasetTitle title = new TAD_DatasetTitle();
		title.setXML(xml);
		return new String[] {title.getFileIdentifier(), title.getLanguage()};
	}

	private void update(String sql, String... values) throws RemoteException {
		try (PreparedStatement ps = _connection.prepareStatement(sql)) {
			for (int i = 0; i < values.length; i++)
				ps.setString(i + 1, values[i]);
			ps.executeUpdate();
		} catch (SQLException e) {
			throw new RemoteException(e.getMessage(), e);
		}
	}
}
