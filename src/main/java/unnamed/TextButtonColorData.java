/*
 * Holds three hex color strings with defaults, exposed both as public mutable fields and through
 * getters.
 */
package unnamed;

public class TextButtonColorData {

    public String backgroundColor = "#99000000";
    public String textColor = "#ffffff";
    public String shadowLayerColor = "#000000";


    @Override
    public String toString() {
        // The output puts each field on its own line under a label, ending with a closing brace
        // and newline.
        String str = "DataColorForTextButton{\n";

        str += "backgroundColor : " + backgroundColor + "\n";
        str += "textColor : " + textColor + "\n";
        str += "shadowLayerColor : " + shadowLayerColor + "\n";
        str += "}\n";
        return str;
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getShadowLayerColor() {
        return shadowLayerColor;
    }

    public String getTextColor() {
        return textColor;
    }
}
