/*
 * Checks the figure methods that scripts call, under the names the class cards list, through the
 * shared GUI harness. Each test puts a script into the program window with zeichne, which runs
 * "Bild neu zeichnen" and waits for the script thread. It then reads Bild.figuren: centres come
 * from getMittelpunkt and the drawn area from umriss. The size checks expect the list to hold only
 * the figures of the latest script. One window, started once in start(), serves all tests in the
 * class.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

/**
 * Die Methoden der Figuren im Skript, unter den Namen der Klassenkarten
 */
class BewegungTest extends Oberflaeche {
	/**
	 * Launches Bild once through its main method and looks up the text area, the drawing field and
	 * the object card that the tests use.
	 */
	@BeforeAll
	static void start() throws Exception {
		starten();
	}

	/** die Flaeche, die die Figur gezeichnet bedeckt, oder null */
	static Rectangle umriss(Figur f) {
		// Paints the figure onto a transparent 1000x1000 image and takes the bounding box of every
		// pixel that is not zero. Anything drawn outside that image is not counted, and a figure
		// that paints nothing gives null.
		BufferedImage b = new BufferedImage(1000, 1000, BufferedImage.TYPE_INT_ARGB);
		f.paint(b.createGraphics());
		Rectangle r = null;
		for (int x = 0; x < 1000; x++)
			for (int y = 0; y < 1000; y++)
				if (b.getRGB(x, y) != 0) {
					// The first painted pixel starts the box, and Rectangle.add grows it to cover
					// each later one.
					if (r == null) r = new Rectangle(x, y, 1, 1);
					else r.add(new Rectangle(x, y, 1, 1));
				}
		return r;
	}

	/**
	 * Class names in list order, so a test can compare the stacking order after moving figures
	 * forward and back.
	 */
	static List<String> klassen() {
		List<String> namen = new ArrayList<String>();
		for (Figur f : Bild.figuren) namen.add(f.getClass().getName());
		return namen;
	}

	@Test
	void jedeMethodeEinerKlassenkarteLaeuftImSkript() throws Exception {
		// Builds one script that creates each class card's type in x and calls every method the
		// card lists. An argument named "farbe" becomes rot, and every other argument becomes 1.
		StringBuilder skript = new StringBuilder();
		for (Karte karte : Karte.karten) {
			skript.append("x=new " + karte.getName() + "();\n");
			for (Methode m : karte.methoden) {
				// "verschieben(nachRechts,nachUnten)" wird zu "x.verschieben(1,1);"
				String[] teile = m.name.split("[(),]");
				skript.append("x." + teile[0] + "(");
				for (int i = 1; i < teile.length; i++)
					skript.append((i > 1 ? "," : "") + (teile[i].equals("farbe") ? "rot" : "1"));
				skript.append(");\n");
			}
		}
		// An empty selection shows that no line was marked as failing. The count of 6 is one
		// figure per card plus fertig, so each constructor must have added exactly one figure.
		zeichne(skript + "fertig=new Kreis();\n");
		assertEquals("", text.getSelectedText());
		assertEquals(6, Bild.figuren.size());
		// die Stapelmethoden laufen in eigenen Threads zu Ende
		Thread.sleep(300);
	}

	@Test
	void figurenmethodenImSkript() throws Exception {
		// Worked centre: left 100 and top 100 with radius 20 give a centre of (120,120), and
		// verschieben(10,-5) moves it to (130,115). Stack trace: a,b,c,e becomes b,c,e,a after
		// inDenVordergrund, e,b,c,a after inDenHintergrund, e,b,a,c after nachHinten and b,e,a,c
		// after nachVorne. The new Linie then goes last.
		zeichne("a=new Kreis(); a.farbeSetzen(rot); a.linksSetzen(100); a.obenSetzen(100); a.radiusSetzen(20);\n"
				+ "a.verschieben(10,-5);\n"
				+ "b=new Rechteck(); b.linksSetzen(300); b.obenSetzen(100); b.breiteSetzen(80); b.hoeheSetzen(40);\n"
				+ "b.DrehpunktSetzen(300,100); b.drehen(90); b.RotationBeenden();\n"
				+ "c=new Dreieck(); c.ausblenden(); c.einblenden();\n"
				+ "e=new Ellipse(); e.ausblenden();\n"
				+ "warten(10);\n"
				+ "a.inDenVordergrund(); warten(200);\n"
				+ "e.inDenHintergrund(); warten(200);\n"
				+ "a.nachHinten(); warten(200);\n"
				+ "e.nachVorne(); warten(200);\n"
				+ "fertig=new Linie();\n");
		assertEquals(List.of("Rechteck", "Ellipse", "Kreis", "Dreieck", "Linie"), klassen());
		// These indexes follow the stack trace above: Rechteck b sits at 0, Ellipse e at 1, Kreis
		// a at 2 and Dreieck c at 3.
		Figur a = Bild.figuren.get(2), b = Bild.figuren.get(0), c = Bild.figuren.get(3), e = Bild.figuren.get(1);
		assertEquals(Color.red, a.farbe);
		assertEquals(new Dimension(130, 115), a.getMittelpunkt());
		// um (300,100) gedreht, und nach RotationBeenden noch da, wo es gezeichnet war
		Rectangle r = umriss(b);
		// After the quarter turn, the 80x40 box becomes 40x80, spanning x 300..340 and y 20..100.
		// The tolerance of one or two pixels allows for edge pixels.
		assertTrue(Math.abs(r.x - 300) <= 1 && Math.abs(r.y - 20) <= 1 && Math.abs(r.width - 40) <= 2
				&& Math.abs(r.height - 80) <= 2, "" + r);
		assertEquals(b.getMittelpunkt(), b.getDrehpunkt());
		// The hidden Ellipse paints nothing, while the Dreieck paints again after einblenden.
		assertNull(umriss(e));
		assertTrue(umriss(c) != null);
	}

	/** Lage und gezeichnete Flaeche aller Figuren */
	static List<Object> zustand() {
		// Two entries per figure: its centre, then its drawn box. Callers compare these entries
		// pairwise by index.
		List<Object> z = new ArrayList<Object>();
		for (Figur f : Bild.figuren) {
			z.add(f.getMittelpunkt());
			z.add(umriss(f));
		}
		return z;
	}

	@Test
	void bewegungenLaufenBisZuIhremEnde() throws Exception {
		// The first run records the still state of the four figures. The second run creates the
		// same types in the same order, so entries at the same index belong to the same kind of
		// figure.
		zeichne("k=new Kreis(); r=new Rechteck(); d=new Dreieck(); e=new Ellipse();\n");
		List<Object> anfang = zustand();
		zeichne("k=new Kreis(); k.wandern(1000,0);\n"
				+ "r=new Rechteck(); r.rotieren(100);\n"
				+ "d=new Dreieck(); d.fallen();\n"
				+ "e=new Ellipse(); e.huepfen(400);\n"
				+ "warten(600);\n"
				+ "k.WanderungBeenden(); r.RotationBeenden(); d.FallBeenden(); e.HuepfenBeenden();\n"
				+ "zeichenflaecheSetzen(600,400);\n");
		Thread.sleep(250);
		List<Object> ende = zustand();
		// Steps over each figure's pair. Each pair must differ from its start in centre or in
		// drawn area, so every motion had some effect.
		for (int i = 0; i < anfang.size(); i += 2)
			assertNotEquals(anfang.subList(i, i + 2), ende.subList(i, i + 2), "Figur " + i / 2);
		Thread.sleep(300);
		// After a further 300 ms nothing has changed, so the four Beenden calls did stop the
		// motions.
		assertEquals(ende, zustand());
		// Polls up to 100 times at 50 ms, because the new sheet width appears in Figur.blattbreite
		// only some time after the script ends.
		warte(() -> Figur.blattbreite == 600);
		assertEquals(600, Figur.blattbreite);
		assertEquals(400, Figur.blatthoehe);
	}
}
