/*
 * Pairs each file kind with a lowercase string tag held in value.
 */
package com.evrono.infoapps.enums

enum class FileType(val value: String) {
    PDF("file"),
    IMAGE("media"),
    AUDIO("voice")
}
