/*
 * Checks each Point2f operation against results worked out by hand, with angles in degrees and a
 * tolerance of 1e-5.
 */
package es.lanrevia.techlib.geom;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

class Point2fTest {

	private static void assertPoint(float x, float y, Point2f p) {
		assertEquals(x, p.x, 1e-5);
		assertEquals(y, p.y, 1e-5);
	}

	@Test
	void computesEachOperation() {
		assertPoint(-2, 1, new Point2f(1, 2).rotate(90));
		// About pivot (1,1), the offset (1,0) turns to (0,1), giving (1,2).
		assertPoint(1, 2, new Point2f(2, 1).rotate(new Point2f(1, 1), 90));
		assertPoint(4, 6, new Point2f(1, 2).add(3, 4));
		assertPoint(4, 6, new Point2f(1, 2).add(new Vector2f(3, 4)));
		assertPoint(3, 5, new Point2f(2, 3).scale(new Point2f(1, 1), 2));
		assertEquals(5, new Point2f(1, 1).distance(new Point2f(4, 5)), 1e-5);

		// addToNew returns the sum as a new point and leaves p at (1,2).
		Point2f p = new Point2f(1, 2);
		assertPoint(4, 6, p.addToNew(new Point2f(3, 4)));
		assertPoint(1, 2, p);
	}
}
