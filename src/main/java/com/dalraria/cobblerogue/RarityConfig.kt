/*
 * Pairs a rarity name with a color name and a weight modifier, and turns the name into display
 * text styled with the formatting that the color name resolves to.
 */
package com.dalraria.cobblerogue

import net.minecraft.class_124
import net.minecraft.class_2561

data class RarityConfig(
    val name: String,
    val color: String,
    val weightModifier: Double = 1.0
) {
    fun formattedName(): class_2561 {
        return class_2561.method_43470(name).method_27692(getFormatting())
    }

    // Unknown color names fall back to white
    fun getFormatting(): class_124 {
        return class_124.method_533(color.uppercase()) ?: class_124.field_1068
    }
}
