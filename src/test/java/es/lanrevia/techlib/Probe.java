package es.lanrevia.techlib;

import es.lanrevia.techlib.sprite.Sprite;

import java.util.List;

/**
 * A visible, enabled sprite that writes each act, click, key and collision it gets into a log.
 */
public class Probe extends Sprite {
	private final String name;
	private final List<String> log;

	public Probe(String name, List<String> log, float x, float y) {
		this.name=name;
		this.log=log;
		setPosition(x, y);
		setVisible(true);
		setEnabled(true);
	}

	@Override
	public void act() {
		log.add(name+" act");
	}

	@Override
	public boolean onClick(float x, float y) {
		log.add(name+" click");
		return true;
	}

	@Override
	public void onKeyPress(int keyCode) {
		log.add(name+" key "+keyCode);
	}

	@Override
	public void onColision(Sprite other) {
		log.add(name+" hits "+((Probe)other).name);
	}
}
