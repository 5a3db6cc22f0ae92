/*
 * Works out the name under which a downloaded theme file is stored. resolveFileName tries the
 * Content-Disposition header, then the original download URL, then the response's request URL, and
 * finally the theme title. Every candidate goes through buildFileName, which cleans it, caps its
 * length and appends -mtzvault.mtz.
 */
package app.theme.file

import android.net.Uri
import java.net.URLDecoder
import java.util.Locale
import okhttp3.Response

object ThemeFileNames {
    val illegalFileChars = Regex("[\\\\/:*?\"<>|%]")

    val uuidPattern = Regex(
        "^[0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}$",
    )

    val themeSuffixPattern =
        Regex("\\+[0-9a-f-]{36}\\+mtzvault\\.example.*$")

    fun resolveFileName(
        response: Response,
        themeTitle: String,
        originalDownloadUrl: String,
    ): String {
        val contentDisposition =
            response.header("Content-Disposition")
        // filename* takes priority, and its UTF-8'' prefix is removed before percent-decoding, so
        // UTF-8''My%20Theme.mtz gives My Theme.mtz. A blank header or a blank match yields null.
        val fromHeader = contentDisposition?.takeIf { it.isNotBlank() }
            ?.let { header ->
                val filenameStar =
                    Regex("filename\\*=([^;]+)")
                        .find(header)
                        ?.groupValues
                        ?.get(1)
                        ?.trim()
                        ?.removePrefix("UTF-8''")
                        ?.removePrefix("utf-8''")
                if (filenameStar != null && filenameStar.isNotBlank()) {
                    URLDecoder.decode(
                        filenameStar,
                        Charsets.UTF_8.name(),
                    )
                } else {
                    val filename =
                        Regex("filename=\"?([^\";]+)\"?")
                            .find(header)
                            ?.groupValues
                            ?.get(1)
                            ?.trim()
                    filename?.takeIf { it.isNotBlank() }
                }
            }

        fromHeader?.let { return buildFileName(it, themeTitle) }

        extractTitleFromUrl(originalDownloadUrl)
            ?.let { return buildFileName(it, themeTitle) }

        // OkHttp's response request is the one that finally ran, which after redirects can differ
        // from the original URL.
        val requestUrl = response.request.url.toString()
        val fromUrl = extractTitleFromUrl(requestUrl)
        if (fromUrl != null) return buildFileName(fromUrl, themeTitle)

        // The .mtz added here is stripped again by buildFileName before it appends its own ending.
        return buildFileName("$themeTitle.mtz", themeTitle)
    }

    fun extractTitleFromUrl(url: String): String? {
        // The segment is taken still encoded, so URLDecoder below decodes it once.
        val segment =
            Uri.parse(url).encodedPath?.split('/')?.lastOrNull { it.isNotEmpty() } ?: return null
        if (segment.isBlank() || segment.equals(
                "download",
                ignoreCase = true,
            )
        ) {
            return null
        }

        // Plus signs are escaped so they stay literal and split the name below; Blue+Sky becomes
        // the parts Blue and Sky, joined as Blue Sky.
        val decoded = URLDecoder.decode(
            segment.replace("+", "%2B"),
            Charsets.UTF_8.name(),
        )
        val cleaned = decoded.substringBefore('?')
            .removeSuffix(".mtz")
            .removeSuffix(".MTZ")
            .removeSuffix("-THEME")
        // Removes a tail of the form +id+mtzvault.example…, where id is 36 hex or dash characters.
        val withoutSuffix = themeSuffixPattern.replace(cleaned, "")

        // A part is dropped if it is a UUID, mentions the vault host, starts with MIUI and a
        // number, contains hOS in any case (Ghost included), or equals -THEME.
        val parts =
            withoutSuffix.split('+')
                .map { it.trim() }
                .filter { part ->
                    part.isNotBlank() &&
                        !uuidPattern.matches(part) &&
                        !part.contains(
                            "mtzvault.example",
                            ignoreCase = true,
                        ) &&
                        !Regex(
                            "MIUI\\s*\\d+.*",
                            RegexOption.IGNORE_CASE,
                        )
                            .matches(part) &&
                        !part.contains("hOS", ignoreCase = true) &&
                        !part.equals("-THEME", ignoreCase = true)
                }

        // An empty result is not null, so resolveFileName still stops here and buildFileName falls
        // back to the title.
        return parts.joinToString(" ").trim()
    }

    fun buildFileName(
        baseName: String,
        fallbackName: String,
    ): String {
        // Keeps the text after the last slash, replaces illegal characters with _, and collapses
        // whitespace; a/b:c.mtz becomes b_c.
        val normalizedBaseName = baseName
            .substringAfterLast('/')
            .replace(illegalFileChars, "_")
            .replace(Regex("\\s+"), " ")
            .trim()
            .let(::stripMtzSuffix)
        val baseFileName = "$normalizedBaseName.mtz"

        // The sanitised title is used when the base is blank or its .mtz form exceeds 200
        // characters.
        var fileName =
            if (normalizedBaseName.isBlank() ||
                baseFileName.contains(
                    '%',
                ) ||
                baseFileName.length > 200
            ) {
                fallbackName
                    .replace(illegalFileChars, "_")
                    .replace(Regex("\\s+"), " ")
                    .trim()
                    .let(::stripMtzSuffix)
            } else {
                normalizedBaseName
            }

        // The 102-character cap plus the 13-character ending keeps results at most 115 characters
        // long.
        if (fileName.length > 102) {
            fileName = fileName.take(102).trimEnd()
        }

        return (if (fileName.isBlank()) "theme" else fileName) +
            "-mtzvault.mtz"
    }

    /**
     * Removes .mtz or .MTZ and then one -mtzvault in any case, so Sky-mtzvault.mtz returns to Sky
     * and is not tagged twice.
     */
    fun stripMtzSuffix(value: String): String {
        val withoutExtension = value
            .removeSuffix(".mtz")
            .removeSuffix(".mtz".uppercase(Locale.ROOT))

        return if (
            withoutExtension.endsWith(
                "-mtzvault",
                ignoreCase = true,
            )
        ) {
            withoutExtension
                .dropLast("-mtzvault".length)
                .trim()
        } else {
            withoutExtension.trim()
        }
    }
}
