package cat.gencat.justicia.bi.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Interface local del EJB
 *
 */
public interface BiControlMServiceEJBLocal extends EJBLocalObject {

}
