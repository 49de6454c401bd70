// Stand-in for the Paper 1.21.4 API (org.bukkit.attribute.AttributeInstance): only what the plug-in and the stand-in server call.
package org.bukkit.attribute;

public interface AttributeInstance {

    Attribute getAttribute();

    double getBaseValue();

    void setBaseValue(double value);

    /** The base value after modifiers; the stand-in has no modifiers. */
    double getValue();

}
