package cat.gencat.justicia.bi.ejb;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;

/**
 * Declaració del pattern BusinessDelegate local
 */
public interface BiControlMServiceEJBLocalHome extends EJBLocalHome {

	/**
	 * Interficie create definada pel container
	 */
	BiControlMServiceEJBLocal create() throws CreateException;
}
