/**
 * Ein Argument einer Figur, wie es Klassenkarte und Objektkarte anzeigen
 */
public class Argument {
	String name;
	String vorgabe;
	String beschreibung;
	/**
	 * Mauswert, der das Argument beim Ziehen im Zeichenfeld fuellt (z.B. "xmin"); "" fuellt nichts
	 */
	String maus = "";

	public Argument (String name, String vorgabe, String beschreibung) {
		this.name = name;
		this.vorgabe = vorgabe;
		this.beschreibung = beschreibung;
	}

	public Argument (String name, String vorgabe, String beschreibung, String maus) {
		this(name, vorgabe, beschreibung);
		this.maus = maus;
	}
}
