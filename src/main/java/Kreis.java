/*
 * Circle figure given by its top-left corner (links, oben) and radius, defaulting to 30, 30 and
 * 50, whose argument mouse keys let a drag supply corner and radius. Moves keep a scaled position
 * x, y next to the unscaled corner.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;

public class Kreis extends Figur {
	private int radius,oben,links;
	private int x,y;	
	private boolean neu = true;

	public Kreis() {
		super();
		links = 30;
		oben = 30;
		radius = 50;
		farbe=Color.black;

		addArg (new Argument ("links","30","Abstand vom linken Rand","xmin"));
		addArg (new Argument ("oben","30","Abstand vom oberen Rand","ymin"));
		addArg (new Argument ("radius","50","Radius des Kreises","r"));
			addMet (new Methode ("linksSetzen(links)","setzt den Abstand des Objekts vom linken Rand"));
			addMet (new Methode ("obenSetzen(oben)","setzt den Abstand des Objekts vom oberen Rand"));
			addMet (new Methode ("radiusSetzen(radius)","setzt den Radius des Kreises"));
		refresh();
	}

	public void linksSetzen(int l) {
		links = l; neu = true;	}

	public void obenSetzen(int u) {
		oben = u; neu = true;	}
	/**
	 * Leaves neu unchanged because x, y track only the corner, which the radius does not move.
	 */
	public void radiusSetzen(int r) {
		radius = r;	}

	
	public Shape getShape() {
		return new Ellipse2D.Double(links,oben,2*radius,2*radius);
		}
	/**
	 * The defaults give a bounding box from 30 to 130 and a centre of (80, 80).
	 */
	public Dimension getMittelpunkt (){
		return new Dimension(links+radius,oben+radius);		}
	/**
	 * Whole-unit move; x, y are filled from links/oben on the first move after creation or a setter.
	 */
	public void verschiebe(int vx, int vy){
		if (neu){
			x=(links)*faktor; y=(oben)*faktor;neu=false;}
		x=x+vx*faktor;y=y+vy*faktor;
		links=links+vx;oben=oben+vy;
	}
	/**
	 * Moves by vx, vy in scaled units and derives the corner as x/faktor truncated; with, say,
	 * faktor 10 and links 30, two moves of 5 give x 305 then 310 and links 30 then 31.
	 */
	public void verschiebe1(int vx, int vy){
		if (neu){
					x=links*faktor; y=oben*faktor;neu=false;
		}
		x=x+vx;y=y+vy;
		links=x/faktor;oben=y/faktor;
	}
	public void setGrenzen(){
		xmin = links;
		xmax = links+2*radius;
		ymin = oben;
		ymax = oben+2*radius;
	}
}
