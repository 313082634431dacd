/*
 * Holds a drama with its item type; columnIndex defaults to -1.
 */
package unnamed

import com.bytedance.sdk.dp.DPDrama

data class DPDramaModel(
    var columnIndex: Int = -1,
    var itemType: Int,
    var dpDrama: DPDrama? = null
)
