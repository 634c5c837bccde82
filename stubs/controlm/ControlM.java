package controlm;

import cat.gencat.justicia.bi.ejb.BiControlMServiceEJBBean;

/**
 * Substitut del job de Control-M i del seu contenidor EJB.
 */
public class ControlM {

	public static void main(String[] args) throws Exception {
		BiControlMServiceEJBBean bean = new BiControlMServiceEJBBean();
		bean.setSessionContext(null);
		bean.ejbCreate();
		bean.requiredExecutaScripts();
	}
}
