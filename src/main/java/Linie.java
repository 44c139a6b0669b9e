/*
 * Line figure between a start point (links1, oben1) and an end point (links2, oben2), defaulting
 * to 20,20 and 100,100 with line width 3. The argument mouse keys x1, y1, x2, y2 make a drag's
 * press and release points the two ends. Moves keep scaled copies of both points in x1..y2, filled
 * from the unscaled ends on the first move after creation or any setter.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Shape;
import java.awt.geom.Line2D;

public class Linie extends Figur {
	private int links1,links2,oben1,oben2;
	private int x1,y1,x2,y2;	
	private boolean neu = true;

	public Linie() {
		super();
		linienbreite = 3;
		links1 = 20;
		oben1 = 20;
		links2=100;
		oben2=100;
		farbe=Color.black;

		addArg (new Argument ("links1","20","Anfangspunkt - Abstand vom linken Rand","x1"));
		addArg (new Argument ("oben1","20","Anfangspunkt - Abstand vom oberen Rand","y1"));
		addArg (new Argument ("links2","100","Endpunkt - Abstand vom linken Rand","x2"));
		addArg (new Argument ("oben2","100","Endpunkt - Abstand vom oberen Rand","y2"));
		addMet (new Methode ("links1Setzen(links1)","setzt den Abstand des Anfangs vom linken Rand"));
		addMet (new Methode ("oben1Setzen(oben1)","setzt den Abstand des Anfangs vom oberen Rand"));
		addMet (new Methode ("links2Setzen(links2)","setzt den Abstand des Endes vom linken Rand"));
		addMet (new Methode ("oben2Setzen(oben2)","setzt den Abstand des Endes vom oberen Rand"));
		refresh();
	}

	public void links1Setzen(int l) {
		links1 = l; neu = true;	}

	public void oben1Setzen(int u) {
		oben1 = u; neu = true;	}
	public void links2Setzen(int l) {
		links2 = l; neu = true;	}

	public void oben2Setzen(int u) {
		oben2 = u; neu = true;	}

	
	public Shape getShape() {
		return new Line2D.Double(links1,oben1,links2,oben2);
		}
	/**
	 * Integer midpoint; the defaults give (60, 60), and odd sums round toward zero.
	 */
	public Dimension getMittelpunkt (){
		return new Dimension((links1+links2)/2,(oben1+oben2)/2);		}
	/**
	 * Whole-unit move: both ends and both scaled copies shift by the same amount, so the line
	 * keeps its length and direction.
	 */
	public void verschiebe(int vx, int vy){
		if (neu){
			x1=links1*faktor; y1=oben1*faktor;
			x2=links2*faktor; y2=oben2*faktor;
			neu=false;
		}
		x1=x1+vx*faktor;y1=y1+vy*faktor;
		x2=x2+vx*faktor;y2=y2+vy*faktor;
		links1=links1+vx;oben1=oben1+vy;
		links2=links2+vx;oben2=oben2+vy;
	}
	/**
	 * Scaled-unit move; each end is recomputed by truncating division from its scaled copy, so
	 * small steps add up there instead of being lost.
	 */
	public void verschiebe1(int vx, int vy){
			if (neu){
			x1=links1*faktor; y1=oben1*faktor;
			x2=links2*faktor; y2=oben2*faktor;
			neu=false;
			}
				x1=x1+vx;y1=y1+vy;
				x2=x2+vx;y2=y2+vy;
			links1=x1/faktor;oben1=y1/faktor;
			links2=x2/faktor;oben2=y2/faktor;
	}
	/**
	 * min and max because the ends may come in any order: (100,20) to (20,100) gives xmin 20, xmax
	 * 100, ymin 20, ymax 100.
	 */
	public void setGrenzen(){
		xmin = Math.min(links1,links2);
		xmax = Math.max(links1,links2);
		ymin = Math.min(oben1,oben2);
		ymax = Math.max(oben1,oben2);
	}
		
}
