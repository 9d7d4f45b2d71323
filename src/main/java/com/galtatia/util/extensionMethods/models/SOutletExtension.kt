/*
 * Turns outlet data into UI values: outlet flags become an OutletStatus, a rating becomes a rating
 * cell's title and colours, and a membership gets its rank within a list.
 */
package com.galtatia.util.extensionMethods.models

import androidx.compose.ui.graphics.Color
import com.galtatia.landing.home.RestaurantRatingUIDataCell
import com.galtatia.models.outlet.Membership
import com.galtatia.models.outlet.Rating
import com.galtatia.models.outletStructured.SOutlet
import com.galtatia.util.extensionMethods.compose.fromHex

/**
 * A set isDflt flag or an inactive outlet always gives CLOSED. Otherwise an open outlet is ACTIVE,
 * and a shut one is PREORDER only if preordering is available.
 */
fun SOutlet.getOutletStatus(): OutletStatus {
    return if (!this.isDflt) {
        if (this.isActive) {
            if (this.isOpen) {
                OutletStatus.ACTIVE
            } else if (this.isPreorder_available) {
                OutletStatus.PREORDER
            } else OutletStatus.CLOSED
        } else OutletStatus.CLOSED
    }else OutletStatus.CLOSED
}

fun Rating.formatRestaurantRatingUIDataCell(): RestaurantRatingUIDataCell {
    val isNew = badgeType.equals("tag",true)
    val title = if (isNew) "NEW" else label
    val titleColor = if (isNew) Color.fromHex("#3C8A52") else Color.fromHex("#FFFFFF")

    var color = "#3C8A52"
    // The ranges are inclusive, and a value outside all three keeps the initial colour. A "tag"
    // badge ignores this colour for both background and border.
    if(value in 4.5..5.0){
        color = "#02391B"
    }
    else if (value in 4.0..4.4){
        color = "#056C34"
    }
    else if (value in 3.5..3.9){
        color = "#1A953D"
    }
    val backgroundColor = if (isNew) Color.fromHex("#D7F5DE") else Color.fromHex(color)
    val borderColor = if (isNew) Color.fromHex("#5FCD79") else Color.fromHex(color)
    return RestaurantRatingUIDataCell(title,titleColor, backgroundColor, borderColor,count,isNew)

}

fun Membership.getMembershipRank(memberships: List<Membership>): Int {
    if (memberships.isEmpty()) return -1
    // Highest rating first; ties go to the higher sequence
    val comparator = compareByDescending<Membership> { it.rating?.value ?: 0.0 }.thenByDescending { it.sequence }
    // The rank is 1-based, or -1 if this id is absent. For example, ratings 4.2 with sequence 1,
    // 4.2 with sequence 3 and null give the sequence-3 entry rank 1 and the null one, read as 0.0,
    // rank 3.
    val rank = memberships.sortedWith(comparator).indexOfFirst { it.id == this.id }
    return if (rank == -1) -1 else rank + 1
}
