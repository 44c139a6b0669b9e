import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.Stack;

import org.junit.jupiter.api.Test;

/**
 * Regeln der Figuren und des Blattes, auf denen die Bewegungen ruhen
 */
class FigurTest {
	@Test
	void ganzePixelUndHundertstelSchritteVerschiebenDieGrenzen() throws Exception {
		for (Figur f : List.of(new Rechteck(), new Dreieck(), new Kreis(), new Ellipse(), new Linie())) {
			f.setGrenzen();
			int links = f.xmin, oben = f.ymin, breite = f.xmax - f.xmin, hoehe = f.ymax - f.ymin;
			f.verschiebe(5, -3);
			// 150/faktor und 50/faktor Pixel: der Rest bleibt fuer den naechsten Schritt
			f.verschiebe1(150, 50);
			f.setGrenzen();
			assertEquals(List.of(links + 6, oben - 3), List.of(f.xmin, f.ymin), f.getClass().getName());
			f.verschiebe1(50, 50);
			f.setGrenzen();
			assertEquals(List.of(links + 7, oben - 2, breite, hoehe),
					List.of(f.xmin, f.ymin, f.xmax - f.xmin, f.ymax - f.ymin), f.getClass().getName());
			// nach dem Setzen der Lage geht die feine Bewegung von der neuen Lage aus
			for (String lage : f instanceof Linie ? List.of("links1", "oben1", "links2", "oben2") : List.of("links", "oben"))
				f.getClass().getMethod(lage + "Setzen", int.class).invoke(f, 300);
			f.verschiebe1(150, 50);
			f.setGrenzen();
			assertEquals(List.of(301, 300), List.of(f.xmin, f.ymin), f.getClass().getName());
		}
	}

	@Test
	void grenzenFolgenDerGezeichnetenForm() {
		// Dreieck mit negativer Hoehe: Spitze oben bei 20, Grundlinie unten bei 120
		Dreieck d = new Dreieck();
		d.hoeheSetzen(-100);
		d.setGrenzen();
		assertEquals(List.of(20, 120), List.of(d.ymin, d.ymax));
		assertEquals(d.getShape().getBounds().y, d.ymin);
		// Linie mit dem Ende links oberhalb des Anfangs
		Linie l = new Linie();
		l.links1Setzen(100);
		l.oben1Setzen(90);
		l.links2Setzen(20);
		l.oben2Setzen(10);
		l.setGrenzen();
		assertEquals(List.of(20, 100, 10, 90), List.of(l.xmin, l.xmax, l.ymin, l.ymax));
	}

	@Test
	void zeichenflaecheBegrenztDasBlatt() {
		Blatt blatt = new Blatt(new Stack<Figur>());
		blatt.setSize(1000, 500);
		BufferedImage bild = new BufferedImage(1000, 500, BufferedImage.TYPE_INT_RGB);
		blatt.paint(bild.createGraphics());
		assertEquals(List.of(1000, 500), List.of(Figur.blattbreite, Figur.blatthoehe));
		blatt.setFlaeche(800, 600);
		blatt.paint(bild.createGraphics());
		assertEquals(List.of(800, 500), List.of(Figur.blattbreite, Figur.blatthoehe));
		assertEquals(Color.white.getRGB(), bild.getRGB(900, 100));
		assertEquals(Color.lightGray.getRGB(), bild.getRGB(700, 100));
	}
}
