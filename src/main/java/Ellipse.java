import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

/**
 * Klasse fuer die Darstellung Ellipsen
 */
public class Ellipse extends Figur
{
	// Jede Ellipse hat Abmessungen uns etwas Platz links und oben
	private int breite, hoehe, oben, links;
	private int x, y;// int-Werte werden mal faktor genommen
	/**
	 * True until a move copies links and oben into the scaled x and y; the setters set it again.
	 */
	private boolean neu = true;

	/**
	 * Konstruktor
	 */
	public Ellipse()
	{
		this.links = 50;
		this.oben = 50;
		this.breite = 100;
		this.hoehe = 50;
		this.farbe = Color.black;
		this.addArg(new Argument("links", "50", "Abstand vom linken Rand",
				"xmin"));
		this.addArg(new Argument("oben", "50", "Abstand vom oberen Rand",
				"ymin"));
		this.addArg(new Argument("breite", "100", "Breite der Ellipse", "adx"));
		this.addArg(new Argument("hoehe", "50", "Hoehe der Ellipse", "ady"));
		this.addMet(new Methode("linksSetzen(links)",
				"setzt den Abstand des Objekts vom linken Rand"));
		this.addMet(new Methode("obenSetzen(oben)",
				"setzt den Abstand des Objekts vom oberen Rand"));
		this.addMet(new Methode("breiteSetzen(breite)",
				"setzt die Breite des Ellipse"));
		this.addMet(new Methode("hoeheSetzen(hoehe)",
				"setzt die Hoehe des Ellipse"));
		this.refresh();
	};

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
	 * Liefert die Form der Ellipse
	 */
	public Shape getShape()
	{
		// Unlike Dreieck there is no sign handling; breite and hoehe go to Ellipse2D unchanged.
		return new Ellipse2D.Double(this.links, this.oben, this.breite,
				this.hoehe);
	}

	/**
	 * Gibt den Mittelpunkt der Ellipse zurueck
	 */
	public Dimension getMittelpunkt()
	{
		// With the defaults 50, 50, 100, 50 the centre is (100, 75), which is also the automatic
		// pivot.
		return new Dimension(this.links + this.breite / 2, this.oben
				+ this.hoehe / 2);
	}

	/**
	 * verschiebt die Ellipse um ganze Pixel; die internen Werte x, y werden
	 * mit veraendert
	 */
	public void verschiebe(int dx, int dy)
	{
		// The first move, and the first after linksSetzen or obenSetzen, seeds x and y from links and
		// oben times faktor.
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
	 * verschiebt die Ellipse in Schritten von 1/faktor Pixel
	 */
	public void verschiebe1(int dx, int dy)
	{
		if (neu)
		{
			x = links * faktor;
			y = oben * faktor;
			neu = false;
		}
		// dx and dy count 1/faktor pixels; integer division truncates toward zero, so a scaled x
		// of -50 yields links 0, not -1.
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
		this.ymin = this.oben;
		this.ymax = this.oben + this.hoehe;
	}// Ende setGrenzen
}
