/*
 * Runs the whole job twice against an in-memory H2 database built from bi.sql, with its
 * directories under target. It checks the moved dump, the stored exit codes, and a file after the
 * second run.
 */
package cat.gencat.justicia.bi.ejb;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import controlm.ControlM;

import java.io.File;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.ResultSet;

import org.junit.Test;

public class BiControlMServiceEJBBeanTest {

	@Test
	public void requiredExecutaScriptsGeneraITransfereixElsEsquemes() throws Exception {
		// DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections, so the job and
		// this test share data.
		String url = "jdbc:h2:mem:bi;DB_CLOSE_DELAY=-1;INIT=RUNSCRIPT FROM 'classpath:bi.sql'";
		System.setProperty("BI.jdbc.url", url);
		System.setProperty("BI.dirOrigen", "target");
		System.setProperty("BI.dirDesti", "target/desti");
		new File("target/desti").mkdirs();
		File desti = new File("target/desti/A.dmp");
		desti.delete();
		Connection con = DriverManager.getConnection(url);
		con.createStatement().execute("insert into bitbcontrol (esquema, password) values ('A', 'pa'), ('B', null)");

		ControlM.main(null);

		assertTrue(desti.renameTo(new File("target/A.dmp")));
		ResultSet rs = con.createStatement().executeQuery("select listagg(resultat) within group (order by esquema) from bitbcontrol");
		rs.next();
		// listagg orders by schema, so "0,1" expects exit 0 for A, which has a password, and 1 for
		// B, which has none.
		assertEquals("0,1", rs.getString(1));

		con.createStatement().execute("update bitbcontrol set password = null");
		ControlM.main(null);
		assertTrue(new File("target/A.dmp").delete());
	}
}
