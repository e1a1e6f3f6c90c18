/*
 * Serializable class with no fields, so its instances carry no data of their own.
 */
package pl.ixdavia.android.common.base.module.model;

import java.io.Serializable;

public final class SerializableData implements Serializable {

}
