/*
 * A mutable 2D point whose transforming methods change this instance in place and return it so
 * calls can be chained, while distance and addToNew leave it unchanged. The rotate and scale
 * overloads that take an origin shift the point so the origin sits at zero, apply the plain
 * operation, and then shift it back.
 */
package es.lanrevia.techlib.geom;

public class Point2f {

	public float x;
	public float y;

	public Point2f(float x, float y) {
		this.x=x;
		this.y=y;
	}
	
	public Point2f(Point2f position) {
		this(position.x, position.y);
	}

	/**
	 * Rotates about (0,0), counterclockwise when y points up. For example, (1,0) rotated by 90
	 * gives about (0,1), with small floating-point error.
	 */
	public Point2f rotate(double angleInDegrees) {
				
		double angleInRadians = (angleInDegrees * Math.PI / 180);
		
		double cosTheta = Math.cos(angleInRadians);
		double sinTheta = Math.sin(angleInRadians);
		
		// The new x is held in a temporary because the next line still needs the old x to compute
		// y.
		double xn = (x*cosTheta - y*sinTheta);
		y = (float)(x*sinTheta + y*cosTheta);
		x = (float)xn;
		
		return this;
	}

	public Point2f rotate(Point2f origin, double angleInDegrees) {
		add(-origin.x,-origin.y);
		
		rotate(angleInDegrees);

		add(origin.x,origin.y);
		
		return this;
	}

	public Point2f add(float x, float y) {
		this.x+=x;
		this.y+=y;
		
		return this;
	}

	public Point2f add(Vector2f v) {
		this.x+=v.x;
		this.y+=v.y;
		
		return this;
	}

	public Point2f scale(Point2f origin, float scale) {
		add(-origin.x,-origin.y);
		
		scale(scale);

		add(origin.x,origin.y);
		
		return this;		
	}
	
	/**
	 * Scales about (0,0). Unlike the other mutators it returns nothing, so it cannot end a chain.
	 */
	public void scale(float scale) {
		x *= scale;
		y *= scale;
	}

	public float distance(Point2f to) {
		float dx = this.x - to.x;
		float dy = this.y - to.y;
		
		return (float)Math.sqrt( (dx * dx) + (dy * dy) );
	}			
	
	public Point2f addToNew(Point2f position) {
		return new Point2f(position.x + this.x, position.y + this.y);
	}
}
