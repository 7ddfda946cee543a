/*
 * Defines callbacks for tracking which documents are still referenced by targets or reference
 * sets. It also covers removing orphaned documents, reporting the cache size, and bracketing
 * updates between start and commit transaction calls.
 */
package unnamed;

import com.google.firebase.firestore.local.ReferenceSet;
import com.google.firebase.firestore.local.TargetData;
import com.google.firebase.firestore.model.DocumentKey;

public interface ReferenceTracker {
    void addReferences(ReferenceSet referenceSet);

    void removeReference(DocumentKey documentKey);

    void removeTarget(TargetData targetData);

    void removeOrphanedDocument(DocumentKey documentKey);

    void addReference(DocumentKey documentKey);

    void markPotentiallyOrphaned(DocumentKey documentKey);

    long getCacheSize();

    void startTransaction();

    void commitTransaction();
}
