package es.lanrevia.techlib.example;

import es.lanrevia.techlib.geom.Vector2f;
import es.lanrevia.techlib.gui.MainWindow;
import es.lanrevia.techlib.gui.window.Window;
import es.lanrevia.techlib.image.ImageLoader;
import es.lanrevia.techlib.sprite.Sprite;

import java.awt.Color;
import java.awt.event.KeyEvent;

/**
 * Starts techlib: a window with a child window and three sprites. The player moves with the arrow
 * keys, and the first argument, when given, is the path of its image.
 */
public class Example {

	/**
	 * Prints each click, key and collision it gets; a click brings it to the front of its window.
	 */
	private static class Named extends Sprite {
		private final String name;
		private final Window window;

		public Named(String name, Window window, float x, float y) {
			this.name=name;
			this.window=window;
			setPosition(x, y);
			setVisible(true);
			setEnabled(true);
			window.addSprite(this);
		}

		@Override
		public void act() {
		}

		@Override
		public boolean onClick(float x, float y) {
			System.out.println(name+" clicked at "+x+","+y);
			window.bringToFront(this);
			return true;
		}

		@Override
		public void onKeyPress(int keyCode) {
			System.out.println(name+" heard key "+keyCode);
		}

		@Override
		public void onColision(Sprite other) {
			System.out.println(name+" collides with "+((Named)other).name);
		}
	}

	/**
	 * A visible, enabled window with the given bounds and background colour.
	 */
	public static Window newWindow(float x, float y, float width, float height, Color bgColor) {
		Window window = new Window();
		window.setPosition(x, y);
		window.setWidth(width);
		window.setHeight(height);
		window.setBgColor(bgColor);
		window.setVisible(true);
		window.setEnabled(true);
		return window;
	}

	public static void main(String[] args) {
		Window window = newWindow(50, 50, 600, 400, Color.LIGHT_GRAY);
		Window child = newWindow(450, 250, 150, 100, Color.BLUE);

		final Named player = new Named("player", window, 100, 200) {
			@Override
			public void onKeyPress(int keyCode) {
				super.onKeyPress(keyCode);
				switch (keyCode) {
				case KeyEvent.VK_LEFT: getPosition().add(-10, 0); break;
				case KeyEvent.VK_RIGHT: getPosition().add(10, 0); break;
				case KeyEvent.VK_UP: getPosition().add(0, -10); break;
				case KeyEvent.VK_DOWN: getPosition().add(0, 10); break;
				}
			}
		};
		if (args.length>0) {
			player.setImage(ImageLoader.loadImage(args[0]));
		}

		new Named("mover", window, 300, 200) {
			private final Vector2f velocity = new Vector2f(-2, 0);

			@Override
			public void act() {
				getPosition().add(velocity);
				// It also turns back at the window's edges, so it stays in sight.
				if (!window.inside(getPosition().x, getPosition().y) ||
					!window.inside(getPosition().x+getWidth(), getPosition().y)) {
					velocity.x=-velocity.x;
				}
				collides(player);
			}

			@Override
			public void onColision(Sprite other) {
				super.onColision(other);
				velocity.x=-velocity.x;
			}
		};

		// Partly outside the child window, so the clip cuts it.
		new Named("clipped", child, 590, 300);
		window.addChildWindow(child);

		MainWindow mainWindow = new MainWindow();
		mainWindow.addWindow(window);
	}
}
