package es.lanrevia.techlib.image;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;

import javax.imageio.ImageIO;

public class ImageLoader {

	/**
	 * Loads an image from the given path.<br>
	 * 
	 * @param path
	 *            the path to the image we want to load
	 * @return the loaded image
	 */

	public static BufferedImage loadImage(String path) {
		File file = new File(path);
		// A missing file fails with an unchecked exception, not an IOException.
		if (!file.exists()) {
			throw new RuntimeException("File: " + path + " doesn't exist.");
		}
		try {
			// ImageIO.read returns null when no reader supports the format, and that null is
			// returned.
			return ImageIO.read(file);
		} catch (IOException e) {
			throw new RuntimeException(e.getMessage() + " Image could not be loaded.");
		}
	}

}
