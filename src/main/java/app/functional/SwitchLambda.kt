/*
 * Stateless function class where caseId picks one small action applied to the argument: key
 * selectors, predicates, constants, serializer lookup, descriptor building, JSON-style entry
 * rendering, navigation argument setup, and SQL reads or deletes on a connection. The argument
 * must have the type its case casts to, or the cast throws ClassCastException. The SQL cases
 * prepare one statement, read every row into a new list, and close the statement in finally. Any
 * caseId above 28, or a negative one, returns Unit without touching the argument.
 */
package app.functional

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import app.ads.ValueFactory
import app.builtins.ClassChecks
import app.catalog.CatalogCategoryItem
import app.coroutines.TrackedElement
import app.descriptors.ClassDescriptorBuilder
import app.helpers.Helpers
import app.json.DeferredDescriptor
import app.jsonwriter.KeyAppender
import app.lookup.SerializerLookup
import app.navargs.ArgumentBuilder
import app.navigation.ArgumentTypes
import app.reflect.ClassRef
import app.serialization.PolymorphicClassSerializer
import app.sqldriver.SqlConnection
import com.miui.xiaomi.themess.data.local.entity.CategoryEntity
import com.miui.xiaomi.themess.data.local.entity.ThemeEntity
import com.miui.xiaomi.themess.domain.model.Theme
import com.yandex.div.internal.parser.JsonParsers

class SwitchLambda(val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            // Returns a new iterator over the given sequence.
            0 -> return (p1 as FunctionalSequence<*>).iterator()
            // Identity function that returns the argument unchanged.
            1 -> return p1
            // Predicate that is true only for a null argument.
            2 -> return p1 == null
            3 -> {
                val connection = p1 as SqlConnection

                // Categories come back with the highest themeCount first; the order among equal
                // counts is left to the database.
                val sqlQuery = "SELECT * FROM categories ORDER BY themeCount DESC"
                val statement = connection.prepare(sqlQuery)
                val outputList = mutableListOf<CategoryEntity>()

                // The statement is closed in finally, so a failed column lookup or read does not
                // leave it open; an empty table yields an empty list.
                try {
                    // Индексы колонок для быстрого доступа
                    val idIndex = Helpers.columnIndex(statement, "id")
                    val nameIndex = Helpers.columnIndex(statement, "name")
                    val slugIndex = Helpers.columnIndex(statement, "slug")
                    val themeCountIndex = Helpers.columnIndex(statement, "themeCount")
                    val cachedAtIndex = Helpers.columnIndex(statement, "cachedAt")

                    while (statement.step()) {
                        // themeCount is read as a long and narrowed with toInt, so a stored
                        // 4294967297 would become 1.
                        outputList.add(
                            CategoryEntity(
                                // Маппинг полей строки в CategoryEntity
                                id = statement.getText(idIndex),
                                name = statement.getText(nameIndex),
                                slug = statement.getText(slugIndex),
                                themeCount = statement.getLong(themeCountIndex).toInt(),
                                cachedAt = statement.getLong(cachedAtIndex)
                            )
                        )
                    }
                } finally {
                    statement.close()
                }

                return outputList
            }
            4 -> {
                val connection = p1 as SqlConnection

                // 1. Выполнение запроса
                val sqlQuery = "SELECT * FROM themes ORDER BY title ASC"
                val statement = connection.prepare(sqlQuery)
                val outputList = mutableListOf<ThemeEntity>()

                try {
                    // Индексы колонок для быстрого доступа
                    val idIndex = Helpers.columnIndex(statement, "id")
                    val titleIndex = Helpers.columnIndex(statement, "title")
                    val featuredImageUrlIndex = Helpers.columnIndex(statement, "featuredImageUrl")
                    val fileSizeIndex = Helpers.columnIndex(statement, "fileSize")
                    val compatibilityIndex = Helpers.columnIndex(statement, "compatibility")
                    val downloadCountIndex = Helpers.columnIndex(statement, "downloadCount")
                    val downloadLinkIndex = Helpers.columnIndex(statement, "downloadLink")
                    val linkTypeIndex = Helpers.columnIndex(statement, "linkType")
                    val cachedAtIndex = Helpers.columnIndex(statement, "cachedAt")

                    // 2. Цикл по результатам запроса (step() возвращает true, пока есть строки)
                    while (statement.step()) {

                        outputList.add(
                            ThemeEntity(
                                id = statement.getText(idIndex),
                                title = statement.getText(titleIndex),
                                featuredImageUrl = statement.getText(
                                    featuredImageUrlIndex
                                ),
                                fileSize = statement.getText(fileSizeIndex),
                                compatibility = statement.getText(
                                    compatibilityIndex
                                ),
                                downloadCount = statement.getText(
                                    downloadCountIndex
                                ),
                                downloadLink = statement.getText(downloadLinkIndex),
                                linkType = statement.getText(linkTypeIndex),
                                cachedAt = statement
                                    .getLong(cachedAtIndex)
                            )
                        )
                    }
                } finally {
                    statement.close()
                }

                return outputList
            }
            5 -> {
                val connection = p1 as SqlConnection

                // The inner join keeps only themes that have a featured_themes row, ordered by
                // position; a theme with two such rows appears twice.
                val sqlQuery = """
        SELECT t.* FROM themes t
        INNER JOIN featured_themes f ON t.id = f.themeId
        ORDER BY f.position ASC
        """

                // 1. Выполнение запроса
                val statement = connection.prepare(sqlQuery)
                // Rows map to ThemeEntity exactly as in case 4, so both cases must change together
                // if the columns change.
                val outputList = mutableListOf<ThemeEntity>()

                try {
                    // Индексы колонок для быстрого доступа
                    val idIndex = Helpers.columnIndex(statement, "id")
                    val titleIndex = Helpers.columnIndex(statement, "title")
                    val featuredImageUrlIndex = Helpers.columnIndex(statement, "featuredImageUrl")
                    val fileSizeIndex = Helpers.columnIndex(statement, "fileSize")
                    val compatibilityIndex = Helpers.columnIndex(statement, "compatibility")
                    val downloadCountIndex = Helpers.columnIndex(statement, "downloadCount")
                    val downloadLinkIndex = Helpers.columnIndex(statement, "downloadLink")
                    val linkTypeIndex = Helpers.columnIndex(statement, "linkType")
                    val cachedAtIndex = Helpers.columnIndex(statement, "cachedAt")

                    while (statement.step()) {

                        outputList.add(
                            ThemeEntity(
                                id = statement.getText(
                                    idIndex
                                ),
                                title = statement.getText(
                                    titleIndex
                                ),
                                featuredImageUrl = statement.getText(
                                    featuredImageUrlIndex
                                ),
                                fileSize = statement.getText(
                                    fileSizeIndex
                                ),
                                compatibility = statement.getText(
                                    compatibilityIndex
                                ),
                                downloadCount = statement.getText(
                                    downloadCountIndex
                                ),
                                downloadLink = statement.getText(
                                    downloadLinkIndex
                                ),
                                linkType = statement.getText(
                                    linkTypeIndex
                                ),
                                cachedAt = statement.getLong(
                                    cachedAtIndex
                                )
                            )
                        )
                    }
                } finally {
                    statement.close()
                }

                return outputList
            }
            6 -> {
                val connection = p1 as SqlConnection
                // Removes every row from featured_themes; one step runs the statement, and its
                // result is not checked.
                val sqlQuery = "DELETE FROM featured_themes"

                // 1. Выполнение запроса
                val statement = connection.prepare(sqlQuery)
                try {
                    // 2. Выполнение шага (DELETE)
                    statement.step()
                } finally {
                    statement.close()
                }
                return Unit
            }
            7 -> {
                val element = p1
                // Passes a TrackedElement through and maps anything else, null included, to null.
                return when (element) {
                    is TrackedElement -> element
                    else -> null
                }
            }
            // Delegates the argument unchanged to JsonParsers.b and returns its result.
            8 -> return JsonParsers.b(p1)
            // Returns the constant 350 as a Long, whatever the argument.
            9 -> return 350L
            // Key selector that returns the theme's id; cases 15, 16 and 17 do the same.
            10 -> return (p1 as Theme).id
            // Key selector that returns the category item's categoryId.
            11 -> return (p1 as CatalogCategoryItem).categoryId
            12 -> {
                val rootPayload = p1 as ClassRef

                // Returns the serializer found for the class; failing that, it builds a
                // polymorphic serializer when the class needs one, and otherwise returns null.
                val mapPayload = SerializerLookup.find(rootPayload)
                    ?: if (ClassChecks.needsPolymorphic(rootPayload)) {
                        PolymorphicClassSerializer(rootPayload)
                    } else null

                return mapPayload
            }
            13 -> {
                val rootPayload = p1 as ClassRef
                val mapPayload = SerializerLookup.find(rootPayload)
                    ?: if (ClassChecks.needsPolymorphic(rootPayload)) {
                        PolymorphicClassSerializer(rootPayload)
                    } else null

                // Same lookup as case 12, but a found serializer is wrapped by Helpers.nullableOf,
                // while a null result stays null.
                return mapPayload?.let { Helpers.nullableOf(it) }
            }
            14 -> {
                // No-op that ignores the argument.
                return Unit
            }
            15 -> return (p1 as Theme).id
            16 -> return (p1 as Theme).id
            17 -> return (p1 as Theme).id
            18 -> return Unit
            19 -> {
                val descriptor = p1 as ClassDescriptorBuilder
                // The five elements are added in a fixed order, which makes JsonPrimitive element
                // 0 and JsonArray element 4.
                descriptor.element(
                    "JsonPrimitive",
                    DeferredDescriptor(ValueFactory(8))
                )
                descriptor.element(
                    "JsonNull",
                    DeferredDescriptor(ValueFactory(9))
                )
                descriptor.element(
                    "JsonLiteral",
                    DeferredDescriptor(ValueFactory(10))
                )
                descriptor.element(
                    "JsonObject",
                    DeferredDescriptor(ValueFactory(11))
                )
                descriptor.element(
                    "JsonArray",
                    DeferredDescriptor(ValueFactory(12))
                )
                return Unit
            }
            20 -> {
                val entry = p1 as Map.Entry<*, *>
                return buildString {
                    // The key goes through KeyAppender and the value is appended directly, so a
                    // null value appears as null; a key that is not a String throws
                    // ClassCastException.
                    KeyAppender.append(this, entry.key as String)
                    append(':')
                    append(entry.value)
                }
            }
            // Cases 21 to 24 return the no-op enter or exit transition, whatever the argument.
            21 -> return EnterTransition.None
            22 -> return ExitTransition.None
            23 -> return EnterTransition.None
            24 -> return ExitTransition.None
            25 -> {
                val config = p1 as ArgumentBuilder
                config.setup()
                val argumentType = ArgumentTypes.BASIC
                val argument = config.argument
                // setup runs first, then the argument gets the default "classic" and is marked as
                // having a default.
                argument.defaultValue = "classic"
                argument.hasDefault = true
                return Unit
            }
            26 -> {
                val config = p1 as ArgumentBuilder
                // Cases 26 to 28 only run setup and add no default value.
                config.setup()
                return Unit
            }
            27 -> {
                val config = p1 as ArgumentBuilder
                config.setup()
                return Unit
            }
            28 -> {
                val config = p1 as ArgumentBuilder
                config.setup()
                return Unit
            }
            else -> {
                // Fallback for every other caseId; returns Unit.
                return Unit
            }
        }
    }
}
