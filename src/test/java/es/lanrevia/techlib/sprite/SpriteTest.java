/*
 * Tests a sprite's drawing, rotation and hit tests through Probe, whose log records each act and
 * collision callback.
 */
package es.lanrevia.techlib.sprite;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.lanrevia.techlib.Probe;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Point2D;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.jupiter.api.Test;

class SpriteTest {
	private final List<String> log = new ArrayList<String>();
	private final Probe a = new Probe("a", log, 0, 0);

	@Test
	void actsOnEveryDrawAndDrawsItsImageOrASquare() {
		Probe s = new Probe("s", log, 2, 2);
		BufferedImage screen = new BufferedImage(30, 30, BufferedImage.TYPE_INT_RGB);
		Graphics2D g = screen.createGraphics();
		g.setColor(Color.WHITE);
		g.fillRect(0, 0, 30, 30);
		// With no image, the sprite fills a 20-pixel black square from (2,2), so (21,21) is black
		// and (22,22) is not.
		s.draw(g);
		assertEquals(Color.BLACK.getRGB(), screen.getRGB(2, 2));
		assertEquals(Color.BLACK.getRGB(), screen.getRGB(21, 21));
		assertEquals(Color.WHITE.getRGB(), screen.getRGB(22, 22));

		BufferedImage red = new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB);
		Graphics2D r = red.createGraphics();
		r.setColor(Color.RED);
		r.fillRect(0, 0, 5, 5);
		s.setImage(red);
		// The 5x5 red image covers 2 to 6, and (7,7) keeps the earlier square's black because the
		// screen was not cleared.
		s.draw(g);
		assertEquals(Color.RED.getRGB(), screen.getRGB(6, 6));
		assertEquals(Color.BLACK.getRGB(), screen.getRGB(7, 7));
		assertEquals(Arrays.asList("s act", "s act"), log);
	}

	@Test
	void rotateTurnsItsTransform() {
		a.rotate(90);
		// Rotation is in degrees: 90 turns (1,0) onto (0,1).
		Point2D p = a.getTransform().transform(new Point2D.Float(1, 0), null);
		assertEquals(0, p.getX(), 1e-6);
		assertEquals(1, p.getY(), 1e-6);
	}

	@Test
	void insideAndCollidesUseItsSizeWithStrictEdges() {
		// Edges are outside: with a at the origin and size 20, x 0, x 20 and y 20 miss, while 19
		// hits.
		assertTrue(a.inside(19, 10));
		assertFalse(a.inside(0, 10) || a.inside(20, 10) || a.inside(10, 20));
		Probe b = new Probe("b", log, 20, 0);
		// Touching at x 20 is no collision and calls nothing.
		assertFalse(a.collides(b));
		assertEquals(0, log.size());

		b.setPosition(19, 19);
		// Overlapping by one pixel calls both sides, a first.
		assertTrue(a.collides(b));
		assertEquals(Arrays.asList("a hits b", "b hits a"), log);

		a.setImage(new BufferedImage(5, 5, BufferedImage.TYPE_INT_RGB));
		// The image sets the size to 5, so (6,2) is outside and b at (19,19) no longer overlaps.
		assertFalse(a.inside(6, 2) || a.collides(b));
	}
}
