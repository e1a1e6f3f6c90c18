/*
 * Serializable value holding the Wi-Fi and cellular connection flags plus the carrier name, built
 * through its nested Builder. The flags are Boolean objects, so an unset field stays null. The
 * Builder, however, takes primitive booleans and autoboxes them, so any flag set through it is
 * never null.
 */
package pl.ixdavia.cm.android.analytics.model;

import java.io.Serializable;

public class Network implements Serializable {

    Boolean cellular;
    String carrier;
    Boolean wifi;

    Network() {

    }

    public Boolean getCellular() {
        return cellular;
    }

    public String getCarrier() {
        return carrier;
    }

    public Boolean getWifi() {
        return wifi;
    }

    @Override
    public boolean equals(Object o) {

        if (this == o) {

            return true;
        }

        if (o == null || getClass() != o.getClass()) {

            return false;
        }

        Network network = (Network) o;

        // Equal when carrier, cellular and wifi all match, with nulls matching only nulls.
        return !(carrier != null ? !carrier.equals(network.carrier) : network.carrier != null)
                && !(cellular != null ? !cellular.equals(network.cellular) : network.cellular != null)
                && !(wifi != null ? !wifi.equals(network.wifi) : network.wifi != null);

    }

    @Override
    public int hashCode() {

        // Folds cellular, carrier and wifi with multiplier 31, using 0 for null.
        int result = cellular != null ? cellular.hashCode() : 0;
        result = 31 * result + (carrier != null ? carrier.hashCode() : 0);
        result = 31 * result + (wifi != null ? wifi.hashCode() : 0);

        return result;
    }

    public static class Builder {

        private Network network = new Network();

        /**
         * Takes a primitive, so passing a null Boolean here would throw NullPointerException on
         * unboxing; NetworkInfoProvider's checks always return true or false.
         */
        public Builder withCellular(boolean cellular) {

            network.cellular = cellular;

            return this;
        }

        public Builder withCarrier(String carrier) {

            network.carrier = carrier;

            return this;
        }

        public Builder withWifi(boolean wifi) {

            network.wifi = wifi;

            return this;
        }

        public Network build() {

            return network;
        }

    }
}
