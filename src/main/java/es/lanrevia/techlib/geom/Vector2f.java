/*
 * A mutable pair of float coordinates held in public fields.
 */
package es.lanrevia.techlib.geom;

public class Vector2f {

	public float x;
	public float y;

	public Vector2f(float x, float y) {
		this.x=x;
		this.y=y;
	}
}
