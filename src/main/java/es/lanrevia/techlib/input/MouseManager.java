/*
 * Routes each click to at most one Clickable: the frontmost one that contains the point and is
 * enabled. Front means last in the list, where additions and bring-to-front requests place items.
 * Registration changes are queued and applied at the start of the next click, so changes made
 * between clicks take effect together.
 */
package es.lanrevia.techlib.input;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.concurrent.ConcurrentLinkedQueue;

public class MouseManager {
	private final List<Clickable> clickables = new ArrayList<Clickable>();
	private final Collection<Clickable> clickablesToRemove = new ConcurrentLinkedQueue<Clickable>();
	private final Collection<Clickable> clickablesToAdd = new ConcurrentLinkedQueue<Clickable>();
	private boolean modified=false;
	private Clickable frontItem = null;
	
	public MouseManager() {
		super();
	}
	
	/**
	 * Ignored unless the clickable is listed or pending addition.
	 */
	public void bringToFront(Clickable d) {
		if (clickables.contains(d) || clickablesToAdd.contains(d)) {
			frontItem=d;
			modified=true;
		}
	}
	
	public void addClickable(Clickable d) {
		clickablesToAdd.add(d);
		modified=true;
	}
	
	/**
	 * Cancels any pending addition, so an add and remove before the next click leaves it absent.
	 * An add after the remove leaves it present, because removals are applied first.
	 */
	public void removeClickable(Clickable d) {
		if (d==frontItem) {
			frontItem=null;
		}
		
		clickablesToAdd.remove(d);
		clickablesToRemove.add(d);
		modified=true;
	}

	public void onClick(float x, float y) {
		if (modified) {
			modified=false;
			
			for (Clickable d: clickablesToRemove) {
				clickables.remove(d);
				clickablesToRemove.remove(d);
			}
			
			for (Clickable d: clickablesToAdd) {
				clickables.add(d);
				clickablesToAdd.remove(d);
			}
			
			if (frontItem!=null) {
				if (clickables.remove(frontItem)) {
					clickables.add(frontItem);
				}
				frontItem=null;
			}
		}
		
		// With list [A,B] and a click where both overlap, B receives it and A is never asked. The
		// return value of onClick is ignored.
		for (int i=clickables.size()-1;i>=0;i--) {
			Clickable d = clickables.get(i);
			if (d.inside(x,y) && d.enabled()) {
				d.onClick(x,y);
				break;
			}
		}
	}
}
