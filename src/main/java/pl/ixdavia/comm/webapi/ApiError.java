package pl.ixdavia.comm.webapi;

public class ApiError {
}
