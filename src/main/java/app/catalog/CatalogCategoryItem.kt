/*
 * Value type for one catalog category, with equality, hashing and text form built from all five
 * properties.
 */
package app.catalog

class CatalogCategoryItem(
    val id: String,
    val name: String,
    val iconRes: Int? = null,
    val themeCount: Int? = null
) {
    /**
     * Always null, since it is a val with no other initializer, so it never makes two items differ
     * and adds 0 to the hash.
     */
    val imageUrl: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CatalogCategoryItem) return false
        if (id != other.id) return false
        if (name != other.name) return false
        if (imageUrl != other.imageUrl) return false
        if (iconRes != other.iconRes) return false
        if (themeCount != other.themeCount) return false
        return true
    }

    override fun hashCode(): Int {
        // With id "a", name "b" and every optional value null, this gives 97, then 31*97+98 =
        // 3105, then 3105*31*31*31 = 92501055.
        var result = id.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + (imageUrl?.hashCode() ?: 0)
        result = 31 * result + (iconRes?.hashCode() ?: 0)
        result = 31 * result + (themeCount?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "CatalogCategoryItem(id=$id, name=$name, imageUrl=$imageUrl, iconRes=$iconRes, themeCount=$themeCount)"
    }
}
