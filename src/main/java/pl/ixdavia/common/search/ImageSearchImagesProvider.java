package pl.ixdavia.common.search;

/**
 * Provides the images of the image search; country versions extend it.
 */
public class ImageSearchImagesProvider {
}
