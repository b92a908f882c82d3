/*
 * Tests Window drawing, click routing, key order and deferred edits, each against a fresh 100x100
 * red window at the origin and a log that Probe sprites fill. Sprites and child windows share one
 * stacking order: items are drawn in add order, a click goes to the last enabled item holding the
 * point, and keys go from last to first.
 */
package es.lanrevia.techlib.gui.window;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.lanrevia.techlib.Probe;
import es.lanrevia.techlib.example.Example;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class WindowTest {
	private final List<String> log = new ArrayList<String>();
	private final Window window = Example.newWindow(0, 0, 100, 100, Color.RED);

	@Test
	void drawsBackgroundThenVisibleChildrenClippedAndTransformed() {
		Window child = Example.newWindow(10, 10, 20, 20, Color.RED);
		// With the shift, the child covers x 20 to 40 and y 10 to 30, so (15,15) is outside,
		// (25,15) is background and the probe's square starts at (35,25).
		child.setTransform(AffineTransform.getTranslateInstance(10, 0));
		child.addSprite(new Probe("s", log, 25, 25));
		Probe hidden = new Probe("hidden", log, 0, 0);
		hidden.setVisible(false);
		child.addSprite(hidden);

		BufferedImage image = new BufferedImage(50, 50, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = image.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 50, 50);
		g.setClip(0, 0, 50, 50);
		child.draw(g);

		assertEquals(Color.WHITE.getRGB(), image.getRGB(15, 15));
		assertEquals(Color.RED.getRGB(), image.getRGB(25, 15));
		assertEquals(Color.BLACK.getRGB(), image.getRGB(36, 26));
		assertEquals(Color.WHITE.getRGB(), image.getRGB(36, 32), "the sprite is clipped to the window");
		// The hidden probe neither draws nor acts.
		assertEquals(Arrays.asList("s act"), log);
		// Drawing restores the caller's clip and transform.
		assertEquals(new Rectangle(0, 0, 50, 50), g.getClip());
		assertTrue(g.getTransform().isIdentity());
	}

	@Test
	void clickGoesToTheTopmostEnabledItemHoldingThePoint() {
		Probe a = new Probe("a", log, 10, 10);
		Probe b = new Probe("b", log, 15, 15);
		Window disabled = Example.newWindow(0, 0, 100, 100, Color.RED);
		disabled.setEnabled(false);
		disabled.addSprite(new Probe("c", log, 10, 10));
		window.addSprite(a);
		window.addSprite(b);
		window.addChildWindow(disabled);

		// b, added last, wins at (20,20), and the disabled child holding c is passed over. With b
		// disabled, a takes the click, and (10,20) lies on a's edge, so it reaches nobody.
		window.onClick(20, 20);
		b.setEnabled(false);
		window.onClick(20, 20);
		window.onClick(10, 20);
		assertEquals(Arrays.asList("b click", "a click"), log);
		// Window bounds are strict too: points on its left and bottom edges count as outside.
		assertFalse(window.inside(0, 50) || window.inside(50, 100));
	}

	@Test
	void broughtToFrontIsDrawnLastClickedFirstAndHearsKeysFirst() {
		Probe a = new Probe("a", log, 10, 10);
		Window child = Example.newWindow(50, 50, 40, 40, Color.RED);
		child.addSprite(new Probe("c", log, 60, 60));
		window.addSprite(a);
		window.addSprite(new Probe("b", log, 15, 15));
		window.addChildWindow(child);
		window.bringToFront(a);

		// bringToFront moved a after the child window, so a draws last, takes the click and hears
		// the key first.
		draw(window);
		window.onClick(20, 20);
		window.onKeyPress(65);
		assertEquals(Arrays.asList("b act", "c act", "a act", "a click", "a key 65", "c key 65", "b key 65"), log);

		log.clear();
		window.removeSprite(a);
		window.bringToFront(a);
		draw(window);
		window.onClick(20, 20);
		window.onKeyPress(65);
		assertEquals(Arrays.asList("b act", "c act", "b click", "c key 65", "b key 65"), log, "a removed item is not brought back");
	}

	@Test
	void addsAndRemovesTakeEffectAtTheNextDrawClickOrKey() {
		final Probe b = new Probe("b", log, 10, 10);
		Probe a = new Probe("a", log, 10, 10) {
			@Override
			public void act() {
				super.act();
				window.removeSprite(this);
				window.addSprite(b);
			}
		};
		window.addSprite(a);
		Probe gone = new Probe("gone", log, 10, 10);
		window.addSprite(gone);
		window.removeSprite(gone);

		// The first draw logs only a act, because b, added during the pass, waits for the next
		// one, which also finds a removed; gone was removed before any draw, so it never acts.
		draw(window);
		draw(window);
		window.onClick(15, 15);
		window.onKeyPress(65);
		assertEquals(Arrays.asList("a act", "b act", "b click", "b key 65"), log);
	}

	/**
	 * Draws into an image whose graphics has a clip, as Swing's has.
	 */
	private static void draw(Window window) {
		Graphics2D g = new BufferedImage(100, 100, BufferedImage.TYPE_INT_RGB).createGraphics();
		g.setClip(0, 0, 100, 100);
		window.draw(g);
	}
}
