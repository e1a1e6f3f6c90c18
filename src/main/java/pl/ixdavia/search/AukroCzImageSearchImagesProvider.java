/*
 * Image search provider that adds nothing to ImageSearchImagesProvider's behaviour.
 */
package pl.ixdavia.search;

import pl.ixdavia.common.search.ImageSearchImagesProvider;

public class AukroCzImageSearchImagesProvider extends ImageSearchImagesProvider {
}
