/*
 * Dispatches each key code to every registered listener, starting with the most recently added or
 * brought-to-front one. Registration changes are queued and applied at the start of the next key
 * press, in the order removals, then additions, then moving the front item to the end of the list.
 */
package es.lanrevia.techlib.input;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class KeyManager {
	private final List<KeyListener> keyListeners = new ArrayList<KeyListener>();
	private final Collection<KeyListener> keyListenersToRemove = new ConcurrentLinkedQueue<KeyListener>();
	private final Collection<KeyListener> keyListenersToAdd = new ConcurrentLinkedQueue<KeyListener>();
	private boolean modified=false;
	private KeyListener frontItem = null;
	
	public KeyManager() {
		super();
	}
	
	/**
	 * Ignored unless the listener is listed or pending addition.
	 */
	public void bringToFront(KeyListener d) {
		if (keyListeners.contains(d) || keyListenersToAdd.contains(d)) {
			frontItem=d;
			modified=true;
		}
	}
	
	public void addKeyListener(KeyListener d) {
		keyListenersToAdd.add(d);
		modified=true;
	}
	
	/**
	 * Clearing frontItem stops a pending bring-to-front from acting on a listener that is being
	 * removed.
	 */
	public void removeKeyListener(KeyListener d) {
		if (d==frontItem) {
			frontItem=null;
		}
		
		keyListenersToAdd.remove(d);
		keyListenersToRemove.add(d);
		modified=true;
	}

	public void onKeyPress(int keyCode) {
		if (modified) {
			modified=false;
			
			// Removing queued entries during iteration is allowed, because ConcurrentLinkedQueue
			// iterators are weakly consistent.
			for (KeyListener d: keyListenersToRemove) {
				keyListeners.remove(d);
				keyListenersToRemove.remove(d);
			}
			
			for (KeyListener d: keyListenersToAdd) {
				keyListeners.add(d);
				keyListenersToAdd.remove(d);
			}
			
			if (frontItem!=null) {
				if (keyListeners.remove(frontItem)) {
					keyListeners.add(frontItem);
				}
				frontItem=null;
			}
		}
		
		// The list is walked from the end so the frontmost listener hears the key first. No
		// listener can stop the key from reaching the others.
		for (int i=keyListeners.size()-1;i>=0;i--) {
			keyListeners.get(i).onKeyPress(keyCode);
		}
	}	
}
