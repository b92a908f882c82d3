/*
 * Writes a 3x2 PNG with one red pixel to a temporary folder, loads it back by path, and expects a
 * missing path to raise a RuntimeException whose message holds that path.
 */
package es.lanrevia.techlib.image;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

class ImageLoaderTest {

	@Test
	void loadsTheFileAndNamesAMissingOne(@TempDir File dir) throws Exception {
		BufferedImage picture = new BufferedImage(3, 2, BufferedImage.TYPE_INT_RGB);
		picture.setRGB(1, 1, 0xff0000);
		File file = new File(dir, "picture.png");
		ImageIO.write(picture, "png", file);

		BufferedImage loaded = ImageLoader.loadImage(file.getPath());
		assertEquals(3, loaded.getWidth());
		// The mask drops the alpha byte, which getRGB returns in ARGB form.
		assertEquals(0xff0000, loaded.getRGB(1, 1) & 0xffffff);

		String missing = new File(dir, "missing.png").getPath();
		RuntimeException e = assertThrows(RuntimeException.class, () -> ImageLoader.loadImage(missing));
		assertTrue(e.getMessage().contains(missing));
	}
}
