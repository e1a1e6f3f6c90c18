package com.payu.android.sdk.internal;

import com.google.b.a.an;
import com.google.b.a.bn;

public final class ThreeDigitValidator implements CvvValidator {
    @Override
    public an<String> lookup(String cvv) {
        // Exactly three digits after trimming pass; anything else yields a value CvvView treats as
        // an error.
        return bn.dJ(cvv).trim().matches("^\\d{3}$") ? an.<String>yG() : an.O("");
    }
}
