package pl.ixdavia.comm.webapi;

public class CategoryInfo implements java.io.Serializable {
}
