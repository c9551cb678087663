package com.tf.common.swing;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.net.URL;

import javax.imageio.ImageIO;
import javax.swing.ImageIcon;

/**
 * Loads the images that ship with the code, by resource path.
 */
public class ImageLoader {
    /**
     * @param path the image's resource path, as {@link Class#getResource} takes it
     * @return the image, or null when there is none
     */
    public static ImageIcon getIcon(String path, Class base) {
        URL url = base.getResource(path);
        return url != null ? new ImageIcon(url) : null;
    }

    /**
     * Cuts an image into icons of width x height, left to right, then top to bottom.
     */
    public static ImageIcon[] getIcons(String path, Class base, int width, int height) {
        URL url = base.getResource(path);
        if (url == null) {
            throw new IllegalArgumentException("no image " + path);
        }
        BufferedImage image;
        try {
            image = ImageIO.read(url);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + path, e);
        }
        int columns = image.getWidth() / width;
        int rows = image.getHeight() / height;
        ImageIcon[] icons = new ImageIcon[columns * rows];
        for (int i = 0; i < icons.length; i++) {
            icons[i] = new ImageIcon(image.getSubimage(i % columns * width, i / columns * height, width, height));
        }
        return icons;
    }
}
