/*
 * Drives the class cards and the object card through the harness. A mouse release on a card opens
 * the object card for that class. A press and release on the drawing field fills the argument
 * fields. The card's buttons then write code into the program window, draw it, or cancel. The
 * object card and the font size are shared across tests, so a test closes any card left open with
 * "abbrechen". The popup helper moves the real screen pointer with a Robot.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Robot;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import javax.swing.AbstractButton;
import javax.swing.JLabel;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Klassenkarten und Objektkarte
 */
class ObjektkarteTest extends Oberflaeche {
	@BeforeAll
	static void start() throws Exception {
		starten();
		// The cards must be shown before any test can click them or find their labels.
		menue("Ansicht", "Klassenkarten anzeigen");
	}

	/**
	 * Looks through every Karte in the window for the given name and fails with that name if none
	 * matches.
	 */
	static Karte karte(String name) {
		for (Karte k : alle(bild, Karte.class))
			if (k.getName().equals(name)) return k;
		throw new AssertionError(name);
	}

	/** ein Klick auf die Klassenkarte */
	static void oeffne(String name) throws Exception {
		// A release at (5,5) with button 1 is enough to count as a click on the card.
		maus(karte(name), MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1);
	}

	/** ein Ziehen im Zeichenfeld von (40,80) nach (10,20) */
	static List<String> ziehen() throws Exception {
		// Press at (40,80) and release at (10,20). The box runs from (10,20) and is 30 wide and 60
		// high; the fields show how each class maps this.
		maus(blatt, MouseEvent.MOUSE_PRESSED, 40, 80, MouseEvent.BUTTON1);
		maus(blatt, MouseEvent.MOUSE_RELEASED, 10, 20, MouseEvent.BUTTON1);
		return felder();
	}

	/** die Texte der Argumentfelder der Objektkarte */
	static List<String> felder() {
		List<String> felder = new ArrayList<String>();
		// Field texts in the order of objektkarte.arguments, which matches the order of the card's
		// arguments.
		for (JTextField f : objektkarte.arguments) felder.add(f.getText());
		return felder;
	}

	static void knopf(String beschriftung) throws Exception {
		// Clicks every button whose text matches exactly, on the event thread. If no button
		// matches, nothing happens.
		for (AbstractButton b : alle(objektkarte, AbstractButton.class))
			if (b.getText().equals(beschriftung)) EventQueue.invokeAndWait(b::doClick);
	}

	@Test
	void objektkarteSchreibtUndZeichnetDenCode() throws Exception {
		// An empty program window makes the written code the whole text, so it can be compared
		// exactly.
		setzeText("");
		oeffne("Kreis");
		assertTrue(objektkarte.isShowing());
		assertTrue(blatt.fadenkreuz);
		String name = objektkarte.name.getText();
		assertTrue(name.matches("objekt\\d+"), name);
		List<Object> farben = new ArrayList<Object>();
		for (int i = 0; i < objektkarte.cb.getItemCount(); i++) farben.add(objektkarte.cb.getItemAt(i));
		// The colour choice offers exactly the colours from getFarben, in the same order.
		assertEquals(List.of(bild.getFarben()), farben);
		// These are the default values before any drag.
		assertEquals(List.of("30", "30", "50"), felder());
		ziehen();
		knopf("uebernehmen");
		// uebernehmen writes the constructor, then one setter per argument in field order, each
		// ending in "\r\n". The colour is rot, the first choice, and the drag values are 10, 20
		// and 30. The card then hides and the crosshair goes off.
		assertEquals(name + "=new Kreis();\r\n" + name + ".farbeSetzen(rot);\r\n" + name + ".linksSetzen(10);\r\n"
				+ name + ".obenSetzen(20);\r\n" + name + ".radiusSetzen(30);\r\n", text.getText());
		assertFalse(objektkarte.isVisible());
		assertFalse(blatt.fadenkreuz);

		oeffne("Rechteck");
		// The whole program runs again, so the Kreis from the written code and the Rechteck give 2
		// figures. The join waits for the script thread.
		knopf("Uebernehmen und ganzes Bild neu zeichnen");
		bild.th.join(5000);
		assertEquals(2, Bild.figuren.size());
		oeffne("Linie");
		knopf("hinzufuegen und zeichnen");
		assertEquals(3, Bild.figuren.size());
		assertTrue(Bild.figuren.get(2) instanceof Linie);
		String code = text.getText();
		oeffne("Ellipse");
		// Cancelling must leave the program window text exactly as it was.
		knopf("abbrechen");
		assertFalse(objektkarte.isVisible());
		assertEquals(code, text.getText());
	}

	@Test
	void ziehenFuelltDieFelderNachIhremMauswert() throws Exception {
		// Worked values for the drag from (40,80) to (10,20): left 10 and top 20 for the shapes,
		// width 30, height 60 (-60 for the Dreieck), and radius 30. The Linie takes the press
		// point as its start and the release point as its end.
		Map<String, List<String>> erwartet = Map.of(
				"Rechteck", List.of("10", "20", "30", "60"),
				"Dreieck", List.of("10", "20", "30", "-60"),
				"Kreis", List.of("10", "20", "30"),
				"Ellipse", List.of("10", "20", "30", "60"),
				"Linie", List.of("40", "80", "10", "20"));
		// Each click on another card switches the open object card to that class, so one
		// "abbrechen" at the end is enough.
		for (String klasse : erwartet.keySet()) {
			oeffne(klasse);
			assertEquals(erwartet.get(klasse), ziehen(), klasse);
		}
		knopf("abbrechen");
	}

	@Test
	void zeichenfensterAutomatischInDenVordergrund() throws Exception {
		// In automatic mode, entering the field hides both the program window and the object card.
		// Leaving at y = -1 or releasing the mouse in the field shows them again. In manual mode,
		// entering the field leaves the program window shown.
		menue("Ansicht", "Zeichenfenster automatisch in den Vordergrund");
		oeffne("Kreis");
		maus(blatt, MouseEvent.MOUSE_ENTERED, 5, 5, MouseEvent.NOBUTTON);
		assertFalse(text.isShowing() || objektkarte.isShowing());
		maus(blatt, MouseEvent.MOUSE_EXITED, 5, -1, MouseEvent.NOBUTTON);
		assertTrue(text.isShowing() && objektkarte.isShowing());
		maus(blatt, MouseEvent.MOUSE_ENTERED, 5, 5, MouseEvent.NOBUTTON);
		assertFalse(text.isShowing());
		maus(blatt, MouseEvent.MOUSE_RELEASED, 5, 5, MouseEvent.BUTTON1);
		assertTrue(text.isShowing() && objektkarte.isShowing());
		menue("Ansicht", "Zeichenfenster manuell in den Vordergrund");
		maus(blatt, MouseEvent.MOUSE_ENTERED, 5, 5, MouseEvent.NOBUTTON);
		assertTrue(text.isShowing());
		knopf("abbrechen");
	}

	/** Rechtsklick auf ein Label der Karte, dann ein Klick auf den Punkt des Popups */
	static void popup(int punkt) throws Exception {
		// A real Robot is needed because the popup reacts to on-screen input. The autoDelay spaces
		// each robot event by 50 ms.
		Robot r = new Robot();
		r.setAutoDelay(50);
		// erst wenn die Karten fertig angeordnet sind, stimmt die Lage des Labels
		r.waitForIdle();
		// The label at index 6 is the first one after the six that StartTest checks, so it is a
		// method line of the Kreis card.
		JLabel label = alle(karte("Kreis"), JLabel.class).get(6);
		Point p = label.getLocationOnScreen();
		// A 60x40 screen area right of and below the press point. A change in its pixels shows
		// that the popup has appeared.
		Rectangle stelle = new Rectangle(p.x + 20, p.y + 5, 60, 40);
		int[] vorher = pixel(r, stelle);
		r.mouseMove(p.x + 20, p.y + 5);
		r.mousePress(InputEvent.BUTTON3_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON3_DOWN_MASK);
		// bis das Popup dort zu sehen ist
		warte(() -> !Arrays.equals(vorher, pixel(r, stelle)));
		Thread.sleep(200);
		int groesse = Karte.schriftgroesse;
		// The click assumes rows 19 pixels high starting 10 pixels below the press point. Item 0
		// is hit at p.y+15 and item 1 at p.y+34.
		r.mouseMove(p.x + 40, p.y + 5 + 10 + 19 * punkt);
		r.mousePress(InputEvent.BUTTON1_DOWN_MASK);
		r.mouseRelease(InputEvent.BUTTON1_DOWN_MASK);
		// Karte.schriftgroesse is shared by all cards, so the test waits up to 5 s for it to
		// change.
		warte(() -> Karte.schriftgroesse != groesse);
		fertig();
	}

	static int[] pixel(Robot r, Rectangle stelle) {
		// Captures the area from the screen and returns its pixels row by row as ARGB values.
		return r.createScreenCapture(stelle).getRGB(0, 0, stelle.width, stelle.height, null, 0, stelle.width);
	}

	static void schriftgroesseAllerKarten(int groesse) {
		// Every JLabel on every card must carry the new size, not only the label that was clicked.
		for (Karte k : alle(bild, Karte.class))
			for (JLabel l : alle(k, JLabel.class)) assertEquals(groesse, l.getFont().getSize(), k.getName());
	}

	@Test
	void rechtsklickAendertDieSchriftAllerKarten() throws Exception {
		// Closes any object card left open by earlier tests, so the later check shows that the
		// popup does not open one.
		knopf("abbrechen");
		popup(0);
		// Item 0 sets the size to 13 and item 1 sets it to 12.
		schriftgroesseAllerKarten(13);
		assertFalse(objektkarte.isVisible());
		popup(1);
		schriftgroesseAllerKarten(12);
	}
}
