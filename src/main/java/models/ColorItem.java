/*
 * Holds a colour's ID and colour code as two final strings.
 */
package models;

public class ColorItem {

    public final String colorId, colorCode;

    public ColorItem(String colorId, String colorCode) {
        this.colorId = colorId;
        this.colorCode = colorCode;
    }
}
