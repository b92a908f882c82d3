/*
 * Contract for objects that receive key codes passed down through a KeyManager.
 */
package es.lanrevia.techlib.input;

public interface KeyListener {
	void onKeyPress(int keyCode);
}
