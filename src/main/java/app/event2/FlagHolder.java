/*
 * Mutable holder for a single boolean flag, read and changed through its getter and setter.
 */
package app.event2;

public class FlagHolder {

    /**
     * 标志
     */
    private boolean flag;

    public FlagHolder(boolean flag) {
        this.flag = flag;
    }

    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
