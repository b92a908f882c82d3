/*
 * Opens an undecorated, maximized full-screen frame whose panel paints every registered top-level
 * Window through a Renderer. The panel also forwards clicks to a MouseManager and key presses to a
 * KeyManager. A background thread repaints roughly every 30 ms, subtracting the last measured
 * paint time. addWindow and removeWindow register a window with all three managers at once, so
 * drawing, hit-testing and key dispatch stay in step.
 */
package es.lanrevia.techlib.gui;

import es.lanrevia.techlib.gui.window.Window;
import es.lanrevia.techlib.input.KeyManager;
import es.lanrevia.techlib.input.MouseManager;

import java.awt.Color;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.KeyAdapter;
import java.awt.event.KeyEvent;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFrame;
import javax.swing.JPanel;

public class MainWindow {
	
	/**
	 * Read once when the class loads, from the primary screen size.
	 */
	public static final int WIDTH = Toolkit.getDefaultToolkit().getScreenSize().width;
	public static final int HEIGHT = Toolkit.getDefaultToolkit().getScreenSize().height;

	private final Renderer renderer = new Renderer();
	private final MouseManager mouseManager = new MouseManager();
	private final KeyManager keyManager = new KeyManager();
	private long timeToDraw;
	private boolean finished;
	
	private final JFrame jFrame = new JFrame();

	private class Panel extends JPanel {
		private static final long serialVersionUID = -5893309082899332092L;

		public Panel(){
			setDoubleBuffered(true);
			addMouseListener(new MouseAdapter() {
				@Override
				public void mouseClicked(MouseEvent e) {
					// Panel coordinates are passed unchanged, so windows hit-test in panel space.
					mouseManager.onClick(e.getX(), e.getY());
					super.mouseClicked(e);
				}
			});
			
			addKeyListener(new KeyAdapter() {
				@Override
				public void keyPressed(KeyEvent e) {
					keyManager.onKeyPress(e.getKeyCode());
					super.keyPressed(e);
				}
			});
		}
		@Override
		public void paint(Graphics g) {
			// The measured duration is stored in timeToDraw so the repaint thread can shorten its
			// next sleep.
			long startTime = System.nanoTime();
			
			Graphics2D g2 = (Graphics2D) g;
			g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);			
			super.paint(g);
			renderer.render(g2);
			
			timeToDraw=System.nanoTime()-startTime;
		}
	}

	private final Panel panel;	
	
	public MainWindow() {
		jFrame.setUndecorated(true);
		jFrame.setExtendedState(Frame.MAXIMIZED_BOTH);
		jFrame.setVisible(true);
		jFrame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);

		panel = new Panel();
		panel.setBackground(Color.BLACK);
		
		jFrame.setContentPane(panel);
		
		// Focus
		panel.setFocusable(true);
		panel.requestFocus();
		
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				while (!finished) {
					// Aims for one frame every 30 ms. If the last paint took 12 ms the loop sleeps
					// 18 ms. If it took 29 ms or more, millis is 1 or less and the repaint happens
					// with no sleep.
					long millis = 30-(timeToDraw/1000000);

					if (millis>1) {
						try {
							Thread.sleep(millis);
						} catch (InterruptedException e) {
						}
					}
					
					jFrame.repaint();
				}
			}
		});
		t.start();
	}	
	
	/**
	 * The window takes part in drawing, clicks and keys only after the next paint, click or key
	 * press applies the pending additions.
	 */
	public void addWindow(Window window) {
		mouseManager.addClickable(window);
		keyManager.addKeyListener(window);
		renderer.addDrawable(window);
	}
	
	public void removeWindow(Window window) {
		mouseManager.removeClickable(window);
		keyManager.removeKeyListener(window);
		renderer.removeDrawable(window);
	}
}
