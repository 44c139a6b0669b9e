/*
 * Shows one figure type as a card: a grid of a bold name label, one label per argument and one per
 * method, each with its description as tooltip and the Bild and popup as mouse listeners. Cards
 * built from a figure and a Bild join the static list karten and count in kartenzahl. Font size is
 * a static shared by all cards, so a popup choice rebuilds every registered card and then has the
 * Bild rearrange. paint frames the grid and draws separators under the name and under the
 * arguments.
 */
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.util.Vector;

import javax.swing.JLabel;

public class Karte extends Panel implements SchriftListener{
	SchriftPopup sp;
	String name = "";
	
	int randInnen = 10;
	int randAussen = 10;
	int hoehe = 100;
	int breite = 100;
	int mbreite = 100;
    
	public static int schriftgroesse = 12;
	
	static int maxhoehe = 100;
	static int maxbreite = 10;
	static int maxMbreite = 10;
	static int kartenzahl = 0;
    private boolean met = false;
	public Figur f;
	Argument[] argumente;
	Methode[] methoden;
	private Bild bild;
	public static Vector<Karte> karten = new Vector<Karte>();
	
	/**
	 * Builds a summary card with one placeholder argument row and the figure's methods; unlike the
	 * other constructor it neither joins karten nor sets bild or sp, and it does not lay out
	 * labels.
	 */
	public Karte (Figur f,boolean met) {
		this.met = met;
		argumente = new Argument[1]; 
		argumente[0]= new Argument("...","","siehe Klassenkarten");
		methoden = f.getMethods();
		name = "Alle Klassen";
		
	}
	
	public void neuZeichnen() {
		for (int i = 0; i < karten.size(); i++) {
			karten.elementAt(i).neuLaden();
		}
	}
	public void setSchriftgroesse (int sg) {
		schriftgroesse = sg;
		neuZeichnen();
    	bild.neuAnordnen();
	}
    public int getSchriftgroesse () {
    	return schriftgroesse;
    }
	/**
	 * With the initial static values and three cards this is 3*10+10 = 40 wide and 100+6 = 106
	 * high.
	 */
	public static Dimension getGesamtGroesse () {
		return new Dimension (kartenzahl*maxbreite+maxMbreite,maxhoehe+6); 
	}
	
	public void neuLaden () {
		removeAll ();
		// One row for the name plus one per argument and method, so three arguments and three
		// methods give 7 rows; the add order below fixes the component indexes paint reads.
		setLayout (new GridLayout(argumente.length+methoden.length+1,1));	    
		// Namen als Label
	    JLabel l = new JLabel (name,JLabel.CENTER);
        add (l);
	    l.setFont(new Font ("SansSerif",Font.BOLD , schriftgroesse));
	    
	    l.addMouseListener(bild);
        l.addMouseListener(sp);
	    // Argument als Label
	    for (int i = 0; i < argumente.length; i++) {
			Argument a = argumente[i];
            JLabel al = new JLabel ("     "+a.name+"     ");
			al.setFont(new Font ("SansSerif",Font.PLAIN , schriftgroesse));
			al.setToolTipText(a.beschreibung);
			add (al);
	     	al.addMouseListener(bild);
	        al.addMouseListener(sp);
		}
 	    // Methoden als Label
	    for (int i = 0; i < methoden.length; i++) {
			Methode m = methoden[i];
            JLabel al = new JLabel ("     "+m.name+"     ");
			al.setFont(new Font ("SansSerif",Font.PLAIN , schriftgroesse));
			al.setToolTipText(m.beschreibung);
			al.addMouseListener(bild);
			al.addMouseListener(sp);
			add (al);
		}
		this.doLayout();
	    
	}
    
	public Karte (Figur f,Bild bild) {
		karten.add (this);
		this.bild = bild;
		sp=new SchriftPopup(this);
		     add(sp);
             this.addMouseListener(sp);

		kartenzahl++;
		
		this.f=f;
		argumente = f.getArguments();
		name = f.getClass().getName();
		methoden = f.getMethods();
		neuLaden ();
		}
	
	public String getName () {
		return name;
	}
	public Argument[] getArgumente () {
		return argumente;
	}
	public void paint(Graphics g) {
		int a = 5;
		g.setColor (Color.white);
		g.fillRect(0 ,0 ,getSize().width,getSize().height);
		g.setColor (Color.lightGray);
		g.fillRect(a,2,this.getSize().width -2*a ,this.getSize().height -4);
		
		g.setColor (Color.black);
		// Children are painted after the fills so the labels sit on the grey box, and before the
		// frame and lines so those stay on top.
		super.paint (g);
 		g.drawRect (a,2,this.getSize().width -2*a ,this.getSize().height -4);
 		// Component 1 is the first label after the name and component argumente.length+1 the first
 		// method label, so the lines fall under the name and under the arguments; the second index
 		// needs at least one method label.
 		int y = (int)this.getComponent(1).getBounds().getY();
 		g.drawLine(a,y,getSize().width-a ,y);
 		y = (int)this.getComponent(argumente.length+1).getBounds().getY();
 		g.drawLine(a,y,getSize().width-a ,y);    	
    }
}
