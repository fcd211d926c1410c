/*
 * Carries one Bundle reference, set at construction and returned by getBundle; no setter replaces
 * it.
 */
package app.session.inject;

import android.os.Bundle;

public class BundleHolder {
    private Bundle bundle;

    public BundleHolder(Bundle bundle) {
        this.bundle = bundle;
    }

    public Bundle getBundle() {
        return this.bundle;
    }
}
