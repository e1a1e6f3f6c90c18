/*
 * Three control kinds a Filter can report: checkbox, combobox and textbox.
 */
package pl.ixdavia.api.model;

public enum ControlType {
    CHECKBOX, COMBOBOX, TEXTBOX;
}
