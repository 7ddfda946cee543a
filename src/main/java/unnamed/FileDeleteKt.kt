package unnamed

import java.io.File

/**
 * Returns false only when some entry still exists after its delete failed.
 */
fun File.deleteRecursively(): Boolean {
    var allDelete = true
    // children are visited before their parent, so directories are already empty when deleted
    walkBottomUp().forEach { file -> if (!file.delete() && file.exists()) allDelete = false }
    return allDelete
}
