/*
 * Base for on-screen objects that draw, answer hit tests and detect overlap with other sprites.
 * Each draw calls act first, then renders the image, or a black 20-pixel square without one, under
 * the sprite's transform composed with the current graphics transform. Size comes from the image
 * or defaults to 20.
 */
package es.lanrevia.techlib.sprite;

import es.lanrevia.techlib.geom.Point2f;
import es.lanrevia.techlib.gui.Drawable;
import es.lanrevia.techlib.input.Clickable;
import es.lanrevia.techlib.input.KeyListener;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;

public abstract class Sprite extends Drawable implements Clickable, KeyListener {

	private Image image;
	private boolean enabled;
	
	public Sprite() {
	}
	
	@Override
	public void draw(Graphics2D g) {
		act();
		Point2f pos = getPosition();
		AffineTransform af = g.getTransform();
		AffineTransform newTransform = new AffineTransform(getTransform());
		// The sprite's transform applies first, then the existing graphics transform.
		newTransform.preConcatenate(af);
		g.setTransform(newTransform);
		if (image != null) {
			g.drawImage(image, (int)pos.x, (int)pos.y, null);
		} else {
			g.setColor(Color.BLACK);
			g.fillRect((int)pos.x, (int)pos.y, 20, 20);
		}
		// Restoring the saved transform keeps this sprite's rotation out of later drawing.
		g.setTransform(af);
	}
	
	public abstract void act();

	public Image getImage() {
		return image;
	}

	public void setImage(Image image) {
		this.image = image;
	}
	
	public void rotate(double angleInDegrees) {
		getTransform().rotate(Math.toRadians(angleInDegrees));
	}

	@Override
	public boolean inside(float x, float y) {
		Point2f pos = getPosition();
		// Edges are excluded: a 20-wide sprite at x=0 accepts only 0 < x < 20.
		if (x > pos.x && x < pos.x + getWidth()
		&&  y > pos.y && y < pos.y + getHeight()) {
			return true;
		}
		return false;
	}

	@Override
	public boolean enabled() {
		return enabled;
	}

	@Override
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	
	public boolean collides(Sprite s) {
		Point2f p1 = getPosition();
		Point2f p2 = s.getPosition();
		float w1 = getWidth();
		float h1 = getHeight();
		float w2 = s.getWidth();
		float h2 = s.getHeight();
		
		boolean colision = (p1.x < p2.x + w2 &&
				p2.x < p1.x + w1 && 
				p1.y < p2.y + h2 &&
				p2.y < p1.y + h1);
		// Both sprites are notified, so testing a pair from each side fires each handler twice.
		if (colision) {
			onColision(s);
			s.onColision(this);
			return true;
		}
		return false;
	}

	public abstract void onColision(Sprite other);

	public float getHeight() {
		if (image != null) return image.getHeight(null);
		return 20;
	}

	public float getWidth() {
		if (image != null) return image.getWidth(null);
		return 20;
	}
	
}
