import bsh.EvalError;
import bsh.Interpreter;

import java.awt.BorderLayout;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Panel;
import java.awt.ScrollPane;
import java.awt.TextArea;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.Reader;
import java.util.Stack;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.swing.JEditorPane;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.UIManager;
import javax.swing.text.Document;
import javax.swing.text.html.HTMLEditorKit;

/**
 * In dieser Klasse werden GUI-Komponenten zusammengefasst:
 * Bildflaeche, Skriptfenster, Klassenkarten
 * 
 */
public class Bild extends JFrame implements ActionListener, Runnable, MouseListener, TextListener, MouseMotionListener {

    private ScrollPane klassenPanel, programmPanel, objectPanel, bildPanel;
    public Thread th;
    private boolean leer = true;
    private Container klassen;								// enthaelt Liste aller Klassenkarten
    private Label xyLabel;
    private static boolean figurenErfassen = false;					// Flagge, ob Figuren erfasst werden
    boolean textGeaendert = false;
    public static Stack<Figur> figuren;										// alle Figuren auf der Zeichenflaeche
    // Menuepunkte der Menueleiste
    private MenuBar menuBar;
    private Menu datei, bild, ansicht, hilfe;
    private MenuItem laden, speichern, ende, neuZeichnen, stop, loeschen,
    markierung, kartenAn, kartenAus, textAn, textAus,
    doc, auto, nichtauto, neu;
    private Reader reader;												// Eingabe- und Dateileser
    private Interpreter interpreter;									// eigentlicher Interpreter
    private Blatt pane;																	// Zeichenflaeche
    private TextArea text;													// Skriptfenster
    private Objektkarte objektkarte;
    private String[] farben;														// verfuegbare Farben
    private Karte meth;
    private JLabel lab = new JLabel("");
    private Frame hilfefenster;
    public String befehl = ""; 						// Hilfsstring fuer einzelne interaktive Eingaben
	private Panel textPanel;
	public static final String fs = "/";
    
    public static void main(String args[]) {
        try { 
            // If the system look and feel cannot be set, the default one stays in place.
            UIManager.setLookAndFeel(UIManager.getSystemLookAndFeelClassName());
        } catch (Exception e) { 
        }
        new Bild();
    }
    
    /**
     * Konstruktor der Bild-Klasse 
     * Frame mit Zeichenflaeche, Skriptfenster und Menueleiste
     * wird gesetzt
     * Klassenkarten werden angelegt
     */
    public Bild() {
        super();				// Aufruf des Konstruktors der Elternklasse
        
        // Groesse und Position setzen
        setSize(getToolkit().getScreenSize().width,getToolkit().getScreenSize().height);
        setLocation(0,0);
        
        // ENDE nach WindowsClosing
        addWindowListener(new WindowAdapter() {
            // Closing the main window ends the whole program, including any open help windows.
            public void windowClosing(WindowEvent we) {
                System.exit(0);
            }
        });
        
        setIconImage(getToolkit().getImage("./bin/nt.gif"));
        
        // Layout setzen
        setLayout(new BorderLayout());
        // Stack zur Aufnahme der Figuren generieren
        figuren = new Stack<Figur>();
        klassen = new Container();
        // BorderLayout gives the South region its preferred height, so this scroll pane reports
        // the size of its cards plus a small margin.
        klassenPanel = new ScrollPane(ScrollPane.SCROLLBARS_AS_NEEDED) {
			public Dimension getPreferredSize() {
				return new Dimension(
						(klassen.getPreferredSize().width)+6,(klassen.getPreferredSize()).height + 10);
			}
		};
        add("South", klassenPanel);
        klassenPanel.add(klassen);
        // One row of six columns: the object card plus the five class cards registered below.
        klassen.setLayout(new GridLayout(1, 6));
        
        pane = new Blatt(figuren);							// Zeichenflaeche erzeugen
        text = new TextArea();										// Textfeld erzeugen
        text.setText("Programmfenster");
        
        // Panel fuer grafisch formatiertes Editorfenster + Objektkarte
        textPanel = new Panel();
        textPanel.setLayout(new BorderLayout());
        xyLabel = new Label();
        
        // Marks the text as changed so that crlf rescans only after edits.
        text.addTextListener(this);
        // Layout zuweisen
        add("Center", pane);
        add("West", textPanel);
        textPanel.add("Center", text);
        textPanel.add("North",xyLabel);
        
        // MouseListener fuer die Zeichenflaeche setzen
       
        pane.addMouseMotionListener(this);
        pane.addMouseListener(this);

        objektkarte = new Objektkarte(this,text);
        
        Container org = new Container();						// neuer Container erzeugen
        org.setLayout(new BorderLayout());					// BorderLayout zuweisen
        org.add("North", objektkarte);										// Objektkarte einfuegen
        klassen.add(org);														// Container org in klassen einfuegen
        pane.addMouseListener(objektkarte);						// Objektkarte macht auch mit
        // Klassenkarten anlegen:
        registerKarte(new Rechteck());
        registerKarte(new Dreieck());
        registerKarte(new Kreis());
        registerKarte(new Ellipse());
        registerKarte(new Linie());
        
        // Used only as a class reference in mouseReleased, to recognise presses on a Karte.
        meth = new Karte(new Rechteck(), true);					// Fadenkreuzkarte
        // Set only now, so the figures created above for the class cards and the crosshair card do
        // not end up on the drawing stack.
        figurenErfassen = true;														// Figuren werden erfasst
        
        // Menuestruktur definieren:
        menuBar = new MenuBar();										// Menueleiste
        setMenuBar(menuBar);												// hinzufuegen
        // Menuepunkt "Datei":
        datei = new Menu("Datei");									// Menuepunkt erzeugen
        menuBar.add(datei);													// in Menueleiste einfuegen
        // Unterpunkt "Oefnen":
        laden = new MenuItem("Oeffnen ...");				// erzeugen
        laden.addActionListener(this);							// ActionListener setzen
        laden.setActionCommand("laden");						// Bezeichnung des Public Methode
        // 'actionPerformed()' zuweisen
        datei.add(laden);														// hinzufuegen
        // Unterpunkt "Speichern unter":
        speichern = new MenuItem("Speichern unter ...");
        speichern.addActionListener(this);
        speichern.setActionCommand("speichern");
        datei.add(speichern);
        // Unterpunkt 'Neues Programmfenster':
        neu = new MenuItem("Programmfenster loeschen");
        neu.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent ae) {
                crlf();
                text.setText("\r\n");
            }
        });
        datei.add(neu);
        
        // Unterpunkt "Beenden":
        ende = new MenuItem("Beenden");
        ende.addActionListener(this);
        ende.setActionCommand("ende");
        datei.add(ende);
        
        // Menuepunkt "Bild":
        bild = new Menu("Bild");
        menuBar.add(bild);
        // Unterpunkt "Bild neu zeichnen":
        neuZeichnen = new MenuItem("Bild neu zeichnen");
        neuZeichnen.addActionListener(new ActionListener()
        {public void actionPerformed (ActionEvent ae) {
          crlf();
          anhalten();
          zeichne();
            // Bild wird durch entsprechenden ActionListener neu gezeichnet
       }});
        bild.add(neuZeichnen);
        // Unterpunkt "Bewegungen anhalten"
        stop = new MenuItem("Bewegungen anhalten");
        stop.addActionListener(new ActionListener()
        {public void actionPerformed (ActionEvent ae) {
          crlf();
          anhalten();
       }});
        bild.add(stop);
        // Unterpunkt "Zeichenflaeche loeschen":
        loeschen = new MenuItem("Zeichenflaeche loeschen");
        loeschen.addActionListener(new ActionListener()
        {public void actionPerformed (ActionEvent ae) {
          crlf();
          loeschen();
       }});
        bild.add(loeschen);
        // Unterpunkt "Markierung ausfuehren":
        markierung = new MenuItem("Markierung ausfuehren");
        markierung.addActionListener(new ActionListener()
        {public void actionPerformed (ActionEvent ae) {
          // No crlf here: setting the text anew would drop the selection that is to run. Like
          // Bild neu zeichnen it runs on its own thread, so that warten shows each step.
          new Thread() {public void run() {
            zeichneAusschnitt();
            neu();
          }}.start();
       }});
        bild.add(markierung);
        
        // Menuepunkt "Ansicht":
        ansicht = new Menu("Ansicht");
        menuBar.add(ansicht);
        // Unterpunkt "Klassenkarten anzeigen":
        kartenAn = new MenuItem("Klassenkarten anzeigen");
        kartenAn.addActionListener(this);
        kartenAn.setActionCommand("klassenAn");
        ansicht.add(kartenAn);
        // Unterpunkt "Klassenkarten nicht anzeigen":
        kartenAus = new MenuItem("Klassenkarten ausblenden");
        kartenAus.addActionListener(this);
        kartenAus.setActionCommand("klassenAus");
        ansicht.add(kartenAus);
        // Unterpunkt "Skriptfenster anzeigen":
        textAn = new MenuItem("Programmfenster anzeigen");
        textAn.addActionListener(this);
        textAn.setActionCommand("textAn");
        ansicht.add(textAn);
        // Unterpunkt "Skriptfenster nicht anzeigen":
        textAus = new MenuItem("Programmfenster ausblenden");
        textAus.addActionListener(this);
        textAus.setActionCommand("textAus");
        ansicht.add(textAus);
        // Aktiven Unterpunkte einstellen:
        textAn.setEnabled(false);
        textAus.setEnabled(true);
        kartenAn.setEnabled(true);
        kartenAus.setEnabled(false);
        // Unterpunkt Zeichenfenster automatisch in den Vordergrund:
        auto = new MenuItem("Zeichenfenster automatisch in den Vordergrund");
        auto.addActionListener(this);
        auto.setActionCommand("auto");
        ansicht.add(auto);
        // Unterpunkt Zeichenfenster manuell in den Vordergrund:
        nichtauto = new MenuItem("Zeichenfenster manuell in den Vordergrund");
        nichtauto.addActionListener(this);
        nichtauto.setActionCommand("nichtauto");
        ansicht.add(nichtauto);
        // Aktiven Unterpunkte einstellen:
        textAn.setEnabled(false);
        textAus.setEnabled(true);
        kartenAn.setEnabled(true);
        kartenAus.setEnabled(false);
        auto.setEnabled(true);
        nichtauto.setEnabled(false);
        
        // Auto-hide starts off, matching the enabled auto menu item.
        automatisch = false;
        
        // Menuepunkt "?" ("Fragezeichen"):
        hilfe = new Menu("?");
        menuBar.add(hilfe);
        // Unterpunkt "Hilfe":
        doc = new MenuItem("Hilfe");
        doc.addActionListener(this);
        doc.setActionCommand("doc");
        hilfe.add(doc);
        
        setVisible(true);											// Frame sichtbar machen
        // interaktions-fertigen Interpreter generieren:
        interpreter = new Interpreter();			// Interpreter erzeugen
        try {
            // Scripts reach this frame under the name bild. The wrappers defined below and the
            // stop call in anhalten depend on that name.
            interpreter.set("bild", this);
            interpreter.eval("void zeichenflaecheSetzen(int x, int y)"
            		+"{bild.setzeZeichenflaeche(x,y);}");
            interpreter.eval("void warten(int zeit)"
            		+"{bild.warten(zeit);}");
            interpreter.source("./bin/def.txt");	// Farbenpaket laden, nach den Wrappern
        } catch (Exception e) {
            System.out.println(e);
        }
        setTitle("JGraphik - Bildbeschreibungssprache in Punktnotaion");
        // Class cards start hidden, matching the enabled kartenAn item.
        klassenPanel.setVisible(false);				// Klassenkarten ausblenden
        neuAnordnen();											// mittels Layout korrekt anzeigen
        // This only works after setVisible above, because getGraphics returns null for a frame
        // that is not yet displayable. The text is not a figure and disappears on the next
        // repaint.
        pane.getGraphics().drawString("Zeichenflache",20,20);       // Startmeldung anzeigen
    }
    
    public void actionPerformed(ActionEvent ae) {
        // actionPerformed() ist aufzurufen bei Auswahl eines Menuepunktes,
        crlf();														// aller Menuentraege aktiviert wurde.
        // Action commands are compared by reference. This works because each one is the same
        // interned string literal given to setActionCommand; a command string built at runtime
        // would match none of these branches.
        if (ae.getActionCommand() == "laden") {
            // Unterpunkt 'Laden ...:
            FileDialog fd = new FileDialog(this, "Bild laden", FileDialog.LOAD);
            fd.show();													// Dialogfenster oeffnen
            String name = fd.getDirectory() + fs + fd.getFile();								// Name der gewaehlten Datei
            // LESEN aus Datei:
            String str = "";
            try {
                BufferedReader br = new BufferedReader(new FileReader(name));
                // Cleared only after the file has been opened, so a failed open leaves the current
                // script untouched.
                text.setText("");
                while ((str = br.readLine())!=null)
                    text.append(str+'\r'+'\n');
                br.close();
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        
        if (ae.getActionCommand() == "speichern") {
            // Unterpunkt 'Speichern unter ...:
            FileDialog fd = new FileDialog(this, "Bild speichern", FileDialog.SAVE);
            fd.show();													// Dialogfenster oeffnen
            String name = fd.getDirectory() + fs + fd.getFile();	// Name zum Speichern
            // SCHREIBEN in Datei:
            try {
                BufferedWriter bw = new BufferedWriter(new FileWriter(name));
                String str = text.getText();
                bw.write(str, 0, str.length());
                bw.close();																// Buffer schreiben
            } catch (Exception e) {
                System.out.println(e);
            }
        }
        
        if (ae.getActionCommand()=="ende") {
            // Unterpunkt 'Ende':
            System.exit(0);
        }
        if (ae.getActionCommand() == "klassenAn") {
            // Klassenkarten anzeigen - Aktivierung:
            klassenPanel.setVisible(true);
            neuAnordnen();
            kartenAn.setEnabled(false);
            kartenAus.setEnabled(true);
            merkeKarten = true;
        }
        if (ae.getActionCommand() == "klassenAus") {
            // Klassenkarten ausblenden - Aktivierung:
            klassenPanel.setVisible(false);
            neuAnordnen();
            kartenAn.setEnabled(true);
            kartenAus.setEnabled(false);
            merkeKarten = false;
        }
        if (ae.getActionCommand() == "textAn") {
            // Programmfenster anzeigen
            textPanel.setVisible(true);
            neuAnordnen();
            textAn.setEnabled(false);
            textAus.setEnabled(true);
            merkeText = true;
        }
        if (ae.getActionCommand() == "textAus") {
            // Programmfenster ausblenden
            textPanel.setVisible(false);
            neuAnordnen();
            textAn.setEnabled(true);
            textAus.setEnabled(false);
            merkeText = false;
        }
        if (ae.getActionCommand() == "auto") {
            automatisch = true;
            auto.setEnabled(false);
            nichtauto.setEnabled(true);
        }
        if (ae.getActionCommand() == "nichtauto") {
            automatisch = false;
            auto.setEnabled(true);
            nichtauto.setEnabled(false);
        }
        
        if (ae.getActionCommand() == "doc") {
            // Unterpunkt 'Hilfe':
            hilfefenster = new Frame(this.getTitle());
            // Schließen des Fensters ermöglichen:
            hilfefenster.addWindowListener(new WindowAdapter() {
                public void windowClosing(WindowEvent we) {
                    hilfefenster.dispose();
                }
            });
            hilfefenster.setIconImage(this.getToolkit().getImage("./bin/nt.gif"));
            // 70% der Bildschirmgroesse:
            hilfefenster.setSize((int) (this.getToolkit().getScreenSize().width*0.7),
            (int) (this.getToolkit().getScreenSize().height*0.7));
            hilfefenster.setLocation(0,0);
            // Dokumentation als HTML:
            try {
                JEditorPane editorPane;
                Document doc;
                HTMLEditorKit htmlEKit;
                editorPane = new JEditorPane();
                htmlEKit = new HTMLEditorKit();
                editorPane.setContentType("text/html"); // Inhalt: HTML
                BufferedReader br = new BufferedReader(new FileReader("./doc/hilfe.html"));
                // Dokument erzeugen:
                doc = htmlEKit.createDefaultDocument();
                // Dokument einlesen:
                htmlEKit.read(br,doc,0);
                br.close();
                editorPane.setDocument(doc);
                editorPane.setEditable(false);
                hilfefenster.add(new JScrollPane(editorPane));
            } catch (Exception e) {
                System.out.println(e);
            }
            hilfefenster.setVisible(true);
        }
    }
    
    public String[] getFarben() {
        // erzeugt aus der Datei mit den Definition der Farben ein Array
        String quelle = "bin/def.txt";
        System.out.println(quelle);
        try {
            // Text wird eingelesen:
            BufferedReader br = new BufferedReader(new FileReader(quelle));
            // Farben werden erfasst (nur definierte Begriffe):
            Vector liste = new Vector();
            String ausdruck = "";
            String str = "";
            while ((str = br.readLine())!=null) {
                // erfasst wird der Teil vor dem "="
                StringTokenizer tokenizer = new StringTokenizer(str,"=");
                // Keeps the part before the first '=', e.g. "rot=..." gives "rot".
                ausdruck = tokenizer.hasMoreElements() ? (String) tokenizer.nextElement() : "";
                if (!ausdruck.equals("")) liste.add(ausdruck);
            }
            br.close();
            // erzeugtes Array
            farben = new String[liste.size()];
            for (int i=0; i<liste.size(); i++) farben[i] = (String) liste.elementAt(i);
        } catch (Exception e) {
            System.out.println(e);
            // Abfangen eines IOException: Standard-Exemplar
            farben = new String[] {"rot", "blau", "gruen", "gelb", "schwarz", "weiss", "grau"};
        }
        return farben;
    }
    
    public static void addElement(Figur fig) {
      // damit wird die Figur in der bild-Liste aufgenommen  
      if (figurenErfassen) figuren.add(fig);
    }
    
    public Blatt getBlatt() {
        return pane;
    }
    
    public void inDenVordergrund(Figur fig) {
        // Figur kommt vom aktuellen Rang zu ganz oben
        figuren.removeElement(fig);
        figuren.addElement(fig);
    }
    
    public void inDenHintergrund(Figur fig) {
        // Figur kommt vom aktuellen Rang zu ganz unten
        figuren.removeElement(fig);
        figuren.insertElementAt(fig,0);
    }
    
    public void nachVorne(Figur fig) {
        int position = figuren.indexOf(fig);
        // False when the figure is missing (-1) or already on top. Example: [A,B,C] with A gives
        // [B,A,C].
        if ((position < figuren.size()-1) & (position > -1)) {
            figuren.removeElement(fig);
            figuren.insertElementAt(fig,position+1);
        }
    }
    
    public void nachHinten(Figur fig) {
        int position = figuren.indexOf(fig);
        // Example: [A,B,C] with C gives [A,C,B]. The bottom figure and a missing one (-1) stay
        // where they are.
        if (position > 0) {
            figuren.removeElement(fig);
            figuren.insertElementAt(fig,position-1);
        }
    }
    
    private void registerKarte(Figur fig) {
        Container org = new Container();													// new container generieren
        org.setLayout(new BorderLayout());												// BorderLayout zuweisen
        Karte classCard = new Karte(fig, this);									// Klassenkarte erzeugen
        classCard.addMouseListener(this);												// MouseListener
        org.add("North", classCard);																// Klassenkarte oben einfuegen
        klassen.add(org);																				// Container org in klassen einfuegen
    }
    
    /**
     * Needed after any panel is shown or hidden, so the layout hands its space to the remaining
     * components.
     */
    public void neuAnordnen() {
        pane.doLayout();
        klassen.doLayout();
        this.doLayout();
        this.validate();
    }
    
    public void crlf() {
	      // Rescans only after an edit flagged by textValueChanged. Every menu action calls this
	      // first, so before any action each newline in the text is preceded by a carriage return.
	      if (textGeaendert) {
	          boolean geaendert = false;
	          StringBuffer text_buf = new StringBuffer(this.text.getText());						// holt Code aus dem Textfenster
	          
	          if (text_buf.length() > 0) {
		          // Index 0 has no predecessor to check, so it is handled here and the loop starts
		          // at 1.
		          if (text_buf.charAt(0) == '\n') {
		              text_buf.insert(0, "\r");
		              geaendert = true;
		          }
		          // uebrige Stellen auf "/n" ("newline") abchecken
		          // vor newline immer "/r" ("return") setzen
		          int i=1;
		          boolean bearbeiten = (i < text_buf.length());
		          while (bearbeiten) {
		              if ((text_buf.charAt(i) == '\n') & (text_buf.charAt(i-1) != '\r')) {
		                  text_buf.insert(i,"\r");
		                  geaendert = true;
		                  // After the insert the newline sits at i+1, so this extra step skips it.
		                  // For example, "x\ny" becomes "x\r\ny" and the scan continues at 'y',
		                  // index 3.
		                  i++;
		              }
		              i++;
		              bearbeiten = (i < text_buf.length());
		          }
	          }	          
          if (geaendert) {														// bei Aenderungen
              this.text.setText(text_buf.toString());												// Befehl in Fenster
          }
          textGeaendert = false;
      }
	  }
    
    private void zeichne() {
        // Each call starts a new thread. The menu handler calls anhalten first to stop the
        // previous run.
        th = new Thread(this);
        th.start();
    }
    
    /**
     * Called from scripts through the warten wrapper. The picture is refreshed before sleeping so
     * that each step of an animation becomes visible.
     */
    public void warten(int zeit) {
        setBild();							// Bild der Figuren setzen
        neu();									// neu zeichnen
        try {
            Thread.currentThread().sleep(zeit);
        } catch (Exception e) { System.out.println(e);}
    }
    
    public void setzeZeichenflaeche(int x, int y) {
        pane.setFlaeche(x,y);
    }
    
    private void setBild() {
        for (int i=0; i<figuren.size(); i++) figuren.elementAt(i).setBild(this);
    }
    
    public void neu() {
        pane.repaint();						// neu zeichnen
    }
    
    public void zeichneAusschnitt() {
        try {
            // Runs only the selected part of the script, on the calling thread; errors are
            // reported.
            interpreter.eval(text.getSelectedText());
        } catch (Exception e) {
            System.err.println(e);
        }
    }
    
    public void befehlAusfuehren() {
        try {
            interpreter.eval(befehl);
        } catch (Exception e) {
        }
    }

    public void run() {									// zeichnet allen Text
        // Runs on its own thread. The whole script is evaluated from scratch, and every figure it
        // creates is collected again through addElement.
        figuren.clear();					// alle Elemente werden entfernt
        try {
            interpreter.eval(text.getText());	// Text wird interpretiert
        } catch (Exception e) {
            System.err.println(e);		// Fehler werden gemeldet
            String str = "";
            int zeile = 0;
            if (e.getClass().getName().equals("bsh.ParseException")) {
                str = "" + e;
                // Takes the number between "line " and the next comma, e.g. "... at line 12,
                // column 3" gives 12.
                int start = str.lastIndexOf("line")+5;
                int end = str.indexOf(",",start);
                zeile = Integer.parseInt(str.substring(start, end));
            } else {
                try {
                    // Any other error is cast to EvalError; if the cast fails, the exception is
                    // only printed and no line is selected.
                    zeile = ((EvalError) e).getErrorLineNumber();
                } catch (Exception xx) {
                    System.out.println(xx);
                }
            }
            // Ausgabe der fehlerhaften Zeile
            String s1 = text.getText();
            int index = 0;
            String[] zeilen = s1.split("\n", -1);
            int i = 0;
            // The reported line is 1-based, while zeilen is indexed from 0. Each line before it
            // counts with its "\n"; the selection leaves out the "\r" at the line's end.
            zeile--;
            while (i < zeile) {
                index += zeilen[i].length() + 1;
                i++;
            }
            if (zeile >= 0) {							// nur eine bekannte Zeile wird markiert
                text.setSelectionStart(index);
                text.setSelectionEnd(index + zeilen[zeile].replace("\r", "").length());
            }

        }
        setBild();										// Bild der Figuren setzen
        neu();												// neu zeichnen
    }
    
    private void anhalten() {
        try {
            // Goes through the interpreter using the name bild. Any failure of this call is
            // ignored, and the figures' movements are still ended below.
            interpreter.eval("bild.th.stop();");
        } catch (Exception e) {
        }
        for (int i=0; i<figuren.size(); i++) figuren.elementAt(i).BewegungBeenden();
    }
    
    public void loeschen() {
        anhalten();										// alle Bewegungen anhalten
        figuren.clear();							// alle Elemente werden entfernt
        neu();												// Bild
    }
    
    public void neuzeichnen() {
        anhalten();
        zeichne();
    }
    
    public void setFadenkreuz(boolean b) {
        pane.fadenkreuz = b;
        if (!b) pane.loescheFadenkreuz();
    }
    
    public void mouseClicked(MouseEvent e) {
    }
    
    public void textValueChanged(TextEvent e) {
      textGeaendert = true;
    }
    
    public void mousePressed(MouseEvent e) {
	  }
        
    public void mouseReleased(MouseEvent me) {
        if (!me.isPopupTrigger() & me.getButton() != MouseEvent.BUTTON3) {
            // A release on a card, or on a label inside one, selects that card in the object card
            // and turns the crosshair on; a right-click opens the font popup instead.
            if (meth.getClass() == me.getSource().getClass()) {
                objektkarte.setKarte((Karte) me.getComponent());
                pane.fadenkreuz = true;
                neuAnordnen();
            } else
				if (lab.getClass() == me.getSource().getClass()) {
                // The label's parent is assumed to be a Karte; the cast fails for a label placed
                // anywhere else.
                objektkarte.setKarte((Karte) me.getComponent().getParent());
                pane.fadenkreuz = true;
                neuAnordnen();
            }
        }
        if ((me.getSource() == pane) & ausgeblendet & automatisch) {
            ausgeblendet = false;
            boolean neuanordnen = false;
            if (merkeKarten) {
                klassenPanel.setVisible(true);
                kartenAn.setEnabled(false);
                kartenAus.setEnabled(true);
                merkeKarten = false;
                neuanordnen = true;
            }
            if (merkeText) {
                textPanel.setVisible(true);
                textAn.setEnabled(false);
                textAus.setEnabled(true);
                merkeText = false;
                neuanordnen = true;
            }
            if (neuanordnen) neuAnordnen();
        }
    }
    boolean merkeText = false;
    boolean merkeKarten = false;
    boolean ausgeblendet = false;
    boolean automatisch;
    public void mouseEntered(MouseEvent me) {
        // In automatic mode, entering the drawing area hides the visible side panels. merkeKarten
        // and merkeText remember which ones were hidden.
        if ((automatisch) & (objektkarte.isVisible()) & (me.getSource() == pane)) {
            ausgeblendet = true;
            if (klassenPanel.isVisible()) {
                klassenPanel.setVisible(false);
                kartenAn.setEnabled(true);
                kartenAus.setEnabled(false);
                merkeKarten = true;
            } else merkeKarten = false;
            if (textPanel.isVisible()) {
                textPanel.setVisible(false);
                textAn.setEnabled(true);
                textAus.setEnabled(false);
                merkeText = true;
            } else merkeText = false;
            if (merkeKarten | merkeText) neuAnordnen();
        }
    }
    
    public void mouseExited(MouseEvent me) {
        if (me.getSource() == pane) {
            // The placeholder text is cleared only the first time the mouse leaves the drawing
            // area, and only while it still stands there unchanged.
            if (leer) {
                if (text.getText().equals("Programmfenster")) text.setText(""); leer = false;
            } // einmalige Vorbelegung im Text
            clearLabel();
            // Restores only the panels remembered when the mouse entered. Releasing the mouse on
            // the drawing area does the same.
            if (ausgeblendet & automatisch) {
                ausgeblendet = false;
                boolean neuanordnen = false;
                if (merkeKarten) {
                    klassenPanel.setVisible(true);
                    kartenAn.setEnabled(false);
                    kartenAus.setEnabled(true);
                    merkeKarten = false;
                    neuanordnen = true;
                }
                if (merkeText) {
                    textPanel.setVisible(true);
                    textAn.setEnabled(false);
                    textAus.setEnabled(true);
                    merkeText = false;
                    neuanordnen = true;
                }
                if (neuanordnen) neuAnordnen();
            }
        }
    }
    
    private void clearLabel() {
        xyLabel.setText("");
    }
    
    private void setLabel(MouseEvent me) {
        xyLabel.setText("links: " + me.getX() +"    oben: "+me.getY());
    }
    public void mouseMoved(MouseEvent me) {
        setLabel(me);
    }
    
    public void mouseDragged(MouseEvent me) {
        setLabel(me);
    }
}
