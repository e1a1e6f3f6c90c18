/*
 * Builds the TrackingContext attached to events by reading every data source from one InfoProvider
 * and converting each into its model object. Each call to getTrackingContext queries the providers
 * anew, so location, network and carrier values reflect the moment of the call. Screen values, by
 * contrast, were fixed when the InfoProvider was constructed. Each private getter wraps one
 * provider in a builder chain and does not depend on the others.
 */
package pl.ixdavia.cm.android.analytics.model;

import android.content.Context;
import android.os.Build;

import pl.ixdavia.cm.android.analytics.info.InfoProvider;

public class ModelProvider {

    private InfoProvider infoProvider;

    public ModelProvider(Context context) {
        this.infoProvider = new InfoProvider(context);
    }

    public TrackingContext getTrackingContext() {

        // The user agent is the JVM's http.agent system property, which is null if that property
        // is unset.
        return new TrackingContext.Builder().withApp(getAppModel()).withDevice(getDeviceModel()).withLibrary(
                getLibraryModel()).withNetwork(getNetworkModel()).withOs(getOperatingSystemModel()).withScreen(
                        getScreenModel()).withLocation(getPositionModel()).withUserAgent(
                                System.getProperty("http.agent")).build();
    }

    private App getAppModel() {

        return new App.Builder().withPackage(infoProvider.getAppInfo().getPackageName()).withVersion(
                infoProvider.getAppInfo().getVersion()).build();
    }

    private Device getDeviceModel() {

        // The device version and the OS version both use the numeric SDK level, for example "23",
        // not the release name.
        return new Device.Builder().withId(infoProvider.getDeviceInfo().getId()).withManufacturer(
                Build.MANUFACTURER).withModel(Build.MODEL).withVersion(String.valueOf(Build.VERSION.SDK_INT)).build();
    }

    private Library getLibraryModel() {
        // The library name and version are fixed strings here, so they change only when this code
        // changes.
        return new Library.Builder().withName("Cookie Monster Android Analytics").withVersion("1.0.10").
                build();
    }

    private Network getNetworkModel() {

        // The two connectivity checks run one after the other, so the wifi and cellular flags may
        // come from slightly different moments.
        return new Network.Builder().withWifi(infoProvider.getNetworkInfo().isWifiConnected()).withCellular(
                infoProvider.getNetworkInfo().isCellularConnected()).withCarrier(
                        infoProvider.getNetworkInfo().getCarrierName()).build();
    }

    private OperatingSystem getOperatingSystemModel() {

        return new OperatingSystem.Builder().withName("Android").withVersion(
                String.valueOf(Build.VERSION.SDK_INT)).build();
    }

    private Position getPositionModel() {

        // Each location getter fetches the last known fix again, so these five fields can come
        // from different fixes if the location updates between the calls.
        return new Position.Builder().withLongitude(
                infoProvider.getLocationInfo().getLongitude()).withLatitude(
                infoProvider.getLocationInfo().getLatitude()).withSpeed(
                infoProvider.getLocationInfo().getSpeed()).withTime(
                infoProvider.getLocationInfo().getTime()).withProvider(
                infoProvider.getLocationInfo().getProvider()).build();
    }

    private Screen getScreenModel() {

        return new Screen.Builder().withWidth(infoProvider.getScreenInfo().getWidth()).withHeight(
                infoProvider.getScreenInfo().getHeight()).withDensity(
                infoProvider.getScreenInfo().getDensity()).withXdpi(
                infoProvider.getScreenInfo().getXdpi()).withYdpi(
                infoProvider.getScreenInfo().getYdpi()).build();
    }
}
