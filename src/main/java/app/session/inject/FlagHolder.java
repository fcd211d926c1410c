/*
 * Carries one boolean; the false initializer is always overwritten by the constructor argument.
 */
package app.session.inject;

public class FlagHolder {
    private boolean enabled = false;

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean getEnabled() {
        return this.enabled;
    }
}
