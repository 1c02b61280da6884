// Stand-in for emoji2's MetadataList: a flatbuffer table in a buffer, its position and its vtable.
package metadata

import java.nio.ByteBuffer

class FontMetadata {
    var buffer: ByteBuffer? = null
    var position = 0
    var vtableStart = 0
    var vtableSize = 0
}
