package pl.ixdavia.comm.webapi;

public enum Categories {
    ALL_CATEGORIES, ROOT;
}
