package pl.ixdavia.comm.webapi;

import java.io.Serializable;

/**
 * A shipment option as the parcel carries it.
 */
public class ShipmentExtraOption implements Serializable {
}
