package server.utility.process;

import javax.swing.JDialog;

/**
 * Destroys the dialog when it is left a minute, unless setDone(false) comes first.
 */
public class DestroyDialogbox extends Thread {
	private JDialog dialog;
	private volatile boolean done = true;

	public DestroyDialogbox(JDialog dialog) {
		this.dialog = dialog;
		setDaemon(true);
	}

	public void setDone(boolean done) {
		this.done = done;
	}

	public void run() {
		for (int i = 0; i < 600 && done; i++) {
			try {
				sleep(100);
			} catch (InterruptedException e) {
				return;
			}
		}
		if (done) {
			dialog.dispose();
		}
	}
}
