/*
 * Groups an index count, the selected index, a nullable selected title and a view type string.
 */
package sdk.pendo.io.models.screenManagerModels

data class ScreenDataIndexAndTitleAdditionalInfo(
    val numOfIndexes: Int,
    val selectedIndex: Int,
    val selectedTitle: String?,
    val viewType: String
)
