/*
 * Defines a store of Firestore documents keyed by DocumentKey. Each document is added with its
 * snapshot version and can be read back alone, in batches, or by collection or path starting from
 * an index offset.
 */
package unnamed;

import com.google.firebase.firestore.local.IndexManager;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldIndex;
import com.google.firebase.firestore.model.MutableDocument;
import com.google.firebase.firestore.model.ResourcePath;
import com.google.firebase.firestore.model.SnapshotVersion;

import java.util.Collection;
import java.util.Map;

public interface DocumentCache {
    /**
     * Takes the IndexManager through a setter rather than a constructor, so implementations
     * receive it after they are created.
     */
    void setIndexManager(IndexManager indexManager);

    void addDocument(MutableDocument mutableDocument, SnapshotVersion snapshotVersion);

    void removeAll(Collection<DocumentKey> collection);

    MutableDocument getDocument(DocumentKey documentKey);

    Map<DocumentKey, MutableDocument> getAll(Iterable<DocumentKey> iterable);

    Map<DocumentKey, MutableDocument> getDocumentsByCollection(String str, FieldIndex.IndexOffset indexOffset, int i);

    Map<DocumentKey, MutableDocument> getDocumentsByPath(ResourcePath resourcePath, FieldIndex.IndexOffset indexOffset);
}
