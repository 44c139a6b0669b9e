import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.GeneralPath;

/**
 * Klasse fuer die Darstellung eines Dreiecks
 */
public class Dreieck extends Figur
{

	// Abmessungen und Abstand vom oberen und linken Rand
	private int breite, hoehe, oben, links;
	private int[] xPunkte;
	private int[] yPunkte;
	/**
	 * Position times faktor; meaningful only once neu is false.
	 */
	private int x, y;
	private boolean neu = true;

	/**
	 * Konstruktor
	 */
	public Dreieck()
	{
		this.breite = 100;
		this.hoehe = 100;
		this.links = 20;
		this.oben = 20;
		this.farbe = Color.black;
		this.addArg(new Argument("links", "20", "Abstand vom linken Rand",
				"xmin"));
		this.addArg(new Argument("oben", "20", "Abstand vom oberen Rand",
				"ymin"));
		this.addArg(new Argument("breite", "100", "Breite des Dreiecks", "adx"));
		this.addArg(new Argument("hoehe", "100",
				"Hoehe des Dreiecks (negativ: Spitze oben)", "dy"));
		this.addMet(new Methode("linksSetzen(links)",
				"setzt den Abstand des Objekts vom linken Rand"));
		this.addMet(new Methode("obenSetzen(oben)",
				"setzt den Abstand des Objekts vom oberen Rand"));
		this.addMet(new Methode("breiteSetzen(breite)",
				"setzt die Breite des Dreiecks"));
		this.addMet(new Methode("hoeheSetzen(hoehe)",
				"setzt die Hoehe des Dreiecks (negativ: Spitze oben)"));
		this.refresh();
	};// Ende Konstruktor

	public void linksSetzen(int links)
	{
		this.links = links;
		neu = true;
	}

	public void obenSetzen(int oben)
	{
		this.oben = oben;
		neu = true;
	}

	public void breiteSetzen(int breite)
	{
		this.breite = breite;
	}

	public void hoeheSetzen(int hoehe)
	{
		this.hoehe = hoehe;
	}

	/**
	 * Liefert die Form des Dreiecks
	 */
	public Shape getShape()
	{
		GeneralPath g2 = new GeneralPath();
		// A positive hoehe puts the base at oben and the apex below it. Otherwise the base lies at
		// oben - hoehe and the apex at oben, so oben 20 and hoehe -100 give base y = 120 and apex
		// y = 20. A zero hoehe gives a flat line.
		if (hoehe > 0)
		{
			g2.moveTo(links, oben);
			g2.lineTo(links + breite, oben);
			g2.lineTo(links + breite / 2, oben + hoehe);
		}
		else
		{
			g2.moveTo(links, oben - hoehe);
			g2.lineTo(links + breite, oben - hoehe);
			g2.lineTo(links + breite / 2, oben);
		}
		g2.closePath();
		return g2;
	}

	/**
	 * Gibt den Mittelpunkt des Dreiecks zurueck
	 */
	public Dimension getMittelpunkt()
	{
		// abs keeps the centre between base and apex for either sign, so hoehe -100 still gives
		// oben + 50. breite / 2 truncates, so breite 101 gives links + 50.
		return new Dimension(this.links + this.breite / 2, this.oben
				+ Math.abs(this.hoehe / 2));
	}

	/**
	 * verschiebt das Dreieck um ganze Pixel; die internen Werte x, y werden
	 * mit veraendert
	 */
	public void verschiebe(int dx, int dy)
	{
		// The first move, and the first after linksSetzen or obenSetzen, seeds the scaled position
		// from links and oben.
		if (neu)
		{
			x = links * faktor;
			y = oben * faktor;
			neu = false;
		}
		x = x + dx * faktor;
		y = y + dy * faktor;
		this.links = this.links + dx;
		this.oben = this.oben + dy;
	}

	/**
	 * verschiebt das Dreieck in Schritten von 1/faktor Pixel
	 */
	public void verschiebe1(int dx, int dy)
	{
		if (neu)
		{
			x = links * faktor;
			y = oben * faktor;
			neu = false;
		}
		// dx is counted in 1/faktor pixels. With faktor 100, x 2000 plus 50 leaves links at 20,
		// and another 50 gives 2100 and links 21.
		x = x + dx;
		y = y + dy;
		this.links = x / faktor;
		this.oben = y / faktor;
	}

	/**
	 * Setzt die Grenzen xmin, xmax, ymin, ymax aus Position, Breite und Hoehe
	 */
	public void setGrenzen()
	{
		// Ab hier werden die Grenzen fuer das Bild gesetzt
		this.xmin = this.links;
		this.xmax = this.links + this.breite;

		// ymin stays at most ymax for either sign of hoehe; with a negative hoehe the apex is at
		// oben and the base at oben - hoehe, as getShape draws it.
		if (hoehe > 0)
		{
			this.ymin = this.oben;
			this.ymax = this.oben + this.hoehe;
		}
		else
		{
			this.ymin = this.oben;
			this.ymax = this.oben - this.hoehe;
		}
	}// Ende setGrenzen
}
