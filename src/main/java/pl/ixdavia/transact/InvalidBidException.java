package pl.ixdavia.transact;

/**
 * A typed bid that is empty, not a number or below the minimum (its alert is already shown).
 */
class InvalidBidException extends Exception {
}
