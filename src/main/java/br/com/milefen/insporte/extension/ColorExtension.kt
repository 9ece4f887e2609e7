/*
 * Reads the material_colors array resource into a list of colors and picks the first one a caller
 * has not used yet.
 */
package br.com.milefen.insporte.extension

import android.content.Context
import android.graphics.Color

import br.com.milefen.insporte.R

import java.util.Random

fun getMaterialColors(context: Context): List<Int> {
    return context.resources.obtainTypedArray(R.array.material_colors).run {
        val colors = mutableListOf<Int>()
        (0..length()-1).forEach { colors.add(getColor(it, Color.BLACK)) }
        recycle()
        colors
    }
}

fun getDistinctMaterialColor(context: Context, usedColors: List<Int>): Int {
    val materialColors = getMaterialColors(context)
    // With palette [A, B, C] and used [A], the result is B. With all three used, it is a random
    // entry.
    return materialColors.firstOrNull { !usedColors.contains(it) } ?: materialColors[Random().nextInt(materialColors.size)]
}
