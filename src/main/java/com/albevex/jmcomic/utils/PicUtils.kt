/*
 * Builds fixed picture lists, one per category, with each URL ending in the type and name. allWall
 * joins the lists in category order, and that is what the grid shows at status 0.
 */
package com.albevex.jmcomic.utils

import com.albevex.jmcomic.draw.PicBean

// Placeholders: no real catalogue is known.
object PicUtils {
    private fun category(type: String, vararg names: String) = names.mapTo(ArrayList()) {
        PicBean(it, "https://example.com/$type/$it.jpg", "1.2M", "1080x1920", type)
    }

    val animewoman = category("animewoman", "Sakura", "Miku")
    val animeman = category("animeman", "Ronin", "Pilot")
    val animal = category("animal", "Fox", "Owl")
    val build = category("build", "Tower", "Bridge")
    val scene = category("scene", "Lake", "Dune")
    val allWall = ArrayList(animewoman + animeman + animal + build + scene)
}
