/*
 * Holds the database, process, file and mail steps of a BI generation job. It reads schemas,
 * passwords and the pending phase from control tables, runs an external script per schema with its
 * password in the environment, and stores each exit code. It then moves each schema's .dmp file
 * from the source to the destination directory and mails the collected errors. Callers pass one
 * Bitblogs list through the update, transfer and mail steps, so errors pile up until the mail goes
 * out. The setters must supply the script, the directories, the sender and the template first.
 */
package cat.gencat.justicia.bi;

import cat.gencat.justicia.bi.model.Bitbcontrol;
import cat.gencat.justicia.bi.model.Bitblogs;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;
import org.springframework.jdbc.core.BeanPropertyRowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.mail.MailSender;
import org.springframework.mail.SimpleMailMessage;

public class BiControlMBO extends JdbcDaoSupport {

	private String scriptGenBI;
	private File dirOrigen;
	private File dirDesti;
	private MailSender mailSender;
	private SimpleMailMessage plantillaMail;

	public List<Bitbcontrol> readOnlyObtenirEsquemes() {
		return getJdbcTemplate().query("select * from bitbcontrol", new BeanPropertyRowMapper<Bitbcontrol>(Bitbcontrol.class));
	}

	/**
	 * Maps each schema to its password; a repeated schema keeps the last row read, and a null
	 * password stays null in the map.
	 */
	public Map<String, String> readOnlyPasswords() {
		Map<String, String> passwords = new HashMap<String, String>();
		for (Map<String, Object> fila : getJdbcTemplate().queryForList("select esquema, password from bitbcontrol")) {
			passwords.put((String) fila.get("esquema"), (String) fila.get("password"));
		}
		return passwords;
	}

	/** Fase a executar: 1 genera, 2 transfereix, 3 totes dues; null si no n'hi ha cap. */
	public String readOnlyFaseAExecutar() {
		List<String> fases = getJdbcTemplate().queryForList("select fase from bitbfase", String.class);
		return fases.isEmpty() ? null : fases.get(0);
	}

	/**
	 * Passes the schema and the source directory path as arguments, then blocks until the script
	 * exits and returns its exit code; a missing or null password becomes an empty PASSWORD, so
	 * schema B with null gets PASSWORD="".
	 */
	public int notSupportedCridaGenBI(Bitbcontrol control, Map<String, String> userPass) throws Exception {
		ProcessBuilder genBI = new ProcessBuilder(scriptGenBI, control.getEsquema(), dirOrigen.getPath()).inheritIO();
		genBI.environment().put("PASSWORD", StringUtils.defaultString(userPass.get(control.getEsquema())));
		return genBI.start().waitFor();
	}

	public void requiredActualitzaControl(Bitbcontrol control, int res, List<Bitblogs> logListError) {
		// The exit code is stored even when it is 0, so each run overwrites the previous result
		// for that schema.
		getJdbcTemplate().update("update bitbcontrol set resultat = ?, data = current_timestamp where esquema = ?", res, control.getEsquema());
		if (res != 0) {
			logListError.add(new Bitblogs("GenBI ha retornat " + res + " per l'esquema " + control.getEsquema()));
		}
	}

	public void notSupportedTransfereixFitxersDesti(List<Bitbcontrol> controls, List<Bitblogs> logListError) {
		for (Bitbcontrol control : controls) {
			String fitxer = control.getEsquema() + ".dmp";
			// renameTo reports failure by returning false rather than throwing, so a missing file
			// is only logged and the loop goes on with the next schema.
			if (!new File(dirOrigen, fitxer).renameTo(new File(dirDesti, fitxer))) {
				logListError.add(new Bitblogs("No s'ha pogut transferir " + fitxer));
			}
		}
	}

	public void readOnlyEnviamentMail(List<Bitblogs> logListError) {
		// The template is copied, so its recipients and subject are reused while the body is the
		// errors one per line; an empty list sends an empty body.
		SimpleMailMessage mail = new SimpleMailMessage(plantillaMail);
		mail.setText(StringUtils.join(logListError, "\n"));
		mailSender.send(mail);
	}

	public void setScriptGenBI(String scriptGenBI) {
		this.scriptGenBI = scriptGenBI;
	}

	public void setDirOrigen(File dirOrigen) {
		this.dirOrigen = dirOrigen;
	}

	public void setDirDesti(File dirDesti) {
		this.dirDesti = dirDesti;
	}

	public void setMailSender(MailSender mailSender) {
		this.mailSender = mailSender;
	}

	public void setPlantillaMail(SimpleMailMessage plantillaMail) {
		this.plantillaMail = plantillaMail;
	}
}
