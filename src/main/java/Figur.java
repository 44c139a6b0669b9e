import java.awt.BasicStroke;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.util.Vector;

/**
 * abstrakte Klasse zum Erzeugen von Figuren
 */
public abstract class Figur
{

	/**
	 * Das Bild, in dem die Figur dargestellt wird
	 */
	protected Bild bild;

	/**
	 * Grenzen der Figur <br> xmin->linkes Ende <br> ymin->oberes Ende
	 * <br> xmax->rechtes Ende <br> ymax->unteres Ende
	 */
	protected int xmin, ymin, xmax, ymax;

	/**
	 * Sichtbarkeit der Figur
	 */
	private boolean sichtbar = true;

	/**
	 * Winkel: fuer die Drehung der Figur.
	 */
	private float winkel = 0;

	/**
	 * Geschwindigkeiten fuer Wandern, Fallen, Huepfen und Rotieren; unten ist
	 * der Boden beim Huepfen
	 */
	private int vx, vy, vfall, vhuepf, omega = 0, unten = 0;

	/**
	 * Farbe des Shapes
	 */
	protected Color farbe;

	/**
	 * Zaehler fuer neue Figuren.
	 */
	private static int nummer = 0;

	/**
	 * Liste aller Argumente
	 */
	private Vector<Argument> argumente;

	/**
	 * Liste aller Methoden
	 */
	private Vector<Methode> methoden;

	/**
	 * Linienbreite
	 */
	public int linienbreite = 0;

	/**
	 * Die Felder (arrays) fuer Argumente und Methoden
	 */
	private Argument[] argArray;
	private Methode[] metArray;

	/**
	 * Threads fuer Wandern, Rotieren, Fallen und Huepfen
	 */
	private volatile Thread thW, thR, thF, thH;

	/**
	 * Zeigt an ob die jeweilige Bewegung weiterlaufen soll
	 */
	private volatile boolean goW, goH, goR, goF;

	/**
	 * Groesse des Blattes
	 */
	public static int blattbreite = 1000, blatthoehe = 1000;

	/**
	 * "Drehpunkt" drehpunkt fuer die Drehung
	 */
	private int drehX = 0, drehY = 0;

	/**
	 * True means rotation about getMittelpunkt; DrehpunktSetzen clears it and RotationBeenden sets
	 * it again.
	 */
	private boolean autodrehpunkt = true;

	/**
	 * Faktor fuer die feinere interne Rechnung beim Verschieben
	 */
	public static int faktor = 100;

	/**
	 * Teiler fuer die Drehgeschwindigkeit beim Rotieren
	 */
	private static float faktorW = 10f;

	/**
	 * Konstruktor der Basisklasse fuer die Methodenliste.
	 */
	public Figur()
	{
		// die Figur wird in die Liste aller Figuren aufgenommen
		Bild.addElement(this);

		// Instanzierung der Vektoren
		this.argumente = new Vector<Argument>();
		this.methoden = new Vector<Methode>();

		// farbe is added directly, so it always comes before every subclass argument.
		this.argumente.add(new Argument("farbe", "grau",
				"Farbe des Objekts")); // immer vorhanden und erstes Argument

		this.addMet(new Methode("verschieben(nachRechts,nachUnten)",
				"verschiebt das Objekt - auch negative Werte sind erlaubt"));
		this.addMet(new Methode("drehen(Winkel)", "dreht das Objekt gegen den Uhrzeigersinn"));
		this.addMet(new Methode("DrehpunktSetzen(links,oben)",
				"setzt den Drehpunkt des Objekts - gemessen von den Bildraendern"));
		this.addMet(new Methode("wandern(nachRechts,nachUnten)",
				"setzt das Objekt in Bewegung - groessere Werte entsprechen groesseren Geschwindigkeiten"));
		this.addMet(new Methode("WanderungBeenden()",
				"Beendet wandere()"));
		this.addMet(new Methode("rotieren(Drehgeschwindigkeit)",
				"dreht das Objekt immer weiter"));
		this.addMet(new Methode("RotationBeenden()",
				"beendet rotiere()"));
		this.addMet(new Methode("fallen()",
				"laesst das Objekt mit zunehmender Geschwindigkeit nach unten fallen"));
		this.addMet(new Methode("FallBeenden()",
				"beendet falle()"));
		this.addMet(new Methode("huepfen(Boden)",
				"laesst das Objekt huepfen - Boden ist der Abstand des Bodens vom oberen Rand"));
		this.addMet(new Methode("HuepfenBeenden()",
				"beendet huepfe()"));
		this.addMet(new Methode("nachVorne()",
				"rueckt die Figur eins nach vorne"));
		this.addMet(new Methode("inDenVordergrund()",
				"setzt die Figur ganz nach vorne"));
		this.addMet(new Methode("nachHinten()",
				"rueckt die Figur eins nach hinten"));
		this.addMet(new Methode("inDenHintergrund()",
				"setzt die Figur ganz nach hinten"));
		this.addMet(new Methode("ausblenden()",
				"macht die Figur unsichtbar"));
		this.addMet(new Methode("einblenden()",
				"macht die Figur wieder sichtbar"));
		this.addMet(new Methode("farbeSetzen(farbe)",
				"Setzt die Farbe des Objekts"));
	}

	/**
	 * Sezt die Farbe vom aufgetragen Shape
	 */
	public void farbeSetzen(Color farbe)
	{
		this.farbe = farbe;
	}

	/**
	 * uebertraegt die Methodenliste in ein Array
	 */
	protected void refresh()
	{
		// Snapshot of the method list; subclasses call this at the end of their constructor.
		// Before that getMethods returns null, and methods added later are missing.
		this.metArray = new Methode[methoden.size()];
		this.metArray = methoden.toArray(this.metArray);
	}

	/**
	 * ruft verschiebe auf
	 */
	public void verschieben(int dx, int dy)
	{
		this.verschiebe(dx, dy);
	}

	/**
	 * zum Hinzufuegen von Argumente in die Liste argumente
	 */
	public void addArg(Argument a)
	{
		this.argumente.add(a);
	}

	/**
	 * zum Hinzufuegen von Methoden in die Liste methoden
	 */
	public void addMet(Methode m)
	{
		this.methoden.add(m);
	}

	/**
	 * Gibt die laufende Nummer zurueck
	 */
	public static int getNummer()
	{
		return nummer;
	}

	/**
	 * Erhoeht nummer um 1
	 */
	public static void incNummer()
	{
		nummer++;
	}

	/**
	 * uebergibt das Bild
	 */
	public void setBild(Bild b)
	{
		this.bild = b;
	}

	/**
	 * Absolute coordinates measured from the sheet edges, not relative to the figure.
	 */
	public void DrehpunktSetzen(int drehX, int drehY)
	{
		this.drehX = drehX;
		this.drehY = drehY;
		autodrehpunkt = false;
	}

	/**
	 * Liefert die Liste aller Argumente
	 */
	public Argument[] getArguments()
	{
		// Built on the first call only; arguments added afterwards are not returned.
		if (argArray == null)
		{
			this.argArray = new Argument[this.argumente.size()];
			this.argArray = this.argumente.toArray(this.argArray);
		}
		return argArray;
	}

	/**
	 * Liefert die Liste aller Methoden
	 */
	public Methode[] getMethods()
	{
		return metArray;
	}

	/**
	 * dreht das Objekt
	 */
	public synchronized void drehen(int grad)
	{
		// Subtracting makes a positive grad turn counterclockwise on screen, since Java2D rotation
		// with y pointing down turns clockwise for positive angles.
		this.winkel -= grad;
		if (bild != null)
			bild.neu();
	}

	/**
	 * laesst das Objekt verschwinden
	 */
	public void ausblenden()
	{
		this.sichtbar = false;
	}

	/**
	 * laesst das Objekt erscheinen
	 */
	public void einblenden()
	{
		this.sichtbar = true;

	}

	/**
	 * Laesst die Figur mit zunehmender Geschwindigkeit nach unten fallen, bis
	 * sie das Blatt unten verlassen hat
	 */
	public void fallen()
	{
		// Init
		vfall = 0;
		goF = true;
		// Bounds are set before the thread starts, so its first loop test sees the current ymin.
		setGrenzen();

		Runnable r2 = new Runnable()
		{
			public void run()
			{
				// The speed grows by one each 100 ms tick, and the step uses the old value divided
				// by 3, so moves run 0, 0, 0, 1, 1, 1, 2 and so on. The loop ends once ymin
				// reaches blatthoehe or fallen starts another thread.
				while (goF & thF == Thread.currentThread() & ymin < blatthoehe)
				{
					Figur.this.verschiebe(0, vfall++ / 3);
					setGrenzen();
					if (bild != null)
						bild.neu();
					try
					{
						Thread.sleep(100);
					}
					catch (Exception e)
					{
					}
				}
			}
		};

		thF = new Thread(r2);
		thF.start();
	}

	/**
	 * Laesst die Figur huepfen; am Boden wird die Richtung der
	 * Geschwindigkeit umgekehrt
	 */
	public void huepfen(int unten)
	{

		this.unten = unten;
		// Init
		vhuepf = 0;
		goH = true;
		setGrenzen();

		Runnable r3 = new Runnable()
		{
			public void run()
			{
				while (goH & thH == Thread.currentThread())
				{
					vhuepf++;
					Figur.this.verschiebe(0, vhuepf / 3);
					setGrenzen();
					// On passing the floor the speed flips with one extra, because the next tick
					// adds one before moving: 9 becomes -10, then -9, so the rise starts as fast
					// as the fall ended.
					if (ymax > Figur.this.unten)
						vhuepf = -vhuepf - 1;
					if (bild != null)
						bild.neu();
					try
					{
						Thread.sleep(30);
					}
					catch (Exception e)
					{
					}
				}
			}
		};

		thH = new Thread(r3);
		thH.start();
	}

	/**
	 * Laesst die Figur wandern
	 */
	public void wandern(int xspeed, int yspeed)
	{

		//Init
		goW = true;
		// Each call starts another thread; the one before it ends before its next step, so the
		// figure moves once per tick.
		vx = xspeed;
		vy = yspeed;

		// With both speeds zero no thread is started.
		if (vx != 0 | vy != 0)
		{
			setGrenzen();

			Runnable r3 = new Runnable()
			{
				public void run()
				{
					// laeuft, solange die Figur in Bewegungsrichtung noch im Blatt ist
					while (goW & thW == Thread.currentThread() & ((vx > 0 & xmin < blattbreite)
							| (vx < 0 & xmax > 0)
							| (vy > 0 & ymin < blatthoehe)
							| (vy < 0 & ymax > 0)))
					{
							// Runs while the figure is still on the sheet in a direction it moves.
							// Speeds count 1/faktor pixels per 100 ms, so vx 100 moves one pixel
							// per tick.
							Figur.this.verschiebe1(vx, vy);
							setGrenzen();
							if (bild != null)
								bild.neu();
							try
								{
									Thread.sleep(100);
								}
								catch (Exception e)
								{
								}
					}
				}

			};

			thW = new Thread(r3);
			thW.start();
		}
	}

	/**
	 * Laesst die Figur rotieren
	 * 
	 * @param w
	 *            Winkelgeschwindigkeit
	 */
	public void rotieren(int w)
	{
		this.omega = w;

		//Init
		goR = true;

		Runnable r4 = new Runnable()
		{
			public void run()
			{
				while (goR & thR == Thread.currentThread())
				{
					// winkel drops by omega / faktorW degrees per 100 ms, so omega 10 gives one
					// degree per tick.
					synchronized (Figur.this) { winkel -= omega / faktorW; }
					if (bild != null)
						bild.neu();
					try
					{
						Thread.sleep(100);
					}
					catch (Exception e)
					{
					}
				}
			}
		};
		thR = new Thread(r4);
		thR.start();
	}

	/**
	 * Liefert den Drehpunkt: den Mittelpunkt oder den gesetzten Punkt
	 */
	public Dimension getDrehpunkt()
	{
		if (autodrehpunkt)
			return getMittelpunkt();
		else
			return new Dimension(drehX, drehY);
	}

	/**
	 * Sendet Figur in den Vordergrund
	 */
	public void inDenVordergrund()
	{
		// Runs on its own thread, which polls every 100 ms until bild is set, so it may be called
		// before setBild. If bild is never set, the thread never ends.
		Runnable r5 = new Runnable()
		{
			public void run()
			{
				while (bild == null)
					try
					{
						Thread.sleep(100); // warten bis bild gesetzt ist
					}
					catch (Exception e)
					{
					}
				idv();
			}
		};

		(new Thread(r5)).start();
	};

	private void idv()
	{
		bild.inDenVordergrund(this);
	}

	/**
	 * Sendet Figur in den Hintergrund
	 */
	public void inDenHintergrund()
	{
		Runnable r5 = new Runnable()
		{
			public void run()
			{
				while (bild == null)
					try
					{
						Thread.sleep(100); // warten bis bild gesetzt ist
					}
					catch (Exception e)
					{
					}
				idh();
			}
		};

		(new Thread(r5)).start();
	};

	private void idh()
	{
		bild.inDenHintergrund(this);
	}

	/**
	 * Ruckt eine Ebene in den Z Achsen Indix nach vorne
	 */
	public void nachVorne()
	{
		Runnable r5 = new Runnable()
		{
			public void run()
			{
				while (bild == null)
					try
					{
						Thread.sleep(100); // warten bis bild gesetzt ist
					}
					catch (Exception e)
					{
					}
				nv();
			}
		};
		(new Thread(r5)).start();
	}

	private void nv()
	{
		bild.nachVorne(this);
	}

	/**
	 * Ruckt eine Ebene in den Z Achsen Indix nach hinten
	 */
	public void nachHinten()
	{
		Runnable r5 = new Runnable()
		{
			public void run()
			{
				while (bild == null)
					try
					{
						Thread.sleep(100); // warten bis bild gesetzt ist
					}
					catch (Exception e)
					{
					}
				nh();
			}
		};
		(new Thread(r5)).start();
	}

	// Zum weiterreichen
	private void nh()
	{
		bild.nachHinten(this);
	}

	/**
	 * BEndet alle Bewegungsmehtoden
	 */
	public void BewegungBeenden()
	{
		// Through RotationBeenden this also resets the pivot to the centre, even if no rotation
		// ran.
		WanderungBeenden();
		HuepfenBeenden();
		RotationBeenden();
		FallBeenden();
	}

	/**
	 * Beendet Warnderbewegungen
	 */
	public void WanderungBeenden()
	{
		goW = false;
	}

	/**
	 * Beendet Drehbewegunge
	 */
	public void RotationBeenden()
	{
		// Switches back to the centre as pivot and shifts the figure so the drawn image stays in
		// place, within a pixel, with the same winkel. Rotating about the old pivot P instead of
		// the new pivot Q moves every point by P - Q + R(Q - P), which is the shift below with d =
		// Q - P. If the pivot was already the centre, d is zero and nothing moves.
		goR = false;

		//Precondition altX and altY are the old Drehpunkt
		Dimension altDrehpunkt = getDrehpunkt();
		int altX = altDrehpunkt.width;
		int altY = altDrehpunkt.height;

		autodrehpunkt = true;
		//now neuX = getDrehpunkt().width and neuY = getDrehpunkt().height

		Dimension neuDrehpunkt = getDrehpunkt();
		int neuX = neuDrehpunkt.width;
		int neuY = neuDrehpunkt.height;

		//rechnet die verschiebung aus um den als drehpunkt gesetzen punkt
		//zum raum koordinaten ursprung zu verschieben
		int dx = neuX - altX;
		int dy = neuY - altY;

		
		double radiant = Math.toRadians(winkel); //Winkel in Radiant

		//zuruckschieben in puntk im koordinatenrsprung rotationswinkel mit korekturen
		// in die richtigen Queadtranten
		verschiebe(
					altX + (int) (dx * Math.cos(radiant) - dy * Math.sin(radiant)) - neuX,
					altY + (int) (dy * Math.cos(radiant) + dx * Math.sin(radiant)) - neuY
				);
	}

	/**
	 * Beendet fallen
	 */
	public void FallBeenden()
	{
		goF = false;
	}

	/**
	 * Beendet Huepfen
	 */
	public void HuepfenBeenden()
	{
		goH = false;
	}

	/**
	 * Zeichnet das Shape und nimmt von jedem Objekt winkel durch die Methode
	 * drehen(int gradMaß) die Drehung entgegen dem Uhrzeigersinn wird entnommen
	 * das heigt auch negative Winkel werden gerechnet
	 */
	public void paint(Graphics2D g2)
	{
		//Wenn sie sichtbar ist
		if (sichtbar)
		{
			g2.setColor(farbe);
			//getShape of der speziellen Form besorgen
			Shape shape = this.getShape();

			//Drehpunkt bestimmen
			int k = getDrehpunkt().width;
			int l = getDrehpunkt().height;

			// drehen
			AffineTransform a1 = new AffineTransform();
			a1.setToTranslation(-k, -l); //transformiere zum Ursprung hin

			// Winkel besorgen bzw. errechnen
			AffineTransform a2 = new AffineTransform();
			a2.rotate(Math.toRadians(winkel));

			AffineTransform a3 = new AffineTransform();
			a3.setToTranslation(k, l); //wieder zurück verschaieben

			// preConcatenate applies each transform after the previous one: move the pivot to the
			// origin, rotate, then move back, so the figure turns about the pivot.
			a1.preConcatenate(a2);
			a1.preConcatenate(a3);

			//neues Shape die transformierte form
			Shape newshape = a1.createTransformedShape(shape);

			//Auftragen des neuen shapes
			g2.fill(newshape);

			if (linienbreite > 0)
			{
				g2.setStroke(new BasicStroke(linienbreite, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
				g2.draw(newshape);
				// Resets the stroke because the same Graphics2D then draws the following figures.
				g2.setStroke(new BasicStroke(1.0f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_MITER));
			}
		}
	}

	/**
	 * verschiebt die Figur um ganze Pixel
	 */
	public abstract void verschiebe(int dx, int dy);

	/**
	 * verschiebt die Figur in Schritten von 1/faktor Pixel
	 */
	public abstract void verschiebe1(int dx, int dy);

	/**
	 * return des Shapes
	 */
	public abstract Shape getShape();

	/**
	 * return eines MIttelpunktes
	 */
	public abstract Dimension getMittelpunkt();

	/**
	 * setzen der grenzen
	 */
	public abstract void setGrenzen();
}
