/*
 * Tests what the user sees after start: the title, the menus, the first text, the class cards,
 * switching the program window on and off, the mouse position label and the help page. Ending
 * through the menu or by closing the window is tested in a separate JVM. That JVM runs this
 * class's own main, so the shared test window stays open.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Label;
import java.awt.MenuBar;
import java.awt.event.MouseEvent;
import java.awt.event.WindowEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.swing.JEditorPane;
import javax.swing.JLabel;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Start, Ansicht, Hilfe und Beenden
 */
class StartTest extends Oberflaeche {
	@BeforeAll
	static void start() throws Exception {
		starten();
	}

	@Test
	void startOeffnetDasFensterMitFarbenAusDefTxt() throws Exception {
		assertEquals("JGraphik - Bildbeschreibungssprache in Punktnotaion", bild.getTitle());
		assertTrue(bild.isShowing() && text.isShowing() && blatt.isShowing());
		// starttext was read right after start, before any test changed the window.
		assertEquals("Programmfenster", starttext);
		MenuBar mb = bild.getMenuBar();
		List<String> menues = new ArrayList<String>();
		for (int i = 0; i < mb.getMenuCount(); i++) menues.add(mb.getMenu(i).getLabel());
		assertEquals(List.of("Datei", "Bild", "Ansicht", "?"), menues);
		// The colour name gruen must reach the figure as Color.green.
		zeichne("k=new Kreis();\nk.farbeSetzen(gruen);");
		assertEquals(Color.green, Bild.figuren.get(0).farbe);
	}

	@Test
	void klassenkartenAnzeigenUndAusblenden() throws Exception {
		menue("Ansicht", "Klassenkarten anzeigen");
		// Cards are found in component order, which must be the class order checked below.
		List<Karte> karten = alle(bild, Karte.class);
		List<String> namen = new ArrayList<String>();
		for (Karte k : karten) {
			assertTrue(k.isShowing());
			namen.add(k.getName());
		}
		assertEquals(List.of("Rechteck", "Dreieck", "Kreis", "Ellipse", "Linie"), namen);
		// neben dem Platz der Objektkarte, in derselben Reihe
		assertEquals(objektkarte.getParent().getParent(), karten.get(0).getParent().getParent());
		// erst der Name, dann die Argumente, dann die Methoden
		List<String> zeilen = new ArrayList<String>();
		// Labels are trimmed before comparing. The first six must be the name, the four arguments
		// and the first method, and the last label must be the last method.
		for (JLabel l : alle(karten.get(2), JLabel.class)) zeilen.add(l.getText().trim());
		assertEquals(List.of("Kreis", "farbe", "links", "oben", "radius", "verschieben(nachRechts,nachUnten)"),
				zeilen.subList(0, 6));
		assertEquals("radiusSetzen(radius)", zeilen.get(zeilen.size() - 1));
		menue("Ansicht", "Klassenkarten ausblenden");
		assertFalse(karten.get(0).isShowing());
	}

	@Test
	void programmfensterAusblendenUndAnzeigen() throws Exception {
		menue("Ansicht", "Programmfenster ausblenden");
		assertFalse(text.isShowing());
		menue("Ansicht", "Programmfenster anzeigen");
		assertTrue(text.isShowing());
	}

	@Test
	void mauspositionUeberDemZeichenfeld() throws Exception {
		// The first Label in the window shows the mouse position. Moving over the field writes it,
		// and leaving the field clears it.
		Label xy = alle(bild, Label.class).get(0);
		maus(blatt, MouseEvent.MOUSE_MOVED, 120, 45, MouseEvent.NOBUTTON);
		assertEquals("links: 120    oben: 45", xy.getText());
		maus(blatt, MouseEvent.MOUSE_EXITED, 120, -1, MouseEvent.NOBUTTON);
		assertEquals("", xy.getText());
	}

	@Test
	void hilfeZeigtDieHilfeseite() throws Exception {
		// The help window is found as a showing Frame other than the main window.
		menue("?", "Hilfe");
		Frame hilfe = null;
		for (Frame f : Frame.getFrames())
			if (f != bild && f.isShowing()) hilfe = f;
		String seite = alle(hilfe, JEditorPane.class).get(0).getText();
		assertTrue(seite.contains("Bildbeschreibungssprache in Punktnotation"), seite);
		assertTrue(seite.contains("zeichenflaecheSetzen(breite,hoehe)"), seite);
	}

	@Test
	void beendenUndFensterSchliessenEndenDasProgramm() throws Exception {
		for (String art : new String[] {"menue", "fenster"}) {
			// Starts a JVM with the same class path for each way of ending. The test passes only
			// if that JVM ends within 60 seconds with exit code 0.
			Process p = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "-cp",
					System.getProperty("java.class.path"), "StartTest", art).inheritIO().start();
			assertTrue(p.waitFor(60, TimeUnit.SECONDS), art);
			assertEquals(0, p.exitValue(), art);
		}
	}

	/** ein zweites Programm, das sich ueber Datei > Beenden oder das Schliessen des Fensters beendet */
	public static void main(String[] args) throws Exception {
		// The sleep keeps this JVM alive. Code 0 therefore means the application ended the process
		// within 10 seconds; otherwise exit code 3 fails the test.
		starten();
		if (args[0].equals("menue")) menue("Datei", "Beenden");
		else bild.dispatchEvent(new WindowEvent(bild, WindowEvent.WINDOW_CLOSING));
		Thread.sleep(10000);
		System.exit(3);
	}
}
