/*
 * Feeds Count a small branch file and checks the statistics it prints. System.out is captured
 * while leerFichero and mostrarEstadisticas run and is put back in a finally block, so later tests
 * keep their console even if a call throws.
 */
package thesaurus.disambiguation;

import static org.junit.Assert.*;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class CountTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void countsTermsAndBranches() throws Exception {
		File f = tmp.newFile("parte1.txt");
		// Six lines, three of which have no dot; "Vehicles" is one of those three twice.
		Files.write(f.toPath(), ("Vehicles\nVehicles.Car+automobile\nVehicles.Bicycle\n"
				+ "Water\nWater.Lake\nVehicles\n").getBytes("UTF-8"));
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// Autoflush together with UTF-8 makes sure the bytes are in the buffer when it is decoded
		// below.
		System.setOut(new PrintStream(buf, true, "UTF-8"));
		try {
			Count c = new Count();
			c.leerFichero(f.getPath());
			c.mostrarEstadisticas();
		} finally {
			System.setOut(out);
		}
		String s = buf.toString("UTF-8");
		assertTrue(s, s.contains("Terminos : 6\n"));
		assertTrue(s, s.contains("Ramas : 3\n"));
		assertTrue(s, s.contains("Ramas reales: 2\n"));
		assertTrue(s, s.contains("Vehicles 2\n"));
	}
}
