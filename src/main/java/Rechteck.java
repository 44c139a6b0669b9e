/*
 * Rectangle figure given by its top-left corner (links, oben), width and height, defaulting to 10,
 * 10, 50, 50. Its argument mouse keys take the corner from a drag's minimum and the size from its
 * absolute extent. Moves keep a scaled corner x, y next to the unscaled one.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

public class Rechteck extends Figur {
	private int breite,hoehe,oben,links;
	private int x,y;	
	private boolean neu = true;

	public Rechteck() {
		super();
		links = 10;
		oben = 10;
		hoehe=50;
		breite=50;
		farbe=Color.black;

		addArg (new Argument ("links","10","Abstand vom linken Rand","xmin"));
		addArg (new Argument ("oben","10","Abstand vom oberen Rand","ymin"));
		addArg (new Argument ("breite","50","Breite des Rechtecks","adx"));
		addArg (new Argument ("hoehe","50","Hoehe des Rechtecks","ady"));
			addMet (new Methode ("linksSetzen(links)","setzt den Abstand des Objekts vom linken Rand"));
			addMet (new Methode ("obenSetzen(oben)","setzt den Abstand des Objekts vom oberen Rand"));
			addMet (new Methode ("breiteSetzen(breite)","setzt die Breite des Rechtecks"));
			addMet (new Methode ("hoeheSetzen(hoehe)","setzt die Hoehe des Rechtecks"));
		refresh();
	}

	public void linksSetzen(int l) {
		this.links = l; neu = true;	}

	public void obenSetzen(int u) {
		this.oben = u; neu = true;	}
		
	/**
	 * The size setters leave neu unchanged because x, y hold only the corner.
	 */
	public void breiteSetzen(int b) {
		this.breite = b;	}

	public void hoeheSetzen(int h) {
		this.hoehe = h;	}

	public Shape getShape() {
		return new Rectangle2D.Double(links,oben,breite,hoehe);
		}
	public Dimension getMittelpunkt (){
		// Integer division: width 51 at links 10 gives a centre x of 10+25 = 35.
		return new Dimension(links+breite/2,oben+hoehe/2);		}
	public void verschiebe(int vx, int vy){
		if (neu){
					x=links*faktor;
					y=oben*faktor;
		neu=false;}
		x=x+vx*faktor;y=y+vy*faktor;
		
		links=links+vx;oben=oben+vy;
	}
	/**
	 * Scaled-unit move; the corner follows x/faktor truncated, so steps smaller than faktor build
	 * up in x before links changes.
	 */
	public void verschiebe1(int vx, int vy){
		if (neu){
		x=links*faktor;
		y=oben*faktor;
		neu=false;}

		x=x+vx;y=y+vy;
		links=x/faktor;oben=y/faktor;
	}
	/**
	 * Bounds come straight from corner and size, so a negative width or height yields xmax below
	 * xmin.
	 */
	public void setGrenzen(){
		xmin = links;
		xmax = links+breite;
		ymin = oben;
		ymax = oben+hoehe;
	}
	
}
