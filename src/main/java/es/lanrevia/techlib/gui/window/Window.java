/*
 * A rectangular drawable container that owns its own Renderer, MouseManager and KeyManager for
 * child sprites and windows. Drawing fills the background and then paints the children clipped to
 * the rectangle. Clicks and key presses received from the parent are passed down to the children.
 * Children are registered with all three managers at once, and bringToFront reorders all three
 * together.
 */
package es.lanrevia.techlib.gui.window;

import es.lanrevia.techlib.geom.Point2f;
import es.lanrevia.techlib.gui.Drawable;
import es.lanrevia.techlib.gui.Renderer;
import es.lanrevia.techlib.input.Clickable;
import es.lanrevia.techlib.input.KeyListener;
import es.lanrevia.techlib.input.KeyManager;
import es.lanrevia.techlib.input.MouseManager;
import es.lanrevia.techlib.sprite.Sprite;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Shape;
import java.awt.geom.AffineTransform;
import java.awt.geom.Area;

public class Window extends Drawable implements Clickable, KeyListener {
	private final Renderer renderer = new Renderer();
	private final MouseManager mouseManager = new MouseManager();
	private final KeyManager keyManager = new KeyManager();

	private float width;

	private float height;

	private Color bgColor;
	
	/**
	 * Starts false, and a MouseManager never dispatches to a clickable that is not enabled, so a
	 * window gets no clicks until setEnabled(true) is called.
	 */
	private boolean enabled;

	@Override
	public void draw(Graphics2D g) {
		Point2f pos = getPosition();
		
		// The saved transform is restored at the end so that sibling drawables are unaffected.
		AffineTransform af = g.getTransform();
		AffineTransform newTransform = new AffineTransform(getTransform());
		// Pre-concatenating gives parent times own, so this window's transform applies first and
		// the parent's after it.
		newTransform.preConcatenate(af);
		g.setTransform(newTransform);

		Shape s = g.getClip();
		
		Area a = new Area(s);
		
		// Children are drawn in the same coordinate space as the window, so their positions are
		// not relative to the window's position. The clip keeps them from painting outside the
		// rectangle.
		a.intersect(new Area(new Rectangle((int)pos.x, (int)pos.y, (int)getWidth(), (int)getHeight())));
		
		g.setColor(getBgColor());
		// The background is filled before the clip is narrowed, so it is limited only by the
		// parent's clip.
		g.fillRect((int)pos.x, (int)pos.y, (int)getWidth(), (int)getHeight());

		g.setClip(a);
		
		renderer.render(g);
		// Restores the parent's clip before the transform is restored.
		g.setClip(s);
		g.setTransform(af);
	}

	public void addSprite(Sprite s) {
		mouseManager.addClickable(s);
		keyManager.addKeyListener(s);
		renderer.addDrawable(s);
	}
	
	public void removeSprite(Sprite s) {
		mouseManager.removeClickable(s);
		keyManager.removeKeyListener(s);
		renderer.removeDrawable(s);
	}

	public void addChildWindow(Window w) {
		mouseManager.addClickable(w);
		keyManager.addKeyListener(w);
		renderer.addDrawable(w);
	}

	public void removeChildWindow(Window w) {
		mouseManager.removeClickable(w);
		keyManager.removeKeyListener(w);
		renderer.removeDrawable(w);
	}

	public float getWidth() {
		return width;
	}

	public void setWidth(float width) {
		this.width = width;
	}

	public float getHeight() {
		return height;
	}

	public void setHeight(float height) {
		this.height = height;
	}

	public Color getBgColor() {
		return bgColor;
	}

	public void setBgColor(Color bgColor) {
		this.bgColor = bgColor;
	}

	/**
	 * Updates all three managers so that the sprite drawn on top is also the first one to get
	 * clicks and keys.
	 */
	public void bringToFront(Sprite d) {
		renderer.bringToFront(d);
		mouseManager.bringToFront(d);
		keyManager.bringToFront(d);
	}

	public void bringToFront(Window d) {
		renderer.bringToFront(d);
		mouseManager.bringToFront(d);
		keyManager.bringToFront(d);
	}

	@Override
	public boolean inside(float x, float y) {
		Point2f pos = getPosition();

		// The bounds are exclusive. With position (10,10) and width 100, x of 10 or 110 is
		// outside.
		if (x>pos.x && x<(pos.x+getWidth()) &&
			y>pos.y && y<(pos.y+getHeight())) {
			return true;
		}

		return false;
	}
	
	@Override
	public boolean onClick(float x, float y) {
		// Children receive the click in the same coordinates. This returns true whether or not any
		// child handled it.
		mouseManager.onClick(x, y);
		
		return true;
	}

	@Override
	public boolean enabled() {
		return this.enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled=enabled;
	}

	@Override
	public void onKeyPress(int keyCode) {
		keyManager.onKeyPress(keyCode);
	}
}
