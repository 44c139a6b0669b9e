import java.awt.MenuItem;
import java.awt.PopupMenu;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;

public class SchriftPopup extends PopupMenu implements ActionListener, MouseListener{
	private SchriftListener sl;
	
	public SchriftPopup (SchriftListener sl){
		this.sl=sl;
 	
		MenuItem b = new MenuItem("Schrift groesser");
		b.setActionCommand("g");
		b.addActionListener(this);
		add(b);
	
		MenuItem bk = new MenuItem("Schrift kleiner");
		bk.setActionCommand("k");
		bk.addActionListener(this);
		add(bk);
} 
	public void actionPerformed (ActionEvent e) {
				if (e.getActionCommand().equals("g")) {
			// Grows by 15% with the fraction dropped, e.g. 12 becomes 13; sizes up to 6 stay the
			// same.
			sl.setSchriftgroesse((int)(sl.getSchriftgroesse()*1.15));
		}
				if (e.getActionCommand().equals("k")) {
			// The added 1 keeps the size at 1 or more, e.g. 12 becomes 11.
			sl.setSchriftgroesse((int)(1+sl.getSchriftgroesse()/1.15));
		} 
		}
	public void mouseClicked (MouseEvent e){
 		}
	public void mousePressed (MouseEvent e){
		// On Linux the press is the popup trigger, elsewhere the release.
		mouseReleased(e);
	}
	public void mouseReleased (MouseEvent e){
		if (e.isPopupTrigger ()) {
			// Opens where the click was, over the card or over the label in it.
			this.show (e.getComponent(),e.getX(),e.getY());
		}

		}
  	public void mouseEntered (MouseEvent e){
		}
	public void mouseExited (MouseEvent e){
		}


}
