/*
 * Runs the BI control process on request: it executes a generation script for each control row,
 * transfers the resulting files and mails any collected errors. The container calls
 * setSessionContext before ejbCreate, which sets the Spring locator that onEjbCreate then uses to
 * fetch the business object. requiredExecutaScripts depends on that field. A configured phase
 * value chooses whether scripts, transfers or both are run.
 */
package cat.gencat.justicia.bi.ejb;

import cat.gencat.justicia.bi.BiControlMBO;
import cat.gencat.justicia.bi.model.Bitbcontrol;
import cat.gencat.justicia.bi.model.Bitblogs;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.ejb.CreateException;
import javax.ejb.SessionContext;

import net.gencat.justicia.logging.ejb.AbstractStatelessSessionBean;
import net.opentrends.openframe.services.configuration.springframework.beans.factory.config.HostPropertyPlaceholderConfigurer;

import org.apache.commons.lang.StringUtils;
import org.apache.log4j.Logger;
import org.springframework.context.access.ContextSingletonBeanFactoryLocator;

public class BiControlMServiceEJBBean extends AbstractStatelessSessionBean {

	public static final long serialVersionUID = 2;
	
	private BiControlMBO biControlMBO;
	
	public BiControlMServiceEJBBean () {
		super();
	}

    public void ejbCreate() throws CreateException {
    	super.ejbCreate();
    } 
    
    public void onEjbCreate() {
		Logger logger = Logger.getLogger (getClass ());
		try {
	        logger.warn ("BiControlMServiceEJBBean: onEjbCreate()...");  
			
			HostPropertyPlaceholderConfigurer configurationService = (HostPropertyPlaceholderConfigurer)getBeanFactory ().getBean("configurationService");
			String versio = configurationService.getProperty("BI.versio");		
	        logger.warn ("BI.versio=" +versio);

	        // Any failure here is only logged, so biControlMBO can stay unset and later calls then
	        // fail inside their own catch.
	        biControlMBO = (BiControlMBO)getBeanFactory().getBean("biControlMBO");			
		} catch (Exception e) {
			logger.error (e);
		}
    }

	/**
	 * set session context
	 */
	@Override
	public void setSessionContext(SessionContext sessionContext) {
		super.setSessionContext(sessionContext);
		// getBeanFactory needs this locator and key, so they must be set before onEjbCreate looks
		// up beans.
		setBeanFactoryLocator(ContextSingletonBeanFactoryLocator.getInstance("classpath*:spring/beanRefContext.xml"));
		setBeanFactoryLocatorKey("serviceLayer-context");		
	}
	
		
	/**
	 * Crea els esquemes necessaris per la base de dades de Bi.
	 */
	public void requiredExecutaScripts()  {
		Logger logger = Logger.getLogger (getClass ());
		logger.warn ("requiredExecutaScripts()");
		try {
			List<Bitbcontrol> controls = biControlMBO.readOnlyObtenirEsquemes();
			logger.warn ("controls" + controls);
	        // With no control rows, nothing runs and no mail is sent.
	        if (controls == null || controls.isEmpty()) {
	        	return;
	        }

	        Map<String, String> userPass = biControlMBO.readOnlyPasswords();//password

	        int res;
	        List<Bitblogs> logListError = new ArrayList<Bitblogs>();
	        List<Bitbcontrol> cridesFuncioOK = new ArrayList<Bitbcontrol>();
	        String fase = biControlMBO.readOnlyFaseAExecutar();
	        if (StringUtils.isBlank(fase)) {
	        	// A blank phase means both steps, as with phase 3.
	        	fase = "3";	
	        } 
	        if ("1".equals(fase) || "3".equals(fase)) {
		        for (Bitbcontrol control : controls) {
		        	try {
	                	res = biControlMBO.notSupportedCridaGenBI(control, userPass);
	                	biControlMBO.requiredActualitzaControl(control, res,logListError);
	                	// Only a result of 0 counts as success. For example, with three controls
	                	// where the second returns 1, only the first and third are passed to the
	                	// transfer in phase 3.
	                	if (res == 0) {
	                		cridesFuncioOK.add(control);
	                	}
		        	} catch (Exception exc) {
		        		logger.error("S'ha produït un error amb la crida al script: " + control);
		        		logger.error(exc);
					}
		        }
	        }
	
	        if ("2".equals(fase) || "3".equals(fase)) {
		        if ("2".equals(fase)) {
			        // Phase 2 runs no scripts, so it transfers files for every control row read
			        // again from the store.
			        cridesFuncioOK = biControlMBO.readOnlyObtenirEsquemes();
		        	biControlMBO.notSupportedTransfereixFitxersDesti(cridesFuncioOK, logListError);
		        } else {
		        	biControlMBO.notSupportedTransfereixFitxersDesti(cridesFuncioOK, logListError);
		        }
	        }

	        if (logListError != null && !logListError.isEmpty()) {
	        	biControlMBO.readOnlyEnviamentMail(logListError);		       
	        }
		} catch (Exception exc) {
			logger.error(exc);
		}
	}
}
