/*
 * Gives BaseModel subclasses an on/off flag that starts true; final accessors cannot be
 * overridden.
 */
package unnamed;

/**
 * 带开关状态的抽象基类，默认开启
 */
public abstract class SwitchableBase extends BaseModel {

    private boolean enabled = true;

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final boolean getEnabled() {
        return enabled;
    }
}
