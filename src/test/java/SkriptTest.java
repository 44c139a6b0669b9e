/*
 * Tests the Bild menu through the harness. It runs scripts, marks failing lines, stops the script
 * thread and motions, clears the field, runs only selected lines, and changes stack order. A
 * script runs in bild.th, a thread separate from the event thread. Tests therefore join or poll
 * that thread, or the figures, before checking. The figure list is static and shared by all tests
 * in the class.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.EventQueue;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Das Bild-Menue: Skript zeichnen, Fehler, Anhalten, Loeschen, Markierung
 */
class SkriptTest extends Oberflaeche {
	@BeforeAll
	static void start() throws Exception {
		starten();
	}

	@Test
	void bildNeuZeichnenZeichnetJedeFigur() throws Exception {
		// Five figures in different colours at known places. Each probe point lies inside one
		// shape; for example (330,80) is the centre of the Kreis at left 300, top 50 with radius
		// 30, and (150,200) lies on the horizontal Linie.
		zeichne("r=new Rechteck(); r.linksSetzen(50); r.obenSetzen(50); r.breiteSetzen(100); r.hoeheSetzen(40); r.farbeSetzen(blau);\n"
				+ "d=new Dreieck(); d.linksSetzen(200); d.obenSetzen(50); d.breiteSetzen(80); d.hoeheSetzen(60); d.farbeSetzen(gelb);\n"
				+ "k=new Kreis(); k.linksSetzen(300); k.obenSetzen(50); k.radiusSetzen(30); k.farbeSetzen(rot);\n"
				+ "e=new Ellipse(); e.linksSetzen(400); e.obenSetzen(50); e.breiteSetzen(100); e.hoeheSetzen(40); e.farbeSetzen(gruen);\n"
				+ "l=new Linie(); l.links1Setzen(50); l.oben1Setzen(200); l.links2Setzen(300); l.oben2Setzen(200); l.farbeSetzen(schwarz);\n");
		assertEquals(5, Bild.figuren.size());
		BufferedImage bildchen = new BufferedImage(blatt.getWidth(), blatt.getHeight(), BufferedImage.TYPE_INT_RGB);
		Graphics2D g = bildchen.createGraphics();
		// Painting runs on the event thread into an offscreen image of the field's size, so pixels
		// can be read directly.
		EventQueue.invokeAndWait(() -> blatt.paint(g));
		assertEquals(Color.blue.getRGB(), bildchen.getRGB(100, 70));
		assertEquals(Color.yellow.getRGB(), bildchen.getRGB(240, 70));
		assertEquals(Color.red.getRGB(), bildchen.getRGB(330, 80));
		assertEquals(Color.green.getRGB(), bildchen.getRGB(450, 70));
		assertEquals(Color.black.getRGB(), bildchen.getRGB(150, 200));
	}

	/** nach Bild neu zeichnen ist die Zeile markiert, und die Figuren davor sind gezeichnet */
	private void fehler(String skript, String zeile, int figuren) throws Exception {
		// After the run, the failing line must be the selection, and only the figures created
		// before it may exist.
		zeichne(skript);
		assertEquals(zeile, text.getSelectedText(), skript);
		assertEquals(figuren, Bild.figuren.size(), skript);
	}

	@Test
	void fehlerMarkiertSeineZeile() throws Exception {
		// Cases covered: an unknown method after two good lines, a line that does not parse, a
		// failure in the first line (no figures), and a failure in the last line (both figures
		// kept).
		fehler("k=new Kreis();\nk.farbeSetzen(rot);\nk.gibtsNicht();\nr=new Rechteck();", "k.gibtsNicht();", 1);
		assertEquals(Color.red, Bild.figuren.get(0).farbe);
		fehler("k=new Kreis();\nr = = 3;\nr=new Rechteck();\n", "r = = 3;", 1);
		fehler("k.gibtsNicht();\nr=new Rechteck();\n", "k.gibtsNicht();", 0);
		fehler("k=new Kreis();\nr=new Rechteck();\nr.gibtsNicht();", "r.gibtsNicht();", 2);
		// wie eine mit Datei > Oeffnen geladene Datei
		fehler("k=new Kreis();\r\n\r\nr=new Rechteck();\r\nr.gibtsNicht();\r\nd=new Dreieck();\r\n", "r.gibtsNicht();", 2);
	}

	@Test
	void bewegungenAnhaltenStopptSkriptUndBewegung() throws Exception {
		// The endless loop keeps the script thread alive, so only "Bewegungen anhalten" can end
		// it.
		setzeText("k=new Kreis();\nk.wandern(2000,0);\nwhile (true) warten(20);");
		menue("Bild", "Bild neu zeichnen");
		Thread.sleep(300);
		menue("Bild", "Bewegungen anhalten");
		bild.th.join(2000);
		// The script thread must end within 2 seconds of the stop.
		assertFalse(bild.th.isAlive());
		Thread.sleep(200);
		Figur k = Bild.figuren.get(0);
		int x = k.getMittelpunkt().width;
		// x > 80 shows that the Kreis moved before the stop. The same x 300 ms later shows that
		// the motion itself stopped as well.
		assertTrue(x > 80, "" + x);
		Thread.sleep(300);
		assertEquals(x, k.getMittelpunkt().width);
	}

	@Test
	void zeichenflaecheLoeschenEntferntAlles() throws Exception {
		zeichne("k=new Kreis();\nk.wandern(2000,0);\nr=new Rechteck();");
		Figur k = Bild.figuren.get(0);
		// Clearing empties the figure list and also stops the wandering of the Kreis, which is no
		// longer in it.
		menue("Bild", "Zeichenflaeche loeschen");
		assertTrue(Bild.figuren.isEmpty());
		Thread.sleep(200);
		int x = k.getMittelpunkt().width;
		Thread.sleep(300);
		assertEquals(x, k.getMittelpunkt().width);
	}

	@Test
	void markierungAusfuehrenFuehrtNurDieMarkiertenZeilenAus() throws Exception {
		menue("Bild", "Zeichenflaeche loeschen");
		setzeText("k=new Kreis();\nk.farbeSetzen(rot);\nr=new Rechteck();\nr.farbeSetzen(blau);\nr.linksSetzen(300);\n");
		// Selects from the "r=new" line to the end, so the Kreis lines are not run.
		EventQueue.invokeAndWait(() -> text.select(text.getText().indexOf("r=new"), text.getText().length()));
		menue("Bild", "Markierung ausfuehren");
		// Centre 325 is left 300 plus half of the Rechteck's width. Polling waits until the
		// selected lines have finished.
		warte(() -> Bild.figuren.size() == 1 && Bild.figuren.get(0).getMittelpunkt().width == 325);
		assertEquals(1, Bild.figuren.size());
		Figur r = Bild.figuren.get(0);
		assertTrue(r instanceof Rechteck);
		assertEquals(Color.blue, r.farbe);
		assertEquals(325, r.getMittelpunkt().width);
		// mit warten bleibt das Fenster bedienbar, waehrend die Schritte gezeigt werden
		setzeText("for (int i=0;i<10;i++) { r.verschieben(10,0); warten(200); }\n");
		EventQueue.invokeAndWait(() -> text.selectAll());
		long beginn = System.currentTimeMillis();
		menue("Bild", "Markierung ausfuehren");
		// The menu returns within 1 second even though the loop takes about 2 seconds, so the
		// selection runs outside the event thread.
		assertTrue(System.currentTimeMillis() - beginn < 1000);
		// Ten steps of 10 move the centre from 325 to 425.
		warte(() -> r.getMittelpunkt().width == 425);
		assertEquals(425, r.getMittelpunkt().width);
	}

	@Test
	void crlfSetztVorJedesNewlineEinReturn() throws Exception {
		// Each "\n" without a "\r" before it gets one, and an existing "\r\n" stays as it is. So
		// "\na\nb\r\n\nc" becomes "\r\na\r\nb\r\n\r\nc".
		setzeText("\na\nb\r\n\nc");
		EventQueue.invokeAndWait(() -> bild.crlf());
		assertEquals("\r\na\r\nb\r\n\r\nc", text.getText());
		// ein Text, in dem schon alles stimmt, wird nicht neu gesetzt: die Markierung bleibt
		setzeText("a\r\nb");
		EventQueue.invokeAndWait(() -> {
			text.select(3, 4);
			bild.crlf();
		});
		assertEquals("a\r\nb", text.getText());
		assertEquals("b", text.getSelectedText());
	}

	@Test
	void stapelordnungAnDenEnden() throws Exception {
		menue("Bild", "Zeichenflaeche loeschen");
		// The constructors add each new figure to Bild.figuren. Removing fremd leaves a figure
		// that is not in the list.
		Figur a = new Kreis(), b = new Rechteck(), c = new Dreieck(), fremd = new Linie();
		Bild.figuren.remove(fremd);
		// Moving the last figure forward, the first figure back, or a figure not in the list must
		// leave the order unchanged.
		bild.nachVorne(c);
		bild.nachHinten(a);
		bild.nachVorne(fremd);
		bild.nachHinten(fremd);
		assertEquals(List.of(a, b, c), Bild.figuren);
		// inDenVordergrund moves a figure to the end of the list, and inDenHintergrund moves it to
		// the front.
		bild.inDenVordergrund(a);
		assertEquals(List.of(b, c, a), Bild.figuren);
		bild.inDenHintergrund(a);
		assertEquals(List.of(a, b, c), Bild.figuren);
	}

	@Test
	void farbenAusDefTxt() {
		// The colour names and their order as getFarben returns them.
		assertEquals(List.of("rot", "blau", "gruen", "gelb", "schwarz", "weiss", "grau"), Arrays.asList(bild.getFarben()));
	}
}
