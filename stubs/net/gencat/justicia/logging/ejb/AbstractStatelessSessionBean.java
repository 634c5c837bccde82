package net.gencat.justicia.logging.ejb;

/**
 * Substitut del framework EJB de Justícia.
 */
public abstract class AbstractStatelessSessionBean extends org.springframework.ejb.support.AbstractStatelessSessionBean {
}
