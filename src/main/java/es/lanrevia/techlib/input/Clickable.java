/*
 * Contract for objects that MouseManager hit-tests and sends clicks to, gated by an enabled flag.
 */
package es.lanrevia.techlib.input;

public interface Clickable {
	boolean inside(float x, float y);
	boolean onClick(float x, float y);

	boolean enabled();
	void setEnabled(boolean enabled);
}
