/**
 * Eine Methode einer Figur, wie sie die Klassenkarte anzeigt
 */
public class Methode {
	String name;
	String beschreibung;

	public Methode (String name, String beschreibung) {
		this.name = name;
		this.beschreibung = beschreibung;
	}
}
