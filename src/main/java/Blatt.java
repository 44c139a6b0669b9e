import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.util.Stack;

import javax.swing.JPanel;

/**
 * Blatt auf dem Jedes Objekt dargestellt wird
 */
public class Blatt extends JPanel implements MouseMotionListener,
		MouseListener
{
	/**
	 * -1 marks an unset crosshair coordinate; lines at -1 fall just outside the panel, so nothing
	 * shows.
	 */
	private int xMov = -1, yMov = -1, xAnfang = -1, yAnfang = -1, xEnde = -1,
			yEnde = -1;

	public boolean fadenkreuz = false;

	private int breite = getToolkit().getScreenSize().width;
	private int hoehe = getToolkit().getScreenSize().height;
	private boolean defaultgroesse = true;

	// Ein Image speziell fuer die Zeichnungen mit doppelter Pufferung
	private Image dbImage;
	private Graphics dbGraphics;

	// Die Liste aller darzustellenden Figuren
	private Stack<Figur> figuren;

	/**
	 * Konstruktor mit Uebergabe der Liste aller Figuren
	 */
	public Blatt(Stack<Figur> figuren)
	{
		// The stack itself is kept, so figures pushed onto it later are painted without notifying
		// the panel.
		this.figuren = figuren;
		// Fadenkreuz nicht anzeigen
		this.fadenkreuz = false;

		// Die Maus wird nun Ueberwacht
		addMouseMotionListener(this);
		addMouseListener(this);
		// gegen Flimmern
		setDoubleBuffered(true);
	}

	/**
	 * Clears start and end as well, whatever fadenkreuz is.
	 */
	public void loescheFadenkreuz()
	{
		// Fadenkreuz zuruecksetzen
		xMov = -1;
		yMov = -1;
		xAnfang = -1;
		yAnfang = -1;
		xEnde = -1;
		yEnde = -1;

		repaint();
	}

	public void setFlaeche(int breite, int hoehe)
	{
		this.breite = breite;
		this.hoehe = hoehe;
		// From now on paint limits the sheet to this size instead of the panel size.
		defaultgroesse = false;
	}

	/**
	 * zeichnet die "Welt". Dabei wird fuer jede Figur paint(Graphics2D)
	 * aufgerufen
	 */
	public void paint(Graphics graphics)
	{

		// Hintergrundfarbe zeichnen
		Graphics2D g2 = (Graphics2D) graphics;
		// Background first, then figures in stack order, so later entries cover earlier ones; the
		// crosshair and frame are drawn over all figures.
		g2.setColor(Color.lightGray);
		g2.fillRect(0, 0, getSize().width, getSize().height);

		// Alle Objekte zeichnen, die schon erzeugt wurden
		for (int i = 0; i < figuren.size(); i++)
			figuren.elementAt(i).paint(g2);

		// Fadenkreuz-Anfangspunkt
		graphics.setColor(Color.gray);
		// Crosshair lines span breite and hoehe, which default to the screen size rather than the
		// panel size.
		graphics.drawLine(xAnfang, 0, xAnfang, hoehe);
		graphics.drawLine(0, yAnfang, breite, yAnfang);
		// Fadenkreuz-Endpunkt
		graphics.drawLine(xEnde, 0, xEnde, hoehe);
		graphics.drawLine(0, yEnde, breite, yEnde);
		// Fadenkreuz-Beweglich
		graphics.setColor(Color.darkGray);
		graphics.drawLine(xMov, 0, xMov, hoehe);
		graphics.drawLine(0, yMov, breite, yMov);
		// Ramen und unsichtbare Bildteile

		graphics.setColor(Color.gray);
		int x0, y0;

		// After setFlaeche the sheet is the smaller of the requested size and the panel: 800x600
		// requested in a 1000x500 panel gives x0 = 800, y0 = 500.
		if (!defaultgroesse)
		{
			x0 = Math.min(breite, this.getSize().width);
			y0 = Math.min(hoehe, this.getSize().height);
		}
		else
		{
			x0 = this.getSize().width;
			y0 = this.getSize().height;
		}
		// A grey frame 10 pixels wide along each edge of the sheet.
		graphics.fillRect(0, 0, 10, y0);
		graphics.fillRect(x0 - 10, 0, x0, y0);
		graphics.fillRect(0, 0, x0, 10);
		graphics.fillRect(0, y0 - 10, x0, y0);
		// Die Groesse des "Blattes" haenge auch den Figuren mit
		Figur.blattbreite = x0;
		Figur.blatthoehe = y0;

		// Painted last, so the white area beyond x0 or y0 covers any frame or figure drawn past
		// the sheet.
		graphics.setColor(Color.white);
		if (x0 < this.getSize().width)
			graphics.fillRect(x0, 0, this.getSize().width - x0, this
					.getSize().height);
		if (y0 < this.getSize().height)
			graphics.fillRect(0, y0, this.getSize().width, this.getSize().height
					- y0);

	}

	public void mouseDragged(MouseEvent em)
	{
		// Wenn die Maus im Blatt bewegt wird, wird das
		// Fadenkreuz neu gezeichnet
		if (fadenkreuz)
		{
			xMov = em.getX();
			yMov = em.getY();
			repaint();
		}
	}

	public void mouseMoved(MouseEvent em)
	{
		// Wenn die Maus im Blatt bewegt wird, wird das
		// Fadenkreuz neu gezeichnet
		if (fadenkreuz)
		{
			xMov = em.getX();
			yMov = em.getY();
			repaint();
		}
	}

	public void mouseClicked(MouseEvent em)
	{
	}

	public void mousePressed(MouseEvent em)
	{
		// Wenn die Maus geklickt wird, hinterlaesst das Fadenkreuz
		// den Anfangspunkt
		if (fadenkreuz)
		{
			// Start and end points are stored without a repaint and appear with the next one,
			// usually from the following mouse move.
			xAnfang = em.getX();
			yAnfang = em.getY();
		}
	}

	public void mouseReleased(MouseEvent em)
	{
		// Wenn die Maus losgelassen wird, hinterlaesst das Fadenkreuz
		// den Endpunkt
		if (fadenkreuz)
		{
			xEnde = em.getX();
			yEnde = em.getY();
		}
	}

	public void mouseEntered(MouseEvent em)
	{
	}

	public void mouseExited(MouseEvent em)
	{
		// Wenn die Maus das Blatt verlaesst, wird das bewegliche
		// Fadenkreuz geloescht, ohne aktives Fadenkreuz auch Anfang und Ende
		xMov = -1;
		yMov = -1;
		if (!fadenkreuz)
		{
			xAnfang = -1;
			yAnfang = -1;
			xEnde = -1;
			yEnde = -1;
		}

		repaint();
	}
}
