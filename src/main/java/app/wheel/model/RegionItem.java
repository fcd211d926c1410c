/*
 * Holds one region entry: a code, a display name and three untyped slots for attached data.
 * RegionPicker matches items by code in selectItems and shows getName() on its wheels.
 */
package app.wheel.model;

public class RegionItem {
    private String code;

    private String name;
    private Object primary;
    private Object secondary;
    private Object tertiary;

    public Object getPrimary() {
        return primary;
    }

    public Object getSecondary() {
        return secondary;
    }

    public Object getTertiary() {
        return tertiary;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public void setPrimary(Object obj) {
        primary = obj;
    }

    public void setSecondary(Object obj) {
        secondary = obj;
    }

    public void setTertiary(Object obj) {
        tertiary = obj;
    }

    public void setCode(String str) {
        code = str;
    }
    /**
     * Sets both code and name to the same value and returns this, so the call can be chained right
     * after new RegionItem().
     */
    public RegionItem withCodeAndName(String code){
        this.code = code;
        this.name = code;
        return this;
    }
    public void setName(String str) {
        name = str;
    }

    public RegionItem(String str, String str2) {
        code = str;
        name = str2;
    }

    public RegionItem() {
    }
}
