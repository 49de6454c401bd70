// Stand-in server (com.example.standin.StandInAttribute): an attribute's base value (no modifiers); also makes the Attribute constants.
package com.example.standin;

import org.bukkit.attribute.Attribute;
import org.bukkit.attribute.AttributeInstance;

public class StandInAttribute implements AttributeInstance {
    private final Attribute attribute;
    private final double defaultValue;
    private double baseValue;

    public StandInAttribute(Attribute attribute, double defaultValue) {
        this.attribute = attribute;
        this.defaultValue = defaultValue;
        this.baseValue = defaultValue;
    }

    public static Attribute type(String key) {
        return new Attribute() {
            @Override
            public String toString() {
                return key;
            }
        };
    }

    @Override
    public Attribute getAttribute() {
        return attribute;
    }

    @Override
    public double getBaseValue() {
        return baseValue;
    }

    @Override
    public void setBaseValue(double value) {
        this.baseValue = value;
    }

    /**
     * Gives the base value with no modifiers applied, unlike Bukkit, where getValue includes the
     * attribute's modifiers.
     */
    @Override
    public double getValue() {
        return baseValue;
    }

}
