package server.gui;

import static org.junit.Assert.fail;

import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.io.File;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Before;

/**
 * Starts the program in a folder of its own and drives it as a user would, under Xvfb.
 */
public abstract class GuiTest {
	protected File dir;
	protected GuiCenter gc;
	private List<Process> stubs = new ArrayList<Process>();

	@Before
	public void makeFolder() throws Exception {
		dir = Files.createTempDirectory("taff").toFile();
		write("USERS.txt", "admin,secret,admin\nclerk,secret,user\n");
	}

	@After
	public void stop() throws Exception {
		for (Process stub : stubs) {
			stub.destroy();
		}
		edt(() -> {
			for (Window w : Window.getWindows()) {
				w.dispose();
			}
		});
	}

	protected void write(String name, String text) throws Exception {
		Files.write(new File(dir, name).toPath(), text.getBytes());
	}

	protected String read(File file) throws Exception {
		return new String(Files.readAllBytes(file.toPath()));
	}

	/** Starts GuiCenter with these lines as TAFF.txt. */
	protected void start(final String taffs) throws Exception {
		write("TAFF.txt", taffs);
		edt(() -> {
			gc = new GuiCenter(dir.getPath());
			gc.getFrame().setVisible(true);
		});
	}

	/** Starts a TAFF stand-in keeping its files in folder; returns its port. */
	protected int stub(File folder) throws Exception {
		int port = freePort();
		stubs.add(new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/TaffDevice.java",
				"" + port, folder.getPath()).inheritIO().start());
		for (int i = 0; i < 300; i++) {
			try {
				new Socket("127.0.0.1", port).close();
				return port;
			} catch (Exception e) {
				Thread.sleep(100);
			}
		}
		throw new Exception("the stand-in did not start");
	}

	protected int freePort() throws Exception {
		ServerSocket socket = new ServerSocket(0);
		socket.close();
		return socket.getLocalPort();
	}

	protected void menu(int item) throws Exception {
		click(gc.getFrame().getJMenuBar().getMenu(0).getItem(item));
	}

	/** Clicks later, so that a modal dialog does not hold the test; then waits for what is queued. */
	protected void click(AbstractButton button) throws Exception {
		SwingUtilities.invokeLater(() -> button.doClick());
		sync();
	}

	protected void sync() throws Exception {
		edt(() -> { });
	}

	protected void edt(Runnable r) throws Exception {
		SwingUtilities.invokeAndWait(r);
	}

	/** The newest dialog showing, or null. */
	protected JDialog dialog() {
		JDialog dialog = null;
		for (Window w : Window.getWindows()) {
			if (w instanceof JDialog && w.isShowing()) {
				dialog = (JDialog) w;
			}
		}
		return dialog;
	}

	/** Waits for a dialog with this title and presses its button. */
	protected void answer(String title, String button) throws Exception {
		for (int i = 0; i < 100 && (dialog() == null || !title.equals(dialog().getTitle())); i++) {
			Thread.sleep(50);
		}
		if (dialog() == null || !title.equals(dialog().getTitle())) {
			fail("no dialog " + title);
		}
		click(find(dialog(), AbstractButton.class, button));
	}

	/** The components of a type, in the order they were added. */
	protected <T> List<T> all(Container c, Class<T> type) {
		List<T> list = new ArrayList<T>();
		for (Component child : c.getComponents()) {
			if (type.isInstance(child)) {
				list.add(type.cast(child));
			}
			if (child instanceof Container) {
				list.addAll(all((Container) child, type));
			}
		}
		return list;
	}

	/** The first showing component of a type whose text or name is key. */
	protected <T extends Component> T find(Container c, Class<T> type, String key) {
		for (T t : all(c, type)) {
			String text = t instanceof AbstractButton ? ((AbstractButton) t).getText()
					: t instanceof JLabel ? ((JLabel) t).getText() : null;
			if (t.isShowing() && (key.equals(text) || key.equals(t.getName()))) {
				return t;
			}
		}
		return null;
	}

	/** How many labels of the main window show this text. */
	protected int count(String text) {
		int count = 0;
		for (JLabel label : all(frame(), JLabel.class)) {
			count += text.equals(label.getText()) ? 1 : 0;
		}
		return count;
	}

	protected Container frame() {
		return gc.getFrame().getContentPane();
	}
}
