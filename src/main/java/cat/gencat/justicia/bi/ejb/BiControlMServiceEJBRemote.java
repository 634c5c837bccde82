package cat.gencat.justicia.bi.ejb;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Interface remot del EJB
 *
 */
public interface BiControlMServiceEJBRemote extends EJBObject {

	/**
	 * Crea els esquemes necessaris per la base de dades de Bi.
	 * @throws RemoteException
	 */
	public void requiredExecutaScripts() throws RemoteException;

}
