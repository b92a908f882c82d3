/*
 * Base class for anything the Renderer paints. It holds a position, a visibility flag and an
 * AffineTransform that starts as the identity. Subclasses supply draw.
 */
package es.lanrevia.techlib.gui;

import es.lanrevia.techlib.geom.Point2f;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;

public abstract class Drawable {
	private Point2f position;

	/**
	 * Starts false, so a new drawable is skipped by Renderer until setVisible(true) is called.
	 */
	private boolean visible;

	private AffineTransform transform;
	
	public Drawable() {
		this(new Point2f(0,0));
	}

	public Drawable(float x, float y) {
		this(new Point2f(x,y));
	}
	
	public Drawable(Point2f position) {
		super();
		this.transform = new AffineTransform();
		this.position = position;
	}

	public boolean visible() {
		return this.visible;
	}
	
	public void setVisible(boolean visible) {
		this.visible=visible;
	}

	/**
	 * Mutates the held Point2f in place, so any caller still holding the object returned by
	 * getPosition sees the move.
	 */
	public void setPosition(float x, float y) {
		this.position.x = x;
		this.position.y = y;
	}
	
	public Point2f getPosition() {
		return position;
	}

	public void setPosition(Point2f position) {
		this.position = position;
	}

	public abstract void draw(Graphics2D g);

	public AffineTransform getTransform() {
		return transform;
	}

	public void setTransform(AffineTransform transform) {
		this.transform = transform;
	}
}
