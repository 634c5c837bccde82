package cat.gencat.justicia.bi.model;

/**
 * Esquema de Bi a generar, de la taula BITBCONTROL.
 */
public class Bitbcontrol {

	/**
	 * BeanPropertyRowMapper fills this from the ESQUEMA column.
	 */
	private String esquema;

	public String getEsquema() {
		return esquema;
	}

	public void setEsquema(String esquema) {
		this.esquema = esquema;
	}
}
