package pl.ixdavia.common.exception.json;

/**
 * An answer that could not be read as the expected JSON.
 */
public class JsonError {
}
