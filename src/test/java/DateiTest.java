/*
 * Tests the Datei menu with real files in a JUnit temporary folder. The dateidialog helper picks
 * the menu item, waits for the FileDialog to show, sets its directory and file name, and hides it,
 * as a user choosing that file would.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.event.MouseEvent;
import java.io.File;
import java.nio.file.Files;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Datei-Menue: Oeffnen, Speichern unter, Programmfenster loeschen
 */
class DateiTest extends Oberflaeche {
	@TempDir
	static File ordner;

	@BeforeAll
	static void start() throws Exception {
		starten();
	}

	@Test
	void oeffnenLaedtDieZeilenUndSieBleiben() throws Exception {
		File datei = new File(ordner, "bild.txt");
		Files.writeString(datei.toPath(), "k=new Kreis();\nk.farbeSetzen(rot);\n");
		dateidialog("Oeffnen ...", datei);
		// The file holds bare "\n" line ends, but the program window afterwards shows "\r\n" for
		// each line break.
		assertEquals("k=new Kreis();\r\nk.farbeSetzen(rot);\r\n", text.getText());
		// die Maus verlaesst das Zeichenfeld zum ersten Mal
		maus(blatt, MouseEvent.MOUSE_EXITED, 5, 5, MouseEvent.NOBUTTON);
		// Leaving the field for the first time keeps the loaded lines as they were.
		assertEquals("k=new Kreis();\r\nk.farbeSetzen(rot);\r\n", text.getText());
	}

	@Test
	void speichernUnterSchreibtDasProgrammfenster() throws Exception {
		setzeText("r=new Rechteck();\nr.farbeSetzen(blau);");
		File datei = new File(ordner, "gespeichert.txt");
		dateidialog("Speichern unter ...", datei);
		// The saved file must match the window text character for character, including its line
		// ends.
		assertEquals(text.getText(), Files.readString(datei.toPath()));
	}

	@Test
	void programmfensterLoeschenLeertEs() throws Exception {
		setzeText("k=new Kreis();");
		menue("Datei", "Programmfenster loeschen");
		// trim ignores any whitespace left in the cleared window.
		assertEquals("", text.getText().trim());
	}
}
