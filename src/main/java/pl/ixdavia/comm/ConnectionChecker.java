package pl.ixdavia.comm;

public class ConnectionChecker {
}
