/*
 * Holds one selectable option as code, label and value strings. It is built empty or through a
 * constructor taking those three in that order.
 */
package cn.dralevik.domain;

public class OptionItem {

    private String code;
    private String label;
    private String value;

    public OptionItem() {
    }

    /**
     * Stores the three arguments as given; null for any of them is accepted.
     */
    public OptionItem(String code, String label, String value) {
        this.code = code;
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

}
