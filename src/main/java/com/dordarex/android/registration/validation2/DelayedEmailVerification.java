/*
 * A Runnable that EmailVerifier posts to its Handler so that a fixed address is verified later by
 * that same verifier.
 */
package com.dordarex.android.registration.validation2;

final class DelayedEmailVerification implements Runnable {

    private final String email;
    final EmailVerifier owner;

    public DelayedEmailVerification(EmailVerifier owner, String email) {
        this.owner = owner;
        this.email = email;
    }

    @Override
    public final void run() {
        owner.verifyEmail(email);
    }
}
