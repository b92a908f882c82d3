/*
 * Runs a MainWindow end to end. The test takes the newest frame as the one MainWindow made, checks
 * that it is undecorated with a black pane, adds a white window holding a probe, and waits for the
 * repaint thread to draw it. It then paints the pane into an image and calls the pane's listeners
 * by hand, once while the window is shown and again after removeWindow, when neither its pixels
 * nor its probe's events should remain.
 */
package es.lanrevia.techlib.gui;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.lanrevia.techlib.Probe;
import es.lanrevia.techlib.example.Example;
import es.lanrevia.techlib.gui.window.Window;

import java.awt.Color;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics2D;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.image.BufferedImage;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;

class MainWindowTest {
	/**
	 * The repaint thread adds to this log while the test thread reads it, hence a copy-on-write
	 * list.
	 */
	private final List<String> log = new CopyOnWriteArrayList<String>();

	@Test
	void drawsClicksAndKeysAWindowUntilItIsRemoved() throws Exception {
		MainWindow mainWindow = new MainWindow();
		Frame[] frames = Frame.getFrames();
		JFrame frame = (JFrame) frames[frames.length-1];
		Container pane = frame.getContentPane();
		assertTrue(frame.isUndecorated());
		assertEquals(Color.BLACK, pane.getBackground());
		// With no window manager to maximise it, the frame is given a size here.
		frame.setSize(100, 100);
		frame.validate();

		Window window = Example.newWindow(10, 10, 80, 80, Color.WHITE);
		window.addSprite(new Probe("s", log, 30, 30));
		mainWindow.addWindow(window);
		// Polls up to 100 times at 20 ms, about two seconds, for the first act.
		for (int i=0; i<100 && !log.contains("s act"); i++) {
			Thread.sleep(20);
		}
		assertTrue(log.contains("s act"), "the repaint thread draws the window");

		BufferedImage image = paint(pane);
		// (15,15) lies in the window's white background, and (35,35) lies in the probe's 20-pixel
		// black square, which starts at (30,30).
		assertEquals(Color.WHITE.getRGB(), image.getRGB(15, 15));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(35, 35));
		deliver(pane);
		assertTrue(log.contains("s click"));
		assertTrue(log.contains("s key 65"));

		mainWindow.removeWindow(window);
		log.clear();
		image = paint(pane);
		assertFalse(image.getRGB(15, 15)==Color.WHITE.getRGB());
		deliver(pane);
		assertFalse(log.contains("s click") || log.contains("s key 65"));
	}

	private static BufferedImage paint(final Container pane) throws Exception {
		final BufferedImage image = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB);
		// Paints on the event dispatch thread and waits, so the image is finished when it is
		// returned.
		SwingUtilities.invokeAndWait(new Runnable() {
			@Override
			public void run() {
				Graphics2D g = image.createGraphics();
				g.setClip(0, 0, 100, 100);
				pane.paint(g);
				g.dispose();
			}
		});
		return image;
	}

	/**
	 * Calls the listeners directly with a click at (35,35) and a press of A, code 65, so no
	 * keyboard focus or real input is needed.
	 */
	private static void deliver(Container pane) {
		for (MouseListener l : pane.getMouseListeners()) {
			l.mouseClicked(new MouseEvent(pane, MouseEvent.MOUSE_CLICKED, 0, 0, 35, 35, 1, false));
		}
		for (KeyListener l : pane.getKeyListeners()) {
			l.keyPressed(new KeyEvent(pane, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_A, 'a'));
		}
	}
}
