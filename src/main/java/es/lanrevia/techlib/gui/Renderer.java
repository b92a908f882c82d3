/*
 * Keeps an ordered list of drawables and paints the visible ones in list order, so later entries
 * appear on top. Additions, removals and bring-to-front requests are only queued. The next render
 * applies them, in the order removals, then additions, then moving the front item to the end of
 * the list.
 */
package es.lanrevia.techlib.gui;

import java.awt.Graphics2D;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class Renderer  {
	private final List<Drawable> drawables = new ArrayList<Drawable>(); 
	private final Collection<Drawable> drawablesToRemove = new ConcurrentLinkedQueue<Drawable>(); 
	private final Collection<Drawable> drawablesToAdd = new ConcurrentLinkedQueue<Drawable>(); 
	private boolean modified=false;
	private Drawable frontItem = null;
	
	public Renderer() {
		super();
	}
	
	/**
	 * Ignored unless the drawable is listed or pending addition. For example, [A,B,C] with A
	 * brought to front becomes [B,C,A] at the next render.
	 */
	public void bringToFront(Drawable d) {
		if (drawables.contains(d) || drawablesToAdd.contains(d)) {
			frontItem=d;
			modified=true;
		}
	}
	
	public void addDrawable(Drawable d) {
		drawablesToAdd.add(d);
		modified=true;
	}
	
	/**
	 * Cancels any pending addition before queueing the removal. Adding the same drawable again
	 * before the next render still leaves it present, because removals are applied before
	 * additions.
	 */
	public void removeDrawable(Drawable d) {
		if (d==frontItem) {
			frontItem=null;
		}
		
		drawablesToAdd.remove(d);
		drawablesToRemove.add(d);
		modified=true;
	}

	public void render(Graphics2D g) {
		if (modified) {
			modified=false;

			// Removing from a ConcurrentLinkedQueue while iterating over it does not throw,
			// because its iterators are weakly consistent.
			for (Drawable d: drawablesToRemove) {
				drawables.remove(d);
				drawablesToRemove.remove(d);
			}

			for (Drawable d: drawablesToAdd) {
				drawables.add(d);
				drawablesToAdd.remove(d);
			}

			if (frontItem!=null) {
				// The front item is appended only if it was actually in the list, so an item
				// removed in the meantime is not brought back.
				if (drawables.remove(frontItem)) {
					drawables.add(frontItem);
				}
				frontItem=null;
			}
		}
			
		for (Drawable d: drawables) {
			if (d.visible()) {
				d.draw(g);
			}
		}
	}
}
