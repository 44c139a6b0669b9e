import java.awt.Component;
import java.awt.Container;
import java.awt.EventQueue;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.Menu;
import java.awt.MenuBar;
import java.awt.MenuItem;
import java.awt.Robot;
import java.awt.TextArea;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * Testhilfe: startet Bild wie main() und bedient es wie ein Benutzer
 * ueber Menues, Maus und Programmfenster.
 */
class Oberflaeche {
	static Bild bild;
	static TextArea text;
	static Blatt blatt;
	static Objektkarte objektkarte;
	static String starttext;

	static void starten() throws Exception {
		// Zeiger auf die Menueleiste, damit er das Zeichenfeld beim Start nicht verlaesst
		new Robot().mouseMove(0, 0);
		Bild.main(new String[0]);
		for (Frame f : Frame.getFrames())
			if (f instanceof Bild) bild = (Bild) f;
		text = alle(bild, TextArea.class).get(0);
		starttext = text.getText();
		blatt = bild.getBlatt();
		objektkarte = alle(bild, Objektkarte.class).get(0);
	}

	static <T> List<T> alle(Container c, Class<T> klasse) {
		List<T> liste = new ArrayList<T>();
		for (Component k : c.getComponents()) {
			if (klasse.isInstance(k)) liste.add(klasse.cast(k));
			if (k instanceof Container) liste.addAll(alle((Container) k, klasse));
		}
		return liste;
	}

	static MenuItem punkt(String menue, String punkt) {
		MenuBar mb = bild.getMenuBar();
		for (int i = 0; i < mb.getMenuCount(); i++) {
			Menu m = mb.getMenu(i);
			for (int j = 0; m.getLabel().equals(menue) && j < m.getItemCount(); j++)
				if (m.getItem(j).getLabel().equals(punkt)) return m.getItem(j);
		}
		throw new AssertionError("kein Menuepunkt " + menue + " > " + punkt);
	}

	/** waehlt den Menuepunkt wie die Maus: seine Listener laufen im Event-Thread */
	static void menue(String menue, String punkt) throws Exception {
		MenuItem m = punkt(menue, punkt);
		EventQueue.invokeLater(() -> {
			for (ActionListener l : m.getActionListeners())
				l.actionPerformed(new ActionEvent(m, ActionEvent.ACTION_PERFORMED, m.getActionCommand()));
		});
		fertig();
	}

	/** wartet, bis der Event-Thread alles Anstehende erledigt hat */
	static void fertig() throws Exception {
		EventQueue.invokeAndWait(() -> { });
	}

	static void warte(BooleanSupplier bedingung) throws Exception {
		for (int i = 0; i < 100 && !bedingung.getAsBoolean(); i++) Thread.sleep(50);
	}

	static void setzeText(String s) throws Exception {
		EventQueue.invokeAndWait(() -> text.setText(s));
		fertig();
	}

	/** Bild > Bild neu zeichnen, dann warten, bis das Skript durch ist */
	static void zeichne(String skript) throws Exception {
		setzeText(skript);
		menue("Bild", "Bild neu zeichnen");
		bild.th.join(10000);
		fertig();
	}

	static void maus(Component c, int id, int x, int y, int taste) throws Exception {
		EventQueue.invokeAndWait(() -> c.dispatchEvent(new MouseEvent(c, id,
				System.currentTimeMillis(), 0, x, y, 1, false, taste)));
	}

	/** beantwortet den Dateidialog des Menuepunkts mit der Datei */
	static void dateidialog(String menue, File datei) throws Exception {
		menue("Datei", menue);
		FileDialog[] fd = new FileDialog[1];
		warte(() -> {
			for (Window w : Window.getWindows())
				if (w instanceof FileDialog && w.isShowing()) fd[0] = (FileDialog) w;
			return fd[0] != null;
		});
		EventQueue.invokeAndWait(() -> {
			fd[0].setDirectory(datei.getParent());
			fd[0].setFile(datei.getName());
			fd[0].setVisible(false);
		});
		fertig();
	}
}
