package pl.ixdavia.common;

import java.io.Serializable;

/**
 * An offer's thumbnail, passed between the transaction screens as an intent extra.
 */
public final class Thumbnail implements Serializable {
}
