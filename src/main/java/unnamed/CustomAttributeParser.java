/*
 * Turns one custom-attribute XML tag into one map entry. Each attribute is read once in order, and
 * the last name and the last value seen are the ones kept.
 */
package unnamed;

import android.content.Context;
import android.graphics.Color;

import java.util.Map;

import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a CustomAttribute / CustomMethod tag into a map: the "attributeName" (or "methodName")
 * attribute is the key and the custom* attribute is the value, typed by its name.
 */
public final class CustomAttributeParser {
    public static void parse(Context context, XmlPullParser parser, Map<String, Object> attributes) {
        String name = null;
        Object value = null;
        for (int i = 0; i < parser.getAttributeCount(); i++) {
            String attribute = parser.getAttributeName(i);
            String text = parser.getAttributeValue(i);
            // When a tag has several custom* attributes, each case overwrites value, so the one
            // that comes last wins.
            switch (attribute) {
                case "attributeName":
                case "methodName":
                    name = text;
                    break;
                case "customColorValue":
                case "customColorDrawableValue":
                    // A color, drawable or not, is stored as its parsed int; an unparsable string
                    // throws IllegalArgumentException.
                    value = Color.parseColor(text);
                    break;
                case "customIntegerValue":
                    value = Integer.parseInt(text);
                    break;
                case "customFloatValue":
                    value = Float.parseFloat(text);
                    break;
                case "customBoolean":
                    value = Boolean.parseBoolean(text);
                    break;
                default:
                    // Any other custom-prefixed attribute, such as customStringValue, keeps its
                    // raw text.
                    if (attribute.startsWith("custom")) {
                        value = text;
                    }
            }
        }
        // Without a name nothing is stored; with a name but no value attribute, the key maps to
        // null.
        if (name != null) {
            attributes.put(name, value);
        }
    }
}
