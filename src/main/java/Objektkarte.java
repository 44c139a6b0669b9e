/*
 * Turns a chosen card into source lines. setKarte builds a grid holding a name field, a combo of
 * bild.getFarben() for the first argument and a text field per further argument preset with its
 * default. A button appends "name=new Class();" plus one Setzen line per argument to the text area
 * and bild.befehl, then may have the Bild redraw everything or run just that command. As a mouse
 * listener it turns a drag into coordinates and copies them into fields whose argument mouse key
 * matches; the panel stays hidden until setKarte and hides after any button.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.GridLayout;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public class Objektkarte extends Panel implements ActionListener, MouseListener{
	Karte k;
	TextArea te;
	JTextField name;
	JComboBox cb;
	JTextField[] arguments;
	Bild bild;
	/**
	 * Last drag: press point x1,y1, release point x2,y2 and the values mouseReleased derives from
	 * them.
	 */
	int x1,x2,y1,y2,xmin,xmax,ymin,ymax,dx,dy,adx,ady,r;
	JPanel container;
	Panel oval;
	String ttt = "Position und Groesse des Objekts koennen mit der Maus aus dem Zeichenfeld gewonnen werden.";
	Argument[] argumente;

	public Objektkarte(Bild padre,TextArea te) {
		super();
		x1=0;x2=0;y1=0;y2=0;xmin=0;xmax=0;ymin=0;ymax=0;dx=0;dy=0;adx=0;ady=0;r=0;
		this.bild=padre;
		this.te=te;
		setVisible(false);


		setLayout(new BorderLayout(20,20));
			JLabel l1 = new JLabel("  Objektkarte ausfuellen:",JLabel.LEFT);
			l1.setToolTipText(ttt);
			l1.setFont (new Font ("SansSerif",Font.BOLD , 12));
			add("North",l1);
			oval = new Panel() {
					public void paint (Graphics g) {
						g.setColor(Color.lightGray);
						g.fillRoundRect (5,5,this.getSize().width-10,this.getSize().height-10,30,30 );
						g.setColor (Color.black);
						g.drawRoundRect (5,5,this.getSize().width-10,this.getSize().height-10,30,30 );
						super.paint(g);
						// Component 2 of container is the first argument's label, so this line
						// separates the name row from the arguments; adding container's y converts
						// to oval's coordinates and -3 centres it in the 6-pixel grid gap. It
						// reads the field, so it follows the container built by the latest
						// setKarte.
						int y = (int)(container.getComponent(2).getBounds().getY() + container.getBounds().getY()-3.0);
						g.drawLine (5,y,this.getSize().width-5,y);
					}
					};
					oval.setLayout(new BorderLayout(20,20));
					add("Center",oval);
			container = new JPanel();
			container.setBackground(Color.lightGray);
			oval.add("Center",container);
			// These zero-size edge panels make BorderLayout apply its 20-pixel gaps on all four
			// sides, giving container a margin inside the rounded frame.
			oval.add("North",new Panel() {
								 public Dimension getPreferredSize() {
									 return new Dimension (0,0);}});
			oval.add("South",new Panel() {
								 public Dimension getPreferredSize() {
									 return new Dimension (0,0);}});
			oval.add("West",new Panel() {
										 public Dimension getPreferredSize() {
											 return new Dimension (0,0);}});
	 		oval.add("East",new Panel() {
										 public Dimension getPreferredSize() {
											 return new Dimension (0,0);}});
			Container c;
			c=new Container();
			add("South",c);
			c.setLayout(new GridLayout(3,1));
			Container c1;
			c1=new Container();
			c.add(c1);
			c1.setLayout(new GridLayout(1,2));
			JButton b4 = new JButton("uebernehmen");
			b4.setActionCommand("ok");
			b4.addActionListener(this);
			c1.add(b4);
			JButton b5 = new JButton("abbrechen");
			b5.setActionCommand("abbrechen");
			b5.addActionListener(this);
			c1.add(b5);
			JButton b6 = new JButton("Uebernehmen und ganzes Bild neu zeichnen");
			b6.setActionCommand("zeichnen");
			b6.addActionListener(this);
			c.add(b6);
			JButton b7 = new JButton("hinzufuegen und zeichnen");
			b7.setActionCommand("ausschnitt");
			b7.addActionListener(this);
			c.add(b7);
			b4.setToolTipText("Das Objekt wird in das Programmfenster uebernommen, aber nicht gezeichnet.");
			b5.setToolTipText("Ohne Aebderungen abbrechen.");
			b6.setToolTipText("Das Objekt wird Uebernommen und das ganze Bild neu gezeichnet (Bewegungen werden zurueckgesetzt).");
			b7.setToolTipText("Das Objekt wird in das Programmfenster uebernommen und gezeichnet, der Rest der Zeichnung bleibt unangetastet.");
			}
	private void ende (){
			setVisible (false);
		}
	public void setKarte (Karte k){
		setVisible(true);
		// Drops the previous card's form so fields of two cards never stack.
		this.oval.remove(container);
		
		this.k=k;
		argumente = k.getArgumente();
		Class c = this.k.f.getClass();
		
		container = new JPanel();
		
		this.oval.add("Center",container);
		// Rows: name and class, first argument with the combo, then one per further argument,
		// giving n+1 rows for n arguments.
		container.setLayout(new GridLayout(argumente.length+1,2,6,6));
		container.setBackground(Color.lightGray);

			name = new JTextField();
		name.setHorizontalAlignment (JTextField.RIGHT);
		// The counter advances on every setKarte, also when the form is later cancelled.
		Figur.incNummer();
		name.setText("objekt"+Figur.getNummer());
		container.add(name);
		JLabel cn = new JLabel(" :  "+c.getName());
		name.setToolTipText("Bezeichner des Objekts");
		container.add(cn);
		cn.setBackground(Color.lightGray);
		cn.setFont (new Font ("SansSerif",Font.BOLD , 12));
		JLabel farbe = new JLabel (argumente[0].name+":   ",JLabel.RIGHT);
		farbe.setBackground(Color.lightGray);
		farbe.setToolTipText(ttt);
		container.add(farbe);
		cb = new JComboBox (bild.getFarben());
		cb.setToolTipText(argumente[0].beschreibung);
		container.add(cb);

		// arguments[i] belongs to argumente[i+1]; argumente[0] is served by the combo.
		arguments = new JTextField[argumente.length-1];

		for (int i = 0; i < argumente.length-1; i++) {
			JLabel l1 = new JLabel(argumente[i+1].name+":   ",JLabel.RIGHT);
			l1.setBackground(Color.lightGray);
			l1.setToolTipText(ttt);
			container.add(l1);
			arguments[i] = new JTextField();
			arguments[i].setToolTipText(argumente[i+1].beschreibung);
			container.add(arguments[i]);
			arguments[i].setText(argumente[i+1].vorgabe);
		}
		validate();
	}

	public void actionPerformed (ActionEvent e) {
		if (e.getActionCommand().equals("ok")) {
			// Each branch hides the crosshair first; uebernehmen runs before any drawing so
			// bild.befehl already holds the new lines.
			bild.setFadenkreuz(false);
			uebernehmen ();
			ende ();
	}
		if (e.getActionCommand().equals("zeichnen")) {
			bild.setFadenkreuz(false);
			uebernehmen ();
			zeichnen ();
			ende ();
	}
		if (e.getActionCommand().equals("ausschnitt")) {
			bild.setFadenkreuz(false);
			uebernehmen ();
			zeichneAusschnitt ();
			ende ();
	}
		if (e.getActionCommand().equals("abbrechen")) {
			bild.setFadenkreuz(false);
			ende ();
	}
	}
		/**
		 * For name objekt3, class Kreis and a further argument radius with text 50 this writes
		 * objekt3=new Kreis();, a Setzen call for the first argument with the selected combo item,
		 * and objekt3.radiusSetzen(50);. Field text goes in unchecked, lines end in CRLF.
		 */
		private void uebernehmen() {
			StringBuffer erg = new StringBuffer();
			String obj = name.getText();
			String cn = k.getName();
			erg.append(obj+"=new "+cn+"();\r\n");
			String f  = argumente[0].name;
			erg.append(obj+"."+f+"Setzen("+cb.getSelectedItem()+");\r\n");
			for (int i=0; i < argumente.length -1; i++) {
				String a = argumente[i+1].name;
				erg.append(obj+"."+a+"Setzen("+arguments[i].getText()+");\r\n");
			}
			te.append(erg.toString());
			// bild.befehl keeps only this latest block while te accumulates every block.
			bild.befehl = erg.toString();
		}
	private void zeichnen () {
			bild.neuzeichnen();
		}
	private void zeichneAusschnitt () {
			bild.befehlAusfuehren();
		}

	public void mouseClicked (MouseEvent e){
 		}
	public void mousePressed (MouseEvent e){
		x1=e.getX();y1=e.getY();
	}
	public void mouseReleased (MouseEvent e){
		x2=e.getX();y2=e.getY();
		// Press (10,20) and release (50,5) give xmin 10, xmax 50, ymin 5, ymax 20, dx 40, dy -15,
		// adx 40, ady 15 and r = 40/2 = 20, so a circle card gets links 10, oben 5, radius 20.
		xmin=Math.min(x1,x2);xmax=Math.max(x1,x2);
		ymin=Math.min(y1,y2);ymax=Math.max(y1,y2);
		dx=x2-x1;dy=y2-y1;adx=Math.abs(dx);ady=Math.abs(dy);
		r=Math.max(adx,ady)/2;
		// Before the first setKarte there are no fields to fill; a field whose mouse key matches
		// none of these keeps its text.
		if (k!=null){
		for (int i = 0; i < argumente.length -1; i++) {
				if (argumente[i+1].maus.equals("x1")) 	{arguments[i].setText(""+x1);} 
				if (argumente[i+1].maus.equals("y1")) 	{arguments[i].setText(""+y1);}
				if (argumente[i+1].maus.equals("x2")) 	{arguments[i].setText(""+x2);}
				if (argumente[i+1].maus.equals("y2")) 	{arguments[i].setText(""+y2);}
				if (argumente[i+1].maus.equals("xmin")) 	{arguments[i].setText(""+xmin);}
				if (argumente[i+1].maus.equals("ymin")) 	{arguments[i].setText(""+ymin);}
				if (argumente[i+1].maus.equals("xmax")) 	{arguments[i].setText(""+xmax);}
				if (argumente[i+1].maus.equals("ymax")) 	{arguments[i].setText(""+ymax);}
				if (argumente[i+1].maus.equals("dx")) 	{arguments[i].setText(""+dx);}
				if (argumente[i+1].maus.equals("dy")) 	{arguments[i].setText(""+dy);}
				if (argumente[i+1].maus.equals("adx")) 	{arguments[i].setText(""+adx);}
				if (argumente[i+1].maus.equals("ady")) 	{arguments[i].setText(""+ady);}
				if (argumente[i+1].maus.equals("r")) 	{arguments[i].setText(""+r);}
		}}
	}
  	public void mouseEntered (MouseEvent e){
		}
	public void mouseExited (MouseEvent e){
		}
}
