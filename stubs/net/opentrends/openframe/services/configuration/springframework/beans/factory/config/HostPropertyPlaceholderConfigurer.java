package net.opentrends.openframe.services.configuration.springframework.beans.factory.config;

import org.springframework.beans.factory.config.PropertyPlaceholderConfigurer;

/**
 * Substitut del servei de configuració d'openFrame.
 */
public class HostPropertyPlaceholderConfigurer extends PropertyPlaceholderConfigurer {

	public String getProperty(String clau) throws java.io.IOException {
		return mergeProperties().getProperty(clau);
	}
}
