package pl.ixdavia.payment;

/**
 * A rule of the checkout form that the entered data breaks; carries the message to show.
 */
class ValidationException extends Exception {

    private final int messageId;

    ValidationException(int messageId) {
        this.messageId = messageId;
    }

    int getMessageId() {
        return messageId;
    }
}
