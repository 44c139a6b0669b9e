/**
 * Empfaenger der Schriftgroesse, die das SchriftPopup aendert
 */
public interface SchriftListener {
	void setSchriftgroesse (int sg);
	int getSchriftgroesse ();
}
