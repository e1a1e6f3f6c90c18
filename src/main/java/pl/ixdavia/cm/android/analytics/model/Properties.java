package pl.ixdavia.cm.android.analytics.model;

public class Properties {
}
