/*
 * Mutable holder for a single SwitchModeBean. Code that shares one holder sees a replacement made
 * by setSwitchMode; the held value may be null.
 */
package app.session.inject;

import com.quanenia.zealfidolphin.http.model.SwitchModeBean;

public class SwitchModeHolder {
    private SwitchModeBean switchMode;

    public SwitchModeHolder(SwitchModeBean switchMode) {
        this.switchMode = switchMode;
    }

    public SwitchModeBean getSwitchMode() {
        return switchMode;
    }

    public void setSwitchMode(SwitchModeBean switchMode) {
        this.switchMode = switchMode;
    }
}
