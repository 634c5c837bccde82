package cat.gencat.justicia.bi.model;

/**
 * Error que s'envia per correu.
 */
public class Bitblogs {

	private String missatge;

	public Bitblogs(String missatge) {
		this.missatge = missatge;
	}

	/**
	 * The mail body joins these texts, one per line.
	 */
	public String toString() {
		return missatge;
	}
}
