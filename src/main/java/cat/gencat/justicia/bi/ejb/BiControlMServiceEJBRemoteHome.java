package cat.gencat.justicia.bi.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Declaració del pattern Business Delegate
 *
 */
public interface BiControlMServiceEJBRemoteHome extends EJBHome {

	/**
	 * Interficie create definada pel container
	 */
	public BiControlMServiceEJBRemote create() throws CreateException, RemoteException;
}
