/*
 * Stands in for the remote interface of the outside metadata catalog server (DCCatalog): the calls
 * NSDatasetDB makes. DC_CatalogImpl is its replacement.
 */
package DCCatalog.rmiSessionsUsersIF;

import java.rmi.Remote;
import java.rmi.RemoteException;
import java.util.Vector;

/**
 * A metadata catalog reached through sessions; records are XML, known by file identifier and
 * language.
 */
public interface DC_Catalog extends Remote {

	int initSession(String login, String password) throws RemoteException;

	void closeSession(int sessionID, String password) throws RemoteException;

	/** Makes every record the result of the session's query. */
	void queryAllStatements(String password, int sessionID) throws RemoteException;

	int countQueryResults(String password, int sessionID) throws RemoteException;

	/** Records from..from+count-1 of the query's result, as MDReference. */
	Vector present(String password, int sessionID, int from, int count) throws RemoteException;

	/** Stores the record under the identifier and language its XML gives; returns them. */
	String[] importMetadata(String password, int sessionID, String xml) throws RemoteException;

	String exportMetadata(String password, int sessionID, String fid, String lang) throws RemoteException;

	/** The record, which must be in the standard of that catalog code. */
	String exportMetadata(String password, int sessionID, String fid, String lang, String standardCode) throws RemoteException;

	void deleteMetadata(String password, int sessionID, String xml) throws RemoteException;
}
